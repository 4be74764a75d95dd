/*
 * Event with no data; its type alone is the whole signal.
 */
package live.feiyu.app.event;

/**
 * 我的收益，返回刷新收益明细列表
 */
public class FreshMyIncomeDetailEvent {

    public FreshMyIncomeDetailEvent() {

    }
}
