/*
 * Serializable holder for one home product item: a live_star string and two lists, brand_id and
 * parent_type_id, which are read and replaced whole through their getters and setters.
 */
package live.feiyu.app.bean;

import java.util.List;

public class HomeProductItemBean implements java.io.Serializable {
    private String live_star;
    /**
     * Despite its name, this holds a list of HomeBrandBean objects, not a single id.
     */
    private java.util.List<HomeBrandBean> brand_id;
    private java.util.List<HomeBrandNumBean> parent_type_id;


    public String getLive_star() {
        return live_star;
    }

    public void setLive_star(String live_star) {
        this.live_star = live_star;
    }

    public List<HomeBrandBean> getBrand_id() {
        return brand_id;
    }

    public void setBrand_id(List<HomeBrandBean> brand_id) {
        this.brand_id = brand_id;
    }

    public List<HomeBrandNumBean> getParent_type_id() {
        return parent_type_id;
    }

    public void setParent_type_id(List<HomeBrandNumBean> parent_type_id) {
        this.parent_type_id = parent_type_id;
    }
}
