/*
 * Holds one service product and the totals for paying for it: product text and images, shelf and
 * audit details, order ids, and the price, discount and total amounts. Every field is a String,
 * and every accessor stores or returns it unchanged, so amounts, flags and times all reach callers
 * as text that they must parse. The class does no arithmetic: should_all_total, discount_amount
 * and all_total are each set on their own, and nothing checks that they agree. It implements
 * Serializable, and since all fields are Strings a filled instance serializes whole.
 */
package live.feiyu.app.bean;

import java.io.Serializable;

public class GraphicPayOrderInfoBean implements Serializable {
    /**
     * id is kept apart from order_id, service_order_no and service_product_id declared further
     * down; nothing in this class links these keys.
     */
    private String  id  ; // 主键id
    private String  title  ; // 商品标题
    private String  sub_title  ; // 商品副标题

    /**
     * price and market_price are text, so comparing them needs parsing first, because string order
     * differs from numeric order: for example "9" sorts after "10".
     */
    private String  price  ; // 商品单价
    private String  market_price  ; // 市场价

    /**
     * service_product_id is separate from id, and the class does not require the two to match.
     */
    private String  service_product_id;

    public String getOrder_id() {
        return order_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public String getService_order_no() {
        return service_order_no;
    }

    public void setService_order_no(String service_order_no) {
        this.service_order_no = service_order_no;
    }

    /**
     * order_id and service_order_no stay null until set, so callers check for null before using
     * them.
     */
    private String  order_id;
    private String service_order_no;
    public String getService_product_id() {
        return service_product_id;
    }

    public void setService_product_id(String service_product_id) {
        this.service_product_id = service_product_id;
    }

    private String  desc  ; // 商品描述
    /**
     * main_image_id holds an id, not a path; nothing here turns it into the image_url or cover
     * path fields.
     */
    private String  main_image_id  ; // 商品主图id
    private String  add_time  ; // 添加时间
    private String  last_update_time ; // 最后更新时间
    private String  add_admin_id ; // 添加人ID
    private String  last_admin_id ; // 最后更新人id
    /**
     * is_deleted is a "0"/"1" string, and deleted_time is a separate field; setting one does not
     * change the other.
     */
    private String  is_deleted ; // 是否删除0否，1是
    private String  deleted_time ; // 删除时间
    private String  entity_type ; // 1-包，2-表，3-珠宝
    /**
     * There are only two fixed title/content pairs for descriptions and no list, so a third
     * description has no field to go in.
     */
    private String  desc_title1 ; // 说明1标题
    private String  desc_content1 ; // 说明1内容
    private String  desc_title2 ; // 说明2标题
    private String  desc_content2 ; // 说明2内容
    private String  content ; // 商品详情
    /**
     * status here is a shelf flag held as a string. The pairs shelf_admin_id/shelf_time and
     * down_shelf_admin_id/down_shelf_time are set on their own, and the class never updates them
     * from status.
     */
    private String  status ; // 状态 1已上架 0已下架
    private String  shelf_admin_id ; // 上架人ID
    private String  shelf_time ; // 上架时间
    private String  down_shelf_admin_id ; // 下架人ID
    private String  down_shelf_time ; // 下架时间
    /**
     * Two cover image paths are kept side by side, plus image_url and main_image_id; the bean does
     * not choose among them, so the caller decides which to show.
     */
    private String  cover_image_full_path_ori;
    private String  cover_image_full_path;

    public String getService_type() {
        return service_type;
    }

    public void setService_type(String service_type) {
        this.service_type = service_type;
    }

    private String  service_type;
    private String  image_url;

    public String getImage_url() {
        return image_url;
    }

    public void setImage_url(String image_url) {
        this.image_url = image_url;
    }


    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSub_title() {
        return sub_title;
    }

    public void setSub_title(String sub_title) {
        this.sub_title = sub_title;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getMarket_price() {
        return market_price;
    }

    public void setMarket_price(String market_price) {
        this.market_price = market_price;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getMain_image_id() {
        return main_image_id;
    }

    public void setMain_image_id(String main_image_id) {
        this.main_image_id = main_image_id;
    }

    public String getAdd_time() {
        return add_time;
    }

    public void setAdd_time(String add_time) {
        this.add_time = add_time;
    }

    public String getLast_update_time() {
        return last_update_time;
    }

    public void setLast_update_time(String last_update_time) {
        this.last_update_time = last_update_time;
    }

    public String getAdd_admin_id() {
        return add_admin_id;
    }

    public void setAdd_admin_id(String add_admin_id) {
        this.add_admin_id = add_admin_id;
    }

    public String getLast_admin_id() {
        return last_admin_id;
    }

    public void setLast_admin_id(String last_admin_id) {
        this.last_admin_id = last_admin_id;
    }

    public String getIs_deleted() {
        return is_deleted;
    }

    public void setIs_deleted(String is_deleted) {
        this.is_deleted = is_deleted;
    }

    public String getDeleted_time() {
        return deleted_time;
    }

    public void setDeleted_time(String deleted_time) {
        this.deleted_time = deleted_time;
    }

    public String getEntity_type() {
        return entity_type;
    }

    public void setEntity_type(String entity_type) {
        this.entity_type = entity_type;
    }

    public String getDesc_title1() {
        return desc_title1;
    }

    public void setDesc_title1(String desc_title1) {
        this.desc_title1 = desc_title1;
    }

    public String getDesc_content1() {
        return desc_content1;
    }

    public void setDesc_content1(String desc_content1) {
        this.desc_content1 = desc_content1;
    }

    public String getDesc_title2() {
        return desc_title2;
    }

    public void setDesc_title2(String desc_title2) {
        this.desc_title2 = desc_title2;
    }

    public String getDesc_content2() {
        return desc_content2;
    }

    public void setDesc_content2(String desc_content2) {
        this.desc_content2 = desc_content2;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getShelf_admin_id() {
        return shelf_admin_id;
    }

    public void setShelf_admin_id(String shelf_admin_id) {
        this.shelf_admin_id = shelf_admin_id;
    }

    public String getShelf_time() {
        return shelf_time;
    }

    public void setShelf_time(String shelf_time) {
        this.shelf_time = shelf_time;
    }

    public String getDown_shelf_admin_id() {
        return down_shelf_admin_id;
    }

    public void setDown_shelf_admin_id(String down_shelf_admin_id) {
        this.down_shelf_admin_id = down_shelf_admin_id;
    }

    public String getDown_shelf_time() {
        return down_shelf_time;
    }

    public void setDown_shelf_time(String down_shelf_time) {
        this.down_shelf_time = down_shelf_time;
    }

    public String getCover_image_full_path_ori() {
        return cover_image_full_path_ori;
    }

    public void setCover_image_full_path_ori(String cover_image_full_path_ori) {
        this.cover_image_full_path_ori = cover_image_full_path_ori;
    }

    public String getCover_image_full_path() {
        return cover_image_full_path;
    }

    public void setCover_image_full_path(String cover_image_full_path) {
        this.cover_image_full_path = cover_image_full_path;
    }

    public String getBrand_name() {
        return brand_name;
    }

    public void setBrand_name(String brand_name) {
        this.brand_name = brand_name;
    }

    private String brand_name  ; // 品牌名称

    public String getFree_service_count() {
        return free_service_count;
    }

    public void setFree_service_count(String free_service_count) {
        this.free_service_count = free_service_count;
    }

    public String getDiscount_amount_memo() {
        return discount_amount_memo;
    }

    public void setDiscount_amount_memo(String discount_amount_memo) {
        this.discount_amount_memo = discount_amount_memo;
    }

    public String getShould_all_total() {
        return should_all_total;
    }

    public void setShould_all_total(String should_all_total) {
        this.should_all_total = should_all_total;
    }

    public String getAll_total() {
        return all_total;
    }

    public void setAll_total(String all_total) {
        this.all_total = all_total;
    }

    public String getDiscount_amount() {
        return discount_amount;
    }

    public void setDiscount_amount(String discount_amount) {
        this.discount_amount = discount_amount;
    }

    /**
     * free_service_count is text like the totals, so a caller that tests it must parse it: "2"
     * parses to 2 and "0" to 0, while null must be handled before parsing, because
     * Integer.parseInt(null) throws.
     */
    private String  free_service_count ; // 免费次数
    private String  discount_amount_memo  ; // 优惠金额描述

    /**
     * The three amounts are kept independently: setting should_all_total to "100" and
     * discount_amount to "20" leaves all_total unchanged (null if never set), so a value of 80 has
     * to be set explicitly.
     */
    private String  should_all_total  ; // 应付金额

    private String  all_total ; // 实际支付金额

    private String  discount_amount ; // 优惠金额
}
