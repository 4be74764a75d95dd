/*
 * Event with no data; its type alone is the whole signal.
 */
package live.feiyu.app.event;

/**
 * 待发货与待收货物流信息行为记录
 */
public class ToBeSentSelectEvent {
    public ToBeSentSelectEvent() {
    }
}
