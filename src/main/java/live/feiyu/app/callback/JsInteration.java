/*
 * Exposes native navigation to page script: each method marked @JavascriptInterface can be called
 * from JavaScript once the object is added to a WebView. Most of them turn the call into an Intent
 * for a native screen, copying their string arguments into extras. Screens are started through
 * mContext in the earlier methods and through the activity field in the later ones, and only the
 * two-argument constructor fills in that field. callNativeHome starts nothing and instead posts
 * events on the default EventBus. Android runs bridge methods on a WebView background thread
 * rather than the UI thread, so any added work that touches views has to be posted to the main
 * thread.
 */
package live.feiyu.app.callback;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.JavascriptInterface;

import de.greenrobot.event.EventBus;

import live.feiyu.app.activity.AddressActivity;
import live.feiyu.app.activity.BillDetailActivity;
import live.feiyu.app.activity.ButlerPickForSvipActivity;
import live.feiyu.app.activity.CartActivity;
import live.feiyu.app.activity.ConpousListActivity;
import live.feiyu.app.activity.ForsaleConfirmActivity;
import live.feiyu.app.activity.ForsaleListActivity;
import live.feiyu.app.activity.GraphicIdentifyOrderActivity;
import live.feiyu.app.activity.ImitateLoginActivity;
import live.feiyu.app.activity.LivingScheduleActivity;
import live.feiyu.app.activity.LoveFilesActivity;
import live.feiyu.app.activity.MarketActivity;
import live.feiyu.app.activity.MemberVipActivity;
import live.feiyu.app.activity.MemberVipPayActivity;
import live.feiyu.app.activity.MyAdviceListActivity;
import live.feiyu.app.activity.MyIncomeActivity;
import live.feiyu.app.activity.MyIncomeDetailActivity;
import live.feiyu.app.activity.MyNeedActivity;
import live.feiyu.app.activity.MyNeedListActivity;
import live.feiyu.app.activity.NewCashBackActivity;
import live.feiyu.app.activity.NewMyScoreActivity;
import live.feiyu.app.activity.OutStockListActivity;
import live.feiyu.app.activity.OversoldFindActivity;
import live.feiyu.app.activity.PayActivity;
import live.feiyu.app.activity.PayBillListActivity;
import live.feiyu.app.activity.ReservationOrderActivity;
import live.feiyu.app.activity.ShopDetailActivity;
import live.feiyu.app.activity.SpecialSubjectActivity;
import live.feiyu.app.activity.ToBeSentOrderActivity;
import live.feiyu.app.app.GoHomeEvent;
import live.feiyu.app.event.DataSynEvent;
import live.feiyu.app.utils.Tools;

public class JsInteration {
    public Context mContext;
    public Activity activity;

    /**
     * Use this constructor whenever the page may call callNativeCouponList or any later method
     * that starts a screen, because those call startActivity on the activity field.
     */
    public JsInteration(Context mContext, Activity activity) {
        this.mContext = mContext;
        this.activity = activity;
    }

    /**
     * Leaves activity null, so an object built here supports only the methods that start screens
     * through mContext.
     */
    public JsInteration(Context mContext) {
        this.mContext = mContext;
    }

    //主播信息
    @JavascriptInterface
    public void callNativeAnchor(String id) {
        if (Tools.isEmpty(id)) {
            Tools.showPrompt("id ==" + id);
        }
    }

    //直播预告
    @JavascriptInterface
    public void callNativeLiveSchedule(String live_id){
        if (!Tools.isEmpty(live_id)) {
            Intent intent = new Intent(mContext, LivingScheduleActivity.class);
            // FLAG_ACTIVITY_NEW_TASK lets the start succeed when mContext is not an Activity. This
            // is the one method that sets it, so the other mContext-based starts rely on mContext
            // being an Activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("live_id", live_id);
            mContext.startActivity(intent);
        }else {
            // An empty or missing live_id starts nothing and shows a prompt that echoes the value
            // it received.
            Tools.showPrompt("id ==" + live_id);
        }
    }

    //我的寄售
    @JavascriptInterface
    public void callNativeConsign(){
        Intent intent = new Intent(mContext, ForsaleListActivity.class);
        mContext.startActivity(intent);
    }

    //我要寄售
    @JavascriptInterface
    public void callNativeConsignForSale(){
        // Sends fixed typeId and flag extras, while callNativeConsignForSale2 takes its values
        // from a Bundle and sends no flag.
        mContext.startActivity(new Intent(mContext, ForsaleConfirmActivity.class)
                .putExtra("typeId", "500")
                .putExtra("flag", "direct"));
    }

