/*
 * Holds one row of the product list shown by jerwListAdapter: text for the code, name, spec,
 * product id and cj, and ints for quantity, amount, two rank values, zd and jtqx. The
 * package-private fields are declared after their accessors.
 */
package JalraVia;

public class jerwUnit {
    public String Getspbh() {
        return spbh;
    }

    public void Setspbh(String spbh) {
        this.spbh = spbh;
    }

    public String Getspmc() {
        return spmc;
    }

    public void Setspmc(String spmc) {
        this.spmc = spmc;
    }

    public String Getgg() {
        return gg;
    }

    public void Setgg(String gg) {
        this.gg = gg;
    }

    public int Getsl() {
        return sl;
    }

    public void Setsl(int sl) {
        this.sl = sl;
    }

    public int Getje() {
        return je;
    }

    public void Setje(int je) {
        this.je = je;
    }

    public String Getspid() {
        return spid;
    }

    public void Setspid(String spid) {
        this.spid = spid;
    }

    public String Getcj() {
        return cj;
    }

    public void Setcj(String cj) {
        this.cj = cj;
    }

    public int Getbdph() {
        return bdph;
    }

    public void Setbdph(int bdph) {
        this.bdph = bdph;
    }

    public int Getpqph() {
        return pqph;
    }

    public void Setpqph(int pqph) {
        this.pqph = pqph;
    }

    /**
     * The adapter reads zd as the checkbox state, where only 1 means checked. Its listener writes
     * 1 or 0 back through Setzd whenever the box is toggled.
     */
    public int Getzd() {
        return zd;
    }

    public void Setzd(int zd) {
        this.zd = zd;
    }

    public int Getjtqx() {
        return jtqx;
    }

    public void Setjtqx(int jtqx) {
        this.jtqx = jtqx;
    }

    String spbh;
    String spmc;
    String gg;
    int sl;
    int je;
    String spid;
    String cj;
    int bdph;
    int pqph;
    int zd;
    int jtqx;

}
