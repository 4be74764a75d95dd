/*
 * Routes app-scheme URIs carried by an Intent either to an in-app browser or to native screens.
 * dispatch reads the URI path: for /h5 it copies the query parameters into a Bundle and starts
 * BrowserActivity. For /native it copies every parameter except name into a Bundle and hands both
 * to parseUrlData. parseUrlData matches the name against the registered method names and either
 * calls the matching JsInteration method or posts EventBus events. Names that are unregistered, or
 * that are registered but have no branch, are ignored.
 */
package live.feiyu.app.schemeutils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import live.feiyu.app.app.GoHomeEvent;
import live.feiyu.app.callback.JsInteration;
import live.feiyu.app.event.DataSynEvent;
import live.feiyu.app.schemeutils.model.Parameters;
import live.feiyu.app.schemeutils.utils.UrlUtils;
import live.feiyu.app.schemeutils.utils.WmbbUtils;
import live.feiyu.app.schemeutils.view.BrowserActivity;
import live.feiyu.app.utils.Tools;
import live.feiyu.mylibrary.api.ApiEndpoints;

/**
 * 分发控制器
 *  跳转rul + native  两种模式
 */
public class DispatchController {


	/**
	 * Registry of accepted native method names, filled once in the static block with each name
	 * mapped to itself; it is public, static and mutable, so any caller's change affects every
	 * dispatch.
	 */
	public static Map<String, String> activityClassMap = new HashMap<String, String>();
	/**
	 * Created eagerly when the class loads, so getInstance always returns this same object.
	 */
	private static DispatchController dispatchController = new DispatchController();

	/**
	 * Each constant is a value that the name query parameter must equal exactly, case included, to
	 * reach a native action.
	 */
	private static final String callNativeGoodsDetails = "callNativeGoodsDetails";  // 原生页面跳转方法名 商品详情
	private static final String callNativeShopDetail = "callNativeShopDetail";  // 原生页面跳转方法名 店铺详情
	private static final String callNativeOrderCommit = "callNativeOrderCommit";  // 原生页面跳转方法名 确认订单
	private static final String callNativePay = "callNativePay";  // 原生页面跳转方法名 支付
	private static final String callNativeActivityOrderCommit = "callNativeActivityOrderCommit";  // 原生页面跳转方法名 确认订单
	private static final String callNativeLogin = "callNativeLogin";// 原生页面跳转方法名 登录
	private static final String callNativeRegister = "callNativeRegister";// 原生页面跳转方法名 注册
	private static final String callNativeHomePage = "callNativeHomePage";// 原生页面跳转方法名 全部分类页面
	private static final String callNativeHotGoods = "callNativeHotGoods";// 原生页面跳转方法名 飞语精选
	private static final String callNativeClassify = "callNativeClassify";// 原生页面跳转方法名 鞋品分类
	private static final String callNativeMemberCenter = "callNativeMemberCenter";// 原生页面跳转方法名 会员中心
    private static final String callNativeSearch = "callNativeSearch";// 原生页面跳转方法名 搜索
    private static final String callNativeActivityList = "callNativeActivityList";// 原生页面跳转方法名 活动页
    private static final String callNativeAddtoCart = "callNativeAddtoCart";// 原生页面跳转方法名 加入购物车
	private static final String callNativeClosetheCurrentPage = "callNativeClosetheCurrentPage";// 原生页面跳转方 关闭当前页
	private static final String callNativeShare = "callNativeShare";// 原生页面跳转方 分享
	 private static final String callNativeActivityDetailList = "callNativeActivityDetailList";// 原生页面跳转方  获取详情
	private static final String callNativeExcGETMethod = "callNativeExcGETMethod";
	private static final String callNativeCatalog = "callNativeCatalog";
	private static final String showOrderPay = "showOrderPay";
	private static final String home = "home";
	private static final String callNativeBillList = "callNativeBillList";
	private static final String callNativeAddressList = "callNativeAddressList";
	private static final String callNativeImitate = "callNativeImitate";
	private static final String callNativeCart = "callNativeCart";
	private static final String callNativeCoupon = "callNativeCoupon";
	private static final String callNativeConsign = "callNativeConsign";
	private static final String callNativeConsignList = "callNativeConsignList";
	private static final String callNativeCashback = "callNativeCashback";
	private static final String callNativeNewMyScore = "callNativeNewMyScore";
	private static final String callNativeMyNeed = "callNativeMyNeed";
	private static final String callNativeFindNeed = "callNativeFindNeed";
	private static final String callNativeMyAdvice = "callNativeMyAdvice";
	private static final String callNativeSpecialSubject = "callNativeSpecialSubject";
	private static final String callNativeMyIncome = "callNativeMyIncome";
	private static final String callNativeMyIncomeDetail = "callNativeMyIncomeDetail";
	private static final String callNativeVipCardInfo = "callNativeVipCardInfo";
	private static final String callNativeVipPayInfo = "callNativeVipPayInfo";
	private static final String callNativeChatInfo = "callNativeChatInfo";
 	private static final String callNativeLoveFiles = "callNativeLoveFiles";
	private static final String callNativeMyAuthenticate = "callNativeMyAuthenticate";
	private static final String callNativeToBeSentOrder = "callNativeToBeSentOrder";
	private static final String callNativeReservationOrder = "callNativeReservationOrder";
	private static final String callNativeLiveAllShop = "callNativeLiveAllShop"; //全场交易
	private static final String callNativeSvipList = "callNativeSvipList"; //超级vip入口
	private static final String masterDetail = "masterDetail";
	private static final String callNativeConsignForSale = "callNativeConsignForSale";//寄售出售
	private static final String callNativeOutStockList = "callNativeOutStockList";//出多库存
	private static final String callNativeOversoldFind = "callNativeOversoldFind";//出多求购

