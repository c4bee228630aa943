/*
 * Plain data holder for one PqSpglMddhphAdapter row: hwmc, hwlx and hwid as strings plus three int
 * counts, with a getter and a setter for each and no validation.
 */
package JalraVia;

public class PqSpglMddhphUnit {
	String hwmc;
	String hwlx;
	/**
	 * An int that the adapter turns into text with String.valueOf, e.g. 7 shows as "7".
	 */
	int zzts;
	int dhsku;
	int dhss;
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

	public int Getzzts() {
		return zzts;
	}

	public void Setzzts(int value) {
		this.zzts = value;
	}

	public int Getdhsku() {
		return dhsku;
	}

	public void Setdhsku(int value) {
		this.dhsku = value;
	}

	public int Getdhss() {
		return dhss;
	}

	public void Setdhss(int value) {
		this.dhss = value;
	}

	public String Gethwid() {
		return hwid;
	}

	public void Sethwid(String value) {
		this.hwid = value;
	}

}
