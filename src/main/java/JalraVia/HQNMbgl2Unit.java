/*
 * Holds one row of the HQNMbgl2 ranking list. ph is the rank text, the other strings fill the name
 * and switchable columns, and nmb, wcl and yjcy are the figures that are shown and coloured.
 * HQNMbgl2Adapter reads these package-private fields directly, not through the getters.
 */
package JalraVia;

public class HQNMbgl2Unit {

    String ph;
    String region;
    String jgsq;
    String jglx;
    String hwmc;
    double nmb;
    double wcl;
    double yjcy;



    public String getJgsq() {
        return jgsq;
    }

    public void setJgsq(String jgsq) {
        this.jgsq = jgsq;
    }

    public String getHwmc() {
        return hwmc;
    }

    public void setHwmc(String hwmc) {
        this.hwmc = hwmc;
    }

    public String getRegion() {
        return region;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public String getPh() {
        return ph;
    }

    public void setPh(String ph) {
        this.ph = ph;
    }

    public String getJglx() {
        return jglx;
    }

    public void setJglx(String jglx) {
        this.jglx = jglx;
    }

    public double getNmb() {
        return nmb;
    }

    public void setNmb(double nmb) {
        this.nmb = nmb;
    }

    public double getWcl() {
        return wcl;
    }

    public void setWcl(double wcl) {
        this.wcl = wcl;
    }

    public double getYjcy() {
        return yjcy;
    }

    public void setYjcy(double yjcy) {
        this.yjcy = yjcy;
    }
}
