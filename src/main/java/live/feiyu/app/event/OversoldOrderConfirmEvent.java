/*
 * Event carrying a product_clue_id and an int is_agree; with no setters, both keep their
 * constructor values.
 */
package live.feiyu.app.event;

/**
 * 超卖订单确认页面，点击按钮接收事件通知上级货主
 */
public class OversoldOrderConfirmEvent {
    private String product_clue_id;
    private int is_agree;

    public OversoldOrderConfirmEvent(String product_clue_id, int is_agree) {
        this.product_clue_id = product_clue_id;
        this.is_agree = is_agree;
    }

    public String getProduct_clue_id() {
        return product_clue_id;
    }


    public int getIs_agree() {
        return is_agree;
    }
}
