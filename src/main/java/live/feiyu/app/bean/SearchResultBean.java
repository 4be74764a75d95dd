/*
 * Carries the result of one search: a total count, an approval flag, a list of header images, a
 * list of product items and a list of quality levels. The lists reuse types declared elsewhere:
 * MineNewRes.DataBean.BannerMyBean for header_img and Product.ItemData for product_data, not the
 * nested ProductData class. All members are plain getters and setters with no validation. Unlike
 * SKUBean, the class does not implement Serializable.
 */
package live.feiyu.app.bean;

import java.util.List;

public class SearchResultBean {

    /**
     * As an int it reads 0 when never set, so callers cannot tell a missing value from a real
     * count of zero.
     */
    private int total_count;
    /**
     * Also an int that defaults to 0. The class gives its values no meaning and only stores
     * whatever number is set.
     */
    private int is_in_approve;
    /**
     * The three list fields stay null until their setters run, so callers must check for null, not
     * just for an empty list, before iterating.
     */
    private List<MineNewRes.DataBean.BannerMyBean> header_img;
    /**
     * Elements are Product.ItemData, so code that reads products from this result works with that
     * type, not with the ProductData class below.
     */
    private List<Product.ItemData> product_data;
    private List<Levels> quality_level;

    /**
     * Returns the stored reference itself, so edits to the returned list change this bean's state.
     */
    public List<MineNewRes.DataBean.BannerMyBean> getHeader_img() {
        return header_img;
    }

    public void setHeader_img(List<MineNewRes.DataBean.BannerMyBean> header_img) {
        this.header_img = header_img;
    }

    public List<Product.ItemData> getProduct_data() {
        return product_data;
    }

    public void setProduct_data(List<Product.ItemData> product_data) {
        this.product_data = product_data;
    }

    public int getTotal_count() {
        return total_count;
    }

    public void setTotal_count(int total_count) {
        this.total_count = total_count;
    }

    public List<Levels> getQuality_level() {
        return quality_level;
    }

    public void setQuality_level(List<Levels> quality_level) {
        this.quality_level = quality_level;
    }

    /**
     * Returns the raw int and leaves its meaning to callers.
     */
    public int getIs_in_approve() {
        return is_in_approve;
    }

    public void setIs_in_approve(int is_in_approve) {
        this.is_in_approve = is_in_approve;
    }

    /**
     * This is a non-static inner class, so each instance is created through an existing
     * SearchResultBean and holds a reference to it. It implements no interfaces, including
     * Serializable.
     */
    public class ProductData {

        private String id;
        private String name;
      /**
       * is_can_buy is the only int field here and defaults to 0. Every other field is a String
       * that is null until set.
       */
      private int is_can_buy;

        private String code;
        private String netred_name;
        private String parent_type_id;
        private String schedule_count;
        private String avatar_url;
        private String logo_image_id;
        private String brand_id;
        private String live_schedule_id;
        private String is_schedule;
        private String quality_level;
        private String video_id;
        /**
         * The three price fields are stored as text. Any arithmetic or comparison on them needs
         * parsing first, and parsing fails on null or non-numeric values.
         */
        private String sale_price;
        private String old_sale_price;
        private String new_sale_price;
        private String title1;
        private String parts;
        private String title2;
        private String q_level;
        private String status_desc;
        /**
         * Time values are also plain Strings, and this class enforces no format on them.
         */
        private String gemmologist_time;
        private String finished_input_time;
        private String product_image;
        private String discount;
        private String feiyu_app_url;

        /**
         * Returns the raw int, so callers decide which values count as buyable.
         */
        public int getIs_can_buy() {
            return is_can_buy;
        }

        public void setIs_can_buy(int is_can_buy) {
            this.is_can_buy = is_can_buy;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getNetred_name() {
            return netred_name;
        }

        public void setNetred_name(String netred_name) {
            this.netred_name = netred_name;
        }

        public String getParent_type_id() {
            return parent_type_id;
        }

        public void setParent_type_id(String parent_type_id) {
            this.parent_type_id = parent_type_id;
        }

        public String getSchedule_count() {
            return schedule_count;
        }

        public void setSchedule_count(String schedule_count) {
            this.schedule_count = schedule_count;
        }

        public String getAvatar_url() {
            return avatar_url;
        }

        public void setAvatar_url(String avatar_url) {
            this.avatar_url = avatar_url;
        }

        public String getLogo_image_id() {
            return logo_image_id;
        }

        public void setLogo_image_id(String logo_image_id) {
            this.logo_image_id = logo_image_id;
        }

        public String getBrand_id() {
            return brand_id;
        }

        public void setBrand_id(String brand_id) {
            this.brand_id = brand_id;
        }

        public String getLive_schedule_id() {
            return live_schedule_id;
        }

        public void setLive_schedule_id(String live_schedule_id) {
            this.live_schedule_id = live_schedule_id;
        }

        public String getIs_schedule() {
            return is_schedule;
        }

        public void setIs_schedule(String is_schedule) {
            this.is_schedule = is_schedule;
        }

        public String getQuality_level() {
            return quality_level;
        }

        public void setQuality_level(String quality_level) {
            this.quality_level = quality_level;
        }

        public String getVideo_id() {
            return video_id;
        }

        public void setVideo_id(String video_id) {
            this.video_id = video_id;
        }

        public String getSale_price() {
            return sale_price;
        }

        public void setSale_price(String sale_price) {
            this.sale_price = sale_price;
        }

        public String getOld_sale_price() {
            return old_sale_price;
        }

        public void setOld_sale_price(String old_sale_price) {
            this.old_sale_price = old_sale_price;
        }

        public String getNew_sale_price() {
            return new_sale_price;
        }

        public void setNew_sale_price(String new_sale_price) {
            this.new_sale_price = new_sale_price;
        }

        public String getTitle1() {
            return title1;
        }

        public void setTitle1(String title1) {
            this.title1 = title1;
        }

        public String getParts() {
            return parts;
        }

        public void setParts(String parts) {
            this.parts = parts;
        }

        public String getTitle2() {
            return title2;
        }

        public void setTitle2(String title2) {
            this.title2 = title2;
        }

        public String getQ_level() {
            return q_level;
        }

        public void setQ_level(String q_level) {
            this.q_level = q_level;
        }

        public String getStatus_desc() {
            return status_desc;
        }

        public void setStatus_desc(String status_desc) {
            this.status_desc = status_desc;
        }

        public String getGemmologist_time() {
            return gemmologist_time;
        }

        public void setGemmologist_time(String gemmologist_time) {
            this.gemmologist_time = gemmologist_time;
        }

        public String getFinished_input_time() {
            return finished_input_time;
        }

        public void setFinished_input_time(String finished_input_time) {
            this.finished_input_time = finished_input_time;
        }

        public String getProduct_image() {
            return product_image;
        }

        public void setProduct_image(String product_image) {
            this.product_image = product_image;
        }

        public String getDiscount() {
            return discount;
        }

        public void setDiscount(String discount) {
            this.discount = discount;
        }

        public String getFeiyu_app_url() {
            return feiyu_app_url;
        }

        /**
         * Like every setter here, it accepts null and overwrites the previous value without
         * validation.
         */
        public void setFeiyu_app_url(String feiyu_app_url) {
            this.feiyu_app_url = feiyu_app_url;
        }
    }

}
