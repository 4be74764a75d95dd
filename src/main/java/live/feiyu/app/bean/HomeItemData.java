/*
 * Holds one item parsed from JSON by Gson, as the @SerializedName annotations show, and offers it
 * to the XBanner library through BaseBannerInfo. The fields span many unrelated groups of keys,
 * and a parse fills only the keys the JSON carries, leaving every other field at its Java default.
 * Each value is a private field with a plain getter and setter, so nothing is computed or checked
 * on the way in or out. The nested classes ImageUrlBean, IsProductBean, ShowProductsBean and
 * ProductsBean model nested objects and array elements, while TodayBean and TomorrowBean add
 * nothing to FutureItemBase. The outer class and four of its nested classes implement
 * Serializable, so an item can be written with Java serialization together with those nested
 * objects.
 */
package live.feiyu.app.bean;

import com.google.gson.annotations.SerializedName;
import com.stx.xhb.xbanner.entity.BaseBannerInfo;

import java.io.Serializable;
import java.util.List;

/**
 * There is no explicit constructor, so both Gson and callers start from the implicit no-argument
 * one, where String, List, Integer and bean fields are null and int fields are 0. No
 * serialVersionUID is declared, so adding, removing or retyping a field changes the computed
 * default, and an item serialized before such a change fails to deserialize after it.
 */
public class HomeItemData implements BaseBannerInfo, Serializable {

    /**
     * A primitive int, unlike most fields here, which are strings. An absent key leaves it at 0,
     * so a missing key and an explicit 0 look the same. Gson accepts a quoted number such as "1"
     * here, but a non-numeric string makes parsing of the whole item fail with a syntax exception.
     */
    private int is_tab;
    private String app_url;
    private String image;
    private String taobo_app_url;
    private String feiyu_app_url;
    /**
     * Gson reads the element class from this declaration, so the elements are built as TodayBean,
     * while tomorrow gets TomorrowBean. An absent key leaves the list null rather than empty, so
     * check for null before iterating.
     */
    private List<TodayBean> today;
    private List<TomorrowBean> tomorrow;

    private int is_favorite;

    /**
     * These flags are strings, while is_tab and is_favorite above are ints. Gson stores a JSON
     * number as its literal text, so 1 becomes "1" but 1.0 becomes "1.0", and "1".equals(...) is
     * false for the second.
     */
    private String is_living;
    private String is_product;
    private String img;


    private String id;
    private String jump_image;
    /**
     * Sizes arrive as text. Parsing them with Integer.parseInt throws NumberFormatException when
     * the value is null, empty or something like "750.5", so guard before doing arithmetic.
     */
    private String jump_image_width;
    private String jump_image_height;
    private String request_image;
    private String request_image_width;
    private String request_image_height;
    private String title;
    /**
     * start_time and end_time have text twins in start_time_str and end_time_str. Each is set on
     * its own and none is derived from another, so a response may fill one of a pair and not the
     * other.
     */
    private String start_time;
    private String end_time;
    private String feiyu_id;
    private String host_master_id;
    private String live_code;
    private String total_product_num;
    private String org_1_id;
    private String live_assistant_id;
    private String live_room_id;
    private String shop_id;
    private String product_shop_id;
    private String is_out_live;
    private String live_level;
    private String big_banner_image_id;
    private String small_banner_image_id;
    private String is_real_start;
    private String is_send_message;
    private String taobo_live_no;
    private String nick_name;
    private String mobile;
    private String avatar_image_id;
    private String start_time_str;
    private String end_time_str;
    /**
     * Like is_tab, this int and now_live, member_fav, status, is_new, is_remind and is_can_buy all
     * default to 0 when their key is absent.
     */
    private int is_order;
    private String avatar_image;
    private String avatar_image_thumb;
    private String big_banner_image;
    private String big_banner_image_thumb;
    private String small_banner_image;
    private String small_banner_image_thumb;
    private String short_time;
    private String jump_taobao;
    /**
     * The elements are ShowProductsBean objects, filled only from objects inside the show_products
     * array. Their id, name, price and image fields are separate from the same-named fields of
     * this class.
     */
    private List<ShowProductsBean> show_products;
    private String big_avatar_image_id;
    private int now_live;
    private int member_fav;
    private String banner_image;
    /**
     * ProductsBean shares key names such as code, sale_price and discount with this class. Gson
     * fills each level from its own JSON object: a "code" on the item sets the field below, and a
     * "code" inside a products element sets only that element's field. Neither one ever feeds the
     * other.
     */
    private List<ProductsBean> products;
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
    /**
     * Prices are kept as text, so comparing them as strings can mislead. For example,
     * "999".compareTo("1899") is positive because '9' sorts after '1', so parse the values before
     * ordering or doing arithmetic.
     */
    private String sale_price;
    private String old_sale_price;
    private String new_sale_price;
    private String title1;
    private String parts;
    private String title2;
    private String q_level;
    private String status_desc;
    private String gemmologist_time;
    private String product_image;
    private String discount;
    /**
     * Expects a JSON object with src, width and height. If the JSON carries a plain string under
     * this key, Gson fails because it expected an object.
     */
    private ImageUrlBean image_url;
    /**
     * is_new_product and is_reduce_price share IsProductBean, so each arrives as an object with
     * color and text keys. Each stays null when its key is absent, so check it before calling
     * getText or getColor.
     */
    private IsProductBean is_new_product;
    private IsProductBean is_reduce_price;
    private String name;
    private String cover_image_id;
    private String is_lower_quality;
    private String brand_name;
    private String english_name;
    private String cover_image;
    private String cover_image_thumb;
    private String company;
    private int status;
    private int is_new;
    private int is_remind;
    private String live_status;
    private String current_sale_price;
    private int is_can_buy;

