/*
 * Plain data holder for one stock row, with seven string, two int and two double fields, each
 * behind an unchecked get/set pair.
 */
package JalraVia;

public class spglkcglUnit {
	String spbh;
	String spmc;
	int dhts;
	int kcsl;
	/**
	 * rxl and dhss are doubles, while dhts and kcsl are ints. Unset numbers read 0 or 0.0, and
	 * unset strings read null.
	 */
	double rxl;
	String spid;
	double dhss;
	String hxsp;
	String gg;
	String cj;
	String sx;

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
	
	public int Getdhts() {
		return dhts;
	}
	
	public void Setdhts(int value) {
		  dhts = value;
	}
	
	public int Getkcsl() {
		return kcsl;
	}
	
	public void Setkcsl(int value) {
		  kcsl = value;
	}
	
	public double Getrxl() {
		return rxl;
	}
	
	public void Setrxl(double value) {
		  rxl = value;
	}
	
	public String Getspid() {
		return spid;
	}
	
	public void Setspid(String value) {
		  spid = value;
	}
	
	public double Getdhss() {
		return dhss;
	}
	
	public void Setdhss(double value) {
		  dhss = value;
	}
	
	public String Gethxsp() {
		return hxsp;
	}
	
	public void Sethxsp(String value) {
		  hxsp = value;
	}
	
	public String Getgg() {
		return gg;
	}
	
	public void Setgg(String value) {
		  gg = value;
	}
	
	public String Getcj() {
		return cj;
	}
	
	public void Setcj(String value) {
		  cj = value;
	}
	
	public String Getsx() {
		return sx;
	}
	
	public void Setsx(String value) {
		  sx = value;
	}
}
