/*
 * Holds one product line as a flat set of string properties, each read and written through a plain
 * getter and setter pair with no checks or conversion. Counts and prices such as buy_num,
 * max_buy_count and sale_price_val are kept as text, so any arithmetic or comparison happens in
 * the caller after parsing. No field is initialised and no constructor is declared, so every
 * property reads as null until its setter runs.
 */
package live.feiyu.app.bean;

/**
 * Setters store the given reference as is, including null or an empty string, and getters return
 * it unchanged, so a value that does not parse as a number only shows up where a caller parses it.
 */
public class BillProductBean {
    private String buy_num;
    private String cover_image;
    private String default_buy_count;
    private String description;
    /**
     * is_deep_stock_spu is a String rather than a boolean, so any truth test on it is a string
     * comparison made by the caller.
     */
    private String is_deep_stock_spu;
    /**
     * No relation between default_buy_count and max_buy_count is enforced here; a default above
     * the maximum is stored exactly as given.
     */
    private String max_buy_count;
    private String num;
    private String product_code;
    private String product_num;
    private String sale_price_pure;
    /**
     * sale_price_pure and sale_price_val are independent fields; setting one never updates the
     * other.
     */
    private String sale_price_val;
    private String spu_id;
    private String sub_title;

    public String getBuy_num() {
        return buy_num;
    }

    public void setBuy_num(String buy_num) {
        this.buy_num = buy_num;
    }

    public String getProduct_num() {
        return product_num;
    }

    public void setProduct_num(String product_num) {
        this.product_num = product_num;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public String getIs_deep_stock_spu() {
        return is_deep_stock_spu;
    }

    public void setIs_deep_stock_spu(String is_deep_stock_spu) {
        this.is_deep_stock_spu = is_deep_stock_spu;
    }

    public String getSpu_id() {
        return spu_id;
    }

    public void setSpu_id(String spu_id) {
        this.spu_id = spu_id;
    }

    public String getCover_image() {
        return cover_image;
    }

    public void setCover_image(String cover_image) {
        this.cover_image = cover_image;
    }

    public String getSub_title() {
        return sub_title;
    }

    public void setSub_title(String sub_title) {
        this.sub_title = sub_title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getDefault_buy_count() {
        return default_buy_count;
    }

    public void setDefault_buy_count(String default_buy_count) {
        this.default_buy_count = default_buy_count;
    }

    public String getMax_buy_count() {
        return max_buy_count;
    }

    public void setMax_buy_count(String max_buy_count) {
        this.max_buy_count = max_buy_count;
    }

    public String getSale_price_pure() {
        return sale_price_pure;
    }

    public void setSale_price_pure(String sale_price_pure) {
        this.sale_price_pure = sale_price_pure;
    }

    public String getSale_price_val() {
        return sale_price_val;
    }

    public void setSale_price_val(String sale_price_val) {
        this.sale_price_val = sale_price_val;
    }

    public String getProduct_code() {
        return product_code;
    }

    public void setProduct_code(String product_code) {
        this.product_code = product_code;
    }
}
