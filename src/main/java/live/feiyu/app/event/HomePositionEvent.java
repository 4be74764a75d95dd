/*
 * Event with no data; its type alone is the whole signal.
 */
package live.feiyu.app.event;

/**
 * 定位省份后重新定位
 */
public class HomePositionEvent {
    public HomePositionEvent() {

    }
}
