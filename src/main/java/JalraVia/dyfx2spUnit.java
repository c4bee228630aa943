/*
 * Plain holder for one row of string values, with one getter and one setter per field. The setters
 * store the value unchanged and the getters return it, with no parsing or checks, so a null set
 * stays null. zbh has no matching view in dyfx2spListAdapter's holder.
 */
package JalraVia;

/**
 * Class to model one list row.
 */
public class dyfx2spUnit {

    /**
     * All seven fields are package-private, so code in this package can read them without the
     * getters.
     */
    String spbh;
    String spmc;
    String ssje;
    String lsj;
    String zsl;
    String spid;
    String zbh;

    public String Getspbh() {
        return spbh;
    }

    public void Setspbh(String value) {
        this.spbh = value;
    }

    public String Getspmc() {
        return spmc;
    }

    public void Setspmc(String value) {
        this.spmc = value;
    }

    public String Getlsj(){
        return lsj;
    }
    public void Setlsj(String a)
    {
        this.lsj=a;
    }
    public String Getssje(){
        return ssje;
    }
    public void Setssje(String b)
    {
        this.ssje=b;
    }

    public String Getzsl(){
        return zsl;
    }
    public void Setzsl(String c)
    {
        this.zsl=c;
    }

    public String Getspid(){
        return spid;
    }
    public void Setspid(String d)
    {
        this.spid=d;
    }



    public String Getzbh(){
        return zbh;
    }
    public void Setzbh(String e){
        this.zbh=e;
    }


}
