/*
 * One cart line: ids, name, brand, quality level, image, price, quantity and two flags.
 */
package live.feiyu.app.bean;

public class CartBean {
    private int id;
    private String cart_id;
    private String name;
    private String brand_name;
    private String quality_level;
    private String image;
    /**
     * sale_price and num are ints, so multiplying them gives a line total; at 1200 and 3 that is
     * 3600.
     */
    private int sale_price;
    private int num;
    /**
     * Both flags are kept as strings, not booleans.
     */
    private String is_invalid;
    private String is_deep_stock_spu;

    public int getId() {
        return id;
    }

    public String getCart_id() {
        return cart_id;
    }

    public String getName() {
        return name;
    }

    public String getBrand_name() {
        return brand_name;
    }

    public String getQuality_level() {
        return quality_level;
    }

    public String getImage() {
        return image;
    }

    public int getSale_price() {
        return sale_price;
    }

    public int getNum() {
        return num;
    }

    /**
     * The only setter, so the quantity can change after the line is loaded.
     */
    public void setNum(int num) {
        this.num = num;
    }

    public String getIs_invalid() {
        return is_invalid;
    }

    public String getIs_deep_stock_spu() {
        return is_deep_stock_spu;
    }
}
