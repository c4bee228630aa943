/*
 * Plain data holder for one dyfx2flListAdapter row: four strings and the boxed Double hb, with
 * getters and setters that store values as given.
 */
package JalraVia;

public class dyfx2flUnit {
    String zb;
    String syrj;
    String byrj;
    /**
     * Boxed, so it can be null. The adapter compares it with zero, which needs a non-null value.
     */
    Double hb;
    String mdhb;

    public String getZb() {
        return zb;
    }

    public String getSyrj() {
        return syrj;
    }

    public String getByrj() {
        return byrj;
    }

    public Double getHb() {
        return hb;
    }

    public String getMdhb() {
        return mdhb;
    }

    public void setZb(String zb) {
        this.zb = zb;
    }

    public void setSyrj(String syrj) {
        this.syrj = syrj;
    }

    public void setByrj(String byrj) {
        this.byrj = byrj;
    }

    public void setHb(Double hb) {
        this.hb = hb;
    }

    public void setMdhb(String mdhb) {
        this.mdhb = mdhb;
    }
}
