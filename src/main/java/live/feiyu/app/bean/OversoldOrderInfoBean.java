/*
 * Holds one record of text values, an int count and a list of image strings, with a getter and
 * setter pair per field and no other logic; unlike several sibling beans in this package it is not
 * Serializable.
 */
package live.feiyu.app.bean;

import java.util.List;

public class OversoldOrderInfoBean {

	/**
	 * Prices and offer amounts are kept as String, so any arithmetic needs the caller to parse
	 * them first.
	 */
	private String purchase_price;
	private String netred_memo;
	private String quality_level;
	private String quality_level_desc;
	private String netred_offer;
	/**
	 * Primitive int, so an instance that was never given a value reports 0 rather than null.
	 */
	private int num;
	private List<String> product_image;

	public String getPurchase_price() {
		return purchase_price;
	}

	public void setPurchase_price(String purchase_price) {
		this.purchase_price = purchase_price;
	}

	public String getNetred_memo() {
		return netred_memo;
	}

	public void setNetred_memo(String netred_memo) {
		this.netred_memo = netred_memo;
	}

	public String getQuality_level() {
		return quality_level;
	}

	public void setQuality_level(String quality_level) {
		this.quality_level = quality_level;
	}

	public String getQuality_level_desc() {
		return quality_level_desc;
	}

	public void setQuality_level_desc(String quality_level_desc) {
		this.quality_level_desc = quality_level_desc;
	}

	public String getNetred_offer() {
		return netred_offer;
	}

	public void setNetred_offer(String netred_offer) {
		this.netred_offer = netred_offer;
	}

	public int getNum() {
		return num;
	}

	public void setNum(int num) {
		this.num = num;
	}

	public List<String> getProduct_image() {
		return product_image;
	}

	public void setProduct_image(List<String> product_image) {
		this.product_image = product_image;
	}
}
