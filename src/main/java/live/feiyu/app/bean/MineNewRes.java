/*
 * Holds one response for the member's own page. It has a status code and message pair plus a
 * DataBean payload grouping profile, level, score, rebate, coupon, VIP, banner, service-list and
 * contact-card values. Every class here only stores and returns values through paired getters and
 * setters, and nothing parses, checks or converts them, so a field never set reads as null, 0 or
 * false. DataBean, VipData and the three classes inside DataBean are inner (non-static) classes,
 * each tied to an enclosing instance, while CwmServiceWechat is static and can be built alone. All
 * classes implement Serializable, so the whole tree can be written out together.
 */
package live.feiyu.app.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Status and text are each kept twice, as code and returnCode and as msg and message. Each getter
 * returns its own field as stored, and no method here picks one over the other or copies between
 * them, so a caller must read whichever pair was actually filled.
 */
public class MineNewRes implements Serializable {

    /**
     * Both int status fields default to 0 when never set, so this class alone cannot tell a real 0
     * from an absent value.
     */
    private int code;
    private int returnCode;
    private String msg;
    private String message;
    /**
     * Stays null until setData is called, so a caller must check getData() before reaching into
     * any nested field.
     */
    private DataBean data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public int getReturnCode() {
        return returnCode;
    }

    public void setReturnCode(int returnCode) {
        this.returnCode = returnCode;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Declared static, unlike every other nested class in this file, so it holds no reference to a
     * MineNewRes and can be created with plain new CwmServiceWechat(). DataBean reaches it through
     * its cwmServiceWechat field, which is null until setCwmServiceWechat is called.
     */
    public static class CwmServiceWechat implements Serializable {
        private String  avater_image_ori;
        private String  avater_image;
        private String  wechat_name;
        private String  name;
        private String  mobile;
        private String  description;
        private String  title1;
        private String  title2;
        private String  personal_tag;
        private String  wechat_image;
        private String  service_description;

        /**
         * kefu_url and corp_id are plain text kept separately from the has_kefu_url flag below.
         * Setting one never changes another, so code that trusts the flag must also keep the URL
         * in step.
         */
        private String kefu_url;
        private String corp_id;

        /**
         * The explicit 0 matches Java's default for int. The flag therefore reads 0 both before
         * setHas_kefu_url runs and after it is set to 0.
         */
        private int has_kefu_url = 0;

        public int getHas_kefu_url() {
            return has_kefu_url;
        }

        public void setHas_kefu_url(int has_kefu_url) {
            this.has_kefu_url = has_kefu_url;
        }

        public String getKefu_url() {
            return kefu_url;
        }

        public void setKefu_url(String kefu_url) {
            this.kefu_url = kefu_url;
        }

        public String getCorp_id() {
            return corp_id;
        }

        public void setCorp_id(String corp_id) {
            this.corp_id = corp_id;
        }

        /**
         * Declared among the methods but still an ordinary instance field. Like the other ints it
         * reads 0 until setIs_show is called, and any int value is accepted.
         */
        private int is_show;

        public int getIs_show() {
            return is_show;
        }

        public void setIs_show(int is_show) {
            this.is_show = is_show;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public String getTitle1() {
            return title1;
        }

        public void setTitle1(String title1) {
            this.title1 = title1;
        }

        public String getTitle2() {
            return title2;
        }

        public void setTitle2(String title2) {
            this.title2 = title2;
        }

        public String getWechat_image() {
            return wechat_image;
        }

        public void setWechat_image(String wechat_image) {
            this.wechat_image = wechat_image;
        }

        public String getAvater_image_ori() {
            return avater_image_ori;
        }

        public void setAvater_image_ori(String avater_image_ori) {
            this.avater_image_ori = avater_image_ori;
        }

        public String getWechat_name() {
            return wechat_name;
        }

        public void setWechat_name(String wechat_name) {
            this.wechat_name = wechat_name;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getAvater_image() {
            return avater_image;
        }

        public void setAvater_image(String avater_image) {
            this.avater_image = avater_image;
        }

        public String getPersonal_tag() {
            return personal_tag;
        }

        public void setPersonal_tag(String personal_tag) {
            this.personal_tag = personal_tag;
        }

        public String getService_description() {
            return service_description;
        }

        public void setService_description(String service_description) {
            this.service_description = service_description;
        }
    }


    /**
     * A non-static inner class, so creating one needs an existing MineNewRes, as in res.new
     * VipData(). Each instance keeps a hidden reference to that outer object, and serializing a
     * VipData also writes the enclosing MineNewRes.
     */
    public  class VipData implements Serializable{

        /**
         * The VIP flag is held as a String, not a boolean or int, so callers compare text. No
         * conversion or check of its value happens here.
         */
        private String  is_vip_card;
        private String  desc;

        public String getIs_vip_card() {
            return is_vip_card;
        }

        public void setIs_vip_card(String is_vip_card) {
            this.is_vip_card = is_vip_card;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }
    }

    /**
     * A non-static inner class, so it can only be built from a MineNewRes instance, e.g. res.new
     * DataBean(). Its own inner classes in turn need a DataBean, so a BannerMyBean is two levels
     * away from the response object.
     */
    public class DataBean implements Serializable{

        private String nick_name;
        private String avater;
        private String mobile;
        /**
         * The three levels are ints with matching text fields. Nothing checks that min_level is
         * not above current_level or that current_level is not above max_level, and nothing ties
         * each number to its text.
         */
        private int current_level;
        private String current_level_text;
        private int min_level;
        private String min_level_text;
        private int max_level;
        private String mxa_level_text;
        private String my_score_title;
        /**
         * my_score is an int, but the money and coupon values around it, such as return_money and
         * coupons_num, are Strings. A caller comparing or summing them must parse the text first.
         */
        private int my_score;
        private String my_score_url;
        private String return_money_title;
        private String return_money;
        private String return_money_url;
        private String coupon_app_url;
        private String coupons_num_title;
        private String coupons_num;
        private String vip_app_url;
        /**
         * Stays null until setBanner_my is called. Holds one BannerMyBean, not a list.
         */
        private BannerMyBean banner_my;
        private String cantake_total_money;
        private String new_info_text;
        private String vip_img;
        private VipData vip_data;
        /**
         * A separate String from coupons_num further up. No method derives one from the other, so
         * both must be set on their own.
         */
        private String give_coupons_num ; //优惠券的数量
        private int is_appointment;
        /**
         * Null until setProduct_clue is called. ProductClue's own initial values of false and 0
         * only apply once an instance has actually been created.
         */
        private ProductClue product_clue;

        //名片信息对象
        private CwmServiceWechat cwmServiceWechat;

        public ProductClue getProduct_clue() {
            return product_clue;
        }

        public void setProduct_clue(ProductClue product_clue) {
            this.product_clue = product_clue;
        }

        public String getGive_coupons_num() {
            return give_coupons_num;
        }

        public void setGive_coupons_num(String give_coupons_num) {
            this.give_coupons_num = give_coupons_num;
        }

        public int getIs_appointment() {
            return is_appointment;
        }

        public void setIs_appointment(int is_appointment) {
            this.is_appointment = is_appointment;
        }

        public VipData getVip_data() {
            return vip_data;
        }

        public void setVip_data(VipData vip_data) {
            this.vip_data = vip_data;
        }

        public String getVip_img() {
            return vip_img;
        }

        public void setVip_img(String vip_img) {
            this.vip_img = vip_img;
        }

        /**
         * Three lists share the ServiceSaleBean element type and are declared mid-class. Each is
         * null until its setter runs, and both getter and setter pass the same list object
         * through, so later changes by a caller show up here.
         */
        private List<ServiceSaleBean> service_sale;
        private List<ServiceSaleBean> service_app;
        private List<ServiceSaleBean> service_buy;

        public String getNew_info_text() {
            return new_info_text;
        }

        public void setNew_info_text(String new_info_text) {
            this.new_info_text = new_info_text;
        }

        public CwmServiceWechat getCwmServiceWechat() {
            return cwmServiceWechat;
        }

        public String getCantake_total_money() {
            return cantake_total_money;
        }

        public void setCantake_total_money(String cantake_total_money) {
            this.cantake_total_money = cantake_total_money;
        }

        public void setCwmServiceWechat(CwmServiceWechat cwmServiceWechat) {
            this.cwmServiceWechat = cwmServiceWechat;
        }

        public String getCoupons_num() {
            return coupons_num;
        }

        public void setCoupons_num(String coupons_num) {
            this.coupons_num = coupons_num;
        }

        public String getVip_app_url() {
            return vip_app_url;
        }

        public void setVip_app_url(String vip_app_url) {
            this.vip_app_url = vip_app_url;
        }

        public String getReturn_money_title() {
            return return_money_title;
        }

        public void setReturn_money_title(String return_money_title) {
            this.return_money_title = return_money_title;
        }

        public String getReturn_money() {
            return return_money;
        }

        public void setReturn_money(String return_money) {
            this.return_money = return_money;
        }

        public String getReturn_money_url() {
            return return_money_url;
        }

        public void setReturn_money_url(String return_money_url) {
            this.return_money_url = return_money_url;
        }

        public String getCoupons_num_title() {
            return coupons_num_title;
        }

        public void setCoupons_num_title(String coupons_num_title) {
            this.coupons_num_title = coupons_num_title;
        }

        public String getCoupon_app_url() {
            return coupon_app_url;
        }

        public void setCoupon_app_url(String coupon_app_url) {
            this.coupon_app_url = coupon_app_url;
        }

        public String getMy_score_title() {
            return my_score_title;
        }

        public void setMy_score_title(String my_score_title) {
            this.my_score_title = my_score_title;
        }

        public String getMy_score_url() {
            return my_score_url;
        }

        public void setMy_score_url(String my_score_url) {
            this.my_score_url = my_score_url;
        }

        /**
         * Returns the stored list itself, not a copy. Adding to or clearing the result changes
         * this DataBean.
         */
        public List<ServiceSaleBean> getService_buy() {
            return service_buy;
        }

        public void setService_buy(List<ServiceSaleBean> service_buy) {
            this.service_buy = service_buy;
        }

        public String getNick_name() {
            return nick_name;
        }

        public void setNick_name(String nick_name) {
            this.nick_name = nick_name;
        }

        public String getAvater() {
            return avater;
        }

        public void setAvater(String avater) {
            this.avater = avater;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public int getCurrent_level() {
            return current_level;
        }

        public void setCurrent_level(int current_level) {
            this.current_level = current_level;
        }

        public String getCurrent_level_text() {
            return current_level_text;
        }

        public void setCurrent_level_text(String current_level_text) {
            this.current_level_text = current_level_text;
        }

        public int getMin_level() {
            return min_level;
        }

        public void setMin_level(int min_level) {
            this.min_level = min_level;
        }

        public String getMin_level_text() {
            return min_level_text;
        }

        public void setMin_level_text(String min_level_text) {
            this.min_level_text = min_level_text;
        }

        public int getMax_level() {
            return max_level;
        }

        public void setMax_level(int max_level) {
            this.max_level = max_level;
        }

        public String getMxa_level_text() {
            return mxa_level_text;
        }

        public void setMxa_level_text(String mxa_level_text) {
            this.mxa_level_text = mxa_level_text;
        }

        public int getMy_score() {
            return my_score;
        }

        public void setMy_score(int my_score) {
            this.my_score = my_score;
        }

        public BannerMyBean getBanner_my() {
            return banner_my;
        }

        public void setBanner_my(BannerMyBean banner_my) {
            this.banner_my = banner_my;
        }

        public List<ServiceSaleBean> getService_sale() {
            return service_sale;
        }

        public void setService_sale(List<ServiceSaleBean> service_sale) {
            this.service_sale = service_sale;
        }

        public List<ServiceSaleBean> getService_app() {
            return service_app;
        }

        public void setService_app(List<ServiceSaleBean> service_app) {
            this.service_app = service_app;
        }

        /**
         * An inner class of the inner DataBean, so building one needs a DataBean, e.g. data.new
         * BannerMyBean(). That DataBean in turn needs a MineNewRes, and serializing a BannerMyBean
         * writes both enclosing objects.
         */
        public class BannerMyBean implements Serializable {

            private String image;
            private String app_url;

            public String getImage() {
                return image;
            }

            public void setImage(String image) {
                this.image = image;
            }

            public String getApp_url() {
                return app_url;
            }

            public void setApp_url(String app_url) {
                this.app_url = app_url;
            }
        }

        /**
         * The single element type of service_sale, service_app and service_buy. Each item holds
         * only a title, image and app_url as text, with no check on any of them.
         */
        public class ServiceSaleBean implements Serializable{

            private String title;
            private String image;
            private String app_url;

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getImage() {
                return image;
            }

            public void setImage(String image) {
                this.image = image;
            }

            public String getApp_url() {
                return app_url;
            }

            public void setApp_url(String app_url) {
                this.app_url = app_url;
            }
        }

        /**
         * An inner class of DataBean. The explicit initial values equal Java's defaults, so a
         * fresh ProductClue reports false and 0 until its setters are called.
         */
        public class ProductClue implements Serializable{

            private boolean is_find_product = false;
            private int total_count = 0;

            public boolean isIs_find_product() {
                return is_find_product;
            }

            public void setIs_find_product(boolean is_find_product) {
                this.is_find_product = is_find_product;
            }

            public int getTotal_count() {
                return total_count;
            }

            public void setTotal_count(int total_count) {
                this.total_count = total_count;
            }
        }
    }
}
