/*
 * Holds one warehouse out-stock order in two parts: a WhOutReceiptBean with the receipt,
 * recipient, status and summed fees, and a list of ProductBean items, each with its own fees,
 * status fields and two BtnShowBean button settings. The types only store values through getters
 * and setters. Nothing here computes, checks or links the receipt totals to the per-item fees, so
 * any agreement between them depends on whoever fills the object. Every class implements
 * Serializable, and the nested ones are inner (non-static) classes, so each needs an enclosing
 * instance to be created and carries that instance along when serialized.
 */
package live.feiyu.app.bean;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared here or in the nested classes, so Java serialization derives one
 * from each class's shape. Adding, removing or retyping a field changes that value, and copies
 * serialized before the change then fail to read back.
 */
public class OutStockOrderInfoBean implements Serializable {
    /**
     * Null until setWhOutReceipt is called, so readers must check it before calling any of its
     * getters.
     */
    private WhOutReceiptBean whOutReceipt;
    /**
     * The setter stores the List reference it is given and the getter hands the same reference
     * back. Later changes to that list therefore show up here. It is null until set and may be
     * empty.
     */
    private List<ProductBean> productList;

    public WhOutReceiptBean getWhOutReceipt() {
        return whOutReceipt;
    }

    public void setWhOutReceipt(WhOutReceiptBean whOutReceipt) {
        this.whOutReceipt = whOutReceipt;
    }

    public List<ProductBean> getProductList() {
        return productList;
    }

    public void setProductList(List<ProductBean> productList) {
        this.productList = productList;
    }

    /**
     * As an inner class, it is created with outer.new WhOutReceiptBean() from an existing
     * OutStockOrderInfoBean. It keeps a hidden reference to that outer object, and serialization
     * writes the outer object out with it.
     */
    public class WhOutReceiptBean implements Serializable {
        /**
         * A primitive boolean, so it reads false when never set. It can be read through either
         * isIs_add_address or isAdd_address.
         */
        private boolean is_add_address;//是否有地址列表


        /**
         * Held as an int rather than a boolean and reads 0 when never set. This class attaches no
         * meaning to particular values.
         */
        private int is_disabled_wh_out_price;//是否禁用出库价
        /**
         * This field and the rest below are Strings that stay null until set, including counts,
         * amounts, times and status codes. Nothing here parses them, so a caller that compares or
         * sums them must parse the text and handle null or non-numeric values itself.
         */
        private String id;
        private String default_address_id;
        private String out_order_no;
        private String send_to_name;
        private String send_to_mobile;
        private String address;
        private String post_code;
        private String add_time;
        private String pay_status;
        /**
         * Stored on its own and never derived from productList, so it is not kept equal to that
         * list's size.
         */
        private String product_count;
        /**
         * wh_out_price and wh_out_discount_price are separate values. No code here derives either
         * one from the other or from give_back_price.
         */
        private String wh_out_price;
        private String wh_out_discount_price;
        private String give_back_price;
        /**
         * out_status_str and out_status are set independently, and nothing here keeps the two in
         * step.
         */
        private String out_status_str;
        private String out_status;
        private String all_ccic_price;//鉴别价总和
        private String all_ccic_discount_price;//鉴别优惠价总和
        private String storage_price;//仓储价
        private String base_storage_price;//基础仓储价
        /**
         * The old_ totals sit beside the current all_ totals and storage_price. All of them are
         * stored as given, and none is recomputed from the items in productList.
         */
        private String old_all_storage_price;//原始仓储价总和
        private String old_all_ccic_price;//原始鉴别价总和
        /**
         * Order-level counterpart of ProductBean.pre_wash_price. It is kept as given, with no
         * summing over the items.
         */
        private String all_pre_wash_price;

        public String getAll_pre_wash_price() {
            return all_pre_wash_price;
        }

        public void setAll_pre_wash_price(String all_pre_wash_price) {
            this.all_pre_wash_price = all_pre_wash_price;
        }

        /**
         * Returns the same field as isAdd_address. Both getters are fed by the single setter
         * setIs_add_address, so either can be read with identical results.
         */
        public boolean isIs_add_address() {
            return is_add_address;
        }

