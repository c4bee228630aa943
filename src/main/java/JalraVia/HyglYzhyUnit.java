/*
 * Plain holder for a member record: id, card number, name, and whole-number amount, count, margin
 * and margin rate, each with a Get/Set pair.
 */
package JalraVia;

public class HyglYzhyUnit {
	/// 会员id
	String hyid;
	
	public String Gethyid() {
		return hyid;
	}
	public void Sethyid(String value) {
			this.hyid = value;
	}
	/// 卡号
	String kh;
	public String Getkh() {
		return kh;
	}
	public void Setkh(String value) {
			this.kh = value;
	}	
	/// 姓名
	String name;
	/**
	 * Getmane returns name; it is the getter paired with Setname.
	 */
	public String Getmane() {
		return name;
	}
	public void Setname(String value) {
			this.name = value;
	}	
	/// 金额
	int je;
	public int Getje() {
		return je;
	}
	public void Setje(int value) {
			this.je = value;
	}	
	/// 次数
	int cs;
	public int Getcs() {
		return cs;
	}
	public void Setcs(int value) {
			this.cs = value;
	}	
	/// 毛利
	int ml;
	public int Getml() {
		return ml;
	}
	public void Setml(int value) {
			this.ml = value;
	}	
	/// 毛利率
	int mll;
	public int Getmll() {
		return mll;
	}
	public void Setmll(int value) {
			this.mll = value;
	}	
}
