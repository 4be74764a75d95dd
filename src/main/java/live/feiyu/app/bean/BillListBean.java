/*
 * Order list response: the BaseCallBackBean status with one Data object whose own data field holds
 * a list of further Data entries. One type therefore serves both as the outer wrapper and as each
 * listed order, and each entry carries its order fields and a list of products.
 */
package live.feiyu.app.bean;

import java.io.Serializable;
import java.util.List;

public class BillListBean extends BaseCallBackBean {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data implements Serializable {
        /**
         * A recursive field: each element is another Data with the same fields, including its own
         * data list.
         */
        private List<Data> data;
        private String id;
        private String order_no;
        private String status;
        private String status_desc;
        private String all_total;
        private String current_location_desc;
        private String h5_product_process_app;
        /**
         * is_cashback and resale_status are ints, while is_self_take below stays a String, so they
         * are compared differently.
         */
        private int is_cashback;
        private int resale_status;
        private String is_self_take;
        private List<Product> products;

        public List<Data> getData() {
            return data;
        }

        public String getId() {
            return id;
        }

        public String getOrder_no() {
            return order_no;
        }

        public String getStatus() {
            return status;
        }

        public String getStatus_desc() {
            return status_desc;
        }

        public String getAll_total() {
            return all_total;
        }

        public String getCurrent_location_desc() {
            return current_location_desc;
        }

        public String getH5_product_process_app() {
            return h5_product_process_app;
        }

        public int getIs_cashback() {
            return is_cashback;
        }

        public int getResale_status() {
            return resale_status;
        }

        public String getIs_self_take() {
            return is_self_take;
        }

        public List<Product> getProducts() {
            return products;
        }
    }

    /**
     * One product in an order; like Data, it implements Serializable.
     */
    public static class Product implements Serializable {
        private String mp_id;
        private String title;
        private String product_image;
        private String quality_level;
        private String sale_price;
        private String buy_num;
        /**
         * Selection state kept on the product. It is the only field with a setter, so it can
         * change after the list has been filled.
         */
        private boolean checked;

        public String getMp_id() {
            return mp_id;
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

        public boolean isChecked() {
            return checked;
        }

        public void setChecked(boolean checked) {
            this.checked = checked;
        }
    }
}
