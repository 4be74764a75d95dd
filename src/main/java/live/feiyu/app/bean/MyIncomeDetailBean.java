/*
 * Holds the detail of one income item: product identity, several prices and amounts as Strings,
 * count and flag ints, a list of ServiceMoneyDetail rows, and a BankInfo with payee account data.
 * Each field is only stored and returned through its getter and setter pair. Nothing computes one
 * price from another or parses the text amounts. BankInfo and its BankData are non-static inner
 * classes, so a BankInfo needs a MyIncomeDetailBean and a BankData needs a BankInfo, and
 * serializing either also writes its enclosing objects.
 */
package live.feiyu.app.bean;

import java.io.Serializable;
import java.util.List;

import live.feiyu.app.bean.ForsaleLookPriceBean.ServiceMoneyDetail;

public class MyIncomeDetailBean implements Serializable{
    private String name;

    /**
     * Null until setService_money_detail is called. The getter hands back this same list, not a
     * copy.
     */
    private List<ServiceMoneyDetail> service_money_detail;

    private String schedule_count; //销售进度，进度条显示的数字

    private String brand_name;
    private String sell_faster_url;

    /**
     * All prices and amounts from here on are Strings. Comparisons such as fix_price against
     * sale_price, or summing can_take_money into total_can_take_money, need parsing by the caller,
     * since no method here does it.
     */
    private String fix_price;//保底价
    private String can_take_money;
    private String add_time;
    private String product_code;
    private String image;
    private String sale_price;
    private String servant_price;
    private String service_money;
    private String cc_price;//客减关联的售价
    private String make_up_price;//卖家补贴价
    private String make_up_price_tip;//提示的描述文案
    private String profit_price_tip;//价格提示文案
    /**
     * cc_num is an int reading 0 when unset, while cc_price and cc_id, the latter declared lower
     * down, are text. No code keeps the three consistent with one another.
     */
    private int cc_num;//客减人数
    private BankInfo member_info; //收款人信息
    private String total_can_take_money;//总返利

    /**
     * Any int is stored as given; nothing limits it to the two values the note names.
     */
    private int is_show; //0不显示，1显示价格问号

    /**
     * Two separate storage price fields are kept side by side. Neither setter updates the other,
     * so they can differ.
     */
    private String finally_storage_price; //实时的入仓价格
    private String storage_price; //入库价格

    private String total_old_take_money;

    /**
     * The explicit 0 equals the int default, so the flag reads 0 until setIs_disabled_wh_out_price
     * is called.
     */
    private int is_disabled_wh_out_price = 0; //是否显示直卖的出价按钮

    private String storage_title;

    /**
     * pre_wash_price is declared below these accessors. Java allows methods to use a field
     * declared later in the class, so the order has no effect.
     */
    public String getPre_wash_price() {
        return pre_wash_price;
    }

    public void setPre_wash_price(String pre_wash_price) {
        this.pre_wash_price = pre_wash_price;
    }

    private String pre_wash_price; //洗涤保养专用价格

    public int getIs_show() {
        return is_show;
    }

    public void setIs_show(int is_show) {
        this.is_show = is_show;
    }

    public List<ServiceMoneyDetail> getService_money_detail() {
        return service_money_detail;
    }

    public void setService_money_detail(List<ServiceMoneyDetail> service_money_detail) {
        this.service_money_detail = service_money_detail;
    }

    public String getStorage_title() {
        return storage_title;
    }

    public void setStorage_title(String storage_title) {
        this.storage_title = storage_title;
    }

    public String getSell_faster_url() {
        return sell_faster_url;
    }

    public void setSell_faster_url(String sell_faster_url) {
        this.sell_faster_url = sell_faster_url;
    }

    public String getSchedule_count() {
        return schedule_count;
    }

    public void setSchedule_count(String schedule_count) {
        this.schedule_count = schedule_count;
    }


    public String getFinally_storage_price() {
        return finally_storage_price;
    }

    public void setFinally_storage_price(String finally_storage_price) {
        this.finally_storage_price = finally_storage_price;
    }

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

    public int getCc_num() {
        return cc_num;
    }

    public void setCc_num(int cc_num) {
        this.cc_num = cc_num;
    }

    public String getFix_price() {
        return fix_price;
    }

    public void setFix_price(String fix_price) {
        this.fix_price = fix_price;
    }

    public String getMake_up_price_tip() {
        return make_up_price_tip;
    }

    public void setMake_up_price_tip(String make_up_price_tip) {
        this.make_up_price_tip = make_up_price_tip;
    }

    public String getProfit_price_tip() {
        return profit_price_tip;
    }

