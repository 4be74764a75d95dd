package com.jaldavik.chaui.bean;

/**
 * 客服配置：应用码、用户令牌、客服接口地址、WebSocket 地址和用户的头像、昵称
 */
public class ChatInitBean {
    private String returnCode;
    private String message;
    private Data data;

    public String getReturnCode() {
        return returnCode;
    }

    public Data getData() {
        return data;
    }

    public static class Data {
        private String app_code;
        private String token;
        private String api_url;
        private String ws_url;
        private String avatar;
        private String nickName;
        private String provision_id;

        public String getApp_code() {
            return app_code;
        }

        public String getToken() {
            return token;
        }

        public String getApi_url() {
            return api_url;
        }

        public String getWs_url() {
            return ws_url;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getNickName() {
            return nickName;
        }

        public String getProvision_id() {
            return provision_id;
        }
    }
}
