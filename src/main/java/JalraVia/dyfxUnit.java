/*
 * Holds the values of one row of dyfxListAdapter. pxc, bqpx and xsy are strings that the adapter
 * compares and shows as they are. The counts are ints. kdj, mll, sqkdj and sqmll are boxed Doubles
 * and stay null until set. The adapter unboxes them in its comparisons, so they must be set before
 * a row is displayed. Access is mixed: some fields are public, others package-private, and the
 * getters and setters use two naming styles.
 */
package JalraVia;

/**
 * Class to model one list row.
 */
public class dyfxUnit {

    String pxc;
    String bqpx;
    String xsy;
    public int bqssje;
    public int cs;
    /**
     * Zero selects the kdj block in the adapter; any other value selects the margin block.
     */
    public int lx;
    public int mle;
    /**
     * kdj and mll are compared in the adapter against sqkdj and sqmll, the fields declared below.
     */
    public  Double kdj;
    public  Double mll;
    int type;

    public Double getSqkdj() {
        return sqkdj;
    }

    public Double getSqmll() {
        return sqmll;
    }

    public Double sqkdj;
    public Double sqmll;


    public String Getpxc() {
        return pxc;
    }

    public void Setpxc(String value) {
        this.pxc = value;
    }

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
    public int Getbqssje(){
        return bqssje;
    }
    public void Setbqssje(int b)
    {
        this.bqssje=b;
    }
    public int Getcs(){
        return cs;
    }
    public void Setcs(int c)
    {
        this.cs=c;
    }

    public int Getlx(){
        return lx;
    }
    public void Setlx(int d)
    {
        this.lx=d;
    }

    public int Getmle(){
        return mle;
    }
    public void Setmle(int f)
    {
        this.mle=f;
    }

    public Double Getkdj(){
        return kdj;
    }
    public void Setkdj(Double d)
    {
        this.kdj=d;
    }

    public Double Getmll(){
        return mll;
    }
    public void Setmll(Double e)
    {
        this.mll=e;
    }
    public int Gettype(){
        return type;
    }
    public void Settype(int g)
    {
        this.type=g;
    }

    public void setSqkdj(Double sqkdj) {
        this.sqkdj = sqkdj;
    }

    public void setSqmll(Double sqmll) {
        this.sqmll = sqmll;
    }

}
