/*
 * Wraps one string, my, read and replaced through its getter and setter.
 */
package live.feiyu.app.event;

public class DataMyEvent {
    private String my;

    public DataMyEvent(String my) {
        this.my = my;
    }

    public String getMy() {
        return my;
    }

    public void setMy(String my) {
        this.my = my;
    }
}
