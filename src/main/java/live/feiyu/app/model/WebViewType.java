package live.feiyu.app.model;

/**
 * 发给网页页面的通知：type 100～102 把分享结果回传给网页（sussucesState、shareIndex），
 * isRefresh 为 true 时重新加载网页
 */
public class WebViewType {
    public int type;
    public boolean isRefresh;
    public String shareIndex;
    public String sussucesState;
}
