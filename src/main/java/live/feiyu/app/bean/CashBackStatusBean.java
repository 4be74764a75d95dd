/*
 * Wraps one flag string; nothing here assigns it, so it stays null until filled from outside.
 */
package live.feiyu.app.bean;

public class CashBackStatusBean {
    private String flag;

    public String getFlag() {
        return flag;
    }
}
