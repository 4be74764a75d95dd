/*
 * Holds one nearby product record: identifiers, payment time, code, sale price, quality level and
 * three cover image URL variants. Every field is a String stored and returned unchanged, so any
 * parsing of price or time happens in the caller.
 */
package live.feiyu.app.bean;

/**
 * Does not implement Serializable, so unlike the Serializable beans in this package it cannot be
 * written with Java serialization.
 */
public class NearProductBean {
    private String id;
    private String cover_image_id;
    /**
     * Payment time as a string with no format enforced here; the caller decides how to parse or
     * display it.
     */
    private String pay_time;
    private String code;
    /**
     * A price kept as text; parse it before arithmetic and expect null when unset.
     */
    private String sale_price;
    private String quality_level;
    private String full_cover_image_url;
    private String full_cover_image_url_750;
    private String full_cover_image_url_ori;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getPay_time() {
        return pay_time;
    }

    public void setPay_time(String pay_time) {
        this.pay_time = pay_time;
    }

    public String getCover_image_id() {
        return cover_image_id;
    }

    public void setCover_image_id(String cover_image_id) {
        this.cover_image_id = cover_image_id;
    }

    public String getSale_price() {
        return sale_price;
    }

    public void setSale_price(String sale_price) {
        this.sale_price = sale_price;
    }

    public String getQuality_level() {
        return quality_level;
    }

    public void setQuality_level(String quality_level) {
        this.quality_level = quality_level;
    }

    public String getFull_cover_image_url() {
        return full_cover_image_url;
    }

    public void setFull_cover_image_url(String full_cover_image_url) {
        this.full_cover_image_url = full_cover_image_url;
    }

    public String getFull_cover_image_url_750() {
        return full_cover_image_url_750;
    }

    public void setFull_cover_image_url_750(String full_cover_image_url_750) {
        this.full_cover_image_url_750 = full_cover_image_url_750;
    }

    public String getFull_cover_image_url_ori() {
        return full_cover_image_url_ori;
    }

    public void setFull_cover_image_url_ori(String full_cover_image_url_ori) {
        this.full_cover_image_url_ori = full_cover_image_url_ori;
    }
}
