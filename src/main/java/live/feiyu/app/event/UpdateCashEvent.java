/*
 * Carries the new text to show after a withdrawal changes the amount.
 */
package live.feiyu.app.event;

/**
 * 提现后金额变了，content 为新的说明
 */
public class UpdateCashEvent {
    private String content;

    public UpdateCashEvent(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }
}
