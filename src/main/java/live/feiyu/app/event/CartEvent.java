/*
 * Event holding a supId, a checked flag, an int money amount and an isNo string, all set together
 * by the constructor.
 */
package live.feiyu.app.event;

public class CartEvent {
    private boolean isChecked;
    private String isNo;

    public String getIsNo() {
        return isNo;
    }

    public void setIsNo(String isNo) {
        this.isNo = isNo;
    }

    public int getMoney() {
        return money;
    }

    public void setMoney(int money) {
        this.money = money;
    }

    /**
     * supId and money are public, so receivers can also change them directly, bypassing the
     * setters.
     */
    public int supId;
    public int money;

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public int getSupId() {
        return supId;
    }

    public void setSupId(int supId) {
        this.supId = supId;
    }

    public CartEvent(int supId, boolean isChecked, int money, String isNo) {
        this.supId = supId;
        this.money = money;
        this.isChecked = isChecked;
        this.isNo = isNo;
    }
}
