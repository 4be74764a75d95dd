/*
 * Holds one brand entry as brand_id, logo_image and product_num, all Strings with plain accessors
 * that are null until set; the class is Serializable.
 */
package live.feiyu.app.bean;

import java.io.Serializable;

public class HomeBrandBean implements Serializable {

    /**
     * brand_id : 9
     */

    private String brand_id;
    private String logo_image;

    public String getBrand_id() {
        return brand_id;
    }

    public void setBrand_id(String brand_id) {
        this.brand_id = brand_id;
    }

    public String getProduct_num() {
        return product_num;
    }

    public void setProduct_num(String product_num) {
        this.product_num = product_num;
    }

    /**
     * product_num is text, so showing or comparing counts needs parsing, and a value that was
     * never set is null rather than 0.
     */
    private String product_num;

    public String getLogo_image() {
        return logo_image;
    }

    public void setLogo_image(String logo_image) {
        this.logo_image = logo_image;
    }
}
