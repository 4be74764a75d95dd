/*
 * Holds brand listing data with plain getters and setters and no logic: a nested list of brands in
 * all_brand, a flat hot_brand list, a first_char list, and a few id and type strings. Unlike most
 * of the beans beside it, it does not implement Serializable.
 */
package live.feiyu.app.bean;

import java.util.List;

public class GraphicBrandBean {
    /**
     * A list of lists, where each inner list is one group of brands; nothing here ties the number
     * of groups to first_char's size, so callers that pair them by index must check both lengths.
     */
    private List<List<HotBrandBean>> all_brand;
    private String id;
    private String brand_id;
    private String parent_type_name;
    private String parent_type_id;

    public List<List<HotBrandBean>> getAll_brand() {
        return all_brand;
    }

    public void setAll_brand(List<List<HotBrandBean>> all_brand) {
        this.all_brand = all_brand;
    }

    private List<HotBrandBean> hot_brand;

    public List<HotBrandBean> getHot_brand() {
        return hot_brand;
    }

    public void setHot_brand(List<HotBrandBean> hot_brand) {
        this.hot_brand = hot_brand;
    }

    private List<String> first_char;

    public List<String> getFirst_char() {
        return first_char;
    }

    public void setFirst_char(List<String> first_char) {
        this.first_char = first_char;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getParent_type_id() {
        return parent_type_id;
    }

    public void setParent_type_id(String parent_type_id) {
        this.parent_type_id = parent_type_id;
    }

    public String getBrand_id() {
        return brand_id;
    }

    public void setBrand_id(String brand_id) {
        this.brand_id = brand_id;
    }

    public String getParent_type_name() {
        return parent_type_name;
    }

    public void setParent_type_name(String parent_type_name) {
        this.parent_type_name = parent_type_name;
    }
}