    private String jump_url;
    private String request_url;

    private String image_width;
    private String image_height;
    private String event;
    private String event_url;

    private String labels;
    /**
     * The whole nested object under live_info is read into a HomeProductItemBean. Which keys it
     * takes is defined by that class, not here.
     */
    private HomeProductItemBean live_info;

    private String live_icon;

    /**
     * A boxed Integer, unlike the int fields, so an absent key leaves it null. Unboxing
     * getVideo_id() into an int without a check throws NullPointerException.
     */
    private Integer video_id;
    /**
     * Nothing ties this count to the size of show_products. Both are set independently, so they
     * may disagree, for example "5" here with three elements in the list.
     */
    private String show_products_count;

    /**
     * Returns the stored list itself, not a copy, so adding to it or removing from it changes this
     * item. The same holds for every list getter here.
     */
    public List<TodayBean> getToday() {
        return today;
    }

    /**
     * Keeps the caller's reference, so later changes to that list show through getToday(). Passing
     * null clears it.
     */
    public void setToday(List<TodayBean> today) {
        this.today = today;
    }

    public List<TomorrowBean> getTomorrow() {
        return tomorrow;
    }

    public void setTomorrow(List<TomorrowBean> tomorrow) {
        this.tomorrow = tomorrow;
    }

    public String getLive_icon() {
        return live_icon;
    }

    public void setLive_icon(String live_icon) {
        this.live_icon = live_icon;
    }


    public String getJump_image() {
        return jump_image;
    }

    public void setJump_image(String jump_image) {
        this.jump_image = jump_image;
    }

    public String getJump_image_width() {
        return jump_image_width;
    }

    public void setJump_image_width(String jump_image_width) {
        this.jump_image_width = jump_image_width;
    }

    public String getJump_image_height() {
        return jump_image_height;
    }

    public void setJump_image_height(String jump_image_height) {
        this.jump_image_height = jump_image_height;
    }

    public String getRequest_image() {
        return request_image;
    }

    public void setRequest_image(String request_image) {
        this.request_image = request_image;
    }

    public String getRequest_image_width() {
        return request_image_width;
    }

    public void setRequest_image_width(String request_image_width) {
        this.request_image_width = request_image_width;
    }

    public String getRequest_image_height() {
        return request_image_height;
    }

    public void setRequest_image_height(String request_image_height) {
        this.request_image_height = request_image_height;
    }

    public int getIs_new() {
        return is_new;
    }

    public void setIs_new(int is_new) {
        this.is_new = is_new;
    }

    public String getJump_url() {
        return jump_url;
    }

