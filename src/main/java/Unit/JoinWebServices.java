/*
 * Sends one SOAP call to the IBIServices endpoint and returns the first value of the reply as a
 * string. The constructor fixes the URL, method and action. AddProperty, SetLogin, SetLogin2 and
 * SetSql then append parameters to rpc in call order. Call sends them and returns either the reply
 * text or an error message.
 */
package Unit;

import android.os.StrictMode;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

public class JoinWebServices {
    private String  serveiceUrl="http://192.168.0.110:210/soap/IBIServices";
    private String nameSpace = "urn:BIServicesIntf-IBIServices";
    private String soapAction = "urn:BIServicesIntf-IBIServices#GetTest";
    private String NewmethodName = "GetTest";
    /*创建soapObject对象*/
    private SoapObject  rpc;

    public JoinWebServices(String methodName){
        FileOperation FO = new FileOperation();
        serveiceUrl="http://"+FO.GetIpAddress()+":"+FO.GetPort()+"/soap/IBIServices";
        /*创建soapObject对象*/
        NewmethodName = methodName;
        // For method GetData this gives "urn:BIServicesIntf-IBIServices#GetData".
        soapAction = nameSpace+"#"+NewmethodName;
        rpc= new SoapObject(nameSpace, NewmethodName);
    }
    public void AddProperty(String name, Object v){
        rpc.addProperty(name, v);
    }

    /**
     * This sends two parameters, Login and password. Each call appends again, so a second call
     * adds duplicate parameters.
     */
    public void SetLogin(String UserId, String Password){
        rpc.addProperty("Login", UserId);
        rpc.addProperty("password", Password);
    }
    /*用户名和密码以分号拼接为一个参数*/
    public void SetLogin2(String UserId, String Password){
        // For user "u1" and password "pw", this sends the single value "u1;pw".
        rpc.addProperty("Login_password", UserId+";"+Password);
    }

    public void SetSql(String Sql){
        rpc.addProperty("sql", Sql);
    }

    public String Call(){
        String resultObject_user="";
        // The thread policy only logs disk or network use on the calling thread. The VM policy
        // ends the process when it detects a leaked SQLite or closable object.
        StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder()
                .detectDiskReads()
                .detectDiskWrites()
                .detectNetwork()   // 这里可以替换为detectAll() 就包括了磁盘读写和网络I/O
                .penaltyLog()    // 打印logcat，当然也可以定位到dropbox，通过文件保存相应的log
                .build());
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder()
                .detectLeakedSqlLiteObjects() //探测SQLite数据库操作
                .detectLeakedClosableObjects()
                .penaltyLog()
                .penaltyDeath()
                .build());
        SoapSerializationEnvelope envelope= new SoapSerializationEnvelope(SoapEnvelope.VER10);
        envelope.bodyOut=rpc;
        //设置是否调用的是.Net开发的WebService
        envelope.dotNet=true;
        envelope.setOutputSoapObject(rpc);
        //创建HttpTransportSE对象
        HttpTransportSE httpTranstion=new HttpTransportSE(serveiceUrl,30000);
        //调用WebService
        try{
            httpTranstion.call(soapAction, envelope);
            SoapObject resultSoapObject_user = (SoapObject) envelope.bodyIn;
            // Only property 0 of the reply is kept.
            resultObject_user = resultSoapObject_user.getProperty(0).toString();
        }catch(Exception e){
            e.printStackTrace();
            // Any failure, whether network, timeout or an empty reply, returns this text. Callers
            // can only tell it from data by comparing strings.
            resultObject_user = "获取信息错误,请查看网络";
        }
        return resultObject_user; //返回josn的字符
    }

}
