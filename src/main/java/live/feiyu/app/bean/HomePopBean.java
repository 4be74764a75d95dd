/*
 * Describes a home popup: popwin_type is an int type value, diff is a boolean flag, and
 * popwin_data holds the content. HomePopData is one flat type with text, image, money, link,
 * WeChat and coupon fields side by side, so nothing in the type ties a field to a particular
 * popwin_type.
 */
package live.feiyu.app.bean;

import java.util.List;

public class HomePopBean {
    /**
     * This is an int, so an absent value reads as 0 and cannot be told apart from a real 0.
     */
    private int popwin_type;
    /**
     * This is a primitive boolean, so it is false when unset.
     */
    private boolean diff;
    private HomePopData popwin_data;

    public int getPopwin_type() {
        return popwin_type;
    }

    public boolean isDiff() {
        return diff;
    }

    public HomePopData getPopwin_data() {
        return popwin_data;
    }

    public static class HomePopData {
        private String url;
        /**
         * force is a String rather than a boolean, so it must be compared as text with equals.
         */
        private String force;
        private String title;
        private String text;
        private String image;
        /**
         * return_money, return_desc and return_date are all Strings, so any amount or date math
         * needs parsing first.
         */
        private String return_money;
        private String return_desc;
        private String return_date;
        private String target_url;
        private String wechat_avater;
        private String wechat_name;
        private String wechat_tip;
        /**
         * The coupon list may be null, so check it before iterating.
         */
        private List<HomePopCoupons> coupons;

        public String getUrl() {
            return url;
        }

        public String getForce() {
            return force;
        }

        public String getTitle() {
            return title;
        }

        public String getText() {
            return text;
        }

        public String getImage() {
            return image;
        }

        public String getReturn_money() {
            return return_money;
        }

        public String getReturn_desc() {
            return return_desc;
        }

        public String getReturn_date() {
            return return_date;
        }

        public String getTarget_url() {
            return target_url;
        }

        public String getWechat_avater() {
            return wechat_avater;
        }

        public String getWechat_name() {
            return wechat_name;
        }

        public String getWechat_tip() {
            return wechat_tip;
        }

        public List<HomePopCoupons> getCoupons() {
            return coupons;
        }
    }

    /**
     * One coupon: money plus three title strings. Nothing in the code relates title_1, title_2 and
     * title_3 to one another.
     */
    public static class HomePopCoupons {
        private String money;
        private String title_1;
        private String title_2;
        private String title_3;

        public String getMoney() {
            return money;
        }

        public String getTitle_1() {
            return title_1;
        }

        public String getTitle_2() {
            return title_2;
        }

        public String getTitle_3() {
            return title_3;
        }
    }
}
