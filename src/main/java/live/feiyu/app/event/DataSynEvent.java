/*
 * Carries the home tab to switch to, or the content to refresh, fixed when created.
 */
package live.feiyu.app.event;

/**
 * 数据同步：content 为首页要切到的 tab 或要刷新的内容
 */
public class DataSynEvent {
    private String content;

    public DataSynEvent(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }
}
