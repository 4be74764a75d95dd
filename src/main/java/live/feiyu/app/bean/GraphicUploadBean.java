/*
 * Holds data for an upload step: a generic location_image list of T, two memo texts, and an
 * entry's id, names, first letter and logo id, all with plain accessors. It implements
 * Serializable, but an instance serializes only if the list and every element T are serializable.
 */
package live.feiyu.app.bean;

import java.io.Serializable;
import java.util.List;

public class GraphicUploadBean<T> implements Serializable {
    private String identify_memo;
    private String identify_defaul_desc;

    /**
     * The setter stores the caller's list reference rather than copying it, so changes made to
     * that list later are seen through the getter.
     */
    private List<T> location_image;

    public String getIdentify_memo() {
        return identify_memo;
    }

    public void setIdentify_memo(String identify_memo) {
        this.identify_memo = identify_memo;
    }

    public List<T> getLocation_image() {
        return location_image;
    }

    public void setLocation_image(List<T> location_image) {
        this.location_image = location_image;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getEnglish_name() {
        return english_name;
    }

    public void setEnglish_name(String english_name) {
        this.english_name = english_name;
    }

    public String getFirst_char() {
        return first_char;
    }

    public void setFirst_char(String first_char) {
        this.first_char = first_char;
    }

    public String getLogo_image_id() {
        return logo_image_id;
    }

    public void setLogo_image_id(String logo_image_id) {
        this.logo_image_id = logo_image_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    private String id;
    private String english_name;
    /**
     * first_char is a single String here, whereas GraphicBrandBean keeps first_char as a List.
     */
    private String first_char;
    private String logo_image_id;
    private String name;

    public String getIdentify_defaul_desc() {
        return identify_defaul_desc;
    }

    public void setIdentify_defaul_desc(String identify_defaul_desc) {
        this.identify_defaul_desc = identify_defaul_desc;
    }
}
