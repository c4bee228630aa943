/*
 * Holds one row of rq, sj, xsy, sl, je, ml and dh in package-private fields, with a plain getter
 * and setter for each.
 */
package JalraVia;

public class MbglDyfxXsdjUnit {
    String rq;
    String sj;
    String xsy;
    int sl;
    /**
     * je and ml are ints, so these values carry no decimal part and setters given larger types
     * need an explicit conversion.
     */
    int je;
    int ml;
    String dh;

    public String Getrq() {
        return rq;
    }
    public void Setrq(String value) {
        rq = value;
    }
    public String Getsj() {
        return sj;
    }
    public void Setsj(String value) {
        sj = value;
    }
    public String Getxsy() {
        return xsy;
    }
    public void Setxsy(String value) {
        xsy = value;
    }
    public int Getsl() {
        return sl;
    }
    public void Setsl(int value) {
        sl = value;
    }
    public int Getje() {
        return je;
    }
    public void Setje(int value) {
        je = value;
    }
    public int Getml() {
        return ml;
    }
    public void Setml(int value) {
        ml = value;
    }
    public String Getdh() {
        return dh;
    }
    public void Setdh(String value) {
        dh = value;
    }
}