	//=========================================================
	
	static{
		// Because keys equal values, activityClassMap.get(x) returns x only for registered names;
		// parseUrlData relies on this both for its guard and for each branch comparison.
		activityClassMap.put(callNativeGoodsDetails, callNativeGoodsDetails);
		activityClassMap.put(callNativeShopDetail, callNativeShopDetail);
		activityClassMap.put(callNativeOrderCommit, callNativeOrderCommit);
		activityClassMap.put(callNativePay, callNativePay);
		activityClassMap.put(callNativeActivityOrderCommit, callNativeActivityOrderCommit);
		activityClassMap.put(callNativeLogin, callNativeLogin);
		activityClassMap.put(callNativeRegister, callNativeRegister);
		activityClassMap.put(callNativeHomePage, callNativeHomePage);
		activityClassMap.put(callNativeHotGoods, callNativeHotGoods);
		activityClassMap.put(callNativeClassify, callNativeClassify);
		activityClassMap.put(callNativeMemberCenter, callNativeMemberCenter);
        activityClassMap.put(callNativeSearch, callNativeSearch);
        activityClassMap.put(callNativeActivityList, callNativeActivityList);
        activityClassMap.put(callNativeAddtoCart, callNativeAddtoCart);
		activityClassMap.put(callNativeClosetheCurrentPage, callNativeClosetheCurrentPage);
		activityClassMap.put(callNativeShare, callNativeShare);
		activityClassMap.put(callNativeActivityDetailList, callNativeActivityDetailList);
		activityClassMap.put(callNativeExcGETMethod, callNativeExcGETMethod);
		activityClassMap.put(callNativeCatalog, callNativeCatalog);
		activityClassMap.put(showOrderPay, showOrderPay);
		activityClassMap.put(home, home);
		activityClassMap.put(callNativeBillList, callNativeBillList);
		activityClassMap.put(callNativeAddressList, callNativeAddressList);
		activityClassMap.put(callNativeImitate, callNativeImitate);
		activityClassMap.put(callNativeCart, callNativeCart);
		activityClassMap.put(callNativeCoupon, callNativeCoupon);
		activityClassMap.put(callNativeConsign, callNativeConsign);
		activityClassMap.put(callNativeConsignList, callNativeConsignList);
		activityClassMap.put(callNativeCashback, callNativeCashback);
		activityClassMap.put(callNativeNewMyScore, callNativeNewMyScore);
		activityClassMap.put(callNativeMyNeed, callNativeMyNeed);
		activityClassMap.put(callNativeMyAdvice, callNativeMyAdvice);
		activityClassMap.put(callNativeSpecialSubject, callNativeSpecialSubject);
		activityClassMap.put(callNativeMyIncome, callNativeMyIncome);
		activityClassMap.put(callNativeMyIncomeDetail, callNativeMyIncomeDetail);
		activityClassMap.put(callNativeVipCardInfo, callNativeVipCardInfo);
		activityClassMap.put(callNativeChatInfo, callNativeChatInfo);
		activityClassMap.put(callNativeLoveFiles, callNativeLoveFiles);
		activityClassMap.put(callNativeFindNeed, callNativeFindNeed);
		activityClassMap.put(callNativeVipPayInfo, callNativeVipPayInfo);
		activityClassMap.put(callNativeMyAuthenticate, callNativeMyAuthenticate);
		activityClassMap.put(callNativeToBeSentOrder, callNativeToBeSentOrder);
		activityClassMap.put(callNativeReservationOrder, callNativeReservationOrder);
		activityClassMap.put(callNativeLiveAllShop, callNativeLiveAllShop);
		activityClassMap.put(callNativeSvipList, callNativeSvipList);
		activityClassMap.put(masterDetail, masterDetail);
	    activityClassMap.put(callNativeConsignForSale, callNativeConsignForSale);
		activityClassMap.put(callNativeOutStockList, callNativeOutStockList);
		activityClassMap.put(callNativeOversoldFind, callNativeOversoldFind);
	}
	
	
	
	
	/**
	 * Private so the static instance is the only one.
	 */
	private DispatchController() {

	}