    public void setProfit_price_tip(String profit_price_tip) {
        this.profit_price_tip = profit_price_tip;
    }

    public String getCc_id() {
        return cc_id;
    }

    public void setCc_id(String cc_id) {
        this.cc_id = cc_id;
    }

    /**
     * An ordinary field declared between methods. It reads null until setCc_id is called.
     */
    private String cc_id;
    public String getMake_up_price() {
        return make_up_price;
    }

    public void setMake_up_price(String make_up_price) {
        this.make_up_price = make_up_price;
    }

    /**
     * Returns null until setMember_info has been called, so callers must check it before reading
     * bank details.
     */
    public BankInfo getMember_info() {
        return member_info;
    }

    public void setMember_info(BankInfo member_info) {
        this.member_info = member_info;
    }

    public String getTotal_old_take_money() {
        return total_old_take_money;
    }

    public void setTotal_old_take_money(String total_old_take_money) {
        this.total_old_take_money = total_old_take_money;
    }

    public String getCc_price() {
        return cc_price;
    }

    public void setCc_price(String cc_price) {
        this.cc_price = cc_price;
    }

    public String getTotal_can_take_money() {
        return total_can_take_money;
    }

    public void setTotal_can_take_money(String total_can_take_money) {
        this.total_can_take_money = total_can_take_money;
    }

    public String getBrand_name() {
        return brand_name;
    }

    public void setBrand_name(String brand_name) {
        this.brand_name = brand_name;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCan_take_money() {
        return can_take_money;
    }

    public void setCan_take_money(String can_take_money) {
        this.can_take_money = can_take_money;
    }

    public String getAdd_time() {
        return add_time;
    }

    public void setAdd_time(String add_time) {
        this.add_time = add_time;
    }

    public String getProduct_code() {
        return product_code;
    }

    public void setProduct_code(String product_code) {
        this.product_code = product_code;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getSale_price() {
        return sale_price;
    }

    public void setSale_price(String sale_price) {
        this.sale_price = sale_price;
    }

    public String getService_money() {
        return service_money;
    }

    public void setService_money(String service_money) {
        this.service_money = service_money;
    }

    public String getServant_price() {
        return servant_price;
    }

    public void setServant_price(String servant_price) {
        this.servant_price = servant_price;
    }

    /**
     * alipay_account:支付宝号
     * finish_time:银行卡认证时间
     * isShowFace:是否显示人脸识别
     * bank_code:银行卡号
     * bank_id:银行id
     * real_name:真实姓名
     */
    public class BankInfo  implements Serializable{
        /**
         * BankInfo is a non-static inner class, so it is built as detail.new BankInfo(), and
         * serializing it also writes the enclosing MyIncomeDetailBean. The bank_code, bank_id and
         * real_name listed in the note above live in the nested BankData, not here.
         */
        private String alipay_account;
        private String finish_time;
        /**
         * A String flag, not a boolean, so callers compare its text. Nothing here restricts its
         * value.
         */
        private String isShowFace;

        /**
         * Null until setData is called. The getter returns this same BankData object.
         */
        private BankData data; // 当前银行卡的信息

        public String getAlipay_account() {
            return alipay_account;
        }

        public void setAlipay_account(String alipay_account) {
            this.alipay_account = alipay_account;
        }

        public String getFinish_time() {
            return finish_time;
        }

        public void setFinish_time(String finish_time) {
            this.finish_time = finish_time;
        }

        public String getIsShowFace() {
            return isShowFace;
        }

        public void setIsShowFace(String isShowFace) {
            this.isShowFace = isShowFace;
        }

        public BankData getData() {
            return data;
        }

        public void setData(BankData data) {
            this.data = data;
        }

        /**
         * Nested inside the inner class BankInfo, so creating one needs a BankInfo, as in info.new
         * BankData(). That BankInfo needs a MyIncomeDetailBean, and serializing a BankData writes
         * both enclosing objects.
         */
        public class BankData implements Serializable{
            /**
             * The bank code is a String, so its digits are kept exactly as set, including any
             * leading zeros. No length or format check is made.
             */
            private String bank_code;
            private String bank_id;
            private String real_name;

            public String getReal_name() {
                return real_name;
            }

            public void setReal_name(String real_name) {
                this.real_name = real_name;
            }

            public String getBank_code() {
                return bank_code;
            }

            public void setBank_code(String bank_code) {
                this.bank_code = bank_code;
            }

            public String getBank_id() {
                return bank_id;
            }

            public void setBank_id(String bank_id) {
                this.bank_id = bank_id;
            }
        }
    }
}
