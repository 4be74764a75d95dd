package live.feiyu.freshlayout;

/**
 * What a {@link TwinklingRefreshLayout} tells its owner. Both calls do nothing by default, so a
 * screen overrides only the ones it uses; each ends with finishRefreshing() or finishLoadmore().
 */
public abstract class RefreshListener {

    /** The header was pulled down far enough and let go: reload the data. */
    public void onRefresh(TwinklingRefreshLayout refreshLayout) {
    }

    /** The footer was pulled up far enough, or the list reached its end with auto load on. */
    public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
    }
}
