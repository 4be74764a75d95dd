/*
 * Models a bill list reply. A top-level Data object has an orders list whose elements are
 * themselves Data, and each one carries totals, a payment time, a source platform and its own
 * Product list. Every value is a String, including amounts and counts, so callers must parse them
 * before doing any arithmetic.
 */
package live.feiyu.app.bean;

import java.util.List;

public class ConpousBillListBean extends BaseCallBackBean {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        /**
         * This field is recursive: each order is another Data, so the wrapper and every order
         * share the same getters, and nothing here limits how deep the nesting goes.
         */
        private List<Data> orders;
        private String is_can_hexiao;
        /**
         * all_total and all_total_str are independent Strings, and nothing in this class derives
         * one from the other.
         */
        private String all_total;
        private String all_total_str;
        private String pay_time_str;
        private String from_platform;
        /**
         * This list can be null as well as empty, so check it before iterating.
         */
        private List<Product> products;

        public List<Data> getOrders() {
            return orders;
        }

        public String getIs_can_hexiao() {
            return is_can_hexiao;
        }

        public String getAll_total() {
            return all_total;
        }

        public String getAll_total_str() {
            return all_total_str;
        }

        public String getPay_time_str() {
            return pay_time_str;
        }

        public String getFrom_platform() {
            return from_platform;
        }

        public List<Product> getProducts() {
            return products;
        }
    }

    /**
     * Each Product row carries an order_id String that links it to an order, but this class never
     * checks that link.
     */
    public static class Product {
        private String order_id;
        private String title;
        private String product_image;
        private String quality_level;
        private String sale_price;
        private String buy_num;

        public String getOrder_id() {
            return order_id;
        }

        public String getTitle() {
            return title;
        }

        public String getProduct_image() {
            return product_image;
        }

        public String getQuality_level() {
            return quality_level;
        }

        public String getSale_price() {
            return sale_price;
        }

        public String getBuy_num() {
            return buy_num;
        }
    }
}