    public void setJump_url(String jump_url) {
        this.jump_url = jump_url;
    }

    public String getRequest_url() {
        return request_url;
    }

    public void setRequest_url(String request_url) {
        this.request_url = request_url;
    }

    public String getImage_width() {
        return image_width;
    }

    public void setImage_width(String image_width) {
        this.image_width = image_width;
    }

    public String getImage_height() {
        return image_height;
    }

    public void setImage_height(String image_height) {
        this.image_height = image_height;
    }

    public String getEvent() {
        return event;
    }

    public void setEvent(String event) {
        this.event = event;
    }

    public String getEvent_url() {
        return event_url;
    }

    public void setEvent_url(String event_url) {
        this.event_url = event_url;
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

    public int getIs_can_buy() {
        return is_can_buy;
    }

    public void setIs_can_buy(int is_can_buy) {
        this.is_can_buy = is_can_buy;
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

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getTaobo_app_url() {
        return taobo_app_url;
    }

    public void setTaobo_app_url(String taobo_app_url) {
        this.taobo_app_url = taobo_app_url;
    }

    public String getIs_living() {
        return is_living;
    }

    public void setIs_living(String is_living) {
        this.is_living = is_living;
    }

    public String getIs_product() {
        return is_product;
    }

    public void setIs_product(String is_product) {
        this.is_product = is_product;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public int getIs_favorite() {
        return is_favorite;
    }

    public void setIs_favorite(int is_favorite) {
        this.is_favorite = is_favorite;
    }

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
     * Adds no members and takes everything from FutureItemBase. It differs from TomorrowBean only
     * as a type.
     */
    static public class TodayBean extends FutureItemBase {
    }

    /**
     * Also adds nothing to FutureItemBase. Because the types differ, a List<TodayBean> cannot be
     * passed where a List<TomorrowBean> is expected, even though their elements hold the same
     * fields.
     */
    static public class TomorrowBean extends FutureItemBase {

    }

    /**
     * Being static, it can be created without an enclosing HomeItemData instance. Because it is
     * Serializable, a HomeItemData with a non-null image_url can be written without a
     * NotSerializableException.
     */
    static public class ImageUrlBean implements Serializable {

        private String src;
        /**
         * Width and height are text, so they need parsing before arithmetic. For example, "750"
         * and "300" give a width-to-height ratio of 2.5 only after both are converted to numbers.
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
     * Pairs a color string with a display string. Neither is checked here, so parsing a malformed
     * color later, for example with android.graphics.Color.parseColor, throws
     * IllegalArgumentException at that call.
     */
    static public class IsProductBean implements Serializable {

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


    public int getIs_order() {
        return is_order;
    }

    public void setIs_order(int is_order) {
        this.is_order = is_order;
    }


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

    public List<ShowProductsBean> getShow_products() {
        return show_products;
    }

    public void setShow_products(List<ShowProductsBean> show_products) {
        this.show_products = show_products;
    }

    /**
     * Its fields mirror names in the enclosing class but are separate storage, filled only from
     * elements of the show_products array. show_name appears only in this class.
     */
    static public class ShowProductsBean implements Serializable {
        private String id;
        private String name;
        private String cover_image_id;
        private String sale_price;
        private String brand_name;
        private String english_name;
        private String cover_image;
        private String cover_image_thumb;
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
     * The element type is a wildcard, so Gson has no bean class to build and produces generic
     * values instead. JSON objects become maps, arrays become lists and numbers become Double, so
     * an id of 12 arrives as 12.0. Check element types before casting.
     */
    private List<?> fav_products;

    /**
     * Returns the list as parsed, with elements of whatever runtime types Gson chose. See the
     * field above.
     */
    public List<?> getFav_products() {
        return fav_products;
    }

    public void setFav_products(List<?> fav_products) {
        this.fav_products = fav_products;
    }

    public String getBig_avatar_image_id() {
        return big_avatar_image_id;
    }

    public void setBig_avatar_image_id(String big_avatar_image_id) {
        this.big_avatar_image_id = big_avatar_image_id;
    }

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

    public List<ProductsBean> getProducts() {
        return products;
    }

    public void setProducts(List<ProductsBean> products) {
        this.products = products;
    }

    /**
     * Element type of the products list. Two fields are annotated because their Java names differ
     * from their JSON keys; all the other fields map by their exact field names.
     */
    static public class ProductsBean implements Serializable {
        /**
         * Maps JSON key "id" to idX. Gson allows only one field per JSON name in a class, so
         * adding a field named id here would make Gson throw IllegalArgumentException when it
         * builds the adapter for this class.
         */
        @SerializedName("id")
        private String idX;
        /**
         * The names from code through discount repeat fields of HomeItemData but are filled only
         * from inside elements of products. See the products field above.
         */
        private String code;
        private String netred_name;
        private String avatar_url;
        private String quality_level;
        private String sale_price;
        private String old_sale_price;
        private String new_sale_price;
        private String title1;
        private String parts;
        private String title2;
        private String q_level;
        private String status_desc;
        private String gemmologist_time;
        private String product_image;
        private String discount;
        /**
         * Key "feiyu_app_url" fills feiyu_app_urlX. Renaming the field keeps the mapping as long
         * as the annotation stays. Removing the annotation makes Gson match a key spelled
         * feiyu_app_urlX instead, and the field would stay null.
         */
        @SerializedName("feiyu_app_url")
        private String feiyu_app_urlX;

        /**
         * Sits before the id accessors. Member order has no effect on how Gson maps keys.
         */
        public String getQuality_level() {
            return quality_level;
        }

        /**
         * Returns the value read from JSON key "id" within this product element.
         */
        public String getIdX() {
            return idX;
        }

        public void setIdX(String idX) {
            this.idX = idX;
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
         * Returns the value read from JSON key "feiyu_app_url" within this product element, not
         * the item-level field of the same JSON name.
         */
        public String getFeiyu_app_urlX() {
            return feiyu_app_urlX;
        }

        public void setFeiyu_app_urlX(String feiyu_app_urlX) {
            this.feiyu_app_urlX = feiyu_app_urlX;
        }
    }

    /**
     * Can return null when the key was absent. See video_id above before unboxing.
     */
    public Integer getVideo_id() {
        return video_id;
    }

    /**
     * Accepts null, which clears the stored id. Unlike the int setters, no zero is implied.
     */
    public void setVideo_id(Integer video_id) {
        this.video_id = video_id;
    }

    /**
     * Returns the item-level code only. The code of an element in products is reached through
     * getProducts() and then ProductsBean.getCode().
     */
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
     * Returns the item-level text price, unparsed. The prices of product elements live in
     * ProductsBean and are read through getProducts().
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
     * Returns the nested object or null. Read getSrc(), getWidth() and getHeight() from it, each
     * of which may itself be null.
     */
    public ImageUrlBean getImage_url() {
        return image_url;
    }

    public void setImage_url(ImageUrlBean image_url) {
        this.image_url = image_url;
    }

    public IsProductBean getIs_new_product() {
        return is_new_product;
    }

    public void setIs_new_product(IsProductBean is_new_product) {
        this.is_new_product = is_new_product;
    }

    /**
     * Returns null when the JSON had no is_reduce_price object. Otherwise it returns the stored
     * IsProductBean itself, so changes to its color or text alter this item.
     */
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

    public int getIs_remind() {
        return is_remind;
    }

    public void setIs_remind(int is_remind) {
        this.is_remind = is_remind;
    }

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

    /**
     * Holds a separate text value from sale_price, old_sale_price and new_sale_price. None of
     * these four is computed from another here.
     */
    public String getCurrent_sale_price() {
        return current_sale_price;
    }

    public void setCurrent_sale_price(String current_sale_price) {
        this.current_sale_price = current_sale_price;
    }

    /**
     * Required by BaseBannerInfo.
     */
    @Override
    public String getXBannerTitle() {
        // Always null, so the banner interface yields no title from this item. The title field is
        // reachable only through getTitle().
        return null;
    }

    /**
     * Also required by BaseBannerInfo, with an Object return type as the interface declares.
     */
    @Override
    public Object getXBannerUrl() {
        // Always null. None of the image fields, such as image, img or banner_image, is passed
        // through here; each is reachable only by its own getter.
        return null;
    }
}
