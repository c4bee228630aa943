package JalraVia;

/**
 * Holds two string values for one row, each with a plain getter and setter.
 */
public class spglkcfbUnit {
	String hwmc;
	String kcsl;

	public String Gethwmc() {
		return hwmc;
	}
	
	public void Sethwmc(String value) {
		  hwmc = value;
	}
	
	public String Getkcsl() {
		return kcsl;
	}
	
	public void Setkcsl(String value) {
		  kcsl = value;
	}
}
