/*
 * Holds one oversold listing: its ids, names, quality, quantities, price range and prices,
 * timestamps, status, and the flags that decide which actions and whether the logistics button
 * apply. It only stores and returns values; no method computes one field from another. The
 * booleans and the int status read false and 0 when never set, while every String field stays null
 * until its setter runs. Some fields are declared after the methods that use them, which Java
 * allows without any change in behaviour.
 */
package live.feiyu.app.bean;

public class OversoldFindBean {

    private String id;
    /**
     * A primitive boolean, so an unset value reads false, the same as an explicit false.
     */
    private boolean is_can_cashed;
    private String add_time;
    private String logistics_mp_id;//物流格式id
    private String expire_time;
    private String spu_name;
    private String brand_name;
    private String english_name;
    private String quality_level;
    private String origin;
    private String num;
    /**
     * Reads 0 when unset, which cannot be told apart from a stored 0. status_desc is a separate
     * String and is not derived from this value.
     */
    private int status;
    private String status_desc;
    /**
     * A flag held as a String, so compare it with equals and allow for null.
     */
    private String is_soon_expire;
    private String price_range;//超卖价格区间
    /**
     * Three String fields in one declaration, each null until set.
     */
    private String netred_offer,purchase_num,purchase_price;//超卖成功
    /**
     * Both read false until set, so an unset flag cannot be told apart from an explicit false.
     */
    private boolean is_can_confirm,is_can_delivery;//true 是 false 否
    private String mp_ids;//超卖成功物流码
    private boolean logistics_btn;// 是否显示物流按钮


    /**
     * Reads show_count, which is declared further down. Declaration order among the members does
     * not affect access.
     */
    public String getShow_count() {
        return show_count;
    }

    public void setShow_count(String show_count) {
        this.show_count = show_count;
    }

    private String item_id;

    /**
     * min_price and max_price are stored apart from price_range. No code here builds the range
     * text from them or checks that min is not above max.
     */
    private String min_price;//最低超卖价格
    private String max_price;//最高超卖价格
    /**
     * show_count and need_count are counts held as text. Parse them before any numeric use.
     */
    private String show_count;
    private String need_count;

    public String getNeed_count() {
        return need_count;
    }

    public void setNeed_count(String need_count) {
        this.need_count = need_count;
    }

    public boolean isLogistics_btn() {
        return logistics_btn;
    }

    public void setLogistics_btn(boolean logistics_btn) {
        this.logistics_btn = logistics_btn;
    }

    public String getLogistics_mp_id() {
        return logistics_mp_id;
    }

    public void setLogistics_mp_id(String logistics_mp_id) {
        this.logistics_mp_id = logistics_mp_id;
    }

    /**
     * The getter keeps the whole field name after the is prefix, giving isIs_can_cashed.
     */
    public boolean isIs_can_cashed() {
        return is_can_cashed;
    }

    public void setIs_can_cashed(boolean is_can_cashed) {
        this.is_can_cashed = is_can_cashed;
    }

    public boolean isIs_can_delivery() {
        return is_can_delivery;
    }

    public void setIs_can_delivery(boolean is_can_delivery) {
        this.is_can_delivery = is_can_delivery;
    }

    public String getMp_ids() {
        return mp_ids;
    }

    public void setMp_ids(String mp_ids) {
        this.mp_ids = mp_ids;
    }

    public String getNetred_offer() {
        return netred_offer;
    }

    public void setNetred_offer(String netred_offer) {
        this.netred_offer = netred_offer;
    }

    public boolean isIs_can_confirm() {
        return is_can_confirm;
    }

    public void setIs_can_confirm(boolean is_can_confirm) {
        this.is_can_confirm = is_can_confirm;
    }

    public String getPurchase_num() {
        return purchase_num;
    }

    public void setPurchase_num(String purchase_num) {
        this.purchase_num = purchase_num;
    }

    public String getPurchase_price() {
        return purchase_price;
    }

    public void setPurchase_price(String purchase_price) {
        this.purchase_price = purchase_price;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getSale_price() {
        return sale_price;
    }

    /**
     * The parameter name differs from the field, but the value goes straight into sale_price.
     */
    public void setSale_price(String sale_price_num) {
        this.sale_price = sale_price_num;
    }

    /**
     * Declared after its accessors, which behaves the same as declaring it at the top.
     */
    private String sale_price;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getItem_id() {
        return item_id;
    }

    public void setItem_id(String item_id) {
        this.item_id = item_id;
    }

    public String getMin_price() {
        return min_price;
    }

    public void setMin_price(String min_price) {
        this.min_price = min_price;
    }

    public String getMax_price() {
        return max_price;
    }

    public void setMax_price(String max_price) {
        this.max_price = max_price;
    }

    public String getExpire_time() {
        return expire_time;
    }

    public void setExpire_time(String expire_time) {
        this.expire_time = expire_time;
    }

    public String getSpu_name() {
        return spu_name;
    }

    public void setSpu_name(String spu_name) {
        this.spu_name = spu_name;
    }

    public String getQuality_level() {
        return quality_level;
    }

    public void setQuality_level(String quality_level) {
        this.quality_level = quality_level;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public String getAdd_time() {
        return add_time;
    }

    public void setAdd_time(String add_time) {
        this.add_time = add_time;
    }

    public String getBrand_name() {
        return brand_name;
    }

    public void setBrand_name(String brand_name) {
        this.brand_name = brand_name;
    }

    public String getEnglish_name() {
        return english_name;
    }

    public void setEnglish_name(String english_name) {
        this.english_name = english_name;
    }


    public String getStatus_desc() {
        return status_desc;
    }

    public void setStatus_desc(String status_desc) {
        this.status_desc = status_desc;
    }

    public String getOrigin() {
        return origin;
    }

    public void setOrigin(String origin) {
        this.origin = origin;
    }

    public String getPrice_range() {
        return price_range;
    }

    public void setPrice_range(String price_range) {
        this.price_range = price_range;
    }

    public String getIs_soon_expire() {
        return is_soon_expire;
    }

    public void setIs_soon_expire(String is_soon_expire) {
        this.is_soon_expire = is_soon_expire;
    }
    public String getCover_image() {
        return cover_image;
    }

    public void setCover_image(String cover_image) {
        this.cover_image = cover_image;
    }

    /**
     * cover_image and cover_image_id are set independently, and neither is derived from the other.
     */
    private String cover_image;
    public String getCover_image_id() {
        return cover_image_id;
    }

    public void setCover_image_id(String cover_image_id) {
        this.cover_image_id = cover_image_id;
    }

    private String cover_image_id;
}
