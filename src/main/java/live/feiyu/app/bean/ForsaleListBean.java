/*
 * Holds a response envelope of a return code, a message and a data payload, built as a tree of
 * plain getter/setter beans. ForsaleListBean owns one ForsaleListData, which carries page-level
 * counters and flags plus a List of Data rows; each row carries scalar fields and nested beans of
 * the shapes ValidityReminderBean, BtnShowBean and BtnShowWashBean. Every method only reads or
 * writes its own field, so there is no call order to keep and no validation: whatever a caller or
 * deserializer stores comes back unchanged. All nested classes are non-static inner classes and
 * all six classes implement Serializable, so serializing a ForsaleListBean writes the whole tree
 * as one object graph.
 */
package live.feiyu.app.bean;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared here or in any nested class, so the JVM derives one from each
 * class's fields and non-private methods; adding, removing or renaming a field or accessor changes
 * it, and bytes written before the change then fail to deserialize with InvalidClassException.
 */
public class ForsaleListBean implements Serializable {
    /**
     * Stays null until setData is called, and getData then returns null, so code that reads
     * counters or rows through it has to check for null first.
     */
    private  ForsaleListData data;

    public ForsaleListData getData() {
        return data;
    }

    public void setData(ForsaleListData data) {
        this.data = data;
    }

    /**
     * The return code is kept as a String, so any check against an expected code is a string
     * comparison, and a never-set code reads null rather than a number.
     */
    public String getReturnCode() {
        return returnCode;
    }

