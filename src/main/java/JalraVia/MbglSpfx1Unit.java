/*
 * Holds one category row: code, name, current value, change, share and type. Fields are
 * package-private, with matching getters and setters; nothing is checked or converted when a value
 * is set.
 */
package JalraVia;

public class MbglSpfx1Unit {
    String flbh;    //分类编号
    String flmc;    //分类名称
    double bq;         //本期
    double ss;        //上升
    /**
     * An int, so the share is stored only as a whole number.
     */
    int zb;         //占比
    int lx;         //类型

    public String Getflbh() {
        return flbh;
    }
    public void Setflbh(String value) {
        flbh = value;
    }
    public String Getflmc() {
        return flmc;
    }
    public void Setflmc(String value) {
        flmc = value;
    }
    public int Getzb() {
        return zb;
    }
    public void Setzb(int value) {
        zb = value;
    }
    public double Getbq() {
        return bq;
    }
    public void Setbq(double value) {
        bq = value;
    }
    public double Getss() {
        return ss;
    }
    public void Setss(double value) {
        ss = value;
    }
    public int Getlx() {
        return lx;
    }
    public void Setlx(int value) {
        lx = value;
    }
}
