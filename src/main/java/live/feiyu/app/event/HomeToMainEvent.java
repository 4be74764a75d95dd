/*
 * Wraps a single string, reflesh, read and replaced through the lowercase-named getreflesh and
 * setreflesh.
 */
package live.feiyu.app.event;

public class HomeToMainEvent {

    private String reflesh;

    public HomeToMainEvent(String reflesh) {
        this.reflesh = reflesh;
    }

    public String getreflesh() {
        return reflesh;
    }

    public void setreflesh(String reflesh) {
        this.reflesh = reflesh;
    }
}
