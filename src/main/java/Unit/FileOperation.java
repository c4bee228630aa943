/*
 * Holds the app's connection and user settings in static fields, so every FileOperation instance
 * reads and writes the same values. GetFileData copies saved values from SharedPreferences into
 * those fields, and the getters and setters then work on memory only; nothing here writes back to
 * the preferences. JoinWebServices builds its server URL from GetIpAddress and GetPort when it is
 * constructed. So GetFileData, or SetIpAddress and SetPort, must run before a service object is
 * created.
 */
package Unit;

import android.content.SharedPreferences;

public class FileOperation {
    /**
     * Static so that a fresh FileOperation created anywhere, as JoinWebServices does, sees values
     * loaded earlier through another instance.
     */
    private static String IpAddress = "";
    private static String Port = "";
    private static String User_id="";//当前登陆用户编号
    private static String User_name="";//当前用登陆户名称
    private static String IsEnter="";//是否对企业显示
    private static String IsNotice="";//是否提醒选择的数据
    private static String HwzlJosn="";//选择平台类型
    private static String Hwzlname="";//选择平台类型名称
    private static String Hwzlid="";//选择平台类型id
    private static String IsRef="";//是否需要刷新
    private static String zdfield="";//默认收录入的字段
    private static String jezdfield="";//默认指标显示的字段
    private static String pqzdfield="";//默认排前指标显示的字段
    private static String Open_Mbgl_Yyzbfx="";//默认打开模板管理显示的字段

    /**
     * Each call overwrites the fields it reads with the stored values, which discards any unsaved
     * setter changes. HwzlJosn, pqzdfield and Open_Mbgl_Yyzbfx are not read here, so they keep
     * their empty start value or their last set value.
     */
    public void GetFileData(SharedPreferences pref) {
        IpAddress = pref.getString("IpAddress", "203.0.113.18"); //服务器地址
        Port = pref.getString("Port", "8211"); //端口
        // Flags are kept as text, with "0" when the key is absent, so callers compare strings
        // rather than booleans.
        IsEnter=pref.getString("IsEnter","0"); //是否对企业显示
        User_id=pref.getString("User_id",""); //当前登陆用户编号
        User_name=pref.getString("User_name",""); //当前用登陆户名称
        Hwzlname=pref.getString("Hwzlname",""); //选择平台类型名称
        Hwzlid=pref.getString("Hwzlid",""); //选择平台类型id
        IsRef=pref.getString("IsRef","0");//是否需要刷新
        // The preference keys differ from the field names: zdfield comes from "slrw_change" and
        // jezdfield from "jerw_change".
        zdfield=pref.getString("slrw_change",""); //默认输入字段
        jezdfield=pref.getString("jerw_change","");//默认金额指标
        IsNotice=pref.getString("IsNotice","0");//是否提醒选择的数据

    }


    /**
     * This changes only the in-memory value, and the next GetFileData call replaces it with the
     * stored one.
     */
    public void SetIpAddress(String NewIpAddress){
        IpAddress = NewIpAddress;
    }
    public void SetPort(String NewPort){
        Port = NewPort;
    }


    public String GetIpAddress(){
        return IpAddress;
    }

    public String GetPort(){
        return Port;
    }

    public String GetUser_id(){
        return User_id;
    }
    public String GetUser_name(){
        return User_name;
    }
    public String GetIsEnter(){
        return IsEnter;
    }
    public String GetHwzlJosn(){
        return HwzlJosn;
    }
    public void SetHwzlJosn(String Value){
         HwzlJosn=Value;
    }
    public String GetHwzlname(){
        return Hwzlname;
    }
    public void SetHwzlname(String Value){
         Hwzlname=Value;
    }
    public String GetHwzlid(){
        return Hwzlid;
    }
    public void SetHwzlid(String Value){
        Hwzlid=Value;
    }

    public void SetUser_id(String value){
        User_id=value;
    }

    public void SetUser_name(String value){
        User_name=value;
    }

    public String GetRef(){
        return IsRef;
    }
    public void SetRef(String value){
        IsRef=value;
    }

    public String Getzdfield(){
        return zdfield;
    }
    public void Setzdfield(String value){
        zdfield=value;
    }

    public String Getjezdfield(){
        return jezdfield;
    }
    public void Setjezdfield(String value){
        jezdfield=value;
    }
    public String Getpqzdfield(){
        return pqzdfield;
    }
    public void Setpqzdfield(String value){
        pqzdfield=value;
    }

    public String GetIsNotice(){
        return IsNotice;
    }
    public void SetIsNotice(String value){
        IsNotice=value;
    }

    public String GetOpen_Mbgl_Yyzbfx(){
        return Open_Mbgl_Yyzbfx;
    }
    public void SetOpen_Mbgl_Yyzbfx(String value){
        Open_Mbgl_Yyzbfx=value;
    }

}
