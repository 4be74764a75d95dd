/*
 * Carries the authorization code returned by WeChat, fixed at construction.
 */
package live.feiyu.app.event;

/**
 * 微信授权登录的结果：code 为微信返回的授权码，由微信回调页发出
 */
public class WxRes {
    private String code;

    public WxRes(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
