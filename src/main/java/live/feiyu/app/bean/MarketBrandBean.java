/*
 * A Serializable brand record. Only id and english_name have setters, so callers can change those
 * two after creation, while name and full_cover_image_url_ori can only be read.
 */
package live.feiyu.app.bean;

import java.io.Serializable;

public class MarketBrandBean implements Serializable {
    private String id;
    private String name;
    private String english_name;
    private String full_cover_image_url_ori;

    public String getId() {
        return id;
    }

    /**
     * Replaces id without validation, so a null is accepted.
     */
    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public String getEnglish_name() {
        return english_name;
    }

    /**
     * Overwrites english_name with no checks, so a null is accepted.
     */
    public void setEnglish_name(String english_name) {
        this.english_name = english_name;
    }

    public String getFull_cover_image_url_ori() {
        return full_cover_image_url_ori;
    }
}
