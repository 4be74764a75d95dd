package live.feiyu.app.event;

/**
 * 首页刷新直播，点击直播后刷新
 */
public class HomeLivingRefreshEvent {
}
