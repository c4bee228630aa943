package JalraVia;

/**
 * Carries one member's sale of one product: text for the subcategory, member id, product name,
 * spec and product id, and whole-number amount, quantity and profit. hyglyzhyhyxsAdapter reads the
 * package-private fields directly rather than through these accessors.
 */
public class hyglyzhyhyxsUnit {
    String zfenlei;
    String hyid;
    String spmc;
    String gg;
    /**
     * Money fields are ints, so a fractional amount or profit cannot be held here.
     */
    int je;
    int sl;
    int ml;
    String spid;

    public String Gethyid() {
        return hyid;
    }

    public void Sethyid(String hyid) {
        this.hyid = hyid;
    }

    public String Getzfenlei() {
        return zfenlei;
    }

    public void Setzfenlei(String zfenlei) {
        this.zfenlei = zfenlei;
    }

    public String Getspmc() {
        return spmc;
    }

    public void Setspmc(String spmc) {
        this.spmc = spmc;
    }

    public String Getgg() {
        return gg;
    }

    public void Setgg(String gg) {
        this.gg = gg;
    }

    public int Getje() {
        return je;
    }


    public void Setje(int je) {
        this.je = je;
    }


    public int Getsl() {
        return sl;
    }


    public void Setsl(int sl) {
        this.sl = sl;
    }


    public int Getml() {
        return ml;
    }


    public void Setml(int ml) {
        this.ml = ml;
    }

    public String Getspid() {
        return spid;
    }

    public void Setspid(String spid) {
        this.spid = spid;
    }


}
