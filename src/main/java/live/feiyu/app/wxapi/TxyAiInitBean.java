/*
 * Carries the order number of one card recognition, which TxAiUtil sets and reads back.
 */
package live.feiyu.app.wxapi;

/**
 * 一次卡证识别的初始数据
 */
public class TxyAiInitBean {
    private String orderNo;

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }
}
