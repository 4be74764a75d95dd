/*
 * Carries one success-tip string, which stays null until setSucc_tip assigns it.
 */
package live.feiyu.app.bean;

public class ConponsBillConfirmBean {

    private String succ_tip;

    public String getSucc_tip() {
        return succ_tip;
    }

    public void setSucc_tip(String succ_tip) {
        this.succ_tip = succ_tip;
    }
}
