/*
 * Holds a nested object of four strings: need_level_up, a level image URL, a link URL and a
 * message.
 */
package live.feiyu.app.bean;

public class UplevelPopBean extends BaseCallBackBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * A string, not a boolean, so callers test its text.
         */
        private String need_level_up;
        private String level_image_url;
        private String link_url;
        private String vip_mes;

        public String getNeed_level_up() {
            return need_level_up;
        }

        public String getLevel_image_url() {
            return level_image_url;
        }

        public String getLink_url() {
            return link_url;
        }

        public String getVip_mes() {
            return vip_mes;
        }
    }
}
