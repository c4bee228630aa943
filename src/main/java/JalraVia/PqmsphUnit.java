/*
 * Plain data holder for one PqmsphAdapter row, with five string fields (spid, hwid, hwmc, xsy, sl)
 * and a getter and a setter for each.
 */
package JalraVia;

public class PqmsphUnit {
    String spid;
    String hwid;
    String hwmc;
    String xsy;
    /**
     * Kept as a String, so the adapter shows it exactly as stored.
     */
    String sl;

    public String getSpid() {
        return spid;
    }

    public String getHwid() {
        return hwid;
    }

    public String getHwmc() {
        return hwmc;
    }

    public String getXsy() {
        return xsy;
    }

    public String getSl() {
        return sl;
    }

    public void setSpid(String spid) {
        this.spid = spid;
    }

    public void setHwid(String hwid) {
        this.hwid = hwid;
    }

    public void setHwmc(String hwmc) {
        this.hwmc = hwmc;
    }

    public void setXsy(String xsy) {
        this.xsy = xsy;
    }

    public void setSl(String sl) {
        this.sl = sl;
    }

}
