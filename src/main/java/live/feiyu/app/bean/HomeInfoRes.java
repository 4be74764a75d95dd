/*
 * Holds a three-level tree of plain values. A response carries a code, a message and a list of
 * sections. Each section carries display settings and a list of items, and each item may carry a
 * list of smaller entries. No method computes anything: every getter returns its stored field and
 * every setter overwrites it, so readers see exactly what the filler stored, null included. Every
 * class here implements Serializable, so the whole tree can go through Java serialization as long
 * as the lists placed in it are serializable too.
 */
package live.feiyu.app.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Root of the tree. No serialVersionUID is declared, so the serialization runtime computes one
 * from this class's structure. Adding, removing or retyping a field therefore makes bytes written
 * before the change unreadable by the changed class.
 */
public class HomeInfoRes implements Serializable{

    /**
     * Held as a String, not a number, so checks against it must use equals on a string value; ==
     * compares references and a numeric comparison needs parsing first.
     */
    private String returnCode;
    private String message;
    /**
     * Stays null until setData is called, so code that loops over the sections must check for null
     * before iterating.
     */
    private List<DataBeanX> data;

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
     * Returns the stored list itself rather than a copy, so adding to or removing from the
     * returned list changes this object's contents directly.
     */
    public List<DataBeanX> getData() {
        return data;
    }

    /**
     * Stores the caller's list reference as given. Later changes the caller makes to that list
     * show up here, and passing null clears the sections.
     */
    public void setData(List<DataBeanX> data) {
        this.data = data;
    }


    /**
     * One section of the response. Being a static nested class, it holds no hidden reference to a
     * HomeInfoRes. It can be created on its own with new HomeInfoRes.DataBeanX(), and serializing
     * it does not pull an enclosing object along.
     */
    public static class DataBeanX  implements Serializable{

        /**
         * Kept as a String with no check on its content; any branching on it has to happen in the
         * code that reads it.
         */
        private String template_id;
        private String title;
        private String display_title;
        private String display_icon;
        /**
         * Width and height are Strings, so code that lays out the icon must parse them. For
         * example, Integer.parseInt("48") gives 48, while a null or non-numeric value makes
         * parseInt throw NumberFormatException.
         */
        private String display_icon_width;
        private String display_icon_height;
        /**
         * Belongs to the section only; DataBean declares its own target_url field, and setting one
         * leaves the other untouched.
         */
        private String target_url;
        private String more_url;
        /**
         * The section's items. This field shares the name data with the root's list, but it holds
         * DataBean objects rather than sections, and it is null until set.
         */
        private List<DataBean> data;
        private String big_image_url;
        private String big_image_text;
        private String big_image_app_url;
        /**
         * Stored as text like every other setting here; turning it into a spacing value is up to
         * the reader.
         */
        private String bottom_gap;

        public String getMore_url() {
            return more_url;
        }

        public void setMore_url(String more_url) {
            this.more_url = more_url;
        }

        public String getBig_image_url() {
            return big_image_url;
        }

        public void setBig_image_url(String big_image_url) {
            this.big_image_url = big_image_url;
        }

        public String getBig_image_text() {
            return big_image_text;
        }

        public void setBig_image_text(String big_image_text) {
            this.big_image_text = big_image_text;
        }

        public String getBig_image_app_url() {
            return big_image_app_url;
        }

        public void setBig_image_app_url(String big_image_app_url) {
            this.big_image_app_url = big_image_app_url;
        }

        public String getBottom_gap() {
            return bottom_gap;
        }

        public void setBottom_gap(String bottom_gap) {
            this.bottom_gap = bottom_gap;
        }

        public String getTemplate_id() {
            return template_id;
        }

