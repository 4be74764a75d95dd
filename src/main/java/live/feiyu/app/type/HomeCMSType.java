package live.feiyu.app.type;

/**
 * Constant names double as their string form through name() and valueOf(), so renaming one changes
 * that string.
 */
public enum HomeCMSType {
    /**
     * carousel 轮播图
     */
    carousel,
    consignment_novice_banner,
    /**
     * 托管新手福利
     */
    leek_consignment_welfare,
    /**
     * ads 大图广告图
     */
    ads,
    /**
     * ensure_ad三个小图广告
     */
    ensure_ad,
    /**
     * three_ads切换轮播广告图
     */
    three_ads,
    /**
     * living_schedule直播日程
     */
    living_schedule,
    future_schedule,
    /**
     *  达人直播
     */
    live_master,
    /**
     *  近期活动
     */
    campaign_data,
    product,
    /**
     * 产品推荐更多
     */
    product_more
}
