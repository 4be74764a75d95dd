/*
 * Holds one account-cancellation choice in three settable fields. key and reason start as null,
 * and position starts at -1 until setPosition is called.
 */
package live.feiyu.app.event;

/**
 * 注销原因的选择：原因的 key、所在行和填写的说明。position 为 -1 表示还没有选
 */
public class CancelAccountItemClickEvent {
    private String key;
    private int position = -1;
    private String reason;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }
}
