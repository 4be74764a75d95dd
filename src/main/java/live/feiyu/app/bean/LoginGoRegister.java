/*
 * Carries a login-or-register reply: the inherited BaseCallBackBean fields plus a DataBean with
 * tokens, an expiry value and profile fields. Both the outer class and DataBean are Serializable,
 * which the whole object needs in order to serialize.
 */
package live.feiyu.app.bean;

import java.io.Serializable;

public class LoginGoRegister extends BaseCallBackBean implements Serializable {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        /**
         * token and refresh_token are plain String fields, so serializing this object writes them
         * out unchanged.
         */
        private String token;
        private String refresh_token;
        /**
         * expire_duration is a String, so parse it before using it in a calculation; for example,
         * "7200" parses to 7200.
         */
        private String expire_duration;
        private String mobile;
        private String nick_name;
        private String openid;
        /**
         * isNetred is written in camel case, unlike the other fields, and its getter follows that
         * spelling as getIsNetred.
         */
        private String isNetred;

        public String getToken() {
            return token;
        }

        public String getRefresh_token() {
            return refresh_token;
        }

        public String getExpire_duration() {
            return expire_duration;
        }

        public String getMobile() {
            return mobile;
        }

        public String getNick_name() {
            return nick_name;
        }

        public String getOpenid() {
            return openid;
        }

        public String getIsNetred() {
            return isNetred;
        }
    }
}
