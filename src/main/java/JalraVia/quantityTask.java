/*
 * Plain holder for one row of seven string fields, each read and written through a get/set pair
 * that stores the value as given. Nothing is parsed or checked here, and any field never set stays
 * null.
 */
package JalraVia;

public class quantityTask {
	String spbh;
	String spmc;
	String gg;
	String quantity;
	String zb;
	String spid;
	String zbh;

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
	public String Getquantity() {
		return quantity;
	}
	public void Setquantity(String value) {
		  quantity = value;
	}
	public String Getzb() {
		return zb;
	}
	public void Setzb(String value) {
		  zb = value;
	}
	public String Getspid() {
		return spid;
	}
	public void Setspid(String value) {
		  spid = value;
	}
	public String Getzbh() {
		return zbh;
	}
	public void Setzbh(String value) {
		  zbh = value;
	}
	
}
