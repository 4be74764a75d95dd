/*
 * Wraps one string, my, with a getter and setter, the same shape as DataMyEvent.
 */
package live.feiyu.app.event;

public class DataMyMessageEvent {
    private String my;

    public DataMyMessageEvent(String my) {
        this.my = my;
    }

    public String getMy() {
        return my;
    }

    public void setMy(String my) {
        this.my = my;
    }
}
