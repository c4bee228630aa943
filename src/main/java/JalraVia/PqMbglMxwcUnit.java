/*
 * Holds one row of data for PqMbglMxwcAdapter as plain fields with get and set pairs. The adapter
 * reads the fields directly within the package and writes zd back when the row's checkbox changes.
 */
package JalraVia;

public class PqMbglMxwcUnit {
    String spbh;
    String spmc;
    String gg;
    String dw;
    String cj;
    String spid;
    String zfl;
    String rwsj_ks;
    String rwsj_js;
    String cjrwmc;
    /**
     * Fractions that the adapter multiplies by 100 before rounding and adding a percent sign, so
     * 0.85 becomes 85.
     */
    Double wcl;
    Double dtwcl;
    /**
     * Whole-number counts that the adapter shows as plain integers.
     */
    int mbs;
    int wcs;
    /**
     * Checkbox state: 1 when checked and 0 when unchecked. The adapter's listener sets it, and
     * each bind reads it back.
     */
    int zd;
    String bs1;
    public String Getspbh() { return spbh; }
    public void Setspbh(String value) { spbh= value;}
    public String Getspmc() { return spmc; }
    public void Setspmc(String value) { spmc= value;}
    public String Getgg() { return gg; }
    public void Setgg(String value) { gg= value;}
    public String Getcj() { return cj; }
    public void Setcj(String value) { cj= value;}
    public String Getdw() { return dw; }
    public void Setdw(String value) { dw= value;}
    public Double Getwcl() { return wcl; }
    public void Setwcl(Double value) { wcl=  value;}
    public Double Getdtwcl() { return dtwcl; }
    public void Setdtwcl(Double value) { dtwcl =  value;}
    public int Getmbs() { return mbs; }
    public void Setmbs(int value) { mbs =  value;}
    public int Getwcs() { return wcs; }
    public void Setwcs(int value) { wcs =  value;}
    public String Getspid() { return spid; }
    public void Setspid(String value) { spid= value;}
    public String Getzfl() { return zfl; }
    public void Setzfl(String value) { zfl= value;}
    public String Getrwsj_ks() { return rwsj_ks; }
    public void Setrwsj_ks(String value) { rwsj_ks= value;}
    public String Getrwsj_js() { return rwsj_js; }
    public void Setrwsj_js(String value) { rwsj_js= value;}
    public String Getcjrwmc() { return cjrwmc; }
    public void Setcjrwmc(String value) { cjrwmc= value;}
    public int Getzd() { return zd; }
    public void Setzd(int value) { zd =  value;}
    public String Getbs1() { return bs1; }
    public void Setbs1(String value) { bs1= value;}

}
