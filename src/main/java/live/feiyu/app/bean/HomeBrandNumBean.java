package live.feiyu.app.bean;

public class HomeBrandNumBean {
    private String image;
    private String product_num;

    public String getImage() {
        return image;
    }

    public String getProduct_num() {
        return product_num;
    }
}
