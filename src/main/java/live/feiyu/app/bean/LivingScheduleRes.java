/*
 * Holds one live-stream schedule response as plain mutable objects. The top level is a status
 * wrapper with two integer codes, two message strings and a DataBean payload. The payload carries
 * the session's text, times, host, images, share fields and flags, plus lists of ProductsBean and
 * LiveBrands entries. No method computes or checks anything: each getter returns the field as last
 * set and each setter overwrites it, so calls may come in any order and unset values keep Java
 * defaults. All four classes implement Serializable, so the whole object graph can be written with
 * Java object serialization.
 */
package live.feiyu.app.bean;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared here or in the nested classes, so the runtime derives one from
 * each class's shape. Adding, removing or retyping a member changes that value, and bytes written
 * before the change then fail to read back with InvalidClassException. Java serialization matches
 * fields by name, so a renamed field is silently left at its default when older data is read.
 */
public class LivingScheduleRes implements Serializable {

    /**
     * code and returnCode are kept side by side with no link between them in this class. Both
     * default to 0 when never set, so a 0 read back can mean either an explicit 0 or an absent
     * value.
     */
    private int code;
    private int returnCode;
    /**
     * msg and message are likewise independent of each other, and either may be null when it was
     * never set.
     */
    private String msg;
    private String message;
    /**
     * Stays null until setData is called, so a chained call such as getData().getTitle() must
     * handle that case first.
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
     * A non-static inner class, so every instance carries a hidden reference to an enclosing
     * LivingScheduleRes. Code outside this class must create one as outer.new LiveBrands(), and
     * Java serialization of an instance also writes that enclosing object. Both URL fields are
     * plain strings with no format checks.
     */
    public class LiveBrands implements Serializable{
        private String full_cover_image_url;  //直播品牌图片地址
        /**
         * Held separately from full_cover_image_url and not derived from it, so each must be set
         * on its own.
         */
        private String full_cover_image_url_ori;

        public String getFull_cover_image_url() {
            return full_cover_image_url;
        }

        public void setFull_cover_image_url(String full_cover_image_url) {
            this.full_cover_image_url = full_cover_image_url;
        }

        public String getFull_cover_image_url_ori() {
            return full_cover_image_url_ori;
        }

        public void setFull_cover_image_url_ori(String full_cover_image_url_ori) {
            this.full_cover_image_url_ori = full_cover_image_url_ori;
        }
    }

    /**
     * Static nested, so it can be built and serialized without any LivingScheduleRes instance.
     * Every setter stores its argument as given and every getter returns it unchanged. No field is
     * derived from another, so related values must be kept consistent by whoever fills them.
     */
    public static class DataBean implements Serializable{
        private String title;
        /**
         * Times are raw strings: start_time/end_time and start_time_str/end_time_str are stored
         * independently, with no parsing or ordering check. A start later than the end is
         * therefore accepted as is.
         */
        private String start_time;
        private String end_time;
        private String feiyu_id;
        private String host_master_id;
        private String live_code;
        /**
         * Kept as a String and not tied to products. The list's size and this value can disagree,
         * and nothing here reconciles them.
         */
        private String total_product_num;
        private String org_1_id;
        private String live_assistant_id;
        private String live_room_id;
        private String shop_id;
        private String product_shop_id;
        /**
         * is_out_live, is_real_start and is_send_message are String flags that read null when
         * unset. By contrast, is_order, is_remind, is_can_end_live and is_favorite are int flags
         * that read 0 when unset. Tests on the first group need string comparison; the second
         * group needs numeric comparison.
         */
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
        private String host_master_name;
        /**
         * An int that defaults to 0. live_status_str is a separate string not computed from it, so
         * the two can disagree if only one of them is set.
         */
        private int live_status;
        /**
         * Stored as text and not recomputed from start_time or end_time, so it only changes when
         * setRemaining_time is called.
         */
        private String remaining_time;
        private String start_time_str;
        private String end_time_str;
        private String company;
        private int is_order;
        private int is_remind;
        /**
         * Each image comes as a full value and a _thumb value in separate fields, and setting one
         * leaves the other unchanged.
         */
        private String master_avatar_image;
        private String avatar_image;
        private String avatar_image_thumb;
        private String big_banner_image;
        private String big_banner_image_thumb;
        private String small_banner_image;
        private String small_banner_image_thumb;
        private String live_desc;
        private String master_tag;
        private int is_can_end_live;
        private String taobo_app_url;
        private String live_status_str;
        private String share_title;
        private String share_desc;
        private String share_image;
        private String share_url;
        private String id;
        private int is_favorite;
        /**
         * Both lists are null until set. The setters keep the caller's list reference, so later
         * changes to that list show through the getters. The getters also hand out that same
         * object, so edits made through them change the stored list directly.
         */
        private List<ProductsBean> products;
        /**
         * Elements are LivingScheduleRes.LiveBrands, an inner class, so each entry also holds a
         * reference to some outer response object.
         */
        private List<LiveBrands> live_brands;

