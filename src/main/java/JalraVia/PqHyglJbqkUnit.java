/*
 * Holds one record's figures: name, type and id strings, three percentage shares, a count, and two
 * comparison shares, with Get/Set pairs that only read or assign each field.
 */
package JalraVia;

public class PqHyglJbqkUnit {

	String hwmc;//货物名称
	
	String hwlx;//价格类型，例如(返点、经济、普药)
	
	double xszb;//销售占比
	
	double lkzb;//利块占比
	
	double xhyzhl;//销量营病占比
	
	String hwid;//货物ID
	
	int fzrs;//负责人数
	
	/**
	 * These two comparison shares, like every field here, are package-private, so code in JalraVia
	 * can read them directly without the accessors.
	 */
	double pqlkzb;//环比利块占比
	
	double pqxhyzhl;//环比营病占比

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
	
	public double Getxszb() {
		return xszb;
	}
	public void Setxszb(double value) {
		this.xszb = value;
	}
	
	public double Getlkzb() {
		return lkzb;
	}
	public void Setlkzb(double value) {
		this.lkzb = value;
	}
	
	public double Getxhyzhl() {
		return xhyzhl;
	}
	public void Setxhyzhl(double value) {
		this.xhyzhl = value;
	}
	
	public String Gethwid() {
		return hwid;
	}
	public void Sethwid(String value) {
		this.hwid = value;
	}
	
	public int Getfzrs() {
		return fzrs;
	}
	public void Setfzrs(int value) {
		this.fzrs = value;
	}
	
	public double Getpqlkzb() {
		return pqlkzb;
	}
	public void Setpqlkzb(double value) {
		this.pqlkzb = value;
	}
	
	public double Getpqxhyzhl() {
		return pqxhyzhl;
	}
	public void Setpqxhyzhl(double value) {
		this.pqxhyzhl = value;
	}
}
