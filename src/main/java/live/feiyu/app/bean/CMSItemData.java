/*
 * Gathers in one mutable class the string and int properties of an item that may carry live-room,
 * shop, product, price and image fields. It also holds nested lists of ProductsBean and
 * ShowProductsBean and single ImageUrlBean and IsProductBean objects. The SerializedName
 * annotations apply when Gson binds these classes. Gson matches JSON keys to field names, not
 * accessor names, ignores keys with no matching field and leaves unmatched fields at their
 * defaults: null for String and List, 0 for int. Every class here implements Serializable, so an
 * instance can also pass through Java serialization as long as the list contents can.
 */
package live.feiyu.app.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * No constructor is declared, so the implicit no-arg one leaves every field at its default, and
 * that default is what readers see for any key the source omits. With no serialVersionUID, adding,
 * removing or retyping a field changes the computed id, and copies serialized before such a change
 * fail with InvalidClassException when read.
 */
public class CMSItemData implements Serializable {

    /**
     * code exists both here and in ProductsBean as separate fields; a value in one is never copied
     * into the other.
     */
    private String code;
    private String app_url;
    /**
     * The int fields (is_tab, now_live, is_order, is_remind, member_fav, status) read 0 both when
     * the source sends 0 and when the key is missing, so callers cannot tell the two apart. Under
     * Gson, a non-numeric string in one of them makes parsing fail instead of defaulting to 0.
     */
    private int is_tab;
    private String feiyu_app_url;
    /**
     * current_sale_price is a String kept apart from sale_price, old_sale_price and
     * new_sale_price. No getter derives one from another, so each must be supplied on its own.
     */
    private String current_sale_price;
    private int now_live;
    private int is_order;
    private String jump_taobao;
    private String host_master_id;

    /**
     * products holds nested ProductsBean entries whose field names overlap the flat ones on this
     * class. A flat getter such as getSale_price reads only this object's own field, never that of
     * a product in the list.
     */
    private List<ProductsBean> products;
    private String live_code;
    private String total_product_num;
    private String org_1_id;
    private String live_assistant_id;
    private String live_room_id;
    private String shop_id;
    private String product_shop_id;
    /**
     * is_out_live, is_real_start and is_send_message are Strings, while similar flags such as
     * is_tab and now_live are ints, so each comparison must match the field's type. Under Gson a
     * JSON number or boolean still lands in a String field as its text, so 1 becomes "1" and true
     * becomes "true".
     */
    private String is_out_live;
    private String live_level;
    /**
     * The two banner image ids sit beside big_banner_image, small_banner_image and their _thumb
     * variants declared further down. Nothing links an id to its image string, so setting one
     * leaves the others unchanged.
     */
    private String big_banner_image_id;
    private String small_banner_image_id;
    private String is_real_start;
    private String is_send_message;
    private String taobo_live_no;
    private String nick_name;
    private String mobile;
    private String avatar_image_id;
    /**
     * start_time_str and end_time_str are stored apart from start_time and end_time, and no
     * conversion runs between the pairs.
     */
    private String start_time_str;
    private String end_time_str;
    private String company;
    private int is_remind;
    private String schedule_count;

    /**
     * show_products and fav_products are stored as given. A missing key leaves them null, not
     * empty, so callers must check for null before iterating.
     */
    private List<ShowProductsBean> show_products;
    /**
     * With the unbounded type List<?>, Gson fills elements as generic values such as maps, lists,
     * strings and doubles. Each element must be Serializable for Java serialization of the whole
     * object to succeed.
     */
    private List<?> fav_products;
    private int member_fav;

    /**
     * image_url is one nested object, not a list. If the source omits it, it stays null, so a
     * chained call such as getImage_url().getSrc() needs a null check first.
     */
    private ImageUrlBean image_url;

    /**
     * is_new_product and is_reduce_price share the IsProductBean type but are separate objects,
     * each with its own color and text. A missing key leaves the field null rather than an empty
     * pair.
     */
    private IsProductBean is_new_product;

    private IsProductBean is_reduce_price;

    /**
     * getImage and many other accessors read fields declared near the end of the class. Java
     * resolves members regardless of declaration order, and both Gson and the default
     * serialVersionUID work from field names rather than positions, so moving a declaration
     * changes neither.
     */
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

    /**
     * Returns 0 when is_tab was never set, the same as an explicit 0.
     */
    public int getIs_tab() {
        return is_tab;
    }

    public void setIs_tab(int is_tab) {
        this.is_tab = is_tab;
    }

    public String getFeiyu_app_url() {
        return feiyu_app_url;
    }

