/*
 * Holds one ranked row: rank as text, xsy, amount, count, kdj, quantity and spid. Fields are
 * package-private, so same-package classes can read them without the accessors; each setter stores
 * its argument unchanged.
 */
package JalraVia;

public class MbglSpfxSplsDyxsUnit
{
    String bqpx;            // textView_pm
    String xsy;             // textView_xsy
    int bqssje;            // textView_bqssje
    int cs;                 // textView_cs
    /**
     * A boxed Double, unlike the int fields, so it can hold null; Getkdj and Setkdj pass null
     * through without conversion.
     */
    Double kdj;             // textView_kdj
    int sl;
    String spid;

    public String Getbqpx() {
        return bqpx;
    }
    public void Setbqpx(String value) {
        bqpx = value;
    }
    public String Getxsy() {
        return xsy;
    }
    public void Setxsy(String value) {
        xsy = value;
    }
    public int Getbqssje() {
        return bqssje;
    }
    public void Setbqssje(int value) {
        bqssje = value;
    }
    public int Getcs() {
        return cs;
    }
    public void Setcs(int value) {
        cs = value;
    }
    public Double Getkdj() {
        return kdj;
    }
    public void Setkdj(Double value) {
        kdj = value;
    }
    public int Getsl() {
        return sl;
    }
    public void Setsl(int value) {
        sl = value;
    }
    public String Getspid() {
        return spid;
    }
    public void Setspid(String value) {
        spid = value;
    }

}
