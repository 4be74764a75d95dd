/*
 * Holds one image entry as two Strings, location_image and location_image_name, with plain getters
 * and setters; both are null until set, and it implements Serializable.
 */
package live.feiyu.app.bean;

import java.io.Serializable;

public class GraphicUploadImagesBean implements Serializable {

    private String location_image;
    private String location_image_name;
    public String getLocation_image() {
        return location_image;
    }

    public void setLocation_image(String location_image) {
        this.location_image = location_image;
    }

    public String getLocation_image_name() {
        return location_image_name;
    }

    public void setLocation_image_name(String location_image_name) {
        this.location_image_name = location_image_name;
    }

}
