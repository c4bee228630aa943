/*
 * Plain data holder for one row, made of five strings, two ints and two boxed Doubles, with
 * getters and setters that store and return values unchanged. No field is checked, so unset
 * strings and Doubles stay null and the ints stay 0.
 */
package JalraVia;

public class PqMbglJeMdwcUnit {


    String pxc;

    public String Getpxc() {
        return pxc;
    }

    public void Setpxc(String pxc) {
        this.pxc = pxc;
    }

    String bqpx;

    public String Getbqpx() {
        return bqpx;
    }

    public void Setbqpx(String bqpx) {
        this.bqpx = bqpx;
    }

    String hwmc;

    public String Gethwmc() {
        return hwmc;
    }

    public void Sethwmc(String hwmc) {
        this.hwmc = hwmc;
    }


    String hwlx;

    public String Gethwlx() {
        return hwlx;
    }

    public void Sethwlx(String hwlx) {
        this.hwlx = hwlx;
    }

    /**
     * wcl and dtwcl are boxed Doubles, so unlike the int fields they can be null. Any arithmetic
     * on them must first check for null, since unboxing null throws NullPointerException.
     */
    Double wcl;

    public Double Getwcl() {
        return wcl;
    }

    public void Setwcl(Double wcl) {
        this.wcl = wcl;
    }

    Double dtwcl;

    public Double Getdtwcl() {
        return dtwcl;
    }

    public void Setdtwcl(Double dtwcl) {
        this.dtwcl = dtwcl;
    }

    /**
     * rwje and wcje are plain ints, so they cannot be null and read as 0 until they are set.
     */
    int rwje;

    public int Getrwje() {
        return rwje;
    }

    public void Setrwje(int rwje) {
        this.rwje = rwje;
    }

    int wcje;

    public int Getwcje() {
        return wcje;
    }

    public void Setwcje(int wcje) {
        this.wcje = wcje;
    }


    String hwid;

    public String Gethwid() {
        return hwid;
    }

    public void Sethwid(String hwid) {
        this.hwid = hwid;
    }



    /**
     * presentregion is stored and returned as given, with no checks, like the other fields.
     */
    String presentregion;

    public String Getpresentregion() {
        return presentregion;
    }

    public void Setpresentregion(String presentregion) {
        this.presentregion = presentregion;
    }
}
