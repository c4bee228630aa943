/*
 * Holds one detail row as package-private fields, which classes in this package can read directly,
 * with a getter and setter pair for each.
 */
package JalraVia;

public class MbglDyfxDjmxUnit {
    int xh;                         //序号
    String spbh;                    //商品编号
    String spmc;                    //商品名称
    double dj;                      //单价
    int sl;                         //数量
    double ssje;                    //实收金额
    double ml;                      //毛利

    public int Getxh() {
        return xh;
    }
    public void Setxh(int value) {
        xh = value;
    }
    public String Getspbh() {
        return spbh;
    }
    public void Setspbh(String value) {
        spbh = value;
    }
    public String Getspmc() {
        return spmc;
    }
    public void Setspmc(String value) {
        spmc = value;
    }
    /**
     * The primitive double is returned boxed. Setdj, Setssje and Setml unbox their Double
     * argument, so each needs a non-null value or it throws NullPointerException.
     */
    public Double Getdj() {
        return dj;
    }
    public void Setdj(Double value) {
        dj = value;
    }
    public int Getsl() {
        return sl;
    }
    public void Setsl(int value) {
        sl = value;
    }
    public Double Getssje() {
        return ssje;
    }
    public void Setssje(Double value) {
        ssje = value;
    }
    public Double Getml() {
        return ml;
    }
    public void Setml(Double value) {
        ml = value;
    }
}
