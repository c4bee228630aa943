package JalraVia;

/**
 * Plain holder for one row with two strings and three int fields, each behind an unchecked get/set
 * pair. Unset strings stay null and unset ints stay 0.
 */
public class spgldxglUnit {
	String spbh;
	String spmc;
	int zhxsrq;
	int kcsl;
	int lsje;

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
	
	public int Getzhxsrq() {
		return zhxsrq;
	}
	
	public void Setzhxsrq(int value) {
		  zhxsrq = value;
	}
	
	public int Getkcsl() {
		return kcsl;
	}
	
	public void Setkcsl(int value) {
		  kcsl = value;
	}
	
	public int Getlsje() {
		return lsje;
	}
	
	public void Setlsje(int value) {
		  lsje = value;
	}
}
