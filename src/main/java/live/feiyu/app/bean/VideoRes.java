/*
 * Holds a nested object with path, netred_id, netred_name, avatar and slogan strings, plus a
 * product list whose entries each hold a title, price, main image and app_url, all strings.
 */
package live.feiyu.app.bean;

import java.util.List;

public class VideoRes extends BaseCallBackBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String path;
        /**
         * netred_id is a string, so compare it as text.
         */
        private String netred_id;
        private String netred_name;
        private String avatar;
        private String slogan;
        /**
         * Null when absent; getProducts returns this list itself, not a copy.
         */
        private List<Products> products;

        public String getPath() {
            return path;
        }

        public String getNetred_id() {
            return netred_id;
        }

        public String getNetred_name() {
            return netred_name;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getSlogan() {
            return slogan;
        }

        public List<Products> getProducts() {
            return products;
        }

        public static class Products {
            private String product_title;
            /**
             * price is text; parse it before any arithmetic.
             */
            private String price;
            private String main_image;
            /**
             * app_url is a plain string; nothing here checks its form.
             */
            private String app_url;

            public String getProduct_title() {
                return product_title;
            }

            public String getPrice() {
                return price;
            }

            public String getMain_image() {
                return main_image;
            }

            public String getApp_url() {
                return app_url;
            }
        }
    }
}
