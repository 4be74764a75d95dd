/*
 * Carries one labelled money line: a title, a bold flag and two money strings, each exposed
 * through a plain getter and setter.
 */
package live.feiyu.app.bean;

public class PayDesBean {

	private String title;
	/**
	 * The bold flag is held as a String, not a boolean; no conversion happens here.
	 */
	private String is_bold;
	private String money_val;
	private String money_pure;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getIs_bold() {
		return is_bold;
	}

	public void setIs_bold(String is_bold) {
		this.is_bold = is_bold;
	}

	public String getMoney_val() {
		return money_val;
	}

	public void setMoney_val(String money_val) {
		this.money_val = money_val;
	}

	public String getMoney_pure() {
		return money_pure;
	}

	public void setMoney_pure(String money_pure) {
		this.money_pure = money_pure;
	}
}
