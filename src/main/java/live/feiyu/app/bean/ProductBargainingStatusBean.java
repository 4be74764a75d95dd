/*
 * Holds a serializable status record: several text fields, an int count and a list of button
 * strings, each reached through a plain getter and setter with no checks.
 */
package live.feiyu.app.bean;

import java.io.Serializable;
import java.util.List;

public class ProductBargainingStatusBean implements Serializable {

    private String code;
    private String what;
    private String image;
    private String pay_refund;
    private String care_reason;
    private String care_reason_red;
    /**
     * Primitive int, so it reads 0 until set, with no way to tell unset from zero.
     */
    private int bargain_num;
    /**
     * Entries are not interpreted here; the field is null if never set, and the getter returns the
     * same list object that was set, so edits through it change this bean.
     */
    private List<String> show_btn;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getWhat() {
        return what;
    }

    public void setWhat(String what) {
        this.what = what;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getPay_refund() {
        return pay_refund;
    }

    public void setPay_refund(String pay_refund) {
        this.pay_refund = pay_refund;
    }

    public List<String> getShow_btn() {
        return show_btn;
    }

    public void setShow_btn(List<String> show_btn) {
        this.show_btn = show_btn;
    }

    public String getCare_reason() {
        return care_reason;
    }

    public void setCare_reason(String care_reason) {
        this.care_reason = care_reason;
    }

    public String getCare_reason_red() {
        return care_reason_red;
    }

    public void setCare_reason_red(String care_reason_red) {
        this.care_reason_red = care_reason_red;
    }

    public int getBargain_num() {
        return bargain_num;
    }

    public void setBargain_num(int bargain_num) {
        this.bargain_num = bargain_num;
    }
}
