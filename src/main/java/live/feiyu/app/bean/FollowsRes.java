/*
 * Models the followed-items reply. data holds three Groups, one each for live_master,
 * live_schedule and product, and each Group wraps a list of the same flat ItemData type. Because
 * the three groups share ItemData, fields that suit one kind of item still exist on items of the
 * other kinds. Reading an item means calling getData(), then one group getter, then
 * getItem_data(), and any of these steps may return null.
 */
package live.feiyu.app.bean;

import java.util.List;

public class FollowsRes {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * The three groups are independent, so an absent or empty group leaves the other two usable.
     */
    public static class DataBean {
        private Group live_master;
        private Group live_schedule;
        private Group product;

        public Group getLive_master() {
            return live_master;
        }

        public Group getLive_schedule() {
            return live_schedule;
        }

        public Group getProduct() {
            return product;
        }
    }

    /**
     * A thin wrapper around one list. A null item_data is different from an empty list, and
     * callers must handle both.
     */
    public static class Group {
        private List<ItemData> item_data;

        public List<ItemData> getItem_data() {
            return item_data;
        }
    }

    /**
     * One followed item (a live show, a host or a product). Its keys are those of a home feed item, but
     * live_status comes as a number here, as FollowAdapter compares it.
     */
    public static class ItemData {
        private String cover_image;
        private String cover_image_thumb;
        private String english_name;
        private String name;
        /**
         * sale_price and new_sale_price are both plain Strings, and this class does not choose
         * between them.
         */
        private String sale_price;
        private String new_sale_price;
        /**
         * status, is_favorite and is_new are primitive ints, so a missing key reads as 0, the same
         * as an explicit 0.
         */
        private int status;
        private int is_favorite;
        private int is_new;
        /**
         * Unlike the int fields, this is a boxed Integer, so it can be null. Unboxing it to an int
         * without a null check throws NullPointerException.
         */
        private Integer video_id;
        /**
         * id is a String, so compare it with equals, not ==.
         */
        private String id;
        private String quality_level;
        private String big_banner_image_thumb;
        private String avatar_image_thumb;
        private String title;
        private String nick_name;
        private String company;
        private int live_status;
        private String live_icon;
        /**
         * start_time is kept as text, so sorting or comparing times needs parsing first.
         */
        private String start_time;

        public String getCover_image() {
            return cover_image;
        }

        public String getCover_image_thumb() {
            return cover_image_thumb;
        }

        public String getEnglish_name() {
            return english_name;
        }

        public String getName() {
            return name;
        }

        public String getSale_price() {
            return sale_price;
        }

        public String getNew_sale_price() {
            return new_sale_price;
        }

        public int getStatus() {
            return status;
        }

        public int getIs_favorite() {
            return is_favorite;
        }

        public int getIs_new() {
            return is_new;
        }

        public Integer getVideo_id() {
            return video_id;
        }

        public String getId() {
            return id;
        }

        public String getQuality_level() {
            return quality_level;
        }

        public String getBig_banner_image_thumb() {
            return big_banner_image_thumb;
        }

        public String getAvatar_image_thumb() {
            return avatar_image_thumb;
        }

        public String getTitle() {
            return title;
        }

        public String getNick_name() {
            return nick_name;
        }

        public String getCompany() {
            return company;
        }

        public int getLive_status() {
            return live_status;
        }

        public String getLive_icon() {
            return live_icon;
        }

        public String getStart_time() {
            return start_time;
        }
    }
}
