/*
 * Holds five string fields, each with a getter and setter that store and return the value
 * unchanged. The names match the fields dyxsListAdapter reads, where bqpx is compared with "1" to
 * "3".
 */
package JalraVia;

/**
 * Class to model one list row.
 */
public class dyxsUnit {

    String bqpx;
    String xsy;
    String bqssje;
    String cs;
    String sl;

    public String Getbqpx() {
        return bqpx;
    }

    public void Setbqpx(String value) {
        this.bqpx = value;
    }

    public String Getxsy(){
        return xsy;
    }
    public void Setxsy(String a)
    {
        this.xsy=a;
    }

    public String Getbqssje(){
        return bqssje;
    }
    public void Setbqssje(String b)
    {
        this.bqssje=b;
    }

    public String Getcs(){
        return cs;
    }
    public void Setcs(String c)
    {
        this.cs=c;
    }

    public String Getsl(){
        return sl;
    }
    public void Setsl(String d)
    {
        this.sl=d;
    }

}