    public void setFeiyu_app_url(String feiyu_app_url) {
        this.feiyu_app_url = feiyu_app_url;
    }

    /**
     * This id belongs to the flat item. ShowProductsBean and ProductsBean carry their own id
     * fields, reached through getId and getIdX respectively.
     */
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

    public String getEnd_time() {
        return end_time;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public String getFeiyu_id() {
        return feiyu_id;
    }

    public void setFeiyu_id(String feiyu_id) {
        this.feiyu_id = feiyu_id;
    }

    public String getHost_master_id() {
        return host_master_id;
    }

    public void setHost_master_id(String host_master_id) {
        this.host_master_id = host_master_id;
    }

    public String getLive_code() {
        return live_code;
    }

    public void setLive_code(String live_code) {
        this.live_code = live_code;
    }

    public String getTotal_product_num() {
        return total_product_num;
    }

    public void setTotal_product_num(String total_product_num) {
        this.total_product_num = total_product_num;
    }

    public String getOrg_1_id() {
        return org_1_id;
    }

    public void setOrg_1_id(String org_1_id) {
        this.org_1_id = org_1_id;
    }

    public String getLive_assistant_id() {
        return live_assistant_id;
    }

    public void setLive_assistant_id(String live_assistant_id) {
        this.live_assistant_id = live_assistant_id;
    }

    public String getLive_room_id() {
        return live_room_id;
    }

    public void setLive_room_id(String live_room_id) {
        this.live_room_id = live_room_id;
    }

    public String getShop_id() {
        return shop_id;
    }

    public void setShop_id(String shop_id) {
        this.shop_id = shop_id;
    }

    public String getProduct_shop_id() {
        return product_shop_id;
    }

    public void setProduct_shop_id(String product_shop_id) {
        this.product_shop_id = product_shop_id;
    }

    public String getIs_out_live() {
        return is_out_live;
    }

    public void setIs_out_live(String is_out_live) {
        this.is_out_live = is_out_live;
    }

    public String getLive_level() {
        return live_level;
    }

    public void setLive_level(String live_level) {
        this.live_level = live_level;
    }

    public String getBig_banner_image_id() {
        return big_banner_image_id;
    }

    public void setBig_banner_image_id(String big_banner_image_id) {
        this.big_banner_image_id = big_banner_image_id;
    }

    public String getSmall_banner_image_id() {
        return small_banner_image_id;
    }

    public void setSmall_banner_image_id(String small_banner_image_id) {
        this.small_banner_image_id = small_banner_image_id;
    }

    public String getIs_real_start() {
        return is_real_start;
    }

    public void setIs_real_start(String is_real_start) {
        this.is_real_start = is_real_start;
    }

    public String getIs_send_message() {
        return is_send_message;
    }

    public void setIs_send_message(String is_send_message) {
        this.is_send_message = is_send_message;
    }

    public String getTaobo_live_no() {
        return taobo_live_no;
    }

    public void setTaobo_live_no(String taobo_live_no) {
        this.taobo_live_no = taobo_live_no;
    }

    public String getNick_name() {
        return nick_name;
    }

    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getAvatar_image_id() {
        return avatar_image_id;
    }

    public void setAvatar_image_id(String avatar_image_id) {
        this.avatar_image_id = avatar_image_id;
    }

    public String getStart_time_str() {
        return start_time_str;
    }

    public void setStart_time_str(String start_time_str) {
        this.start_time_str = start_time_str;
    }

    public String getEnd_time_str() {
        return end_time_str;
    }

    public void setEnd_time_str(String end_time_str) {
        this.end_time_str = end_time_str;
    }

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    /**
     * Like the other int getters, this gives 0 for a missing key, so 0 cannot be told apart from
     * an absent value.
     */
    public int getIs_order() {
        return is_order;
    }

    public void setIs_order(int is_order) {
        this.is_order = is_order;
    }

    public int getIs_remind() {
        return is_remind;
    }

    public void setIs_remind(int is_remind) {
        this.is_remind = is_remind;
    }

    /**
     * avatar_image is a field separate from avatar_image_id, avatar_image_thumb, avatar_url and
     * big_avatar_image_id; none of them is computed from another.
     */
    public String getAvatar_image() {
        return avatar_image;
    }

    public void setAvatar_image(String avatar_image) {
        this.avatar_image = avatar_image;
    }

    public String getAvatar_image_thumb() {
        return avatar_image_thumb;
    }

    public void setAvatar_image_thumb(String avatar_image_thumb) {
        this.avatar_image_thumb = avatar_image_thumb;
    }

    public String getBig_banner_image() {
        return big_banner_image;
    }

    public void setBig_banner_image(String big_banner_image) {
        this.big_banner_image = big_banner_image;
    }

    public String getBig_banner_image_thumb() {
        return big_banner_image_thumb;
    }

    public void setBig_banner_image_thumb(String big_banner_image_thumb) {
        this.big_banner_image_thumb = big_banner_image_thumb;
    }

    public String getSmall_banner_image() {
        return small_banner_image;
    }

    public void setSmall_banner_image(String small_banner_image) {
        this.small_banner_image = small_banner_image;
    }

    public String getSmall_banner_image_thumb() {
        return small_banner_image_thumb;
    }

    public void setSmall_banner_image_thumb(String small_banner_image_thumb) {
        this.small_banner_image_thumb = small_banner_image_thumb;
    }

    public String getShort_time() {
        return short_time;
    }

    public void setShort_time(String short_time) {
        this.short_time = short_time;
    }

    public String getJump_taobao() {
        return jump_taobao;
    }

    public void setJump_taobao(String jump_taobao) {
        this.jump_taobao = jump_taobao;
    }

    /**
     * Returns the stored list itself, not a copy, so changes a caller makes to it are also visible
     * through this object.
     */
    public List<ShowProductsBean> getShow_products() {
        return show_products;
    }

    public void setShow_products(List<ShowProductsBean> show_products) {
        this.show_products = show_products;
    }

    /**
     * Because of the wildcard, callers can read elements only as Object, and the compiler accepts
     * no add call through this reference except add(null).
     */
    public List<?> getFav_products() {
        return fav_products;
    }

    /**
     * Accepts a list of any element type and stores the reference; later changes to that list by
     * the caller show through getFav_products.
     */
    public void setFav_products(List<?> fav_products) {
        this.fav_products = fav_products;
    }

    public String getBig_avatar_image_id() {
        return big_avatar_image_id;
    }

    public void setBig_avatar_image_id(String big_avatar_image_id) {
        this.big_avatar_image_id = big_avatar_image_id;
    }

    /**
     * now_live is an int, so a missing value reads as 0, just like an explicit 0.
     */
    public int getNow_live() {
        return now_live;
    }

    public void setNow_live(int now_live) {
        this.now_live = now_live;
    }

    public int getMember_fav() {
        return member_fav;
    }

    public void setMember_fav(int member_fav) {
        this.member_fav = member_fav;
    }

    public String getBanner_image() {
        return banner_image;
    }

    public void setBanner_image(String banner_image) {
        this.banner_image = banner_image;
    }

    /**
     * Returns the stored reference, null when no products were set. Changes to the returned list
     * change this object's products.
     */
    public List<ProductsBean> getProducts() {
        return products;
    }

    public void setProducts(List<ProductsBean> products) {
        this.products = products;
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

    /**
     * sale_price is text, and nothing here parses it, so numeric comparison or sums must first
     * parse it in the caller.
     */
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

    /**
     * parts here is independent of ProductsBean.parts; the nested products never fill it.
     */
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

    /**
     * q_level and quality_level are two unrelated String fields; setting one leaves the other as
     * it was.
     */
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

    /**
     * May return null when no image_url was supplied, and otherwise returns the nested object by
     * reference.
     */
    public ImageUrlBean getImage_url() {
        return image_url;
    }

    public void setImage_url(ImageUrlBean image_url) {
        this.image_url = image_url;
    }

    /**
     * Returns the shared IsProductBean instance, so a caller that changes its color or text
     * changes this object's state too.
     */
    public IsProductBean getIs_new_product() {
        return is_new_product;
    }

    public void setIs_new_product(IsProductBean is_new_product) {
        this.is_new_product = is_new_product;
    }

    public IsProductBean getIs_reduce_price() {
        return is_reduce_price;
    }

    public void setIs_reduce_price(IsProductBean is_reduce_price) {
        this.is_reduce_price = is_reduce_price;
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

    public String getIs_lower_quality() {
        return is_lower_quality;
    }

    public void setIs_lower_quality(String is_lower_quality) {
        this.is_lower_quality = is_lower_quality;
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

    /**
     * status is an int while live_status is a String, and neither is derived from the other.
     */
    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getLive_status() {
        return live_status;
    }

    public void setLive_status(String live_status) {
        this.live_status = live_status;
    }

    public String getCurrent_sale_price() {
        return current_sale_price;
    }

    public void setCurrent_sale_price(String current_sale_price) {
        this.current_sale_price = current_sale_price;
    }

    /**
     * The fields from here down back accessors defined above them and behave exactly like the
     * fields at the top.
     */
    private String image;

    private String id;

    private String title;

    private String start_time;

    private String end_time;

    private String feiyu_id;

    private String short_time;

    private String parent_type_id;

    private String is_schedule;

    private String netred_name;

    private String name;

    private String cover_image_id;

    private String is_lower_quality;

    private String brand_name;

    private String english_name;

    private String cover_image;

    private String cover_image_thumb;

    private int status;

    private String live_status;

    private String discount;
    private String logo_image_id;
    private String product_image;

    /**
     * The three price strings are kept side by side with no check that old_sale_price,
     * new_sale_price and sale_price agree.
     */
    private String sale_price;
    private String old_sale_price;
    private String new_sale_price;


    private String avatar_image;
    private String avatar_image_thumb;
    private String big_banner_image;
    private String big_banner_image_thumb;

    private String small_banner_image;
    private String small_banner_image_thumb;

    private String avatar_url;
    private String banner_image;
    private String big_avatar_image_id;
    private String brand_id;
    private String gemmologist_time;
    private String live_schedule_id;
    private String q_level;
    private String quality_level;
    private String status_desc;
    private String title1;
    private String title2;
    private String parts;

    /**
     * Declared static, so an instance exists without an enclosing CMSItemData and serializes
     * without pulling one along. It repeats id, name, sale_price and image fields found on the
     * outer class but reads and writes only its own copies.
     */
    public static class ShowProductsBean implements Serializable {

        private String id;
        private String name;
        private String cover_image_id;
        private String sale_price;
        private String brand_name;
        private String english_name;
        private String cover_image;
        private String cover_image_thumb;
        /**
         * show_name is separate from name and english_name, and nothing here chooses between them.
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

    /**
     * A nested image descriptor holding src and its size.
     */
    public static class ImageUrlBean implements Serializable {

        private String src;
        /**
         * width and height are Strings, so layout arithmetic needs parsing first; a missing key
         * leaves them null.
         */
        private String width;
        private String height;

        public String getSrc() {
            return src;
        }

        public void setSrc(String src) {
            this.src = src;
        }

        public String getWidth() {
            return width;
        }

        public void setWidth(String width) {
            this.width = width;
        }

        public String getHeight() {
            return height;
        }

        public void setHeight(String height) {
            this.height = height;
        }
    }

    /**
     * Holds a color and text pair stored as raw strings; no color parsing or validation happens
     * here.
     */
    public static class IsProductBean implements Serializable {

        private String color;
        private String text;

        public String getColor() {
            return color;
        }

        public void setColor(String color) {
            this.color = color;
        }

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }
    }

    /**
     * Binding goes through fields, so the X-suffixed accessor names below do not affect which JSON
     * key fills a field.
     */
    public static class ProductsBean implements Serializable{

        /**
         * SerializedName fixes the JSON key as "id", so renaming this Java field would keep
         * binding to the same key.
         */
        @SerializedName("id")
        private String id;
        private String title1;
        private String avatar_url;
        private String code;
        private String q_level;
        private String old_sale_price;
        private String gemmologist_time;
        private String new_sale_price;
        private String netred_name;
        private String discount;
        private String status_desc;
        private String quality_level;
        private String sale_price;
        private String title2;
        private String product_image;
        private String parts;

        /**
         * feiyu_app_url here is separate from the outer class's feiyu_app_url. The annotation
         * keeps the key fixed even if the field is renamed.
         */
        @SerializedName("feiyu_app_url")
        private String feiyu_app_url;

        /**
         * getIdX and setIdX read and write the id field. Tools that derive property names from
         * accessors, such as JavaBeans introspection, see a property named idX, not id.
         */
        public String getIdX() {
            return id;
        }

        public void setIdX(String idX) {
            this.id = idX;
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

        public String getAvatar_url() {
            return avatar_url;
        }

        public void setAvatar_url(String avatar_url) {
            this.avatar_url = avatar_url;
        }

        public String getQuality_level() {
            return quality_level;
        }

        public void setQuality_level(String quality_level) {
            this.quality_level = quality_level;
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

        /**
         * Reads feiyu_app_url despite the X suffix, so accessor-based tools report a property
         * named feiyu_app_urlX.
         */
        public String getFeiyu_app_urlX() {
            return feiyu_app_url;
        }

        public void setFeiyu_app_urlX(String feiyu_app_urlX) {
            this.feiyu_app_url = feiyu_app_urlX;
        }
    }
}
