/*
 * Carries a text naming which avatar or login change happened, fixed at construction.
 */
package live.feiyu.app.event;

/**
 * 头像或登录状态变了，content 说明是哪种变化
 */
public class DataAvaterEvent {
    private String content;

    public DataAvaterEvent(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }
}
