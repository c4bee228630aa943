/*
 * Holds one region row for PqMbglPqjph2ListAdapter as plain fields with get and set pairs, which
 * the adapter reads directly within the package.
 */
package JalraVia;

public class PqMbglPqjph2Unit {
    /**
     * Signed rank change stored as text. The adapter reads its first character, so it must be
     * non-empty.
     */
    String pxc;
    /**
     * Rank stored as text; the adapter shows "1" to "3" as medals.
     */
    String bqpx;
    String degion;
    String hwlx;/////货物类型
    Double mll;/////毛利率
    /**
     * Reference value for the active mode's metric; the adapter divides xse, cs, kdj or mll by it.
     */
    Double syrj;
    Double wcl;
    /**
     * Threshold compared with that ratio; when dqhb is above the ratio, the cell turns red.
     */
    Double dqhb;
    int xse;
    int cs;
    Double kdj;
    String presentregion;/*当前区*/
    String hwid;
    /**
     * Display mode from 0 to 4 that picks which metric cells the adapter shows.
     */
    int bs;

    public String Getpxc() { return pxc; }
    public void Setpxc(String value) { pxc= value;}
    public String Getbqpx() { return bqpx; }
    public void Setbqpx(String value) { bqpx= value;}
    public String Getdegion() { return degion; }
    public void Setdegion(String value) { degion= value;}
    public Double Getsyrj() { return syrj; }
    public void Setsyrj(Double value) { syrj= value;}
    public Double Getwcl() { return wcl; }
    public void Setwcl(Double value) { wcl= value;}
    public int Getxse() { return xse; }
    public void Setxse(int value) { xse= value;}
    public int Getcs() { return cs; }
    public void Setcs(int value) { cs= value;}
    public Double Getkdj() { return kdj; }
    public void Setkdj(Double value) { kdj= value;}
    public Double Getdqhb() { return dqhb; }
    public void Setdqhb(Double value) { dqhb= value;}
    public int Getbs() { return bs; }
    public void Setbs(int value) { bs= value;}
    public String Getpresentregion() { return presentregion; }
    public void Setpresentregion(String value) { presentregion= value;}
    public String Gethwlx() { return hwlx; }
    public void Sethwlx(String value) { hwlx= value;}
    public String Gethwid() { return hwid; }
    public void Sethwid(String value) { hwid= value;}
    public Double Getmll() { return mll; }
    public void Setmll(Double value) { mll= value;}
}
