/*
 * Plain holder for one row, with string texts, int counts, a double wcl and an int zd flag. Each
 * sits behind a get/set pair that stores values unchecked.
 */
package JalraVia;

public class slrwUnit {
	String spfl;
	String spid;
	String spbh;
	String spmc;
	String gg;
	String cj;
	int ljxl;
	int bqxl;
	/**
	 * wcl is the only double field. ljxl, bqxl and mb are ints, so they hold whole numbers and
	 * start at 0.
	 */
	double wcl;
	int mb;
	/**
	 * zd is an int flag that is 0 until set. It changes through Setzd or through direct field
	 * access from classes in this package.
	 */
	int zd;
	String rwsj_ks;
	String rwsj_js;
	String cjrwmc;	
	/**
	 * bs and bs1 are separate strings, each with its own accessors. Both are null until set, so a
	 * caller that calls equals on bs must set it first.
	 */
	String bs;
	String bs1;

	public String Getspfl() {
		return spfl;
	}
	
	public void Setspfl(String value) {
		  spfl = value;
	}

	public String Getspid() {
		return spid;
	}
	
	public void Setspid(String value) {
		  spid = value;
	}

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

	public String Getcj() {
		  return cj;
	}
	
	public void Setcj(String value) {
		  cj = value;
	}

	public int Getljxl() {
		  return ljxl;
	}

	public void Setljxl(int value) {
		  ljxl = value;
	}

	
	public int Getbqxl() {
		  return bqxl;
	}

	public void Setbqxl(int value) {
		  bqxl = value;
	}

	
	public double Getwcl() {
		  return wcl;
	}

	public void Setwcl(double value) {
		  wcl = value;
	}

	
	public int Getmb() {
		  return mb;
	}
	
	public void Setmb(int value) {
		  mb = value;
	}
	
	public int Getzd() {
		return zd;
	}
	public void Setzd(int value) {
		  zd = value;
	}

	public String Getrwsj_ks() {
		return rwsj_ks;
	}

	public void Setrwsj_ks(String value) {
		  rwsj_ks = value;
	}

	public String Getrwsj_js() {
		return rwsj_js;
	}
	
	public void Setrwsj_js(String value) {
		  rwsj_js = value;
	}

	public String Getcjrwmc() {
		return cjrwmc;
	}
	
	public void Setcjrwmc(String value) {
		  cjrwmc = value;
	}
	
	public String Getbs() {
		return bs;
	}
	
	public void Setbs(String value) {
		  bs = value;
	}
	
	public String Getbs1() {
		return bs1;
	}
	
	public void Setbs1(String value) {
		  bs1 = value;
	}			
}
