/*
 * Holds one outbound stock order: its number, fee and product count, plus status codes for the
 * task, payment, logistics and outbound progress. It also carries a tracking number, a link, one
 * logistics result entry and the list of products shipped. All status codes are Strings and must
 * be compared by content. PostResult and Product are non-static inner Serializable classes, so
 * serializing an order also writes its result and products, and each inner instance keeps a
 * reference to its enclosing order.
 */
package live.feiyu.app.bean;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so changing the set of members changes the computed one and
 * breaks reading older serialized copies.
 */
public class OutStockDataBean implements Serializable{
    private String id;
    /**
     * Separate from out_status; the two codes have different value sets, and nothing here keeps
     * them consistent.
     */
    private String status;    //    任务状态   1进行中 2.取消3.完成
    private String out_order_no; //    出库单编号
    /**
     * A fee as text; parse before arithmetic and expect null when absent.
     */
    private String wh_out_price; // 出库费用
    /**
     * Set independently of the product list; nothing here checks that it equals product.size().
     */
    private String product_count; //  出库商品数
    /**
     * A single result entry, not a history list.
     */
    private PostResult post_result;
    /**
     * Can be null, so test with "1".equals(post_status) or a null check before calling methods on
     * it.
     */
    private String post_status;    //  物流状态 null未发货  0在途中 1已揽件2派件中 3已退签 4已派签5已发货
    private String pay_status; // 支付状态:0未支付 1已支付 2已退款
    private String post_company_code; // 物流公司代码
    private String post_code; // 物流单号
    private String out_status;   // 状态(0待发货 1待收货2完成)
    private String post_url; // 物流url
    private String out_status_str;  // 状态描述
    /**
     * An int, so it reads 0 when never set; this bean does not define the meaning of other values.
     */
    private int is_disabled_wh_out_price;


    /**
     * Null until set; the getter returns the stored list itself.
     */
    private List<Product> product;

    public String getPost_url() {
        return post_url;
    }

    public void setPost_url(String post_url) {
        this.post_url = post_url;
    }

    public int getIs_disabled_wh_out_price() {
        return is_disabled_wh_out_price;
    }

    public void setIs_disabled_wh_out_price(int is_disabled_wh_out_price) {
        this.is_disabled_wh_out_price = is_disabled_wh_out_price;
    }

    public String getOut_status_str() {
        return out_status_str;
    }

    public void setOut_status_str(String out_status_str) {
        this.out_status_str = out_status_str;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPay_status() {
        return pay_status;
    }

    public void setPay_status(String pay_status) {
        this.pay_status = pay_status;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getOut_order_no() {
        return out_order_no;
    }

    public void setOut_order_no(String out_order_no) {
        this.out_order_no = out_order_no;
    }

    public String getProduct_count() {
        return product_count;
    }

    public void setProduct_count(String product_count) {
        this.product_count = product_count;
    }

    public String getWh_out_price() {
        return wh_out_price;
    }

    public void setWh_out_price(String wh_out_price) {
        this.wh_out_price = wh_out_price;
    }

    public String getPost_company_code() {
        return post_company_code;
    }

    public void setPost_company_code(String post_company_code) {
        this.post_company_code = post_company_code;
    }


    public String getPost_code() {
        return post_code;
    }

    public void setPost_code(String post_code) {
        this.post_code = post_code;
    }

    public String getOut_status() {
        return out_status;
    }

    public void setOut_status(String out_status) {
        this.out_status = out_status;
    }

    public PostResult getPost_result() {
        return post_result;
    }

    public void setPost_result(PostResult post_result) {
        this.post_result = post_result;
    }

    public String getPost_status() {
        return post_status;
    }

    public void setPost_status(String post_status) {
        this.post_status = post_status;
    }

    public List<Product> getProduct() {
        return product;
    }

    public void setProduct(List<Product> product) {
        this.product = product;
    }

    /**
     * Describes one logistics event; time and ftime are both free-form strings with no format
     * enforced here.
     */
    public class PostResult implements Serializable {
        private String time;
        private String ftime;
        private String context; // 物流描述详情

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public String getFtime() {
            return ftime;
        }

        public void setFtime(String ftime) {
            this.ftime = ftime;
        }

        public String getContext() {
            return context;
        }

        public void setContext(String context) {
            this.context = context;
        }
    }

    /**
     * One product in the order; all fields are strings, and the three image URL fields are stored
     * independently, so any may be null while others are set.
     */
    public class Product implements Serializable {
        private String id;
        private String name;
        private String cover_image_id; // 图片
        /**
         * Text price; parse before use and handle null.
         */
        private String sale_price; // 出售价格
        private String full_cover_image_url; // 封面图片
        private String full_cover_image_url_750; // 封面图片
        private String full_cover_image_url_ori; // 封面图片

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

        public String getFull_cover_image_url() {
            return full_cover_image_url;
        }

        public void setFull_cover_image_url(String full_cover_image_url) {
            this.full_cover_image_url = full_cover_image_url;
        }

        public String getFull_cover_image_url_750() {
            return full_cover_image_url_750;
        }

        public void setFull_cover_image_url_750(String full_cover_image_url_750) {
            this.full_cover_image_url_750 = full_cover_image_url_750;
        }

        public String getFull_cover_image_url_ori() {
            return full_cover_image_url_ori;
        }

        public void setFull_cover_image_url_ori(String full_cover_image_url_ori) {
            this.full_cover_image_url_ori = full_cover_image_url_ori;
        }
    }
}
