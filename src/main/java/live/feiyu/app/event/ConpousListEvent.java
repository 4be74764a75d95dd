/*
 * Carries the link to open for a coupon, fixed when the event is created.
 */
package live.feiyu.app.event;

/**
 * 优惠券列表里点了去使用，url 为要打开的链接
 */
public class ConpousListEvent {
    private String url;

    public ConpousListEvent(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}
