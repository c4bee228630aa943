/*
 * Holds one record of plain values, five strings and two ints, each with a Get/Set pair that reads
 * or stores the field as given. The fields are package-private, so code in the same package can
 * also reach them directly.
 */
package JalraVia;

public class PqMbglJeMxwcUnit {
	String spbh;
	String spmc;
	String gg;
	String cj;
	/**
	 * Unlike the String fields, which start as null, sl and je start at 0 until set.
	 */
	int sl;
	int je;
	String spid;

	public String Getspbh() {
		return spbh;
	}

	public void Setspbh(String value) {
		this.spbh = value;
	}

	public String Getspmc() {
		return spmc;
	}

	public void Setspmc(String value) {
		this.spmc = value;
	}

	public String Getgg() {
		return gg;
	}

	public void Setgg(String value) {
		this.gg = value;
	}

	public String Getcj() {
		return cj;
	}

	public void Setcj(String value) {
		this.cj = value;
	}

	public int Getsl() {
		return sl;
	}

	public void Setsl(int value) {
		this.sl = value;
	}

	public int Getje() {
		return je;
	}

	public void Setje(int value) {
		this.je = value;
	}

	public String Getspid() {
		return spid;
	}

	public void Setspid(String value) {
		this.spid = value;
	}

}
