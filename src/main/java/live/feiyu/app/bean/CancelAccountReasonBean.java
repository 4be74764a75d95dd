/*
 * One key and value text pair, read through getters only.
 */
package live.feiyu.app.bean;

public class CancelAccountReasonBean {
    private String key;
    private String value;

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }
}
