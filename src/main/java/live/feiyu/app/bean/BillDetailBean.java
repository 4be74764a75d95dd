/*
 * Checkout response: the BaseCallBackBean status plus one Data object with the title, payment
 * state, total, address choices, self-pickup details, coupon, member info, payment lines, products
 * and buttons. PayEndButton pairs a title with a go_url and is reused by BillInfoBean.
 */
package live.feiyu.app.bean;

import java.util.List;
import live.feiyu.app.base.AddressBean;

public class BillDetailBean extends BaseCallBackBean {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        private String title;
        /**
         * Kept as an int, unlike the string-valued fields around it.
         */
        private int pay_status;
        private String should_all_total;
        private String address_id;
        private String is_need_address;
        /**
         * A real boolean, while is_need_address beside it is a String.
         */
        private boolean is_can_self_take;
        private String self_take_address;
        private String self_take_contacts;
        private String self_take_mobile;
        private String member_coupon_id;
        private String member_coupon_tip;
        /**
         * Two separate addresses, the default one and the one on this order; either may be absent.
         */
        private AddressBean default_address;
        private AddressBean order_address;
        /**
         * Reuses the nested type from ShopDetailRes, so changes there change this bean's shape
         * too.
         */
        private ShopDetailRes.DataBeanX.MemberVipBean memberVip;
        /**
         * Payment lines use PayDesBean, the same type BillInfoBean uses.
         */
        private List<PayDesBean> pay_list;
        private List<BillProductBean> products;
        private List<PayEndButton> button_navigators;

        public String getTitle() {
            return title;
        }

        public int getPay_status() {
            return pay_status;
        }

        public String getShould_all_total() {
            return should_all_total;
        }

        public String getAddress_id() {
            return address_id;
        }

        public String getIs_need_address() {
            return is_need_address;
        }

        public boolean isIs_can_self_take() {
            return is_can_self_take;
        }

        public String getSelf_take_address() {
            return self_take_address;
        }

        public String getSelf_take_contacts() {
            return self_take_contacts;
        }

        public String getSelf_take_mobile() {
            return self_take_mobile;
        }

        public String getMember_coupon_id() {
            return member_coupon_id;
        }

        public String getMember_coupon_tip() {
            return member_coupon_tip;
        }

        public AddressBean getDefault_address() {
            return default_address;
        }

        public AddressBean getOrder_address() {
            return order_address;
        }

        public ShopDetailRes.DataBeanX.MemberVipBean getMemberVip() {
            return memberVip;
        }

        public List<PayDesBean> getPay_list() {
            return pay_list;
        }

        public List<BillProductBean> getProducts() {
            return products;
        }

        public List<PayEndButton> getButton_navigators() {
            return button_navigators;
        }
    }

    /**
     * One navigation entry: its text and the go_url it points to. BillInfoBean's button_navigators
     * use it too.
     */
    public static class PayEndButton {
        private String title;
        private String go_url;

        public String getTitle() {
            return title;
        }

        public String getGo_url() {
            return go_url;
        }
    }
}
