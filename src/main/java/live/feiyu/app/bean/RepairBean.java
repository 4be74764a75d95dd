/*
 * Gathers a card block, three contact strings, a list of products and a list of post companies,
 * each structured part in its own inner class; RepairStatusBean embeds an instance as its gotoPost
 * field. MaintainCard, RepairProduct and PostCompanys are non-static inner classes, so they can
 * only be instantiated through an existing RepairBean, and none of the types here is Serializable.
 * All members are plain getters and setters; no field is checked, defaulted or derived.
 */
package live.feiyu.app.bean;

import java.util.List;

public class RepairBean {

    /**
     * This MaintainCard is the RepairBean inner type; RepairStatusBean declares its own class with
     * the same fields, and the two are not interchangeable in Java.
     */
    private MaintainCard maintain_card;
    private String user_name;
    private String address;
    private String mobile;
    /**
     * Both lists are null until set and are returned as the same objects, so changes made through
     * a getter's result show up in this bean.
     */
    private List<RepairProduct> product;
    private List<PostCompanys> post_companys;

    public MaintainCard getMaintain_card() {
        return maintain_card;
    }

    public void setMaintain_card(MaintainCard maintain_card) {
        this.maintain_card = maintain_card;
    }

    public List<RepairProduct> getProduct() {
        return product;
    }

    public void setProduct(List<RepairProduct> product) {
        this.product = product;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public List<PostCompanys> getPost_companys() {
        return post_companys;
    }

    public void setPost_companys(List<PostCompanys> post_companys) {
        this.post_companys = post_companys;
    }

    /**
     * Every time and status field is a String; no parsing happens here, so ordering
     * keep_maintain_time against over_maintain_time is left to the caller.
     */
    public class MaintainCard{

        /**
         * Stored as text, not boolean, so a caller reads its value as a string.
         */
        private String is_use_maintain_card;
        private String card_code;
        private String maintain_status;
        private String card_msg;
        private String keep_maintain_time;
        private String over_maintain_time;

        public String getIs_use_maintain_card() {
            return is_use_maintain_card;
        }

        public void setIs_use_maintain_card(String is_use_maintain_card) {
            this.is_use_maintain_card = is_use_maintain_card;
        }

        public String getCard_code() {
            return card_code;
        }

        public void setCard_code(String card_code) {
            this.card_code = card_code;
        }

        public String getMaintain_status() {
            return maintain_status;
        }

        public void setMaintain_status(String maintain_status) {
            this.maintain_status = maintain_status;
        }

        public String getCard_msg() {
            return card_msg;
        }

        public void setCard_msg(String card_msg) {
            this.card_msg = card_msg;
        }

        public String getKeep_maintain_time() {
            return keep_maintain_time;
        }

        public void setKeep_maintain_time(String keep_maintain_time) {
            this.keep_maintain_time = keep_maintain_time;
        }

        public String getOver_maintain_time() {
            return over_maintain_time;
        }

        public void setOver_maintain_time(String over_maintain_time) {
            this.over_maintain_time = over_maintain_time;
        }
    }

    public class RepairProduct {

        /**
         * quality_level is a String here, matching OversoldOrderInfoBean and Product.ItemData.
         */
        private String brand_name;
        private String quality_level;
        private String cover_image_url;

        public String getBrand_name() {
            return brand_name;
        }

        public void setBrand_name(String brand_name) {
            this.brand_name = brand_name;
        }

        public String getQuality_level() {
            return quality_level;
        }

        public void setQuality_level(String quality_level) {
            this.quality_level = quality_level;
        }

        public String getCover_image_url() {
            return cover_image_url;
        }

        public void setCover_image_url(String cover_image_url) {
            this.cover_image_url = cover_image_url;
        }
    }

    /**
     * Each entry pairs a code string with a company_name string; nothing here prevents two entries
     * sharing a code.
     */
    public class PostCompanys{

        private String code;
        private String company_name;

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getCompany_name() {
            return company_name;
        }

        public void setCompany_name(String company_name) {
            this.company_name = company_name;
        }
    }
}
