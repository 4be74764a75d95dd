/*
 * Full view of one placed order: identifiers, status text, total, delivery or self-pickup details,
 * member info, payment lines, ordered items, cancel reasons and action buttons. It reuses
 * PayDesBean, ShopDetailRes's member type and BillDetailBean.PayEndButton, so it shares those
 * shapes with the checkout response. Unlike BillDetailBean it does not extend BaseCallBackBean and
 * carries no returnCode or message of its own.
 */
package live.feiyu.app.bean;

import java.util.List;

public class BillInfoBean {
    private String id;
    private String order_no;
    private String title;
    /**
     * status and status_desc are both text, and nothing here ties one to the other.
     */
    private String status;
    private String status_desc;
    private String add_time;
    private String all_total;
    private String step_img;
    private String from_platform;
    private String scene;
    private String address_id;
    /**
     * The address text and contact are stored flat here, next to address_id, not as an
     * AddressBean.
     */
    private String address;
    private String send_to;
    private String send_to_mobile;
    private String self_take_qrcode;
    /**
     * is_self_take and is_already_self_take are real booleans and stay false when never filled.
     */
    private boolean is_self_take;
    private boolean is_already_self_take;
    /**
     * An int, unlike most fields here, so it stays 0 when never filled.
     */
    private int is_used_maintain;
    private String h5_product_process_app;
    /**
     * The same member type that BillDetailBean.Data uses.
     */
    private ShopDetailRes.DataBeanX.MemberVipBean memberVip;
    private List<PayDesBean> pay_list;
    /**
     * Items use the nested Orders type below, not BillListBean.Product.
     */
    private List<Orders> order_items;
    private List<Reasons> cancel_reasons;
    /**
     * Buttons reuse BillDetailBean.PayEndButton, a title with a go_url.
     */
    private List<BillDetailBean.PayEndButton> button_navigators;

    public String getId() {
        return id;
    }

    public String getOrder_no() {
        return order_no;
    }

    public String getTitle() {
        return title;
    }

    public String getStatus() {
        return status;
    }

    public String getStatus_desc() {
        return status_desc;
    }

    public String getAdd_time() {
        return add_time;
    }

    public String getAll_total() {
        return all_total;
    }

    public String getStep_img() {
        return step_img;
    }

    public String getFrom_platform() {
        return from_platform;
    }

    public String getScene() {
        return scene;
    }

    public String getAddress_id() {
        return address_id;
    }

    public String getAddress() {
        return address;
    }

    public String getSend_to() {
        return send_to;
    }

    public String getSend_to_mobile() {
        return send_to_mobile;
    }

    public String getSelf_take_qrcode() {
        return self_take_qrcode;
    }

    public boolean isIs_self_take() {
        return is_self_take;
    }

    public boolean isIs_already_self_take() {
        return is_already_self_take;
    }

    public int getIs_used_maintain() {
        return is_used_maintain;
    }

    public String getH5_product_process_app() {
        return h5_product_process_app;
    }

    public ShopDetailRes.DataBeanX.MemberVipBean getMemberVip() {
        return memberVip;
    }

    public List<PayDesBean> getPay_list() {
        return pay_list;
    }

    public List<Orders> getOrder_items() {
        return order_items;
    }

    public List<Reasons> getCancel_reasons() {
        return cancel_reasons;
    }

    public List<BillDetailBean.PayEndButton> getButton_navigators() {
        return button_navigators;
    }

    /**
     * One ordered item. Price and quantity are strings, so both must be parsed to get a line
     * total.
     */
    public static class Orders {
        private String spu_id;
        private String title;
        private String product_image;
        private String quality_level;
        private String sale_price;
        private String buy_num;
        private String member_remark;

        public String getSpu_id() {
            return spu_id;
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

        public String getMember_remark() {
            return member_remark;
        }
    }

    /**
     * One cancel option: an id and its text val.
     */
    public static class Reasons {
        private String id;
        private String val;

        public String getId() {
            return id;
        }

        public String getVal() {
            return val;
        }
    }
}
