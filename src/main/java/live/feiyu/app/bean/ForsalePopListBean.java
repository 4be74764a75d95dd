/*
 * Groups a handful of text fields and a list of ForsaleListBean.Data items behind plain getters
 * and setters, with no checks or derived values; any field never set reads null.
 */
package live.feiyu.app.bean;

import java.util.List;

public class ForsalePopListBean {

    private String wh_out_id;
    private String post_style;
    private String product_size;
    private String send_to_mobile;
    private String address;
    private String send_to_name;
    /**
     * Items use the nested Data type of ForsaleListBean; getProduct returns the same list
     * reference setProduct stored, so edits through it reach this bean.
     */
    private List<ForsaleListBean.Data> product;

    public String getWh_out_id() {
        return wh_out_id;
    }

    public void setWh_out_id(String wh_out_id) {
        this.wh_out_id = wh_out_id;
    }

    public String getProduct_size() {
        return product_size;
    }

    public void setProduct_size(String product_size) {
        this.product_size = product_size;
    }

    public String getPost_style() {
        return post_style;
    }

    public void setPost_style(String post_style) {
        this.post_style = post_style;
    }

    public String getSend_to_name() {
        return send_to_name;
    }

    public void setSend_to_name(String send_to_name) {
        this.send_to_name = send_to_name;
    }

    public String getSend_to_mobile() {
        return send_to_mobile;
    }

    public void setSend_to_mobile(String send_to_mobile) {
        this.send_to_mobile = send_to_mobile;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public List<ForsaleListBean.Data> getProduct() {
        return product;
    }

    public void setProduct(List<ForsaleListBean.Data> product) {
        this.product = product;
    }

}
