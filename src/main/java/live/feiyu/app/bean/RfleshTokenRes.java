/*
 * Holds a nested object of three strings: a token, a refresh token and an expiry duration.
 */
package live.feiyu.app.bean;

public class RfleshTokenRes extends BaseCallBackBean {
    /**
     * Null until filled; with no setter, only reflection or deserialization can set it.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String token;
        private String refresh_token;
        private String expire_duration;

        public String getToken() {
            return token;
        }

        public String getRefresh_token() {
            return refresh_token;
        }

        public String getExpire_duration() {
            return expire_duration;
        }
    }
}
