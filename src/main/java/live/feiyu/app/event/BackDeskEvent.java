/*
 * Holds one private boolean flag that the class never exposes.
 */
package live.feiyu.app.event;

public class BackDeskEvent {
    private boolean isBack;

    public BackDeskEvent(boolean isBack) {
        this.isBack = isBack;
    }
}
