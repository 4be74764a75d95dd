/*
 * Event with no data; its type alone is the whole signal.
 */
package live.feiyu.app.event;

/**
 * 支付完成，返回收银台刷新数据
 */
public class PayFinishEvent {
    public PayFinishEvent() {
    }
}