	public static DispatchController getInstance() {
		return dispatchController;
	}

	/**
	 * Returns true only when the /h5 branch starts BrowserActivity; every rejected URI, and the
	 * /native path even after parseUrlData has run, returns false.
	 */
	public boolean dispatch(Context context, Intent intent) {
		Uri uri = intent.getData();
		if( null==uri ) {
			return  false;
		}
		// The full URI text is kept because the scheme check below tests the whole string and the
		// /h5 branch forwards it as jumpuri.
		String url = uri.toString();//完整的url信息
		if(TextUtils.isEmpty(url)) {
			return false;
		}
		// Despite its name this holds the URI path, not the host, and it is compared exactly: a
		// path of /h5/ with a trailing slash matches neither branch and returns false.
		String host = uri.getPath();
		if (TextUtils.isEmpty(host))
			return false;
		if(!WmbbUtils.isWmbbScheme(url)) {
			return false;
		}
		// Parsed once here and shared by both branches; either branch treats a null result as
		// nothing to do.
		Parameters mParam = UrlUtils.getParamsFromUrl( url );
		if("/h5".equals(host) ){

			// If no parameters were parsed, control falls through to the final return false
			// without starting any screen.
			if( null!=mParam  ){
				String nav = mParam.getParameter("nav");
				String url_ = mParam.getParameter("url");
				String display = mParam.getParameter("display");
				String title = mParam.getParameter("title");
				String need_login = mParam.getParameter("need_login");


				Bundle bundle = new Bundle();
				bundle.putString("nav", nav);
				bundle.putString("url", url_);
				bundle.putString("display", display);
				// The whole original URI is passed along as jumpuri, next to the individual
				// fields, so the browser screen can read it as well.
				bundle.putString("jumpuri",url);//完整的url信息
				bundle.putString("title",title);
				// share is read straight from the parameters and may be null when the URI carries
				// no share field.
				bundle.putString("share",mParam.getParameter("share")); //用于支持分享

				"1".equals( mParam.getParameter("display"));

				// The browser is started from the given Context, which must be able to start an
				// activity.
				Intent intent1 = new Intent(context, BrowserActivity.class);
				intent1.putExtras(bundle);
				context.startActivity(intent1);
				return true;
			}
		} else if("/native".equals(host) ){
			if( null==mParam ) {
				return false;
			}
			// With no name parameter a_name is null and parseUrlData returns at its empty check.
			String a_name = mParam.getParameter("name");
			Bundle bundle = new Bundle();
			if( null!=mParam ){
				Set<String> params = mParam.getParameterNames();
				if( null!=params ) { //拼装 bundle
					for(String name : params) {
						// name selects the action, so it is left out of the Bundle; every other
						// parameter is copied as a string. For example, the parameters
						// name=callNativeBillList and status=2 give a Bundle holding only status=2
						// and the action callNativeBillList.
						if(name.equals("name")) {
							continue;
						}
						bundle.putString(name, mParam.getParameter(name));
					}
				}
			}
			parseUrlData( context,a_name,bundle ); //调用核心接口
		}

		return false;
	}