        public String getShare_title() {
            return share_title;
        }

        public void setShare_title(String share_title) {
            this.share_title = share_title;
        }

        public String getShare_desc() {
            return share_desc;
        }

        public void setShare_desc(String share_desc) {
            this.share_desc = share_desc;
        }

        public String getShare_image() {
            return share_image;
        }

        public void setShare_image(String share_image) {
            this.share_image = share_image;
        }

        public String getShare_url() {
            return share_url;
        }

        public void setShare_url(String share_url) {
            this.share_url = share_url;
        }

        public int getIs_favorite() {
            return is_favorite;
        }

        public void setIs_favorite(int is_favorite) {
            this.is_favorite = is_favorite;
        }

        public List<LiveBrands> getLive_brands() {
            return live_brands;
        }

        public void setLive_brands(List<LiveBrands> live_brands) {
            this.live_brands = live_brands;
        }

        public String getLive_desc() {
            return live_desc;
        }

        public void setLive_desc(String live_desc) {
            this.live_desc = live_desc;
        }

        public String getMaster_tag() {
            return master_tag;
        }

        public void setMaster_tag(String master_tag) {
            this.master_tag = master_tag;
        }

        public int getIs_can_end_live() {
            return is_can_end_live;
        }

        public void setIs_can_end_live(int is_can_end_live) {
            this.is_can_end_live = is_can_end_live;
        }

        public String getTaobo_app_url() {
            return taobo_app_url;
        }

        public void setTaobo_app_url(String taobo_app_url) {
            this.taobo_app_url = taobo_app_url;
        }

        public String getLive_status_str() {
            return live_status_str;
        }

        public void setLive_status_str(String live_status_str) {
            this.live_status_str = live_status_str;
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

        public String getHost_master_name() {
            return host_master_name;
        }

        public void setHost_master_name(String host_master_name) {
            this.host_master_name = host_master_name;
        }

        /**
         * Returns 0 both for an explicit 0 and when no status was ever set.
         */
        public int getLive_status() {
            return live_status;
        }

        public void setLive_status(int live_status) {
            this.live_status = live_status;
        }

        public String getRemaining_time() {
            return remaining_time;
        }

        public void setRemaining_time(String remaining_time) {
            this.remaining_time = remaining_time;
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

        public int getIs_remind() {
            return is_remind;
        }

        public void setIs_remind(int is_remind) {
            this.is_remind = is_remind;
        }

        public String getMaster_avatar_image() {
            return master_avatar_image;
        }

        public void setMaster_avatar_image(String master_avatar_image) {
            this.master_avatar_image = master_avatar_image;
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

        public List<ProductsBean> getProducts() {
            return products;
        }

        public void setProducts(List<ProductsBean> products) {
            this.products = products;
        }

        /**
         * Static nested inside DataBean and Serializable, so a product can be created and
         * serialized on its own. Prices are strings, and no numeric parsing happens here.
         */
        public static class ProductsBean implements Serializable {
            private String id;
            private String name;
            private String cover_image_id;
            /**
             * sale_price and new_sale_price are independent strings: neither is computed from the
             * other, and a null in either means it was never set.
             */
            private String sale_price;
            private String brand_name;
            private String english_name;
            private String cover_image;
            private String cover_image_thumb;
            /**
             * A separate field that is not built from name, brand_name or english_name.
             */
            private String show_name;
            /**
             * DataBean has its own is_favorite. The two are unrelated fields, and changing one
             * does not touch the other. Both read 0 when unset.
             */
            private int is_favorite;
            private String new_sale_price;

            public String getNew_sale_price() {
                return new_sale_price;
            }

            public void setNew_sale_price(String new_sale_price) {
                this.new_sale_price = new_sale_price;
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

            public int getIs_favorite() {
                return is_favorite;
            }

            public void setIs_favorite(int is_favorite) {
                this.is_favorite = is_favorite;
            }
        }

    }
}
