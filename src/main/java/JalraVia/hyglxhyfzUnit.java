/*
 * Holds one ranking row's values as plain strings, with a getter and setter for each field and no
 * checks or conversion. Its fields match jyphUnit's string fields, presenthwmc included, but it
 * has no numeric completion rate.
 */
package JalraVia;

public class hyglxhyfzUnit {
    String bqpx;
    String hwmc;
    String hwlx;
    String hyzzl;
    String pqhyzzl;
    String pxc;
    String presenthwmc;

    /**
     * Each setter stores the given reference as it is, so null or empty values reach later readers
     * unchanged.
     */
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

    public String Gethyzzl() {
        return hyzzl;
    }

    public void Sethyzzl(String hyzzl) {
        this.hyzzl = hyzzl;
    }

    public String Getpqhyzzl() {
        return pqhyzzl;
    }

    public void Setpqhyzzl(String pqhyzzl) {
        this.pqhyzzl = pqhyzzl;
    }

    public String Getpresenthwmc() {
        return presenthwmc;
    }

    public void Setpresenthwmc(String presenthwmc) {
        this.presenthwmc = presenthwmc;
    }
}
