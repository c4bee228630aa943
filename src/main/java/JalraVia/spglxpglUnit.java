/*
 * Holds one row for the spgl/xpgl list: display values are kept as text and the two comparison
 * values mdbz and mdbz1 as Double. The fields are package-private, so the adapter in this package
 * reads them directly, while the getters and setters serve other code.
 */
package JalraVia;

public class spglxpglUnit {
	String spid;
	// 商品编号
	String spbh;
	// 商品名称
	String spmc;
	String cj;
	String sl;
	// 零售价
	String lsj;
	String jdts;
	/**
	 * Boxed and possibly null; the adapter unboxes mdbz and mdbz1 to compare them, so both must be
	 * set before the row is shown.
	 */
	Double mdbz;
	Double mdbz1;
	// 规格
	String gg;

	public String Getspid() {
		return spid;
	}

	public void Setspid(String value) {
		spid = value;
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

	public String Getgg() {
		return gg;
	}

	public void Setgg(String value) {
		gg = value;
	}

	public String Getcj() {
		return cj;
	}

	public void Setcj(String value) {
		cj = value;
	}

	public String Getsl() {
		return sl;
	}

	public void Setsl(String value) {
		sl = value;
	}

	public String Getlsj() {
		return lsj;
	}

	public void Setlsj(String value) {
		lsj = value;
	}

	public String Getjdts() {
		return jdts;
	}

	public void Setjdts(String value) {
		jdts = value;
	}

	public Double Getmdbz() {
		return mdbz;
	}

	public void Setmdbz(Double value) {
		mdbz = value;
	}

	public Double Getmdbz1() {
		return mdbz1;
	}

	public void Setmdbz1(Double value) {
		mdbz1 = value;
	}

}
