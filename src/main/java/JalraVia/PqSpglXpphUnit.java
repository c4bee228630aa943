/*
 * Plain data holder for one PqSpglXpphAdapter row: hwmc, hwlx and hwid strings plus the int counts
 * xpsku and wdx30, each with a getter and a setter.
 */
package JalraVia;

public class PqSpglXpphUnit {
	String hwmc;
	String hwlx;
	int xpsku;
	/**
	 * Shown by the adapter through String.valueOf, e.g. 0 shows as "0".
	 */
	int wdx30;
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

	public int Getxpsku() {
		return xpsku;
	}

	public void Setxpsku(int value) {
		this.xpsku = value;
	}

	public int Getwdx30() {
		return wdx30;
	}

	public void Setwdx30(int value) {
		this.wdx30 = value;
	}

	public String Gethwid() {
		return hwid;
	}

	public void Sethwid(String value) {
		this.hwid = value;
	}

}
