/*
 * Holds one row of HQZhphAdapter data: rank text, region name, figures and flags. Each field has a
 * capitalised Get/Set pair, except xse, which uses getXse/setXse. The adapter reads the fields
 * directly.
 */
package JalraVia;

public  class HQZhphUnit {
   /**
    * A row-level bs, separate from the adapter's bs. A value above 1 hides the completion rate in
    * the row.
    */
   public  int bs;
	public String Getpxc() {
		return pxc;
	}
	public void Setpxc(String value) {
			this.pxc = value;
	}
	public String pxc;
	public String Getbqpx() {
		return bqpx;
	}
	public void Setbqpx(String value) {
			this.bqpx = value;
	}
	public String bqpx;
	public String Getdegion() {
		return degion;
	}
	public void Setdegion(String value) {
			this.degion = value;
	}
	String degion;
	public Double Getsyrj() {
		return syrj;
	}
	public void Setsyrj(Double value) {
			this.syrj = value;
	}
	/**
	 * syrj is a primitive double while its accessors use Double, so Setsyrj(null) throws on
	 * unboxing.
	 */
	public double syrj;
	public Double Getwcl() {
		return wcl;
	}
	public void Setwcl(Double value) {
			this.wcl = value;
	}
	/**
	 * wcl and dqhb are boxed Double values that the adapter unboxes for every row, so both must be
	 * set before the row is displayed.
	 */
	public Double wcl;
	public double getXse() {
		return xse;
	}
	public void setXse(double xse) {
		this.xse = xse;
	}
	public double xse;
	public int Getcs() {
		return cs;
	}
	public void Setcs(int value) {
			this.cs = value;
	}
	public int cs;
	public Double Getkdj() {
		return kdj;
	}
	public void Setkdj(Double value) {
			this.kdj = value;
	}
	public Double kdj;
	public Double Getdqhb() {
		return dqhb;
	}
	public void Setdqhb(Double value) {
			this.dqhb = value;
	}
	public Double dqhb;
	public int Getbs() {
		return bs;
	}
	public void Setbs(int value) {
			this.bs = value;
	}

	public String Getpresentregion() {
		return presentregion;
	}
	public void Setpresentregion(String value) {
			this.presentregion = value;
	}
	/**
	 * A value of "2" lets a row at or above its target colour pqhb selectgreen.
	 */
	String presentregion;
	public String Gethwlx() {
		return hwlx;
	}
	public void Sethwlx(String value) {
			this.hwlx = value;
	}
	String hwlx;
	public String Gethwid() {
		return hwid;
	}
	public void Sethwid(String value) {
			this.hwid = value;
	}
	String hwid;
	public Double Getmll() {
		return mll;
	}
	public void Setmll(Double value) {
			this.mll = value;
	}
	Double mll;
}