    public void setReturnCode(String returnCode) {
        this.returnCode = returnCode;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * These two fields sit after their accessors; position has no effect on the getters, and
     * Java's default serialized form orders fields by type and name, not by where they are
     * declared.
     */
    private String returnCode;
    private String message;

    /**
     * Non-static inner class: creating one needs an enclosing ForsaleListBean, for example
     * bean.new ForsaleListData(), and each instance keeps a hidden reference to that bean that
     * Java serialization writes along with it.
     */
    public class ForsaleListData implements Serializable{
        /**
         * Counters here are Strings, so a totalCount of "3" and a product_data list of size 3 are
         * independent values; nothing in this class keeps them in step, and they must be parsed
         * before any arithmetic.
         */
        private  String totalCount;
        /**
         * Declared as List, which is not itself Serializable; writing the tree succeeds only if
         * the list object stored here is of a serializable class such as ArrayList, otherwise
         * writeObject throws NotSerializableException.
         */
        private List<Data>product_data;
        private String is_appointment;

        /**
         * The flag and its message are stored and returned separately, so setting one never clears
         * or updates the other.
         */
        private String is_wh_out_receipt_itme;
        private String is_wh_out_receipt_itme_msg;

        /**
         * Three more totals kept as Strings beside totalCount; none is derived from the others or
         * from the rows in product_data.
         */
        private String total_priced_count;
        private String total_put_on_shelves_count;
        private String total_sold_out_count;

        public String getTotal_priced_count() {
            return total_priced_count;
        }

        public void setTotal_priced_count(String total_priced_count) {
            this.total_priced_count = total_priced_count;
        }

        public String getTotal_put_on_shelves_count() {
            return total_put_on_shelves_count;
        }

        public void setTotal_put_on_shelves_count(String total_put_on_shelves_count) {
            this.total_put_on_shelves_count = total_put_on_shelves_count;
        }

        public String getTotal_sold_out_count() {
            return total_sold_out_count;
        }

        public void setTotal_sold_out_count(String total_sold_out_count) {
            this.total_sold_out_count = total_sold_out_count;
        }

        public String getIs_wh_out_receipt_itme() {
            return is_wh_out_receipt_itme;
        }

        public void setIs_wh_out_receipt_itme(String is_wh_out_receipt_itme) {
            this.is_wh_out_receipt_itme = is_wh_out_receipt_itme;
        }

        public String getIs_wh_out_receipt_itme_msg() {
            return is_wh_out_receipt_itme_msg;
        }

        public void setIs_wh_out_receipt_itme_msg(String is_wh_out_receipt_itme_msg) {
            this.is_wh_out_receipt_itme_msg = is_wh_out_receipt_itme_msg;
        }

        public String getIs_appointment() {
            return is_appointment;
        }
        public void setIs_appointment(String is_appointment) {
            this.is_appointment = is_appointment;
        }
        public String getTotalCount() {
            return totalCount;
        }

        public void setTotalCount(String totalCount) {
            this.totalCount = totalCount;
        }

        /**
         * Returns the stored list itself, so adding or removing rows through the returned list
         * changes this object's data directly.
         */
        public List<Data> getProduct_data() {
            return product_data;
        }

        /**
         * Keeps the caller's list reference, so later changes the caller makes to that list appear
         * here as well; passing null makes getProduct_data return null.
         */
        public void setProduct_data(List<Data> product_data) {
            this.product_data = product_data;
        }

    }
    /**
     * One row of product_data. It is an inner class of ForsaleListBean, not of ForsaleListData, so
     * a row's hidden enclosing reference points at a ForsaleListBean, and serializing a single row
     * also writes that bean and everything it reaches.
     */
    public class  Data implements Serializable{


        public String getPre_wash_id() {
            return pre_wash_id;
        }

        public void setPre_wash_id(String pre_wash_id) {
            this.pre_wash_id = pre_wash_id;
        }

        public BtnShowWashBean getWash_btn_show() {
            return wash_btn_show;
        }

        public void setWash_btn_show(BtnShowWashBean wash_btn_show) {
            this.wash_btn_show = wash_btn_show;
        }
        /**
         * Of the object-valued fields, wash_btn_show uses BtnShowWashBean, no_confirm_price uses
         * ValidityReminderBean, and five fields (sale_btn_show, profit_btn_show, pay_btn_show,
         * act_btn and btn_show) use BtnShowBean; each stays null until set.
         */
        private BtnShowWashBean  wash_btn_show;
        private ValidityReminderBean no_confirm_price;
        private BtnShowBean  sale_btn_show;
        private String pre_wash_id;

        public BtnShowBean getProfit_btn_show() {
            return profit_btn_show;
        }
        private String out_receipt_pay_status;
        private String out_receipt_id;

        private String pay_time;

        public String getPay_time() {
            return pay_time;
        }

        public void setPay_time(String pay_time) {
            this.pay_time = pay_time;
        }

        public void setProfit_btn_show(BtnShowBean profit_btn_show) {
            this.profit_btn_show = profit_btn_show;
        }

        private BtnShowBean profit_btn_show;


        /**
         * Int flags such as is_urge_authenticate read 0 when never set, so an unset value cannot
         * be told apart from an explicit 0, whereas the String flags in this class read null when
         * unset.
         */
        public int getIs_urge_authenticate() {
            return is_urge_authenticate;
        }

        public void setIs_urge_authenticate(int is_urge_authenticate) {
            this.is_urge_authenticate = is_urge_authenticate;
        }

        private int  is_urge_authenticate;

        public String getZj_result_str() {
            return zj_result_str;
        }

        public void setZj_result_str(String zj_result_str) {
            this.zj_result_str = zj_result_str;
        }

        private String zj_result_str;


        /**
         * Storage amounts and the day count are all Strings set one by one; no method here
         * computes storage_price or storage_discount_price from base_storage_price or
         * storage_days.
         */
        private String base_storage_price;

        public String getBase_storage_price() {
            return base_storage_price;
        }

        public void setBase_storage_price(String base_storage_price) {
            this.base_storage_price = base_storage_price;
        }

        public String getStorage_discount_price() {
            return storage_discount_price;
        }

        public void setStorage_discount_price(String storage_discount_price) {
            this.storage_discount_price = storage_discount_price;
        }

        public String getStorage_days() {
            return storage_days;
        }

        public void setStorage_days(String storage_days) {
            this.storage_days = storage_days;
        }

        private String  storage_discount_price;
        private String storage_days;


        private String storage_price;
        public String getStorage_price() {
            return storage_price;
        }

        public void setStorage_price(String storage_price) {
            this.storage_price = storage_price;
        }
        public String getOut_receipt_pay_status() {
            return out_receipt_pay_status;
        }

        public void setOut_receipt_pay_status(String out_receipt_pay_status) {
            this.out_receipt_pay_status = out_receipt_pay_status;
        }

        public String getOut_receipt_id() {
            return out_receipt_id;
        }

        public void setOut_receipt_id(String out_receipt_id) {
            this.out_receipt_id = out_receipt_id;
        }

        public BtnShowBean getSale_btn_show() {
            return sale_btn_show;
        }

        public void setSale_btn_show(BtnShowBean sale_btn_show) {
            this.sale_btn_show = sale_btn_show;
        }

        public BtnShowBean getPay_btn_show() {
            return pay_btn_show;
        }

        public void setPay_btn_show(BtnShowBean pay_btn_show) {
            this.pay_btn_show = pay_btn_show;
        }

        private BtnShowBean pay_btn_show;

        public ValidityReminderBean getNo_confirm_price() {
            return no_confirm_price;
        }

        public void setNo_confirm_price(ValidityReminderBean no_confirm_price) {
            this.no_confirm_price = no_confirm_price;
        }

        public int getIs_increase_income() {
            return is_increase_income;
        }

        public void setIs_increase_income(int is_increase_income) {
            this.is_increase_income = is_increase_income;
        }

        private int is_increase_income;


        public String getSku_val_text() {
            return sku_val_text;
        }

        public void setSku_val_text(String sku_val_text) {
            this.sku_val_text = sku_val_text;
        }

        private String sku_val_text;//规格颜色




        public BtnShowBean getAct_btn() {
            return act_btn;
        }

        public void setAct_btn(BtnShowBean act_btn) {
            this.act_btn = act_btn;
        }

        private BtnShowBean act_btn;//活动按钮

        /**
         * Bean introspection reports this pair as a property named checked, while anything that
         * maps by field name sees isChecked, so the two spellings differ.
         */
        public boolean isChecked() {
            return isChecked;
        }

        public void setChecked(boolean checked) {
            isChecked = checked;
        }

        /**
         * The only field in Data with an explicit initializer; a new row starts unchecked, while
         * Java deserialization skips this initializer and restores whatever value was written.
         */
        private boolean isChecked=false;

        public BtnShowBean getBtn_show() {
            return btn_show;
        }

        public void setBtn_show(BtnShowBean btn_show) {
            this.btn_show = btn_show;
        }

        private BtnShowBean btn_show;
        /**
         * Like the other int members it reads 0 until set, so a 0 here may mean either set to 0 or
         * never set.
         */
        private int is_btn_delete;

        public int getIs_btn_delete() {
            return is_btn_delete;
        }

        public void setIs_btn_delete(int is_btn_delete) {
            this.is_btn_delete = is_btn_delete;
        }

        public String getAdd_sale_price_desc() {
            return add_sale_price_desc;
        }

        public void setAdd_sale_price_desc(String add_sale_price_desc) {
            this.add_sale_price_desc = add_sale_price_desc;
        }

        /**
         * Stored apart from the int flag is_add_sale_price; nothing here hides or clears this text
         * when the flag is 0.
         */
        private String add_sale_price_desc;

        public int getIs_add_sale_price() {
            return is_add_sale_price;
        }

        public void setIs_add_sale_price(int is_add_sale_price) {
            this.is_add_sale_price = is_add_sale_price;
        }

        private int is_add_sale_price;

        /**
         * Returned exactly as stored; no format check is made on the link text.
         */
        public String getGo_profit_url() {
            return go_profit_url;
        }

        public void setGo_profit_url(String go_profit_url) {
            this.go_profit_url = go_profit_url;
        }

        private String go_profit_url;

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        private String code;

        public String getProduct_id() {
            return product_id;
        }

        public void setProduct_id(String product_id) {
            this.product_id = product_id;
        }

        private String product_id;

        public String getTel() {
            return tel;
        }

        public void setTel(String tel) {
            this.tel = tel;
        }

        private String tel;
        public String getSpu_id() {
            return spu_id;
        }

        public void setSpu_id(String spu_id) {
            this.spu_id = spu_id;
        }

        private String spu_id;
        /**
         * id, product_id, spu_id and pre_wash_id are separate String fields; nothing here links
         * them or checks that they agree.
         */
        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        private String id;
        public String getPhase() {
            return phase;
        }

        public void setPhase(String phase) {
            this.phase = phase;
        }

        private String phase;
        public String getExamine_status() {
            return examine_status;
        }

        public void setExamine_status(String examine_status) {
            this.examine_status = examine_status;
        }

        private String examine_status;
        public String getCan_modify_post() {
            return can_modify_post;
        }

        public void setCan_modify_post(String can_modify_post) {
            this.can_modify_post = can_modify_post;
        }

        private String can_modify_post;
        public String getIs_sale() {
            return is_sale;
        }

        public void setIs_sale(String is_sale) {
            this.is_sale = is_sale;
        }

        private String is_sale;
        public String getMp_order_no() {
            return mp_order_no;
        }

        public void setMp_order_no(String mp_order_no) {
            this.mp_order_no = mp_order_no;
        }

        private String mp_order_no;
        public String getPost_code() {
            return post_code;
        }

        public void setPost_code(String post_code) {
            this.post_code = post_code;
        }
        private String post_code;
        /**
         * post_code and post_check have back_post_code and back_post_check as counterparts, and
         * each of the four is set independently of the others.
         */
        public String getBack_post_code() {
            return back_post_code;
        }

        public void setBack_post_code(String back_post_code) {
            this.back_post_code = back_post_code;
        }
        private String back_post_code;
        public String getBack_post_check() {
            return back_post_check;
        }

        public void setBack_post_check(String back_post_check) {
            this.back_post_check = back_post_check;
        }

        private String  back_post_check;

        public String getPost_check() {
            return post_check;
        }

        public void setPost_check(String post_check) {
            this.post_check = post_check;
        }

        private String post_check;
        public String getIs_mp_buyout() {
            return is_mp_buyout;
        }

        public void setIs_mp_buyout(String is_mp_buyout) {
            this.is_mp_buyout = is_mp_buyout;
        }

        private String is_mp_buyout;
        public String getIs_appointment_express() {
            return is_appointment_express;
        }

        public void setIs_appointment_express(String is_appointment_express) {
            this.is_appointment_express = is_appointment_express;
        }

        private String is_appointment_express;
        public String getIs_money_to_user() {
            return is_money_to_user;
        }

        public void setIs_money_to_user(String is_money_to_user) {
            this.is_money_to_user = is_money_to_user;
        }

        private String is_money_to_user;
        /**
         * Like add_time, post_time, reject_time, approve_time and pay_time, this time is kept as
         * text; no format is enforced, so ordering or comparing times requires parsing them first.
         */
        public String getPost_check_time() {
            return post_check_time;
        }

        public void setPost_check_time(String post_check_time) {
            this.post_check_time = post_check_time;
        }

        private String post_check_time;
        public String getInsurance_money() {
            return insurance_money;
        }

        public void setInsurance_money(String insurance_money) {
            this.insurance_money = insurance_money;
        }

        private String insurance_money;
        /**
         * Money amounts such as sale_price and insurance_money are Strings, so any sum or
         * comparison needs parsing, and an unset amount reads null, not zero.
         */
        public String getSale_price() {
            return sale_price;
        }

        public void setSale_price(String sale_price) {
            this.sale_price = sale_price;
        }

        private String sale_price;
        public String getFy_post_check_time() {
            return fy_post_check_time;
        }

        public void setFy_post_check_time(String fy_post_check_time) {
            this.fy_post_check_time = fy_post_check_time;
        }

        private String fy_post_check_time;
        public String getBuy_channel() {
            return buy_channel;
        }

        public void setBuy_channel(String buy_channel) {
            this.buy_channel = buy_channel;
        }

        private String buy_channel;
        public String getAdd_time() {
            return add_time;
        }

        public void setAdd_time(String add_time) {
            this.add_time = add_time;
        }

        private String add_time;
        public String getPost_time() {
            return post_time;
        }

        public void setPost_time(String post_time) {
            this.post_time = post_time;
        }

        private String post_time;

        public String getLast_sumbit_time() {
            return last_sumbit_time;
        }

        public void setLast_sumbit_time(String last_sumbit_time) {
            this.last_sumbit_time = last_sumbit_time;
        }

        private String last_sumbit_time;
        public String getReject_time() {
            return reject_time;
        }

        public void setReject_time(String reject_time) {
            this.reject_time = reject_time;
        }

        private String reject_time;
        public String getApprove_time() {
            return approve_time;
        }

        public void setApprove_time(String approve_time) {
            this.approve_time = approve_time;
        }

        private String approve_time;
        public String getFy_post_check() {
            return fy_post_check;
        }

        public void setFy_post_check(String fy_post_check) {
            this.fy_post_check = fy_post_check;
        }
        private String fy_post_check;
        public String getIs_forgery() {
            return is_forgery;
        }

        public void setIs_forgery(String is_forgery) {
            this.is_forgery = is_forgery;
        }

        private String is_forgery;
        public String getIs_lower_quality() {
            return is_lower_quality;
        }

        public void setIs_lower_quality(String is_lower_quality) {
            this.is_lower_quality = is_lower_quality;
        }

        private String is_lower_quality;
        public String getIs_can_buyout() {
            return is_can_buyout;
        }

        public void setIs_can_buyout(String is_can_buyout) {
            this.is_can_buyout = is_can_buyout;
        }

        /**
         * These accessors sit between the is_can_buyout accessors and its field; member order has
         * no effect on behaviour.
         */
        public String getIs_selected() {
            return is_selected;
        }

        public void setIs_selected(String is_selected) {
            this.is_selected = is_selected;
        }

        private String is_selected;
        private String is_can_buyout;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getSchedule_count() {
            return schedule_count;
        }

        public void setSchedule_count(String schedule_count) {
            this.schedule_count = schedule_count;
        }

        private String title;//商品标题
        private String schedule_count;//日程数量

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        private String image;//封面图

        public String getIs_adjust_price() {
            return is_adjust_price;
        }

        public void setIs_adjust_price(String is_adjust_price) {
            this.is_adjust_price = is_adjust_price;
        }

        private String is_adjust_price;

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        private String time;//时间描述

        public String getGoto_accept_price() {
            return goto_accept_price;
        }

        public void setGoto_accept_price(String goto_accept_price) {
            this.goto_accept_price = goto_accept_price;
        }

        /**
         * Stored as a String, so reading it as a yes/no value is left to callers, who compare its
         * text; no parsing happens here.
         */
        private String goto_accept_price;//接受当前估价 bool

        public String getIs_up() {
            return is_up;
        }

        public void setIs_up(String is_up) {
            this.is_up = is_up;
        }

        private String is_up;

        public String getStatus_str() {
            return status_str;
        }

        public void setStatus_str(String status_str) {
            this.status_str = status_str;
        }

        private String status_str;//状态标签
        public String getStatus_tip() {
            return status_tip;
        }
        public void setStatus_tip(String status_tip) {
            this.status_tip = status_tip;
        }
        private String status_tip;//提示语

        public String getNeed_day_take_money() {
            return need_day_take_money;
        }

        public void setNeed_day_take_money(String need_day_take_money) {
            this.need_day_take_money = need_day_take_money;
        }

        private String need_day_take_money;

        /**
         * Inner class of Data, so each instance needs an enclosing row, as in row.new
         * ValidityReminderBean(), and serializing it also writes that row and, through the row,
         * its ForsaleListBean.
         */
        public class  ValidityReminderBean implements Serializable{
            private String is_confirm_price;
            private String expire_time;
            /**
             * A stored boolean, not computed from expire_time; setting expire_time leaves it
             * unchanged, and it reads false until set or restored.
             */
            private boolean is_expire=false;
            private String expire_text;

            public String getIs_confirm_price() {
                return is_confirm_price;
            }

            public void setIs_confirm_price(String is_confirm_price) {
                this.is_confirm_price = is_confirm_price;
            }

            public String getExpire_time() {
                return expire_time;
            }

            public void setExpire_time(String expire_time) {
                this.expire_time = expire_time;
            }

            /**
             * Because the field name itself starts with is_, the boolean getter becomes
             * isIs_expire; renaming either side changes the property name that bean introspection
             * reports.
             */
            public boolean isIs_expire() {
                return is_expire;
            }

            public void setIs_expire(boolean is_expire) {
                this.is_expire = is_expire;
            }

            public String getExpire_text() {
                return expire_text;
            }

            public void setExpire_text(String expire_text) {
                this.expire_text = expire_text;
            }
        }

        /**
         * One button shape used by five Data fields; if the same object is set into two of them, a
         * change made through either field is seen by both.
         */
        public class   BtnShowBean implements Serializable{
            /**
             * act_type, is_red_point and is_show are ints that read 0 until set, while
             * activity_id, act_url and show_text are Strings that read null.
             */
            private int act_type;

            public int getIs_red_point() {
                return is_red_point;
            }

            public void setIs_red_point(int is_red_point) {
                this.is_red_point = is_red_point;
            }

            private int is_red_point;
            private String activity_id;

            public String getActivity_id() {
                return activity_id;
            }

            public void setActivity_id(String activity_id) {
                this.activity_id = activity_id;
            }

            public int getAct_type() {
                return act_type;
            }

            public void setAct_type(int act_type) {
                this.act_type = act_type;
            }

            public String getAct_url() {
                return act_url;
            }

            public void setAct_url(String act_url) {
                this.act_url = act_url;
            }

            public int getIs_show() {
                return is_show;
            }

            public void setIs_show(int is_show) {
                this.is_show = is_show;
            }

            private String act_url;
            private int is_show;
            private String show_text;

            public String getShow_text() {
                return show_text;
            }

            public void setShow_text(String show_text) {
                this.show_text = show_text;
            }
        }
        /**
         * Has is_show and show_text like BtnShowBean, but wash_type in place of act_type and no
         * URL, activity or red-point fields; wash_btn_show is the only Data field of this type.
         */
        public class BtnShowWashBean implements Serializable{
            private int is_show;//0否 1是
            /**
             * Defaults to 0 like is_show, so an unset wash type and an explicit 0 look the same.
             */
            private int wash_type;
            private String show_text;

            public int getIs_show() {
                return is_show;
            }

            public void setIs_show(int is_show) {
                this.is_show = is_show;
            }

            public int getWash_type() {
                return wash_type;
            }

            public void setWash_type(int wash_type) {
                this.wash_type = wash_type;
            }

            public String getShow_text() {
                return show_text;
            }

            public void setShow_text(String show_text) {
                this.show_text = show_text;
            }
        }

    }


}