        public String getOld_all_storage_price() {
            return old_all_storage_price;
        }

        public void setOld_all_storage_price(String old_all_storage_price) {
            this.old_all_storage_price = old_all_storage_price;
        }

        public String getOld_all_ccic_price() {
            return old_all_ccic_price;
        }

        public void setOld_all_ccic_price(String old_all_ccic_price) {
            this.old_all_ccic_price = old_all_ccic_price;
        }

        public String getAll_ccic_price() {
            return all_ccic_price;
        }

        public void setAll_ccic_price(String all_ccic_price) {
            this.all_ccic_price = all_ccic_price;
        }

        public String getAll_ccic_discount_price() {
            return all_ccic_discount_price;
        }

        public void setAll_ccic_discount_price(String all_ccic_discount_price) {
            this.all_ccic_discount_price = all_ccic_discount_price;
        }

        /**
         * Returns 0 if the value was never set, which cannot be told apart from a stored 0.
         */
        public int getIs_disabled_wh_out_price() {
            return is_disabled_wh_out_price;
        }

        public void setIs_disabled_wh_out_price(int is_disabled_wh_out_price) {
            this.is_disabled_wh_out_price = is_disabled_wh_out_price;
        }

        public String getStorage_price() {
            return storage_price;
        }

        public void setStorage_price(String storage_price) {
            this.storage_price = storage_price;
        }

        public String getBase_storage_price() {
            return base_storage_price;
        }

        public void setBase_storage_price(String base_storage_price) {
            this.base_storage_price = base_storage_price;
        }

        /**
         * A second accessor for is_add_address. It always returns exactly what isIs_add_address
         * returns.
         */
        public boolean isAdd_address() {
            return is_add_address;
        }

        public void setIs_add_address(boolean is_add_address) {
            this.is_add_address = is_add_address;
        }

        public String getDefault_address_id() {
            return default_address_id;
        }

        public void setDefault_address_id(String default_address_id) {
            this.default_address_id = default_address_id;
        }

        public String getOut_status_str() {
            return out_status_str;
        }

        public void setOut_status_str(String out_status_str) {
            this.out_status_str = out_status_str;
        }

        public String getOut_status() {
            return out_status;
        }

