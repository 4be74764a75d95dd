/*
 * Wraps a red-bag reply: the fields shared through BaseCallBackBean plus a DataBean with a result
 * code, status title, links, an account, an amount and a details list. Each detail entry carries
 * an avatar, level, name, time and amount. Every value is a String, so codes, amounts and levels
 * need parsing or text comparison.
 */
package live.feiyu.app.bean;

import java.util.List;

public class KnockRedBagRes extends BaseCallBackBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * code is a String, so compare it as text. A null code and an empty one are different
         * cases.
         */
        private String code;
        private String vip_app_url;
        private String next_tip;
        private String myredbag_app_url;
        private String status_title;
        private String avater;
        private String redbag_detail_id;
        private String alipay_account_no;
        /**
         * money is text, so parse it before summing or comparing.
         */
        private String money;
        /**
         * This list may be null. Each DetailsBean carries its own show_money, which is separate
         * from money above.
         */
        private List<DetailsBean> details;

        public String getCode() {
            return code;
        }

        public String getVip_app_url() {
            return vip_app_url;
        }

        public String getNext_tip() {
            return next_tip;
        }

        public String getMyredbag_app_url() {
            return myredbag_app_url;
        }

        public String getStatus_title() {
            return status_title;
        }

        public String getAvater() {
            return avater;
        }

        public String getRedbag_detail_id() {
            return redbag_detail_id;
        }

        public String getAlipay_account_no() {
            return alipay_account_no;
        }

        public String getMoney() {
            return money;
        }

        public List<DetailsBean> getDetails() {
            return details;
        }

        /**
         * Nested inside DataBean, so its full name is KnockRedBagRes.DataBean.DetailsBean.
         */
        public static class DetailsBean {
            private String avater;
            /**
             * vip_level is a String, so ordering levels numerically needs parsing.
             */
            private String vip_level;
            private String nick_name;
            private String show_time;
            private String show_money;

            public String getAvater() {
                return avater;
            }

            public String getVip_level() {
                return vip_level;
            }

            public String getNick_name() {
                return nick_name;
            }

            public String getShow_time() {
                return show_time;
            }

            public String getShow_money() {
                return show_money;
            }
        }
    }
}
