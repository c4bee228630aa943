/*
 * Holds one ranked record: the rank change pxc and rank bqpx as strings, the name, three
 * percentage shares, two dq comparison shares and the int jtqx. Each field has a Get/Set pair that
 * only reads or assigns it.
 */
package JalraVia;

public class PqHyglPqjbqkUnit {

	String pxc;//排序差
	
	String bqpx;//本期排序
	
	String hwmc;//货物名称
	
	double xszb;//销售占比
	
	double lkzb;//利块占比
	
	double xhyzhl;//销量营病占比
	
	double dqlkzb;//对期利块占比
	
	double dqxhyzhl;//对期营病占比
	
	/**
	 * Stored as an int rather than a boolean, so it can carry more than two states; it defaults to
	 * 0.
	 */
	int jtqx;//角替换线

	public String Getpxc() {
		return pxc;
	}
	public void Setpxc(String value) {
		this.pxc = value;
	}
	
	public String Getbqpx() {
		return bqpx;
	}
	public void Setbqpx(String value) {
		this.bqpx = value;
	}
	
	public String Gethwmc() {
		return hwmc;
	}
	public void Sethwmc(String value) {
		this.hwmc = value;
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
	
	public double Getdqlkzb() {
		return dqlkzb;
	}
	public void Setdqlkzb(double value) {
		this.dqlkzb = value;
	}
	
	public double Getdqxhyzhl() {
		return dqxhyzhl;
	}
	public void Setdqxhyzhl(double value) {
		this.dqxhyzhl = value;
	}
	
	public int Getjtqx() {
		return jtqx;
	}
	public void Setjtqx(int value) {
		this.jtqx = value;
	}
}
