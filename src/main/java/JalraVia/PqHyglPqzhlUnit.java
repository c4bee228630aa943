/*
 * Plain data holder for one row, made of three strings, two ints and two doubles, each with a
 * getter and a setter that pass the value through unchanged. Nothing is validated, so unset
 * strings stay null and unset numbers stay 0.
 */
package JalraVia;

public class PqHyglPqzhlUnit {


    /**
     * The fields are package-private, so code in JalraVia can read them directly without the
     * getters.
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



    String region;

    public String Getregion() {
        return region;
    }

    public void Setregion(String region) {
        this.region = region;
    }



    int fzrs;

    public int Getfzrs() {
        return fzrs;
    }

    public void Setfzrs(int fzrs) {
        this.fzrs = fzrs;
    }


    double zzl;

    public double Getzzl() {
        return zzl;
    }

    public void Setzzl(double zzl) {
        this.zzl = zzl;
    }


    double dqzzl;

    public double Getdqzzl() {
        return dqzzl;
    }

    public void Setdqzzl(double dqzzl) {
        this.dqzzl = dqzzl;
    }

    int jtqx;

    public int Getjtqx() {
        return jtqx;
    }

    public void Setjtqx(int jtqx) {
        this.jtqx = jtqx;
    }
}
