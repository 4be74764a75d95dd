/*
 * Pairs an image with product_num. The count is a String, so parse it before any numeric use.
 */
package live.feiyu.app.bean;

public class HomeBrandNumBean implements java.io.Serializable {
    private String image;
    private String product_num;

    public String getImage() {
        return image;
    }

    public String getProduct_num() {
        return product_num;
    }
}
