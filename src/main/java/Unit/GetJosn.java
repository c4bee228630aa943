/*
 * Reads one string value from a JSON object by key, falling back to an optional default.
 */
package Unit;

import org.json.JSONException;
import org.json.JSONObject;

public class GetJosn {
    String csh="";//默认值
    public String Getcsh() {
        return csh;
    }
    public void Setcsh(String value) {
        csh=value;
    }
    /*读取Josn的值*/
    public String GetJosnValue(String json,String value){
        // Returned unchanged if parsing fails or the key is missing, since getString throws for
        // both.
        String Str_value="JOSN类型错误，请检查";
        try {
            JSONObject jsonObj = new JSONObject(json);
            Str_value=jsonObj.getString(value);
        }
        catch (JSONException e) {
        }
        // With csh set to "0", {"a":""} gives "0", but the error text is not empty and so stays.
        if(csh.equals("")==false&&Str_value.equals("")==true){
            Str_value=csh;
        }
        return Str_value;
    }

}
