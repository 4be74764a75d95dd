/*
 * Holds one identify order as Strings: its ids, number, brand, price, paid amount and result name.
 * There are no setters or checks.
 */
package live.feiyu.app.bean;

public class GraphicOrderInfoBean {
    private String id;
    /**
     * status is a String, so test it with equals unless it is parsed first.
     */
    private String status;
    private String identify_image_id;
    private String identify_no;
    private String brand_name;
    /**
     * price and pay_money are separate Strings, and nothing here keeps them equal or computes one
     * from the other.
     */
    private String price;
    private String pay_money;
    private String identify_result_name;

    public String getId() {
        return id;
    }

    public String getStatus() {
        return status;
    }

    public String getIdentify_image_id() {
        return identify_image_id;
    }

    public String getIdentify_no() {
        return identify_no;
    }

    public String getBrand_name() {
        return brand_name;
    }

    public String getPrice() {
        return price;
    }

    public String getPay_money() {
        return pay_money;
    }

    public String getIdentify_result_name() {
        return identify_result_name;
    }
}
