/*
 * Plain data holder for one PqSpglDxphAdapter row: three strings, two int counts and the double
 * dxl, each with a getter and a setter that store values without checks.
 */
package JalraVia;

public class PqSpglDxphUnit {
	String hwmc;
	String hwlx;
	int zsku;
	/**
	 * The adapter appends "%" when it shows this value.
	 */
	double dxl;
	int bdxsku;
	String hwid;

	public String Gethwmc() {
		return hwmc;
	}

	public void Sethwmc(String value) {
		this.hwmc = value;
	}

	public String Gethwlx() {
		return hwlx;
	}

	public void Sethwlx(String value) {
		this.hwlx = value;
	}

	public int Getzsku() {
		return zsku;
	}

	public void Setzsku(int value) {
		this.zsku = value;
	}

	public double Getdxl() {
		return dxl;
	}

	public void Setdxl(double value) {
		this.dxl = value;
	}

	public int Getbdxsku() {
		return bdxsku;
	}

	public void Setbdxsku(int value) {
		this.bdxsku = value;
	}

	public String Gethwid() {
		return hwid;
	}

	public void Sethwid(String value) {
		this.hwid = value;
	}

}
