/*
 * Event with an orderID, spuID, productID and isJump flag, built through one of three constructors
 * that fill different subsets of these fields.
 */
package live.feiyu.app.event;

public class OutStockCancelEvent {
    private String orderID;//订单号,退货时使用
    private String spuID;//spu_id,清意向时使用
    /**
     * The false default never survives, since every constructor assigns isJump.
     */
    private boolean isJump = false;//是否跳转
    private String productID;//订单跳转时使用

    public OutStockCancelEvent(String orderID, String spuID, String productID, boolean isJump) {
        this.orderID = orderID;
        this.spuID = spuID;
        this.isJump = isJump;
        this.productID = productID;

    }

    /**
     * orderID stays null when this constructor is used.
     */
    public OutStockCancelEvent(String spuID,String productID, boolean isJump) {

        this.spuID = spuID;
        this.isJump = isJump;
        this.productID = productID;

    }

    /**
     * Both orderID and productID stay null here, so receivers must handle null ids.
     */
    public OutStockCancelEvent(String spuID, boolean isJump) {
        this.spuID = spuID;
        this.isJump = isJump;

    }

    public String getOrderID() {
        return orderID;
    }

    public void setOrderID(String orderID) {
        this.orderID = orderID;
    }

    public String getProductID() {
        return productID;
    }

    public void setProductID(String productID) {
        this.productID = productID;
    }

    public boolean isJump() {
        return isJump;
    }

    public void setJump(boolean jump) {
        isJump = jump;
    }

    public String getSpuID() {
        return spuID;
    }

    public void setSpuID(String spuID) {
        this.spuID = spuID;
    }
}
