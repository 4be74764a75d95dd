/*
 * Holds the detail of one identification service order: payment facts, the item's brand and type,
 * the service order numbers, and the reviewer's result and remarks. All fields are Strings except
 * images, a List<String>, and every accessor only stores or returns the value, without parsing or
 * checking it. Numeric codes such as status, pay_method, entity_type and identify_result therefore
 * arrive as text, and callers must compare them with strings like "1" and handle null for any
 * field never set. It implements Serializable, and a filled instance serializes whole only if the
 * images list is a serializable List type.
 */
package live.feiyu.app.bean;

import java.io.Serializable;
import java.util.List;

public class GraphicOrderDetailBean implements Serializable {

    /**
     * Held as text, so a check like status == 1 won't compile; "1".equals(status) works and also
     * handles null without throwing.
     */
    private String status;// 1 – 已识别结果， 2 – 待识别

    public String getParent_type_id() {
        return parent_type_id;
    }

    public void setParent_type_id(String parent_type_id) {
        this.parent_type_id = parent_type_id;
    }

    private String identify_no  ;// 识别码
    private String add_time  ; // 添加时间
    private String pay_money  ; // 支付金额
    /**
     * pay_method_name is a separate field; nothing in this class derives it from pay_method, so
     * the two agree only if whoever fills the bean sets both.
     */
    private String pay_method  ; // 支付方式（0-微信，1-支付宝，2-退换货，3-优惠券）
    private String pay_method_name  ; // 支付方式
    private String pay_time  ; // 支付时间
    private String entity_type  ; // 1-包，2-表，3-珠宝
    private String brand_id  ; //
    private String brand_name  ; // 品牌名称
    private String english_name  ; // 英文名称
    private String image  ; //图片地址

    public String getIdentify_no() {
        return identify_no;
    }

    public void setIdentify_no(String identify_no) {
        this.identify_no = identify_no;
    }

    public String getPay_method_name() {
        return pay_method_name;
    }

    public void setPay_method_name(String pay_method_name) {
        this.pay_method_name = pay_method_name;
    }

    public String getIdentify_position() {
        return identify_position;
    }

    public void setIdentify_position(String identify_position) {
        this.identify_position = identify_position;
    }

    public String getIdentify_admin_head_image() {
        return identify_admin_head_image;
    }

    public void setIdentify_admin_head_image(String identify_admin_head_image) {
        this.identify_admin_head_image = identify_admin_head_image;
    }

    /**
     * identify_position and identify_admin_pop sit beside identify_admin_name as separate fields;
     * the class does not link them, so each is set and read on its own.
     */
    private String identify_position  ; // 职位
    private String identify_admin_head_image  ; // 图片地址

    public String getService_order_id() {
        return service_order_id;
    }

    public void setService_order_id(String service_order_id) {
        this.service_order_id = service_order_id;
    }

    public String getService_order_no() {
        return service_order_no;
    }

    public void setService_order_no(String service_order_no) {
        this.service_order_no = service_order_no;
    }

    /**
     * Both the service order id and its number are kept; neither is derived from the other.
     */
    private String service_order_id  ; //  服务订单id
    private String service_order_no  ; //  服务订单号

    public String getIdentify_admin_id() {
        return identify_admin_id;
    }

    public void setIdentify_admin_id(String identify_admin_id) {
        this.identify_admin_id = identify_admin_id;
    }

    private String identify_admin_id  ; // 识别ID

    public String getIdentify_result() {
        return identify_result;
    }

    public void setIdentify_result(String identify_result) {
        this.identify_result = identify_result;
    }

    public String getIdentify_desc() {
        return identify_desc;
    }

    public void setIdentify_desc(String identify_desc) {
        this.identify_desc = identify_desc;
    }

    public String getIdentify_image_ids() {
        return identify_image_ids;
    }

    public void setIdentify_image_ids(String identify_image_ids) {
        this.identify_image_ids = identify_image_ids;
    }

    /**
     * identify_result holds the code, while identify_result_name and identify_result_desc hold
     * text; nothing here keeps the code and the text in step.
     */
    private String identify_result  ; // 识别结果（0-不通过，1-通过，2-存疑）
    private String identify_desc  ; // 识别说明
    /**
     * The getter returns the raw joined string, so the caller must split a value like "12,15" on
     * the comma to get the two ids 12 and 15; the field is null if it was never set.
     */
    private String identify_image_ids  ; // 用英文逗号分隔

    public String getPay_method() {
        return pay_method;
    }

    public void setPay_method(String pay_method) {
        this.pay_method = pay_method;
    }

    public String getBrand_id() {
        return brand_id;
    }

    public void setBrand_id(String brand_id) {
        this.brand_id = brand_id;
    }

    public String getIdentify_admin_name() {
        return identify_admin_name;
    }

    public void setIdentify_admin_name(String identify_admin_name) {
        this.identify_admin_name = identify_admin_name;
    }

    public String getIdentify_admin_pop() {
        return identify_admin_pop;
    }

    public void setIdentify_admin_pop(String identify_admin_pop) {
        this.identify_admin_pop = identify_admin_pop;
    }

    public String getIdentify_statement() {
        return identify_statement;
    }

    public void setIdentify_statement(String identify_statement) {
        this.identify_statement = identify_statement;
    }

    public String getIdentify_result_desc() {
        return identify_result_desc;
    }

    public void setIdentify_result_desc(String identify_result_desc) {
        this.identify_result_desc = identify_result_desc;
    }

    public String getIdentify_result_name() {
        return identify_result_name;
    }

    public void setIdentify_result_name(String identify_result_name) {
        this.identify_result_name = identify_result_name;
    }

    private String identify_admin_name ; // 识别人员姓名
    private String identify_admin_pop;// 识别岗位头衔
    private String identify_statement;//识别阐述
    private String identify_result_desc;//识别结果描述

    private String identify_result_name;//识别结果

    public String getProduct_service_id() {
        return product_service_id;
    }

    public void setProduct_service_id(String product_service_id) {
        this.product_service_id = product_service_id;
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

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    /**
     * price sits beside pay_money; the class keeps both as given and computes no discount or
     * difference between them.
     */
    private String product_service_id  ; // 商品服务类型id
    private String price  ; // 服务类型价格

    public List<String> getImages() {
        return images;
    }

    public void setImages(List<String> images) {
        this.images = images;
    }

    /**
     * images is kept apart from the single image field and from identify_image_ids. The setter
     * stores the caller's list reference without copying it, so later changes to that list show
     * through the getter.
     */
    private List<String> images;
    /**
     * parent_type_id is declared here, but its accessors are at the top of the class.
     */
    private String parent_type_id;

    public String getAdd_time() {
        return add_time;
    }

    public void setAdd_time(String add_time) {
        this.add_time = add_time;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }


    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }


    public String getEntity_type() {
        return entity_type;
    }

    public void setEntity_type(String entity_type) {
        this.entity_type = entity_type;
    }

    public String getPay_money() {
        return pay_money;
    }

    public void setPay_money(String pay_money) {
        this.pay_money = pay_money;
    }

    public String getPay_time() {
        return pay_time;
    }

    public void setPay_time(String pay_time) {
        this.pay_time = pay_time;
    }

}
