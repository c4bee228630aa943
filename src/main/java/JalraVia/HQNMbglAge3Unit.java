/*
 * Holds one month's figures for an HQNMbglAge3Adapter row: a month label, two whole-number counts,
 * and two parallel triples of target, achieved total and completion rate. The adapter reads these
 * package-private fields directly rather than through the getters.
 */
package JalraVia;

public class HQNMbglAge3Unit {
    String yf;
    int dymd;
    int ykmd;
    /**
     * mbje, sshj and jewcl are the triple shown when the adapter's style is anything but 2.
     */
    int mbje;
    int sshj;
    double jewcl;
    /**
     * mbml, zml and mlwcl are the triple shown when the adapter's style is 2.
     */
    int mbml;
    int zml;
    double mlwcl;

    public String getYf() {
        return yf;
    }

    public void setYf(String yf) {
        this.yf = yf;
    }

    public int getDymd() {
        return dymd;
    }

    public void setDymd(int dymd) {
        this.dymd = dymd;
    }

    public int getYkmd() {
        return ykmd;
    }

    public void setYkmd(int ykmd) {
        this.ykmd = ykmd;
    }

    public int getMbje() {
        return mbje;
    }

    public void setMbje(int mbje) {
        this.mbje = mbje;
    }

    public int getSshj() {
        return sshj;
    }

    public void setSshj(int sshj) {
        this.sshj = sshj;
    }

    public double getJewcl() {
        return jewcl;
    }

    public void setJewcl(double jewcl) {
        this.jewcl = jewcl;
    }

    public int getMbml() {
        return mbml;
    }

    public void setMbml(int mbml) {
        this.mbml = mbml;
    }

    public int getZml() {
        return zml;
    }

    public void setZml(int zml) {
        this.zml = zml;
    }

    public double getMlwcl() {
        return mlwcl;
    }

    public void setMlwcl(double mlwcl) {
        this.mlwcl = mlwcl;
    }
}
