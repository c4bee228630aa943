/*
 * Holds one task row with every value, including both completion rates, kept as text. The
 * package-private fields are read directly by the adapter in this package, which parses WCLDR and
 * WCLRW as integers.
 */
package JalraVia;

public class sprwListUnit {
	// 商品编号与名称
	String SPRWMC;
	// 平均实际零售价
	String PJSLJE;
	// 实际销售额到日
	String SSJEDR;
	// 完成率到日
	String WCLDR;
	// 整目标金额
	String SLJE;
	// 实际销售额到任务
	String SSJERW;
	// 完成率到任务
	String WCLRW;
	String SPID;

	// 开始时间
	String rwsj_ks;
	// 结束时间
	String rwsj_js;

	// 商品名称
	public String GetSPRWMC() {
		return SPRWMC;
	}

	public void SetSPRWMC(String value) {
		SPRWMC = value;
	}

	// 平均实际零售价
	public String GetPJSLJE() {
		return PJSLJE;
	}

	public void SetPJSLJE(String value) {
		PJSLJE = value;
	}

	// 实际销售额到日
	public String GetSSJEDR() {
		return SSJEDR;
	}

	public void SetSSJEDR(String value) {
		SSJEDR = value;
	}

	// 完成率到日
	public String GetWCLDR() {
		return WCLDR;
	}

	/**
	 * Must be integer text: "100" or more counts as reached, and a value like "99.5" fails parsing
	 * in the adapter.
	 */
	public void SetWCLDR(String value) {
		WCLDR = value;
	}

	// 整目标金额
	public String GetSLJE() {
		return SLJE;
	}

	public void SetSLJE(String value) {
		SLJE = value;
	}

	// 实际销售额到任务
	public String GetSSJERW() {
		return SSJERW;
	}

	public void SetSSJERW(String value) {
		SSJERW = value;
	}

	// 完成率到任务
	public String GetWCLRW() {
		return WCLRW;
	}

	/**
	 * Same integer-text rule as WCLDR, compared with 100 for the task-level bar.
	 */
	public void SetWCLRW(String value) {
		WCLRW = value;
	}

	public String GetSPID() {
		return SPID;
	}

	public void SetSPID(String value) {
		SPID = value;
	}

	public String Getrwsj_ks() {
		return rwsj_ks;
	}

	/**
	 * Start and end times are stored and shown as given, never parsed.
	 */
	public void Setrwsj_ks(String value) {
		rwsj_ks = value;
	}

	public String Getrwsj_js() {
		return rwsj_js;
	}

	public void Setrwsj_js(String value) {
		rwsj_js = value;
	}
}