        public void setOut_status(String out_status) {
            this.out_status = out_status;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getSend_to_name() {
            return send_to_name;
        }

        /**
         * The parameter name is camelCase, but the value goes straight into the snake_case field,
         * as in the other setters that take camelCase names.
         */
        public void setSend_to_name(String sendToName) {
            this.send_to_name = sendToName;
        }

        public String getSend_to_mobile() {
            return send_to_mobile;
        }

        public void setSend_to_mobile(String sendToMobile) {
            this.send_to_mobile = sendToMobile;
        }

        public String getPost_code() {
            return post_code;
        }

        public void setPost_code(String postCode) {
            this.post_code = postCode;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getAdd_time() {
            return add_time;
        }

        public void setAdd_time(String addTime) {
            this.add_time = addTime;
        }

        public String getPay_status() {
            return pay_status;
        }

        public void setPay_status(String payStatus) {
            this.pay_status = payStatus;
        }

        public String getOut_order_no() {
            return out_order_no;
        }

        public void setOut_order_no(String outOrderNo) {
            this.out_order_no = outOrderNo;
        }

        /**
         * Returns the raw text as stored. Parse it before using it as a number, because a null or
         * non-numeric value is possible.
         */
        public String getProduct_count() {
            return product_count;
        }

        public void setProduct_count(String product_count) {
            this.product_count = product_count;
        }

        public String getWh_out_price() {
            return wh_out_price;
        }

        public void setWh_out_price(String wh_out_price) {
            this.wh_out_price = wh_out_price;
        }

        public String getWh_out_discount_price() {
            return wh_out_discount_price;
        }

        public void setWh_out_discount_price(String wh_out_discount_price) {
            this.wh_out_discount_price = wh_out_discount_price;
        }

        public String getGive_back_price() {
            return give_back_price;
        }

        public void setGive_back_price(String give_back_price) {
            this.give_back_price = give_back_price;
        }
    }

    /**
     * An inner class like WhOutReceiptBean, so each instance needs an enclosing
     * OutStockOrderInfoBean. Its own BtnShowBean in turn needs an enclosing ProductBean, giving a
     * chain of hidden outer references that serialization writes out as well.
     */
    public class ProductBean implements Serializable {
        private String netred_id;
        /**
         * Several String fields declared in one statement. Each stays null until its own setter
         * runs.
         */
        private String spu_status, finally_fix_price_time, on_the_shelf_time,
                sku_val_color_id, sku_val_size_id, sku_val_material_id, quality_level, gemmologist_time, is_selected;

        /**
         * A count held as text, so parse it before any numeric use.
         */
        private String schedule_count;  // 排期数量
        /**
         * Null until set, so check it before calling getIs_show or getShow_text on it.
         */
        private BtnShowBean sale_btn_show;//出库按钮显示配置
        /**
         * A separate object from sale_btn_show. The two are set independently, and either or both
         * may be null.
         */
        private BtnShowBean cancel_btn_show;//取消出库按钮显示配置
        /**
         * old_ccic_price and ccic_discount_price sit beside ccic_price. None of the three is
         * computed from another here.
         */
        private String old_ccic_price;//原始鉴别价
        private String ccic_discount_price;//鉴别优惠价
        private String pay_status_str;//支付凭证状态
        private String old_storage_price;//原始仓储价
        private String pre_wash_price;//消毒清洗费

        public String getPre_wash_price() {
            return pre_wash_price;
        }

        public void setPre_wash_price(String pre_wash_price) {
            this.pre_wash_price = pre_wash_price;
        }

        public String getCcic_discount_price() {
            return ccic_discount_price;
        }

        public void setCcic_discount_price(String ccic_discount_price) {
            this.ccic_discount_price = ccic_discount_price;
        }

        public String getOld_storage_price() {
            return old_storage_price;
        }

        public void setOld_storage_price(String old_storage_price) {
            this.old_storage_price = old_storage_price;
        }

        public String getOld_ccic_price() {
            return old_ccic_price;
        }

        public void setOld_ccic_price(String old_ccic_price) {
            this.old_ccic_price = old_ccic_price;
        }

        public String getPay_status_str() {
            return pay_status_str;
        }

        public void setPay_status_str(String pay_status_str) {
            this.pay_status_str = pay_status_str;
        }

        /**
         * Returns the stored reference itself, so changes made through the returned object alter
         * this item.
         */
        public BtnShowBean getSale_btn_show() {
            return sale_btn_show;
        }

        public void setSale_btn_show(BtnShowBean sale_btn_show) {
            this.sale_btn_show = sale_btn_show;
        }

        public BtnShowBean getCancel_btn_show() {
            return cancel_btn_show;
        }

        public void setCancel_btn_show(BtnShowBean cancel_btn_show) {
            this.cancel_btn_show = cancel_btn_show;
        }

        /**
         * An inner class of ProductBean, so it is created with product.new BtnShowBean() and keeps
         * a reference to that product.
         */
        public class BtnShowBean implements Serializable {
            /**
             * Held as an int, not a boolean, and reads 0 when never set. This code attaches no
             * meaning to particular values.
             */
            private int is_show;//是否显示
            /**
             * Null until setShow_text is called.
             */
            private String show_text;//按钮文本

            public int getIs_show() {
                return is_show;
            }

            public void setIs_show(int is_show) {
                this.is_show = is_show;
            }

            public String getShow_text() {
                return show_text;
            }

            public void setShow_text(String show_text) {
                this.show_text = show_text;
            }
        }

        /**
         * Field declarations continue after the nested class. Where a field sits among the members
         * has no effect on access from any method.
         */
        private String wh_out_receipt_status;//出仓单状态
        private String id;
        private String brand_name;
        /**
         * real_sale_price, finally_fix_price, suggest_sale_price, sale_price and add_sale_price
         * are independent Strings. No method here relates them to one another.
         */
        private String real_sale_price;
        private String examine_status;
        private String is_sale;
        private String type_id;
        private String parent_type_id;
        private String finally_fix_price;
        private String suggest_sale_price;
        /**
         * Separate from WhOutReceiptBean.post_code, and the two are not kept in sync.
         */
        private String post_code;
        /**
         * A field distinct from id. Both are stored as given, and neither is derived from the
         * other.
         */
        private String product_id;
        private String image_id;
        private String sale_price;
        private String add_sale_price;
        private String ccic_price;//鉴别价
        private String storage_price;//仓储价
        /**
         * Stored apart from storage_price. No discount is applied or calculated here.
         */
        private String storage_discount_price;//优惠仓储价
        private String add_time;
        private String post_time;
        /**
         * Flag-like values held as Strings rather than booleans. Compare them by content with
         * equals, not ==, and expect null when unset.
         */
        private String is_forgery;
        private String is_lower_quality;
        private String product_level;
        private String settlement_price;
        private String title;
        private String contact_user;
        private String image;
        /**
         * Another flag held as a String. add_sale_price_desc and add_sale_price are set
         * independently of it.
         */
        private String is_add_sale_price;
        private String add_sale_price_desc;
        private String code;
        private String is_adjust_price;
        private String time;
        private String tel;
        private String customer_phone;//咨询电话
        /**
         * Stored as given. This class does not check that it is a well-formed link.
         */
        private String go_profit_url;//预计利润链接

        public String getWh_out_receipt_status() {
            return wh_out_receipt_status;
        }

        public void setWh_out_receipt_status(String wh_out_receipt_status) {
            this.wh_out_receipt_status = wh_out_receipt_status;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getBrand_name() {
            return brand_name;
        }

        public void setBrand_name(String brand_name) {
            this.brand_name = brand_name;
        }

        public String getReal_sale_price() {
            return real_sale_price;
        }

        public void setReal_sale_price(String real_sale_price) {
            this.real_sale_price = real_sale_price;
        }

        public String getExamine_status() {
            return examine_status;
        }

        public void setExamine_status(String examine_status) {
            this.examine_status = examine_status;
        }

        public String getIs_sale() {
            return is_sale;
        }

        public void setIs_sale(String is_sale) {
            this.is_sale = is_sale;
        }

        public String getType_id() {
            return type_id;
        }

        public void setType_id(String type_id) {
            this.type_id = type_id;
        }

        public String getParent_type_id() {
            return parent_type_id;
        }

        public void setParent_type_id(String parent_type_id) {
            this.parent_type_id = parent_type_id;
        }

        public String getFinally_fix_price() {
            return finally_fix_price;
        }

        public void setFinally_fix_price(String finally_fix_price) {
            this.finally_fix_price = finally_fix_price;
        }

        public String getSuggest_sale_price() {
            return suggest_sale_price;
        }

        public void setSuggest_sale_price(String suggest_sale_price) {
            this.suggest_sale_price = suggest_sale_price;
        }

        public String getPost_code() {
            return post_code;
        }

        public void setPost_code(String post_code) {
            this.post_code = post_code;
        }

        public String getProduct_id() {
            return product_id;
        }

        public void setProduct_id(String product_id) {
            this.product_id = product_id;
        }

        public String getNetred_id() {
            return netred_id;
        }

        public void setNetred_id(String netred_id) {
            this.netred_id = netred_id;
        }

        public String getImage_id() {
            return image_id;
        }

        public void setImage_id(String image_id) {
            this.image_id = image_id;
        }

        public String getSale_price() {
            return sale_price;
        }

        public void setSale_price(String sale_price) {
            this.sale_price = sale_price;
        }

        public String getAdd_sale_price() {
            return add_sale_price;
        }

        public void setAdd_sale_price(String add_sale_price) {
            this.add_sale_price = add_sale_price;
        }

        public String getSchedule_count() {
            return schedule_count;
        }

        public void setSchedule_count(String schedule_count) {
            this.schedule_count = schedule_count;
        }

        public String getCcic_price() {
            return ccic_price;
        }

        public void setCcic_price(String ccic_price) {
            this.ccic_price = ccic_price;
        }

        public String getStorage_price() {
            return storage_price;
        }

        public void setStorage_price(String storage_price) {
            this.storage_price = storage_price;
        }

        public String getStorage_discount_price() {
            return storage_discount_price;
        }

        public void setStorage_discount_price(String storage_discount_price) {
            this.storage_discount_price = storage_discount_price;
        }

        public String getAdd_time() {
            return add_time;
        }

        public void setAdd_time(String add_time) {
            this.add_time = add_time;
        }

        public String getPost_time() {
            return post_time;
        }

        public void setPost_time(String post_time) {
            this.post_time = post_time;
        }

        public String getIs_forgery() {
            return is_forgery;
        }

        public void setIs_forgery(String is_forgery) {
            this.is_forgery = is_forgery;
        }

        public String getIs_lower_quality() {
            return is_lower_quality;
        }

        public void setIs_lower_quality(String is_lower_quality) {
            this.is_lower_quality = is_lower_quality;
        }

        public String getProduct_level() {
            return product_level;
        }

        public void setProduct_level(String product_level) {
            this.product_level = product_level;
        }

        public String getSettlement_price() {
            return settlement_price;
        }

        public void setSettlement_price(String settlement_price) {
            this.settlement_price = settlement_price;
        }

        public String getSpu_status() {
            return spu_status;
        }

        public void setSpu_status(String spu_status) {
            this.spu_status = spu_status;
        }

        public String getFinally_fix_price_time() {
            return finally_fix_price_time;
        }

        public void setFinally_fix_price_time(String finally_fix_price_time) {
            this.finally_fix_price_time = finally_fix_price_time;
        }

        public String getOn_the_shelf_time() {
            return on_the_shelf_time;
        }

        public void setOn_the_shelf_time(String on_the_shelf_time) {
            this.on_the_shelf_time = on_the_shelf_time;
        }

        public String getSku_val_color_id() {
            return sku_val_color_id;
        }

        public void setSku_val_color_id(String sku_val_color_id) {
            this.sku_val_color_id = sku_val_color_id;
        }

        public String getSku_val_size_id() {
            return sku_val_size_id;
        }

        public void setSku_val_size_id(String sku_val_size_id) {
            this.sku_val_size_id = sku_val_size_id;
        }

        public String getSku_val_material_id() {
            return sku_val_material_id;
        }

        public void setSku_val_material_id(String sku_val_material_id) {
            this.sku_val_material_id = sku_val_material_id;
        }

        public String getQuality_level() {
            return quality_level;
        }

        public void setQuality_level(String quality_level) {
            this.quality_level = quality_level;
        }

        public String getGemmologist_time() {
            return gemmologist_time;
        }

        public void setGemmologist_time(String gemmologist_time) {
            this.gemmologist_time = gemmologist_time;
        }

        /**
         * A String flag, so compare it with equals and allow for null.
         */
        public String getIs_selected() {
            return is_selected;
        }

        public void setIs_selected(String is_selected) {
            this.is_selected = is_selected;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getContact_user() {
            return contact_user;
        }

        public void setContact_user(String contact_user) {
            this.contact_user = contact_user;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public String getIs_add_sale_price() {
            return is_add_sale_price;
        }

        public void setIs_add_sale_price(String is_add_sale_price) {
            this.is_add_sale_price = is_add_sale_price;
        }

        public String getAdd_sale_price_desc() {
            return add_sale_price_desc;
        }

        public void setAdd_sale_price_desc(String add_sale_price_desc) {
            this.add_sale_price_desc = add_sale_price_desc;
        }

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getIs_adjust_price() {
            return is_adjust_price;
        }

        public void setIs_adjust_price(String is_adjust_price) {
            this.is_adjust_price = is_adjust_price;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public String getTel() {
            return tel;
        }

        public void setTel(String tel) {
            this.tel = tel;
        }

        public String getCustomer_phone() {
            return customer_phone;
        }

        public void setCustomer_phone(String customer_phone) {
            this.customer_phone = customer_phone;
        }

        public String getGo_profit_url() {
            return go_profit_url;
        }

        public void setGo_profit_url(String go_profit_url) {
            this.go_profit_url = go_profit_url;
        }
    }
}
