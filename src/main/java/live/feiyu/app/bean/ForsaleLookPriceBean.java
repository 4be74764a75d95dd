/*
 * Carries a set of text, number, flag, list and nested-object values through paired getters and
 * setters, with no logic of its own. Each getter returns exactly what its matching setter last
 * stored, and a field that was never set reads null, 0 or false. Three non-static inner classes,
 * LookImage, ServiceMoneyDetail and ValidityReminderBean, hold nested groups of values, so every
 * instance of them belongs to an enclosing ForsaleLookPriceBean. Other fields reuse nested types
 * from RecoveryZJPopBean and MineNewRes, plus NearProductBean. Nothing here is validated or
 * synchronized, so sharing one instance across threads relies on the caller's own locking.
 */
package live.feiyu.app.bean;

import java.util.List;

/**
 * All fields are private and reachable only through the accessors below; with no constructor
 * declared, Java supplies a public no-argument one and every field starts at its default value.
 */
public class ForsaleLookPriceBean {

    private String code;
    private String product_name;
    private String storage_title;
    /**
     * Amounts in this field and the other *_money and *_price fields are kept as String; no method
     * here parses, formats or adds them, so a caller doing arithmetic must parse the text itself
     * and handle null or non-numeric values.
     */
    private String storage_money;
    private String service_money;
    private String ori_service_money;
    /**
     * The setter stores the caller's list reference and the getter hands back that same list, so
     * adding or removing entries through either side changes what this bean holds.
     */
    private List<ServiceMoneyDetail> service_money_detail;
    private String make_up_price;
    private String how_many_take_money;
    private String contact_text;
    private String sub_contact_text;
    private String button_text;
    /**
     * LookImage is a non-static inner class, so code outside this class can only create one from
     * an existing bean, as in outer.new LookImage().
     */
    private LookImage image;
    private String service_wechat;
    private String settlement_price;
    private String quality_level;
    private String clean_money;
    private String info_tip;
    private String buy_time_tip;
    /**
     * Typed as the nested PopBean class of RecoveryZJPopBean rather than a type declared here.
     */
    private RecoveryZJPopBean.PopBean jm_pre_ccic;
    /**
     * Primitive boolean, so it reads false until set; its getter isIs_hs_pre_ccic is formed by
     * putting "is" in front of the field name as it stands.
     */
    private boolean is_hs_pre_ccic;
    /**
     * zj_result is an int and zj_result_str is a separate String; nothing here keeps them in step,
     * so setting one leaves the other unchanged.
     */
    private int zj_result;
    private String zj_result_str;
    /**
     * Each pair, xh_all_money with xh_money and jd_all_money with jd_money, is stored
     * independently; no total is worked out from its parts here.
     */
    private  String xh_all_money;
    private String jd_all_money;
    private String xh_money;
    private String jd_money;
    /**
     * Holds an inner ValidityReminderBean, whose own is_expire flag starts at false.
     */
    private ValidityReminderBean no_confirm_price;
    private String  tips_title;
    private String tips_content;

    /**
     * The tip texts, the ori_* values and fix_price and profit_price are all separate fields; no
     * link between an ori_ value and its current value is enforced.
     */
    private String make_up_price_tip;
    private String profit_price_tip;
    private String ori_fix_price;
    private String ori_profit_price;
    private String take_time;
    private String commission_val;
    private String fix_price;
    private String profit_price;
    /**
     * An int rather than a boolean, so it reads 0 until set and any int value is accepted as it
     * comes.
     */
    private int need_real_name;
    private String recycle_service_money_str;
    private String service_money_str;
    /**
     * The only camelCase field; it holds the nested CwmServiceWechat type from MineNewRes.
     */
    private MineNewRes.CwmServiceWechat cwmServiceWechat;



    private List<NearProductBean> near_product_list;

    /**
     * Returns the stored list itself, not a copy, and null if no list was ever set.
     */
    public List<NearProductBean> getNear_product_list() {
        return near_product_list;
    }

