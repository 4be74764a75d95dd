/*
 * Carries the status tab index that the order and consignment lists switch to; the no-argument
 * constructor leaves it at -1.
 */
package live.feiyu.app.event;

/**
 * 订单、寄售列表刷新。index 为要切到的状态标签，-1 表示留在当前标签
 */
public class BillListReFreshEvent {
    private int index = -1;

    public BillListReFreshEvent() {
    }

    public BillListReFreshEvent(int index) {
        this.index = index;
    }

    public int getIndex() {
        return index;
    }
}
