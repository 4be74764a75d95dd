/*
 * Holds settings under one data object: an update notice, a start image, two coupon prompts of the
 * same type, plus two strings and two ints. The nested types are declared at the outer level, so
 * DataBean refers to siblings rather than to its own members.
 */
package live.feiyu.app.bean;

import java.io.Serializable;

public class SystemUpdateRes extends BaseCallBackBean implements Serializable {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        /**
         * Any of these objects may be null when absent.
         */
        private UpdateBean update;
        private StartImage app_start_image_2;
        private TakeCoupon take_coupon;
        private TakeCoupon take_coupon_activity;
        /**
         * turn_gray and im_open are strings, not booleans, so callers compare text.
         */
        private String turn_gray;
        /**
         * Both ints read 0 when absent; their units are not set here.
         */
        private int log_max_count;
        private int session_duration;
        private String im_open;

        public UpdateBean getUpdate() {
            return update;
        }

        public StartImage getApp_start_image_2() {
            return app_start_image_2;
        }

        public TakeCoupon getTake_coupon() {
            return take_coupon;
        }

        public TakeCoupon getTake_coupon_activity() {
            return take_coupon_activity;
        }

        public String getTurn_gray() {
            return turn_gray;
        }

        public int getLog_max_count() {
            return log_max_count;
        }

        public int getSession_duration() {
            return session_duration;
        }

        public String getIm_open() {
            return im_open;
        }
    }

    public static class UpdateBean implements Serializable {
        /**
         * force is a string; isDiff is a boolean read through getIsDiff.
         */
        private String force;
        private boolean isDiff;
        private String title;
        private String text;
        private String url;

        public String getForce() {
            return force;
        }

        public boolean getIsDiff() {
            return isDiff;
        }

        public String getTitle() {
            return title;
        }

        public String getText() {
            return text;
        }

        public String getUrl() {
            return url;
        }
    }

    public static class StartImage implements Serializable {
        private String image;
        private String app_url;
        /**
         * An int; 0 when absent.
         */
        private int display_time;

        public String getImage() {
            return image;
        }

        public String getApp_url() {
            return app_url;
        }

        public int getDisplay_time() {
            return display_time;
        }
    }

    /**
     * Used for both take_coupon and take_coupon_activity, so a change to this type affects both.
     */
    public static class TakeCoupon implements Serializable {
        private String image;
        private String text;
        private String activity_no;

        public String getImage() {
            return image;
        }

        /**
         * The only setter in this file; it replaces the image of this one TakeCoupon only.
         */
        public void setImage(String image) {
            this.image = image;
        }

        public String getText() {
            return text;
        }

        public String getActivity_no() {
            return activity_no;
        }
    }
}
