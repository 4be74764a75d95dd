/*
 * Event pairing a wh_out_id with an address_id; the constructor sets both, and setters can replace
 * either one afterwards.
 */
package live.feiyu.app.event;

/**
 * 确认支付页面选择地址后刷新地址列表
 */
public class ConfirmAddressEvent {
    private String wh_out_id;//需要刷新的列表
    private String address_id;//选中的地址

    public ConfirmAddressEvent(String wh_out_id, String address_id) {
        this.wh_out_id = wh_out_id;
        this.address_id = address_id;
    }

    public String getWh_out_id() {
        return wh_out_id;
    }

    public void setWh_out_id(String wh_out_id) {
        this.wh_out_id = wh_out_id;
    }

    public String getAddress_id() {
        return address_id;
    }

    public void setAddress_id(String address_id) {
        this.address_id = address_id;
    }
}
