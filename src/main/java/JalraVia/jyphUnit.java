/*
 * Holds one row of the ranking list. pxc is the signed rank change as text, bqpx is the current
 * rank as text, hwmc and hwlx are the goods name and type, and dtwcl is the completion rate as a
 * percentage number.
 */
package JalraVia;

public class jyphUnit {
    String pxc;
    String bqpx;
    /*产品名*/
    public String hwmc;
    /*产品类型*/
    public String hwlx;
    /* 完成率*/
    public double dtwcl;

    /**
     * jyphListAdapter reads this field directly. Only "1" marks the row as the current goods, and
     * null is treated like any other value.
     */
    String presenthwmc;

    public String Getpxc() {
        return pxc;
    }

    public void Setpxc(String pxc) {
        this.pxc = pxc;
    }

    public String Getbqpx() {
        return bqpx;
    }

    public void Setbqpx(String bqpx) {
        this.bqpx = bqpx;
    }

    public String Gethwmc() {
        return hwmc;
    }

    public void Sethwmc(String hwmc) {
        this.hwmc = hwmc;
    }

    public String Gethwlx() {
        return hwlx;
    }

    public void Sethwlx(String hwlx) {
        this.hwlx = hwlx;
    }

    public String Getpresenthwmc() {
        return presenthwmc;
    }

    public void Setpresenthwmc(String presenthwmc) {
        this.presenthwmc = presenthwmc;
    }

    public double getDtwcl() {
        return dtwcl;
    }

    public void setDtwcl(double dtwcl) {
        this.dtwcl = dtwcl;
    }


}
