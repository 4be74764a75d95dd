/*
 * Carries a code from the main page that names which kind of notice this is.
 */
package live.feiyu.app.event;

/**
 * 主页发给各页面的通知，code 说明是哪种
 */
public class MainToHomeEvent {
    private String code;

    public MainToHomeEvent(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
