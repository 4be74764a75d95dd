/*
 * Carries text, int-flag, Object and list values through plain getters and setters, and can be
 * written with Java serialization. Serializing an instance also writes every object it refers to:
 * the HomeProductItemBean, the two Object-typed image fields and the show_products list with its
 * ShowProductsBean items. The nested ShowProductsBean is static and Serializable on its own, so it
 * can be created and serialized without an outer instance. No method validates, converts or
 * derives a value; unset fields read null or 0.
 */
package live.feiyu.app.bean;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so Java derives one from the class shape, and a change to its
 * fields or methods can stop older serialized data from reading back.
 */
public class FutureItemBase implements Serializable {

    private String live_type;
    private String labels;
    /**
     * When set, serialization of this bean succeeds only if this HomeProductItemBean object is
     * serializable too.
     */
    private HomeProductItemBean live_info;
    private String big_banner_image_thumb;
    /**
     * Declared as Object, so it accepts any value; a caller must check the runtime type before
     * casting, and serialization needs that object to be serializable.
     */
    private Object big_banner_image;
    private String company;
    private String taobo_app_url;
    private String host_master_id;
    private String nick_name;
    private String taobo_live_no;
    private String start_time;
    private String title;
    /**
     * is_favorite and is_remind are ints, not booleans, so they read 0 until set and any int is
     * accepted.
     */
    private int is_favorite;
    private int is_remind;
    private String id;
    /**
     * An int that reads 0 until set; its meaning is not interpreted anywhere in this class.
     */
    private int time_flag;
    /**
     * Kept as text and never computed from show_products, so nothing here ties it to the list's
     * size.
     */
    private String show_products_count;
    /**
     * Object-typed like big_banner_image, with avatar_image_thumb beside it as a separate String
     * that is not derived from it.
     */
    private Object avatar_image;
    private String avatar_image_thumb;
    private String app_url;
    /**
     * Items are the static nested ShowProductsBean, so the list can be filled without a
     * FutureItemBase instance.
     */
    private List<ShowProductsBean> show_products;

    public String getLive_type() {
        return live_type;
    }

    public void setLive_type(String live_type) {
        this.live_type = live_type;
    }

    public String getLabels() {
        return labels;
    }

    public void setLabels(String labels) {
        this.labels = labels;
    }

    public HomeProductItemBean getLive_info() {
        return live_info;
    }

    public void setLive_info(HomeProductItemBean live_info) {
        this.live_info = live_info;
    }

    public int getIs_favorite() {
        return is_favorite;
    }

    public void setIs_favorite(int is_favorite) {
        this.is_favorite = is_favorite;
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

    public String getStart_time() {
        return start_time;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public String getHost_master_id() {
        return host_master_id;
    }

    public void setHost_master_id(String host_master_id) {
        this.host_master_id = host_master_id;
    }

    public String getNick_name() {
        return nick_name;
    }

    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }

    public String getTaobo_live_no() {
        return taobo_live_no;
    }

    public void setTaobo_live_no(String taobo_live_no) {
        this.taobo_live_no = taobo_live_no;
    }

    public int getIs_remind() {
        return is_remind;
    }

    public void setIs_remind(int is_remind) {
        this.is_remind = is_remind;
    }

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public String getBig_banner_image_thumb() {
        return big_banner_image_thumb;
    }

    public void setBig_banner_image_thumb(String big_banner_image_thumb) {
        this.big_banner_image_thumb = big_banner_image_thumb;
    }

    public Object getBig_banner_image() {
        return big_banner_image;
    }

    public void setBig_banner_image(Object big_banner_image) {
        this.big_banner_image = big_banner_image;
    }

    public String getAvatar_image_thumb() {
        return avatar_image_thumb;
    }

    public void setAvatar_image_thumb(String avatar_image_thumb) {
        this.avatar_image_thumb = avatar_image_thumb;
    }

    public Object getAvatar_image() {
        return avatar_image;
    }

    public void setAvatar_image(Object avatar_image) {
        this.avatar_image = avatar_image;
    }

    public String getTaobo_app_url() {
        return taobo_app_url;
    }

    public void setTaobo_app_url(String taobo_app_url) {
        this.taobo_app_url = taobo_app_url;
    }

    public int getTime_flag() {
        return time_flag;
    }

    public void setTime_flag(int time_flag) {
        this.time_flag = time_flag;
    }

    public String getShow_products_count() {
        return show_products_count;
    }

    public void setShow_products_count(String show_products_count) {
        this.show_products_count = show_products_count;
    }

    public String getApp_url() {
        return app_url;
    }

    public void setApp_url(String app_url) {
        this.app_url = app_url;
    }

    /**
     * Returns the stored list reference itself, so edits made by the caller change this bean's
     * products.
     */
    public List<ShowProductsBean> getShow_products() {
        return show_products;
    }

    public void setShow_products(List<ShowProductsBean> show_products) {
        this.show_products = show_products;
    }

    /**
     * Static nested class, so it can be created on its own; being Serializable lets a
     * FutureItemBase with filled show_products serialize as long as the list implementation is
     * serializable as well.
     */
    public static class ShowProductsBean implements Serializable{

        private String id;
        private String name;
        private String cover_image_id;
        /**
         * Price is kept as text; no parsing or formatting happens here.
         */
        private String sale_price;
        private String brand_name;
        private String english_name;
        private String cover_image;
        private String cover_image_thumb;
        /**
         * show_name is a field of its own, not built from name, brand_name or english_name.
         */
        private String show_name;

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

        public String getCover_image_id() {
            return cover_image_id;
        }

        public void setCover_image_id(String cover_image_id) {
            this.cover_image_id = cover_image_id;
        }

        public String getSale_price() {
            return sale_price;
        }

        public void setSale_price(String sale_price) {
            this.sale_price = sale_price;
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

        public String getCover_image() {
            return cover_image;
        }

        public void setCover_image(String cover_image) {
            this.cover_image = cover_image;
        }

        public String getCover_image_thumb() {
            return cover_image_thumb;
        }

        public void setCover_image_thumb(String cover_image_thumb) {
            this.cover_image_thumb = cover_image_thumb;
        }

        public String getShow_name() {
            return show_name;
        }

        public void setShow_name(String show_name) {
            this.show_name = show_name;
        }
    }
}
