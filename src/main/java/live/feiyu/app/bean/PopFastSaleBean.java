/*
 * Holds the data for a fast-sale popup: a page_type, ids, a buyout price, two int flags and three
 * title and description pairs. Only mp_id has a setter, so it is the one field callers can
 * overwrite after creation.
 */
package live.feiyu.app.bean;

public class PopFastSaleBean {
    /**
     * This is an int, so an absent page_type reads as 0.
     */
    private int page_type;
    private String mp_id;
    private String mp_apply_id;
    /**
     * buyout_price is a String, so parse it before any arithmetic.
     */
    private String buyout_price;
    /**
     * is_open_bargain and show_jj_btn are int flags, so an unset value reads as 0, the same as an
     * explicit 0.
     */
    private int is_open_bargain;
    private int show_jj_btn;
    /**
     * The three title and desc pairs are six flat fields rather than a list, so each must be read
     * through its own getter.
     */
    private String title1;
    private String desc1;
    private String title2;
    private String desc2;
    private String title3;
    private String desc3;

    public int getPage_type() {
        return page_type;
    }

    public String getMp_id() {
        return mp_id;
    }

    public void setMp_id(String mp_id) {
        this.mp_id = mp_id;
    }

    public String getMp_apply_id() {
        return mp_apply_id;
    }

    public String getBuyout_price() {
        return buyout_price;
    }

    public int getIs_open_bargain() {
        return is_open_bargain;
    }

    public int getShow_jj_btn() {
        return show_jj_btn;
    }

    public String getTitle1() {
        return title1;
    }

    public String getDesc1() {
        return desc1;
    }

    public String getTitle2() {
        return title2;
    }

    public String getDesc2() {
        return desc2;
    }

    public String getTitle3() {
        return title3;
    }

    public String getDesc3() {
        return desc3;
    }
}
