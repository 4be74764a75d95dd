/*
 * Event with no data; its type alone is the whole signal.
 */
package live.feiyu.app.event;

/**
 * 隐藏骨架屏后置灰
 */
public class SkeletonScreenHideEvent {
    public SkeletonScreenHideEvent() {

    }
}