	/**
	 * 解析native映射出来的数据 之后调用原生界面或者回调js
	 * 
	 * @param context
	 * @param paramMessage
	 */
	public static void parseUrlData(Context context, String paramMessage, Bundle bundle) {
		// Returns at once for an empty name, and again below for a name missing from
		// activityClassMap.
		if (Tools.isEmpty(paramMessage))
			return;
		// Registered names with no branch below, such as callNativeLogin or callNativeShare, pass
		// this guard and then do nothing.
		if (activityClassMap == null || activityClassMap.get(paramMessage) == null) {
			return;
		}

		// Each branch builds a fresh JsInteration on the Context and the target from ApiEndpoints,
		// then calls one method on it; only the first name that matches is acted on.
		if (paramMessage.equals(activityClassMap.get(callNativeOutStockList))) {   //出多库存跳转
			JsInteration f = new JsInteration(context, ApiEndpoints.getInstance().getJsTarget());
			f.callNativeOutStockList();
		}else if (paramMessage.equals(activityClassMap.get(callNativeOversoldFind))) {   //出多求购跳转
			JsInteration f = new JsInteration(context, ApiEndpoints.getInstance().getJsTarget());
			f.callNativeOversoldFind();
		}
		else if (paramMessage.equals(activityClassMap.get(callNativeConsignForSale))) {   //寄售页面
			JsInteration f = new JsInteration(context, ApiEndpoints.getInstance().getJsTarget());
			f.callNativeConsignForSale2(bundle);
		}else if (paramMessage.equals(activityClassMap.get(masterDetail))) {   //master 方式进入直播预告
			JsInteration f = new JsInteration(context, ApiEndpoints.getInstance().getJsTarget());
			// livingId is read without a check, so a URI without it passes null.
			f.callNativeLiveSchedule(bundle.getString("livingId"));
		}else if (paramMessage.equals(activityClassMap.get(callNativeConsignList))) {   //我的寄售
			JsInteration f = new JsInteration(context, ApiEndpoints.getInstance().getJsTarget());
			f.callNativeConsign();
		}else if (paramMessage.equals(activityClassMap.get(callNativeConsign))) {   //卖家中心寄售那里的跳转
			// This branch uses no JsInteration: it posts GoHomeEvent first and then
			// DataSynEvent("2"), which subscribers receive in that order.
			EventBus.getDefault().post(new GoHomeEvent());
			EventBus.getDefault().post(new DataSynEvent("2") );
		}
 		else if (paramMessage.equals(activityClassMap.get(callNativeShopDetail))) {   //店铺详情
			// Only this branch and showOrderPay check the Bundle; an empty Bundle, meaning no
			// parameters besides name, skips the call.
			if (bundle != null && bundle.size() > 0) {
				JsInteration f = new JsInteration(context, ApiEndpoints.getInstance().getJsTarget());
				f.callNativeShopDetail(bundle.getString("id"));
			}
		}else if (paramMessage.equals(activityClassMap.get(showOrderPay))) {    //订单详情
			if (bundle != null && bundle.size() > 0) {
				JsInteration f = new JsInteration(context, ApiEndpoints.getInstance().getJsTarget());
				// Both entity_id and entity_type are passed as read; either may be null if the URI
				// omits it.
				f.callNativeBillDetail(bundle.getString("entity_id"),bundle.getString("entity_type"));
			}
		}
		else if (paramMessage.equals(activityClassMap.get(home))) {    //首页
 				JsInteration f = new JsInteration(context, ApiEndpoints.getInstance().getJsTarget());
				f.callNativeHome();
 		}
		else if (paramMessage.equals(activityClassMap.get(callNativeBillList))) {    //订单列表
  				JsInteration f = new JsInteration(context, ApiEndpoints.getInstance().getJsTarget());
			// status is passed on as read and is null when absent; the Bundle itself comes from
			// dispatch and is never null there.
			String status_type = bundle.getString("status");
				f.callNativeBillList(status_type);

		}else if (paramMessage.equals(activityClassMap.get(callNativePay))) {    //直接支付 参数为 orderno
 			JsInteration f = new JsInteration(context, ApiEndpoints.getInstance().getJsTarget());
			// The three order fields are read independently, so a URI that has order_no but lacks
			// order_amount or order_type passes those two as null.
			f.callNativePay(bundle.getString("order_no"), bundle.getString("order_amount"),
			bundle.getString("order_type"));
		}else if (paramMessage.equals(activityClassMap.get(callNativeAddressList))) {  //跳转地址薄
 			JsInteration f = new JsInteration(context, ApiEndpoints.getInstance().getJsTarget());
			f.callNativeAddressList();
		}else if (paramMessage.equals(activityClassMap.get(callNativeCart))) {  //购物车
 			JsInteration f = new JsInteration(context, ApiEndpoints.getInstance().getJsTarget());
			f.callNativeCart();

		}else if (paramMessage.equals(activityClassMap.get(callNativeCoupon))) {//优惠券列表
 			JsInteration f = new JsInteration(context, ApiEndpoints.getInstance().getJsTarget());
			f.callNativeCouponList();
		}
		else if (paramMessage.equals(activityClassMap.get(callNativeImitate))) {//大家都在模仿
 			JsInteration f = new JsInteration(context, ApiEndpoints.getInstance().getJsTarget());
			f.callNativeImitate();
		}else if (paramMessage.equals(activityClassMap.get(callNativeCashback))) {//我的返利
 			JsInteration f = new JsInteration(context, ApiEndpoints.getInstance().getJsTarget());
			f.callNativeCashback();
		}else if (paramMessage.equals(activityClassMap.get(callNativeNewMyScore))) {//我的积分
 			JsInteration f = new JsInteration(context, ApiEndpoints.getInstance().getJsTarget());
			f.callNativeNewMyScore();
		}else if (paramMessage.equals(activityClassMap.get(callNativeMyNeed))) {//卖家中心求购
 			JsInteration f = new JsInteration(context, ApiEndpoints.getInstance().getJsTarget());
			f.callNativeMyNeed();
		}
		else if (paramMessage.equals(activityClassMap.get(callNativeFindNeed))) {//找鞋
		JsInteration f = new JsInteration(context, ApiEndpoints.getInstance().getJsTarget());
		f.callNativeFindNeed();
	}
		else if (paramMessage.equals(activityClassMap.get(callNativeMyAdvice))) {//买家中心我的荐列表
			JsInteration f = new JsInteration(context, ApiEndpoints.getInstance().getJsTarget());
			f.callNativeMyAdvice();
		}else if (paramMessage.equals(activityClassMap.get(callNativeSpecialSubject))) {//专题
			JsInteration f = new JsInteration(context, ApiEndpoints.getInstance().getJsTarget());
			// campaign_id is the only value forwarded to the topic screen.
			f.callNativeSpecialSubject(bundle.getString("campaign_id"));
		}else if (paramMessage.equals(activityClassMap.get(callNativeMyIncome))) { //我的收入
			JsInteration f = new JsInteration(context, ApiEndpoints.getInstance().getJsTarget());
			f.callNativeMyIncome();
		}else if (paramMessage.equals(activityClassMap.get(callNativeMyIncomeDetail))) {//我的收入详情
			JsInteration f = new JsInteration(context, ApiEndpoints.getInstance().getJsTarget());
			// mp_id selects the income entry and is null if the URI omits it.
			f.callNativeMyIncomeDetail(bundle.getString("mp_id"));
		}else if (paramMessage.equals(activityClassMap.get(callNativeVipCardInfo))) {//超级vip相关界面

			JsInteration f = new JsInteration(context, ApiEndpoints.getInstance().getJsTarget());
			f.callNativeVipCardInfo();
		} else if (paramMessage.equals(activityClassMap.get(callNativeVipPayInfo))) {
			JsInteration f = new JsInteration(context, ApiEndpoints.getInstance().getJsTarget());
			f.callNativeVipPayInfo();
		}else if (paramMessage.equals(activityClassMap.get(callNativeChatInfo))) {//消息界面
			JsInteration f = new JsInteration(context, ApiEndpoints.getInstance().getJsTarget());
			f.callNativeChatInfo();
		}else if (paramMessage.equals(activityClassMap.get(callNativeLoveFiles))) {
			JsInteration f = new JsInteration(context, ApiEndpoints.getInstance().getJsTarget());
			f.callNativeLoveFiles();
		}else if (paramMessage.equals(activityClassMap.get(callNativeMyAuthenticate))) {//我的认证
 			JsInteration f = new JsInteration(context, ApiEndpoints.getInstance().getJsTarget());
			f.callNativeMyAuthenticate();
		}
		else if (paramMessage.equals(activityClassMap.get(callNativeToBeSentOrder))) {//到货提醒待发订单
			JsInteration f = new JsInteration(context, ApiEndpoints.getInstance().getJsTarget());
			f.callNativeToBeSentOrder();
		}
		else if (paramMessage.equals(activityClassMap.get(callNativeReservationOrder))) {//预定订单
			JsInteration f = new JsInteration(context, ApiEndpoints.getInstance().getJsTarget());
			f.callNativeReservationOrder();
		}
		else if (paramMessage.equals(activityClassMap.get(callNativeLiveAllShop))) {//直播全场交易
			JsInteration f = new JsInteration(context, ApiEndpoints.getInstance().getJsTarget());
			f.callNativeLiveAllShop();
		}else if (paramMessage.equals(activityClassMap.get(callNativeSvipList))) {//超级vip入口
				JsInteration f = new JsInteration(context, ApiEndpoints.getInstance().getJsTarget());
				f.callNativeSvipList();
		}
	}
}
