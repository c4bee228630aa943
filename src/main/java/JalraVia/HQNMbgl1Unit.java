/*
 * Holds one row of figures for the HQNMbgl1 lists as plain fields with getters and setters. The
 * adapters read these package-private fields directly rather than through the getters, so they
 * depend on the field names.
 */
package JalraVia;

public class HQNMbgl1Unit {

    String ph;
    String lx;
    double nmb;
    double dtmb;
    double wcl;
    double ndtwcl;
    double yjwc;
    double sshj;
    double yjcy;


    public String getPh() {
        return ph;
    }

    public void setPh(String ph) {
        this.ph = ph;
    }

    public String getLx() {
        return lx;
    }

    public void setLx(String lx) {
        this.lx = lx;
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

    public double getNdtwcl() {
        return ndtwcl;
    }

    public void setNdtwcl(double ndtwcl) {
        this.ndtwcl = ndtwcl;
    }

    public double getYjwc() {
        return yjwc;
    }

    public void setYjwc(double yjwc) {
        this.yjwc = yjwc;
    }


    public double getDtmb() {
        return dtmb;
    }

    public void setDtmb(double dtmb) {
        this.dtmb = dtmb;
    }

    public double getSshj() {
        return sshj;
    }

    /**
     * The int overloads here and below widen the value into the same double field that the double
     * overloads use. With an int argument, Java picks this version, so setSshj(5) stores 5.0.
     */
    public void setSshj(int sshj) {
        this.sshj = sshj;
    }

    public double getYjcy() {
        return yjcy;
    }

    public void setYjcy(int yjcy) {
        this.yjcy = yjcy;
    }

    public void setSshj(double sshj) {
        this.sshj = sshj;
    }

    public void setYjcy(double yjcy) {
        this.yjcy = yjcy;
    }

    public void setNmb(int nmb) {
        this.nmb = nmb;
    }
}