    //我要寄售
    @JavascriptInterface
    public void callNativeConsignForSale2(Bundle bundle){
        String parent_type_id = bundle.getString("parent_type_id");
        String brand_name = bundle.getString("brand_name");
        String brand_id = bundle.getString("brand_id");
        String quality_level = bundle.getString("quality_level");
        String tag_id = bundle.getString("tag_id");
        // Keys are renamed on the way through: parent_type_id becomes typeId, brand_name becomes
        // brandName, brand_id becomes brandId, quality_level becomes type_level, and tag_id keeps
        // its name. A key absent from the bundle yields a null extra, since getString returns null
        // for it.
        mContext.startActivity(new Intent(mContext, ForsaleConfirmActivity.class)
                .putExtra("typeId", bundle.getString("parent_type_id"))
                .putExtra("brandName", bundle.getString("brand_name"))
                .putExtra("brandId", bundle.getString("brand_id"))
                .putExtra("type_level", bundle.getString("quality_level"))
                .putExtra("tag_id", bundle.getString("tag_id")));
    }

    //超卖查询我要寄售
    @JavascriptInterface
    public void callNativeOversoldFind(){
        mContext.startActivity(new Intent(mContext, OversoldFindActivity.class));
    }

    //缺货列表我要寄售
    @JavascriptInterface
    public void callNativeOutStockList(){
        Intent intent = new Intent(mContext, OutStockListActivity.class);
        mContext.startActivity(intent);
    }

    //图片
    @JavascriptInterface
    public void callNativeImage(String id, String name, String url, String content, String params) {
        if (Tools.isEmpty(id)) {
            Tools.showPrompt("id ==" + id);
        }
    }

    //模拟登录
    @JavascriptInterface
    public void callNativeImitate(){
        Intent intent = new Intent(mContext, ImitateLoginActivity.class);
        mContext.startActivity(intent);
    }

    //返现
    @JavascriptInterface
    public void callNativeCashback(){
        Intent intent = new Intent(mContext, NewCashBackActivity.class);
        mContext.startActivity(intent);
    }

    //积分
    @JavascriptInterface
    public void callNativeNewMyScore(){
        Intent intent = new Intent(mContext, NewMyScoreActivity.class);
        mContext.startActivity(intent);
    }

    //我的需求
    @JavascriptInterface
    public void callNativeMyNeed(){
        Intent intent = new Intent(mContext, MyNeedListActivity.class);
        mContext.startActivity(intent);
    }
    @JavascriptInterface
    public void callNativeFindNeed(){
        Intent intent = new Intent(mContext, MyNeedActivity.class);
        mContext.startActivity(intent);
    }

    //我的建议
    @JavascriptInterface
    public void callNativeMyAdvice(){
        Intent intent = new Intent(mContext, MyAdviceListActivity.class);
        mContext.startActivity(intent);
    }

    //专场
    @JavascriptInterface
    public void callNativeSpecialSubject(String id){
        // The id goes into campaign_id without an emptiness check, unlike the shop, bill and
        // live-schedule entries.
        Intent intent = new Intent(mContext, SpecialSubjectActivity.class);
        intent.putExtra("campaign_id",id);
        mContext.startActivity(intent);
    }

    @JavascriptInterface
    public void callNativeMyIncomeDetail(String mp_id){
        Intent intent = new Intent(mContext, MyIncomeDetailActivity.class);
        // mp_id is forwarded as given, even when empty, under the same key name.
        intent.putExtra("mp_id",mp_id);
        mContext.startActivity(intent);
    }

    //会员卡信息
    @JavascriptInterface
    public void callNativeVipCardInfo(){
        Intent intent = new Intent(mContext, MemberVipActivity.class);
        mContext.startActivity(intent);
    }

    @JavascriptInterface
    public void callNativeVipPayInfo(){
        Intent intent = new Intent(mContext, MemberVipPayActivity.class);
        mContext.startActivity(intent);
    }

    //畅聊包间
    @JavascriptInterface
    public void callNativeChatInfo(){
        Intent intent = new Intent(mContext, MemberVipActivity.class);
        mContext.startActivity(intent);
    }

    //爱心档案
    @JavascriptInterface
    public void callNativeLoveFiles(){
        Intent intent = new Intent(mContext, LoveFilesActivity.class);
        mContext.startActivity(intent);
    }

    //我的收入
    @JavascriptInterface
    public void callNativeMyIncome(){
        Intent intent = new Intent(mContext, MyIncomeActivity.class);
        mContext.startActivity(intent);
    }


    //商品详情
    @JavascriptInterface
    public void callNativeGoodsDetails(String code , String content) {
        if (Tools.isEmpty(code)) {
            Tools.showPrompt("code ==" + code);
        }
    }

    //店铺详情
    @JavascriptInterface
    public void callNativeShopDetail(String id) {
        // An empty id is ignored silently here, with no prompt, so the page gets no sign that
        // nothing opened.
        if (!Tools.isEmpty(id)) {
            Intent intent = new Intent(mContext, ShopDetailActivity.class);
            intent.putExtra("id", id);
            mContext.startActivity(intent);
        }
    }

