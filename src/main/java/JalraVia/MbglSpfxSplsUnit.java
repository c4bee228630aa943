/*
 * Plain data holder for one product record: string identity and description fields, the retail
 * price, and four public doubles, each with a getter and setter that only reads or assigns the
 * field.
 */
package JalraVia;

public class MbglSpfxSplsUnit {
	
	String spbh;//商品编号
	
	String spid;
	
	String spmc;
	
	String gg;//规格
	
	String cj;//厂家
	
	double lsj;//零售价
	
	String sx;//属性
	
	/**
	 * Unlike the fields above, this and the next three doubles are public, so callers can set them
	 * without the setters; all start at 0.0 until assigned.
	 */
	public double bqsshj;

	public double jec;
	
	public double bqzsl;
	
	public double slc;//数量差

	public String getSpbh() {
		return spbh;
	}

	public void setSpbh(String spbh) {
		this.spbh = spbh;
	}

	public String getSpid() {
		return spid;
	}

	public void setSpid(String spid) {
		this.spid = spid;
	}

	public String getSpmc() {
		return spmc;
	}

	public void setSpmc(String spmc) {
		this.spmc = spmc;
	}

	public String getGg() {
		return gg;
	}

	public void setGg(String gg) {
		this.gg = gg;
	}

	public String getCj() {
		return cj;
	}

	public void setCj(String cj) {
		this.cj = cj;
	}

	public double getLsj() {
		return lsj;
	}

	public void setLsj(double d) {
		this.lsj = d;
	}

	public String getSx() {
		return sx;
	}

	public void setSx(String sx) {
		this.sx = sx;
	}

	public double getBqsshj() {
		return bqsshj;
	}

	public void setBqsshj(double bqsshj) {
		this.bqsshj = bqsshj;
	}

	public double getJec() {
		return jec;
	}

	public void setJec(double jec) {
		this.jec = jec;
	}

	public double getBqzsl() {
		return bqzsl;
	}

	public void setBqzsl(double bqzsl) {
		this.bqzsl = bqzsl;
	}

	public double getSlc() {
		return slc;
	}

	public void setSlc(double slc) {
		this.slc = slc;
	}
	
}
