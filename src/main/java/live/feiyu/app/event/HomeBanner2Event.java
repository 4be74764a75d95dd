/*
 * Carries which slide of the home consignment banner was tapped, fixed at construction.
 */
package live.feiyu.app.event;

/**
 * 首页寄售新手 banner 被点击，clickPosition 为点中的第几张
 */
public class HomeBanner2Event {
    private int clickPosition;

    public HomeBanner2Event(int clickPosition) {
        this.clickPosition = clickPosition;
    }

    public int getClickPosition() {
        return clickPosition;
    }
}