    public void setNear_product_list(List<NearProductBean> near_product_list) {
        this.near_product_list = near_product_list;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getProduct_name() {
        return product_name;
    }

    public void setProduct_name(String product_name) {
        this.product_name = product_name;
    }

    public String getStorage_title() {
        return storage_title;
    }

    public void setStorage_title(String storage_title) {
        this.storage_title = storage_title;
    }

    public String getStorage_money() {
        return storage_money;
    }

    public void setStorage_money(String storage_money) {
        this.storage_money = storage_money;
    }

    public String getService_money() {
        return service_money;
    }

    public void setService_money(String service_money) {
        this.service_money = service_money;
    }

    public String getOri_service_money() {
        return ori_service_money;
    }

    public void setOri_service_money(String ori_service_money) {
        this.ori_service_money = ori_service_money;
    }

    public List<ServiceMoneyDetail> getService_money_detail() {
        return service_money_detail;
    }

    public void setService_money_detail(List<ServiceMoneyDetail> service_money_detail) {
        this.service_money_detail = service_money_detail;
    }

    public RecoveryZJPopBean.PopBean getJm_pre_ccic() {
        return jm_pre_ccic;
    }

    public void setJm_pre_ccic(RecoveryZJPopBean.PopBean jm_pre_ccic) {
        this.jm_pre_ccic = jm_pre_ccic;
    }

    public boolean isIs_hs_pre_ccic() {
        return is_hs_pre_ccic;
    }

    public void setIs_hs_pre_ccic(boolean is_hs_pre_ccic) {
        this.is_hs_pre_ccic = is_hs_pre_ccic;
    }

    public int getZj_result() {
        return zj_result;
    }

    public void setZj_result(int zj_result) {
        this.zj_result = zj_result;
    }

    public String getZj_result_str() {
        return zj_result_str;
    }

    public void setZj_result_str(String zj_result_str) {
        this.zj_result_str = zj_result_str;
    }

    public String getTips_title() {
        return tips_title;
    }

    public void setTips_title(String tips_title) {
        this.tips_title = tips_title;
    }

    public String getTips_content() {
        return tips_content;
    }

    public void setTips_content(String tips_content) {
        this.tips_content = tips_content;
    }

    public ValidityReminderBean getNo_confirm_price() {
        return no_confirm_price;
    }

    public void setNo_confirm_price(ValidityReminderBean no_confirm_price) {
        this.no_confirm_price = no_confirm_price;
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

    public String getOri_fix_price() {
        return ori_fix_price;
    }

    public void setOri_fix_price(String ori_fix_price) {
        this.ori_fix_price = ori_fix_price;
    }

    public String getOri_profit_price() {
        return ori_profit_price;
    }

    public void setOri_profit_price(String ori_profit_price) {
        this.ori_profit_price = ori_profit_price;
    }

    public String getMake_up_price() {
        return make_up_price;
    }

    public void setMake_up_price(String make_up_price) {
        this.make_up_price = make_up_price;
    }

    public int getNeed_real_name() {
        return need_real_name;
    }

    public void setNeed_real_name(int need_real_name) {
        this.need_real_name = need_real_name;
    }

    public String getRecycle_service_money_str() {
        return recycle_service_money_str;
    }

    public void setRecycle_service_money_str(String recycle_service_money_str) {
        this.recycle_service_money_str = recycle_service_money_str;
    }

    public String getService_money_str() {
        return service_money_str;
    }

    public void setService_money_str(String service_money_str) {
        this.service_money_str = service_money_str;
    }

    public MineNewRes.CwmServiceWechat getCwmServiceWechat() {
        return cwmServiceWechat;
    }

    public void setCwmServiceWechat(MineNewRes.CwmServiceWechat cwmServiceWechat) {
        this.cwmServiceWechat = cwmServiceWechat;
    }

    public String getJd_money() {
        return jd_money;
    }

    public void setJd_money(String jd_money) {
        this.jd_money = jd_money;
    }

    public String getJd_all_money() {
        return jd_all_money;
    }

    public void setJd_all_money(String jd_all_money) {
        this.jd_all_money = jd_all_money;
    }

    public String getXh_money() {
        return xh_money;
    }

    public void setXh_money(String xh_money) {
        this.xh_money = xh_money;
    }

    public String getXh_all_money() {
        return xh_all_money;
    }

    public void setXh_all_money(String xh_all_money) {
        this.xh_all_money = xh_all_money;
    }

    public String getInfo_tip() {
        return info_tip;
    }

    public void setInfo_tip(String info_tip) {
        this.info_tip = info_tip;
    }

    public String getBuy_time_tip() {
        return buy_time_tip;
    }

    public void setBuy_time_tip(String buy_time_tip) {
        this.buy_time_tip = buy_time_tip;
    }

    public String getHow_many_take_money() {
        return how_many_take_money;
    }

    public void setHow_many_take_money(String how_many_take_money) {
        this.how_many_take_money = how_many_take_money;
    }

    public String getTake_time() {
        return take_time;
    }

    public void setTake_time(String take_time) {
        this.take_time = take_time;
    }

    public String getCommission_val() {
        return commission_val;
    }

    public void setCommission_val(String commission_val) {
        this.commission_val = commission_val;
    }

    public String getFix_price() {
        return fix_price;
    }

    public void setFix_price(String fix_price) {
        this.fix_price = fix_price;
    }

    public String getProfit_price() {
        return profit_price;
    }

    public void setProfit_price(String profit_price) {
        this.profit_price = profit_price;
    }

    public String getContact_text() {
        return contact_text;
    }

    public void setContact_text(String contact_text) {
        this.contact_text = contact_text;
    }

    public String getSub_contact_text() {
        return sub_contact_text;
    }

    public void setSub_contact_text(String sub_contact_text) {
        this.sub_contact_text = sub_contact_text;
    }

    public String getButton_text() {
        return button_text;
    }

    public void setButton_text(String button_text) {
        this.button_text = button_text;
    }

    public LookImage getImage() {
        return image;
    }

    public void setImage(LookImage image) {
        this.image = image;
    }

    public String getService_wechat() {
        return service_wechat;
    }

    public void setService_wechat(String service_wechat) {
        this.service_wechat = service_wechat;
    }

    public String getSettlement_price() {
        return settlement_price;
    }

    public void setSettlement_price(String settlement_price) {
        this.settlement_price = settlement_price;
    }

    public String getQuality_level() {
        return quality_level;
    }

    public void setQuality_level(String quality_level) {
        this.quality_level = quality_level;
    }

    public String getClean_money() {
        return clean_money;
    }

    public void setClean_money(String clean_money) {
        this.clean_money = clean_money;
    }

    /**
     * Non-static inner class holding a single thumbnail path string; each instance keeps a hidden
     * reference to the ForsaleLookPriceBean it was created from.
     */
    public class LookImage {
        private String full_path_thumbnail;

        public String getFull_path_thumbnail() {
            return full_path_thumbnail;
        }

        public void setFull_path_thumbnail(String full_path_thumbnail) {
            this.full_path_thumbnail = full_path_thumbnail;
        }
    }
    /**
     * One entry of the service_money_detail list, with title, money and ori_money all kept as
     * text; like the other inner classes it needs an enclosing bean to be created.
     */
    public class ServiceMoneyDetail {

        private String title;
        private String money;
        private String ori_money;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getOri_money() {
            return ori_money;
        }

        public void setOri_money(String ori_money) {
            this.ori_money = ori_money;
        }

        public String getMoney() {
            return money;
        }

        public void setMoney(String money) {
            this.money = money;
        }
    }
    /**
     * Non-static inner class grouping expiry values; is_confirm_price is a String while is_expire
     * is a boolean, so the two are checked in different ways.
     */
    public class ValidityReminderBean {
        private String is_confirm_price;
        private String expire_time;
        /**
         * The explicit false matches Java's default for a boolean field, so a value that was never
         * set and one set to false cannot be told apart.
         */
        private boolean is_expire=false;
        private String  expire_text;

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
         * The getter name adds "is" to the field name, giving isIs_expire.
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
}
