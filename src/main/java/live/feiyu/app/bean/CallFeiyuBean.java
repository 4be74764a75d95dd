/*
 * Groups the strings describing one call request (caller and callee phones, a small_phone with its
 * expiry, a call order number and a tips text) behind plain getters and setters that store and
 * return references unchanged.
 */
package live.feiyu.app.bean;

public class CallFeiyuBean {

    private String caller_phone;
    private String callee_phone;
    private String small_phone;
    /**
     * small_phone_expire is kept as a string. No parsing or comparison with the current time
     * happens here, so any expiry check belongs to the caller.
     */
    private String small_phone_expire;
    private String call_order_no;
    private String tips;

    public String getCaller_phone() {
        return caller_phone;
    }

    public void setCaller_phone(String caller_phone) {
        this.caller_phone = caller_phone;
    }

    public String getCallee_phone() {
        return callee_phone;
    }

    public void setCallee_phone(String callee_phone) {
        this.callee_phone = callee_phone;
    }

    public String getSmall_phone() {
        return small_phone;
    }

    public void setSmall_phone(String small_phone) {
        this.small_phone = small_phone;
    }

    public String getSmall_phone_expire() {
        return small_phone_expire;
    }

    public void setSmall_phone_expire(String small_phone_expire) {
        this.small_phone_expire = small_phone_expire;
    }

    public String getCall_order_no() {
        return call_order_no;
    }

    public void setCall_order_no(String call_order_no) {
        this.call_order_no = call_order_no;
    }

    public String getTips() {
        return tips;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }
}
