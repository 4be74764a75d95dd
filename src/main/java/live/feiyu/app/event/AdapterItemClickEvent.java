/*
 * Wraps one list position, read back through getPosition.
 */
package live.feiyu.app.event;

public class AdapterItemClickEvent {
    private int position;

    public AdapterItemClickEvent(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }

}
