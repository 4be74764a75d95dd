/*
 * Event with no data; its type alone is the whole signal.
 */
package live.feiyu.app.event;

/**
 * 超卖找货，爆单找S货后刷新为已填写状态
 */
public class OversoldFindRefreshEvent {

    public OversoldFindRefreshEvent() {

    }
}
