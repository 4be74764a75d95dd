/*
 * Holds a user profile reply: the inherited BaseCallBackBean fields plus avatar, nick name,
 * mobile, sex and an account number, all as Strings.
 */
package live.feiyu.app.bean;

public class MyInfoRes extends BaseCallBackBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String avater;
        private String nick_name;
        private String mobile;
        /**
         * sex is a String, so compare it as text rather than as a number.
         */
        private String sex;
        private String alipay_account_no;

        public String getAvater() {
            return avater;
        }

        public String getNick_name() {
            return nick_name;
        }

        public String getMobile() {
            return mobile;
        }

        public String getSex() {
            return sex;
        }

        public String getAlipay_account_no() {
            return alipay_account_no;
        }
    }
}
