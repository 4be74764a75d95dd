/*
 * Holds what comes back after an identification order is submitted: the new identify_no, the
 * chosen service and price, the item's brand and type, and a description, with plain accessors and
 * no logic. It implements Serializable and holds only Strings and one int, so an instance
 * serializes whole.
 */
package live.feiyu.app.bean;

import java.io.Serializable;

//识别的订单里面用到的bean
public class GraphicSubmitReturnBean implements Serializable {

    private String  id  ; //
    private String  identify_no  ; // 提交后的编号
    private String  product_service_id  ; //
    private String  price  ; // 价格
    /**
     * pay_money is the only int field, so when unset it reads 0 instead of null, and callers
     * cannot tell an unset amount from one set to 0. It is not parsed from price.
     */
    private int  pay_money  ; // 付款金额
    private String  image  ; //
    private String  brand_name  ; // 品牌名称
    private String  brand_id  ; //
    private String  english_name  ; // 英文名称
    /**
     * entity_type_name and entity_type are set separately; nothing here derives the Chinese name
     * from the type code.
     */
    private String  entity_type_name  ; // 类型中文名称  包  ；表 ；珠宝
    private String  entity_type  ; // 类型名称  wei1   包，wei2 手表，wei3珠宝

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getProduct_service_id() {
        return product_service_id;
    }

    public void setProduct_service_id(String product_service_id) {
        this.product_service_id = product_service_id;
    }

    public String getIdentify_no() {
        return identify_no;
    }

    public void setIdentify_no(String identify_no) {
        this.identify_no = identify_no;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public int getPay_money() {
        return pay_money;
    }

    public void setPay_money(int pay_money) {
        this.pay_money = pay_money;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getBrand_name() {
        return brand_name;
    }

    public void setBrand_name(String brand_name) {
        this.brand_name = brand_name;
    }

    public String getBrand_id() {
        return brand_id;
    }

    public void setBrand_id(String brand_id) {
        this.brand_id = brand_id;
    }

    public String getEnglish_name() {
        return english_name;
    }

    public void setEnglish_name(String english_name) {
        this.english_name = english_name;
    }

    public String getEntity_type_name() {
        return entity_type_name;
    }

    public void setEntity_type_name(String entity_type_name) {
        this.entity_type_name = entity_type_name;
    }

    public String getEntity_type() {
        return entity_type;
    }

    public void setEntity_type(String entity_type) {
        this.entity_type = entity_type;
    }

    public String getIdentify_info_desc() {
        return identify_info_desc;
    }

    public void setIdentify_info_desc(String identify_info_desc) {
        this.identify_info_desc = identify_info_desc;
    }

    /**
     * identify_info_desc is declared last but is an ordinary String field, null until set.
     */
    private String  identify_info_desc  ; // 描述
}