    //订单详情
    @JavascriptInterface
    public void callNativeBillDetail(String orderId, String pay_state) {
        // Both values are required: orderId travels as entity_id and pay_state as entity_type. A
        // call with an order id but an empty state therefore opens nothing.
        if (!Tools.isEmpty(orderId) && !Tools.isEmpty(pay_state)) {
            Intent intent = new Intent(mContext, BillDetailActivity.class);
            intent.putExtra("entity_id", orderId);
            intent.putExtra("entity_type", pay_state);
            mContext.startActivity(intent);
        }
    }

    //订单列表
    @JavascriptInterface
    public void callNativeBillList(String status) {
        // status is passed unchanged to the list screen; an empty status leaves the page where it
        // is.
        if (!Tools.isEmpty(status)) {
            Intent intent = new Intent(mContext, PayBillListActivity.class);
            intent.putExtra("status", status);
            mContext.startActivity(intent);
        }
    }


    //收货地址
    @JavascriptInterface
    public void callNativeAddressList() {
        Intent intent = new Intent(mContext, AddressActivity.class);
        // The extras are constants, id "0" and from "h5", set the same way on every call since the
        // method takes no arguments.
        intent.putExtra("id", "0").putExtra("from", "h5");
        mContext.startActivity(intent);
    }

    //首页
    @JavascriptInterface
    public void callNativeHome(){
        // The two events are posted in this order on the default bus. This method itself opens no
        // screen, so any navigation comes only from their subscribers.
        EventBus.getDefault().post(new DataSynEvent("0"));
        EventBus.getDefault().post(new GoHomeEvent());
    }

    //分类
    @JavascriptInterface
    public void callNativeCatalog(String type_id , String content) {
        Tools.isEmpty(type_id);
    }

    //支付
    @JavascriptInterface
    public void callNativePay(String order_no, String order_money, String order_type) {
        // order_no and order_money must both be non-empty or the call returns silently, while
        // order_type is not checked and may reach PayActivity empty or null. For example, ("A1",
        // "", "x") stops here, while ("A1", "9.9", "") opens the payment screen.
        if (Tools.isEmpty(order_no) || Tools.isEmpty(order_money)) {
            return;
        }
        mContext.startActivity(new Intent(mContext, PayActivity.class)
                .putExtra("order_no", order_no)
                .putExtra("order_type", order_type)
                .putExtra("order_money", order_money));
    }

    @JavascriptInterface
    public void callNativeRegister(String id) {

    }

    @JavascriptInterface
    public void callNativeLogin(String mobile) {

    }

    @JavascriptInterface
    public void callNativeLogout() {

    }

    //分享
    @JavascriptInterface
    public void callNativeShare(String url, String title, String content, String imageurl,
                                String goodIds, String typeId) {

        Tools.isEmpty(url);
    }

    //分享
    @JavascriptInterface
    public void callNativeActivityShare(String url, String title, String content, String imageurl,
                                String goodIds, String title1Tint, String title2Tint) {

        Tools.isEmpty(url);
    }

    //活动详情列表
    @JavascriptInterface
    public void callNativeActivityDetailList(String activityId, String typeIds, String brandId, String seriesId, String tagId, String qualityLevel) {


    }

    //提交活动订单
    @JavascriptInterface
    public void callNativeActivityOrderCommit(String orderOptions) {


    }

    //跳转活动
    @JavascriptInterface
    public void callNativeActivityUrl(String activityOptions, String urlValue) {


    }

    //优惠券列表
    @JavascriptInterface
    public void callNativeCouponList() {
        // Starts through the activity field, so it needs the two-argument constructor; mContext
        // only supplies the Intent's package context.
        activity.startActivity(new Intent(mContext, ConpousListActivity.class));

    }

    //提交订单
    @JavascriptInterface
    public void callNativeOrderCommit(String tmp_order_ids, String data, String coupon_id) {


    }

    //购物车
    @JavascriptInterface
    public void callNativeCart() {
        // Both the launching object and the Intent context are the activity field here, so this
        // method and the three order entries below need a non-null activity.
        activity.startActivity(new Intent(activity, CartActivity.class));
    }

    //订单 图鉴鉴定
    @JavascriptInterface
    public void callNativeMyAuthenticate() {
        activity.startActivity(new Intent(activity, GraphicIdentifyOrderActivity.class));
    }

    //订单  待发货
    @JavascriptInterface
    public void callNativeToBeSentOrder() {
        activity.startActivity(new Intent(activity, ToBeSentOrderActivity.class));
    }


    //订单预约
    @JavascriptInterface
    public void callNativeReservationOrder() {
        activity.startActivity(new Intent(activity, ReservationOrderActivity.class));
    }


    //超值爆款
    @JavascriptInterface
    public void callNativeLiveAllShop() {
        // Passes constant live_code and title extras; nothing from the page reaches
        // MarketActivity.
        activity.startActivity(new Intent(mContext, MarketActivity.class).putExtra("live_code", "2").putExtra("title", "大促商品"));
    }

    //SVIP 帮你选
    @JavascriptInterface
    public void callNativeSvipList() {
        // Like the coupon entry, it launches through activity with mContext as the Intent context.
        activity.startActivity(new Intent(mContext, ButlerPickForSvipActivity.class));
    }

}