        public void setTemplate_id(String template_id) {
            this.template_id = template_id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getDisplay_title() {
            return display_title;
        }

        public void setDisplay_title(String display_title) {
            this.display_title = display_title;
        }

        public String getDisplay_icon() {
            return display_icon;
        }

        public void setDisplay_icon(String display_icon) {
            this.display_icon = display_icon;
        }

        public String getDisplay_icon_width() {
            return display_icon_width;
        }

        public void setDisplay_icon_width(String display_icon_width) {
            this.display_icon_width = display_icon_width;
        }

        public String getDisplay_icon_height() {
            return display_icon_height;
        }

        public void setDisplay_icon_height(String display_icon_height) {
            this.display_icon_height = display_icon_height;
        }

        public String getTarget_url() {
            return target_url;
        }

        public void setTarget_url(String target_url) {
            this.target_url = target_url;
        }

        /**
         * Hands out the live item list, not a copy, so edits through it alter this section.
         */
        public List<DataBean> getData() {
            return data;
        }

        /**
         * Keeps the given reference; sharing one list between two sections makes an edit through
         * either visible in both.
         */
        public void setData(List<DataBean> data) {
            this.data = data;
        }

        /**
         * Declared inside DataBeanX, but in this file only DataBean's meta list refers to it.
         * Outside code names it HomeInfoRes.DataBeanX.MetaBean.
         */
        public static class MetaBean implements Serializable{

            private String image_url;
            private String title;
            /**
             * Price is a String and is returned exactly as stored, formatting included. Arithmetic
             * needs parsing first, for example new java.math.BigDecimal("19.90") for a decimal
             * amount.
             */
            private String price;
            /**
             * Distinct from DataBean's app_url; each object keeps its own value.
             */
            private String app_url;

            public String getImage_url() {
                return image_url;
            }

            public void setImage_url(String image_url) {
                this.image_url = image_url;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public String getApp_url() {
                return app_url;
            }

            public void setApp_url(String app_url) {
                this.app_url = app_url;
            }
        }

        /**
         * One item within a section. It has many optional fields, and any of them may be null, so
         * a single object can carry only the subset the sender filled. Readers must null-check
         * each field they use rather than assume a full set.
         */
        public static class DataBean implements Serializable{

            private String duration;
            /**
             * Kept as free text; no set of allowed values is enforced here.
             */
            private String status;
            private String avatar;
            private String name;
            private String image;
            private String h5_url;
            private String app_url;
            private String title;
            /**
             * Dimensions as Strings, which must be parsed before use just like the section icon's
             * width and height.
             */
            private String width;
            private String height;
            /**
             * No format is imposed on this time value; whatever string was set comes back
             * unchanged.
             */
            private String start_time;
            private String user_name;
            private String image_app_url;
            private String my_remind;
            private String id;
            /**
             * Nested entries for this item, typed with the MetaBean class declared in DataBeanX.
             * It stays null until setMeta is called.
             */
            private List<MetaBean> meta;
            private String netred_app_url;
            private String taobo_taokoulin_url;
            /**
             * Held as a String rather than a boolean, so a yes/no test has to compare it with
             * equals to whatever text the sender uses.
             */
            private String is_liveing_last;
            private String title_top;
            /**
             * Names such as proudct_name and taobo_taokoulin_url are spelled exactly as written.
             * Any mapping that relies on field names depends on that spelling, so renaming one
             * silently drops its value.
             */
            private String proudct_name;
            private String netred_name;
            private String product_from;
            /**
             * The discount and the two price fields are all Strings; comparing them as text orders
             * them by characters, not by amount, so parse them before comparing.
             */
            private String min_discount;
            private String max_out_price;
            private String min_price;
            private String main_image;
            /**
             * Stock is text as well; a count check needs parsing and a null guard.
             */
            private String stock;
            private String rednet_name;
            private String location;
            private String location_avatar;
            private String taobo_live_url;
            private String banner_image;
            private String brand_name;
            private String image_url;
            private String image_text;
            /**
             * Three numbered slots are kept as separate fields rather than an array or list.
             * Supporting a fourth slot means adding a new field plus its getter and setter.
             */
            private String app_url_0;
            private String app_url_1;
            private String app_url_2;
            /**
             * Same numbered-slot layout for images. Nothing here ties image_0 to app_url_0; any
             * pairing is made by the reading code.
             */
            private String image_0;
            private String image_1;
            private String image_2;
            /**
             * This item's own target_url, separate from the enclosing section's field of the same
             * name.
             */
            private String target_url;

            public String getStock() {
                return stock;
            }

            public void setStock(String stock) {
                this.stock = stock;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getBrand_name() {
                return brand_name;
            }

            public void setBrand_name(String brand_name) {
                this.brand_name = brand_name;
            }

            public String getProduct_from() {
                return product_from;
            }

            public void setProduct_from(String product_from) {
                this.product_from = product_from;
            }

            public String getMin_discount() {
                return min_discount;
            }

            public void setMin_discount(String min_discount) {
                this.min_discount = min_discount;
            }

            public String getMax_out_price() {
                return max_out_price;
            }

            public void setMax_out_price(String max_out_price) {
                this.max_out_price = max_out_price;
            }

            public String getMin_price() {
                return min_price;
            }

            public void setMin_price(String min_price) {
                this.min_price = min_price;
            }

            public String getUser_name() {
                return user_name;
            }

            public void setUser_name(String user_name) {
                this.user_name = user_name;
            }

            public String getMain_image() {
                return main_image;
            }

            public void setMain_image(String main_image) {
                this.main_image = main_image;
            }

            public String getIs_liveing_last() {
                return is_liveing_last;
            }

            public void setIs_liveing_last(String is_liveing_last) {
                this.is_liveing_last = is_liveing_last;
            }

            public String getImage_url() {
                return image_url;
            }

            public void setImage_url(String image_url) {
                this.image_url = image_url;
            }

            public String getImage_text() {
                return image_text;
            }

            public void setImage_text(String image_text) {
                this.image_text = image_text;
            }

            public String getImage_app_url() {
                return image_app_url;
            }

            public void setImage_app_url(String image_app_url) {
                this.image_app_url = image_app_url;
            }

            public String getApp_url_0() {
                return app_url_0;
            }

            public void setApp_url_0(String app_url_0) {
                this.app_url_0 = app_url_0;
            }

            public String getApp_url_1() {
                return app_url_1;
            }

            public void setApp_url_1(String app_url_1) {
                this.app_url_1 = app_url_1;
            }

            public String getApp_url_2() {
                return app_url_2;
            }

            public void setApp_url_2(String app_url_2) {
                this.app_url_2 = app_url_2;
            }

            /**
             * The getter and setter for image_0 sit apart: the setter comes further down, after
             * the image_1 accessors. A rename or removal must update both places.
             */
            public String getImage_0() {
                return image_0;
            }

            public String getImage_2() {
                return image_2;
            }

            public void setImage_2(String image_2) {
                this.image_2 = image_2;
            }

            public String getImage_1() {
                return image_1;
            }

            public void setImage_1(String image_1) {
                this.image_1 = image_1;
            }

            public void setImage_0(String image_0) {
                this.image_0 = image_0;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getMy_remind() {
                return my_remind;
            }

            public void setMy_remind(String my_remind) {
                this.my_remind = my_remind;
            }

            /**
             * Returns the stored list itself, so callers that modify it modify this item.
             */
            public List<MetaBean> getMeta() {
                return meta;
            }

            /**
             * Stores the reference without copying; passing null removes the nested entries.
             */
            public void setMeta(List<MetaBean> meta) {
                this.meta = meta;
            }

            public String getNetred_app_url() {
                return netred_app_url;
            }

            public void setNetred_app_url(String netred_app_url) {
                this.netred_app_url = netred_app_url;
            }

            public String getTaobo_taokoulin_url() {
                return taobo_taokoulin_url;
            }

            public void setTaobo_taokoulin_url(String taobo_taokoulin_url) {
                this.taobo_taokoulin_url = taobo_taokoulin_url;
            }

            public String getImage() {
                return image;
            }

            public void setImage(String image) {
                this.image = image;
            }


            /**
             * Returns this item's app_url, which is independent of the three numbered app_url_0 to
             * app_url_2 fields.
             */
            public String getApp_url() {
                return app_url;
            }

            public void setApp_url(String app_url) {
                this.app_url = app_url;
            }

            public String getH5_url() {
                return h5_url;
            }

            public void setH5_url(String h5_url) {
                this.h5_url = h5_url;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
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

            public String getStart_time() {
                return start_time;
            }

            public void setStart_time(String start_time) {
                this.start_time = start_time;
            }

            public String getBanner_image() {
                return banner_image;
            }

            public void setBanner_image(String banner_image) {
                this.banner_image = banner_image;
            }

            public String getTaobo_live_url() {
                return taobo_live_url;
            }

            public void setTaobo_live_url(String taobo_live_url) {
                this.taobo_live_url = taobo_live_url;
            }

            public String getAvatar() {
                return avatar;
            }

            public void setAvatar(String avatar) {
                this.avatar = avatar;
            }

            public String getRednet_name() {
                return rednet_name;
            }

            public void setRednet_name(String rednet_name) {
                this.rednet_name = rednet_name;
            }

            /**
             * Returns the status text exactly as set; no value is validated or normalised on the
             * way in or out.
             */
            public String getStatus() {
                return status;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            public String getLocation_avatar() {
                return location_avatar;
            }

            public void setLocation_avatar(String location_avatar) {
                this.location_avatar = location_avatar;
            }

            public String getLocation() {
                return location;
            }

            public void setLocation(String location) {
                this.location = location;
            }

            public String getTitle_top() {
                return title_top;
            }

            public void setTitle_top(String title_top) {
                this.title_top = title_top;
            }

            public String getProudct_name() {
                return proudct_name;
            }

            public void setProudct_name(String proudct_name) {
                this.proudct_name = proudct_name;
            }

            public String getDuration() {
                return duration;
            }

            public void setDuration(String duration) {
                this.duration = duration;
            }

            public String getNetred_name() {
                return netred_name;
            }

            public void setNetred_name(String netred_name) {
                this.netred_name = netred_name;
            }

            public String getTarget_url() {
                return target_url;
            }

            public void setTarget_url(String target_url) {
                this.target_url = target_url;
            }

        }
    }
}
