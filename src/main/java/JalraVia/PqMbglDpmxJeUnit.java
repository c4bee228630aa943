/*
 * Plain data holder for one row, made of five strings and two ints, with getters and setters that
 * pass values straight through. Nothing is validated, so unset strings stay null and the ints stay
 * 0.
 */
package JalraVia;

public class PqMbglDpmxJeUnit {

    /**
     * The fields are package-private, so adapters in JalraVia can read them directly, as the
     * adapters shown do with fields of these names.
     */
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

    int xssl;

    public int Getxssl() {
        return xssl;
    }

    public void Setxssl(int xssl) {
        this.xssl = xssl;
    }

    int xsje;

    public int Getxsje() {
        return xsje;
    }

    public void Setxsje(int xsje) {
        this.xsje = xsje;
    }


    String hwid;

    public String Gethwid() {
        return hwid;
    }

    public void Sethwid(String hwid) {
        this.hwid = hwid;
    }

}
