/*
 * Holds one record of plain values: six strings, three Doubles and two ints, each with a Get/Set
 * pair that reads or stores the field as given. The fields are package-private, so code in the
 * same package can also reach them directly. Setters do no checking, so string fields such as pxc
 * or bqpx may be left null or empty.
 */
package JalraVia;

public class PqMbglMdwcUnit {
	String pxc;
	String bqpx;
	String hwmc;
	String hwlx;
	/**
	 * wcl, dtwcl and bqsl are wrapper Doubles that start as null, so any arithmetic on an unset
	 * one unboxes null and throws NullPointerException.
	 */
	Double wcl;
	Double dtwcl;
	Double bqsl;
	String hwid;// 货物ID
	/**
	 * rws and wcs are primitive ints and read as 0 until set.
	 */
	int rws;
	int wcs;
	/**
	 * Kept as a String, so any check against it is a text comparison rather than a numeric one.
	 */
	String presentregion;

	public String Getpxc() {
		return this.pxc;
	}

	public void Setpxc(String value) {
		this.pxc = value;
	}

	public String Getbqpx() {
		return this.bqpx;
	}

	public void Setbqpx(String value) {
		this.bqpx = value;
	}

	public String Gethwmc() {
		return this.hwmc;
	}

	public void Sethwmc(String value) {
		this.hwmc = value;
	}

	public String Gethwlx() {
		return this.hwlx;
	}

	public void Sethwlx(String value) {
		this.hwlx = value;
	}

	public Double Getwcl() {
		return this.wcl;
	}

	public void Setwcl(Double value) {
		this.wcl = value;
	}

	public Double Getdtwcl() {
		return this.dtwcl;
	}

	public void Setdtwcl(Double value) {
		this.dtwcl = value;
	}

	public Double Getbqsl() {
		return this.bqsl;
	}

	public void Setbqsl(Double value) {
		this.bqsl = value;
	}

	public int Getrws() {
		return this.rws;
	}

	public void Setrws(int value) {
		this.rws = value;
	}

	public int Getwcs() {
		return this.wcs;
	}

	public void Setwcs(int value) {
		this.wcs = value;
	}

	public String Gethwid() {
		return this.hwid;
	}

	public void Sethwid(String value) {
		this.hwid = value;
	}

	public String Getpresentregion() {
		return this.presentregion;
	}

	public void Setpresentregion(String value) {
		this.presentregion = value;
	}
}
