/*
 * Plain holder for one brand entry: ids, names, a first character and logo references. Every field
 * is a String with its own getter and setter. Unlike several other beans here, it does not
 * implement Serializable, so Java object serialization cannot write it as it stands.
 */
package live.feiyu.app.bean;

public class HotBrandBean {
    /**
     * id and brand_id are separate fields, and nothing here keeps them equal or checks one against
     * the other.
     */
    private String id;
    private String parent_type_id;
    private String brand_id;
    /**
     * A flag stored as text, so checks must compare strings, not numbers.
     */
    private String is_hot;
    private String logo_image_id;
    /**
     * Stored as a String, so it can hold more than one character; nothing here trims or validates
     * it.
     */
    private String first_char;
    private String name;
    private String english_name;
    /**
     * Two logo URLs are kept, and the class does not choose between them.
     */
    private String logo_image_url;
    private String logo_image_url_750;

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

    public String getIs_hot() {
        return is_hot;
    }

    public void setIs_hot(String is_hot) {
        this.is_hot = is_hot;
    }

    public String getLogo_image_id() {
        return logo_image_id;
    }

    public void setLogo_image_id(String logo_image_id) {
        this.logo_image_id = logo_image_id;
    }

    public String getFirst_char() {
        return first_char;
    }

    public void setFirst_char(String first_char) {
        this.first_char = first_char;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getEnglish_name() {
        return english_name;
    }

    public void setEnglish_name(String english_name) {
        this.english_name = english_name;
    }

    public String getLogo_image_url() {
        return logo_image_url;
    }

    public void setLogo_image_url(String logo_image_url) {
        this.logo_image_url = logo_image_url;
    }

    public String getLogo_image_url_750() {
        return logo_image_url_750;
    }

    public void setLogo_image_url_750(String logo_image_url_750) {
        this.logo_image_url_750 = logo_image_url_750;
    }
}
