/*
 * Holds the app's server endpoints as static strings: two reassignable base roots, a private fixed
 * root used for the login, register and welcome calls, a long list of host-less request paths, and
 * deep-link prefixes in the app's own scheme. BaseURL, klBaseURL and FIRST_URL are worked out
 * once, when the class is first loaded, from the feiyu.server system property, falling back to
 * built-in roots when System.getProperty returns null. No method runs here; callers read the
 * fields directly. The only ordering the code depends on is that of the static initializers, which
 * Java runs top to bottom.
 */
package live.feiyu.app.app;

public class AppConfig {

    /**
     * 服务器地址的设置：系统属性 feiyu.server（如 http://127.0.0.1:8080/）指定时，BaseURL、klBaseURL 和 FIRST_URL 都指向它
     */
    private static final String SERVER = System.getProperty("feiyu.server");

    /**
     * Public and not final, so any class can reassign it at run time. Such a reassignment does not
     * reach FIRST_URL or the absolute URLs built from it, which were fixed once when the class
     * loaded. The property is read only at that moment, so setting feiyu.server later has no
     * effect on any field here.
     */
    public static String BaseURL = SERVER != null ? SERVER : "https://api.example/";

    /**
     * Like every path here that is a bare string literal, this is a compile-time constant, so Java
     * copies its text into each class that reads it; after editing such a path, recompile those
     * classes too, or they keep the old text. These paths hold no scheme or host, unlike the three
     * fields built from FIRST_URL.
     */
    public static final String SendPhoneCodeUrl = "api/appMember/sendChangeMobileCode";


    /**
     * Built from SERVER with gt/ appended, or from the built-in root otherwise. For example, with
     * feiyu.server set to a root R that ends in a slash, FIRST_URL is R followed by gt/, and
     * LOGIN_URL below becomes R + gt/api/Index/login. SERVER must stay declared above this line:
     * Java rejects a simple-name reference to a static field in an initializer placed before that
     * field's declaration. No slash is inserted, so gt/ is appended directly to whatever R ends
     * with.
     */
    private final static String FIRST_URL = SERVER != null ? SERVER + "gt/" : "https://203.0.113.10:18090/gt/";

    /**
     * Not a compile-time constant, because FIRST_URL depends on a system property; its value is
     * computed during class initialization, after FIRST_URL, and callers read it from this class
     * at run time instead of holding a copied value. The same holds for LOGIN_URL and
     * REGISETER_URL.
     */
    public static final String AD_URL = FIRST_URL + "api/Index/welcome";//广告

    /**
     * AnchorURL and the two paths after it have no api/ prefix, while most paths here do; the
     * prefix, where present, is part of each constant's text, so every string is used exactly as
     * written.
     */
    public static final String AnchorURL = "netred/index";//主播列表
    public static final String AnchorMessageUrl = "dynamic/getUnreadMessage";//批评和动态
    public static final String VideoUrl = "video/get";
    public static final String FollowUrl = "api/appFavorite/followForApp";//关注主播

    /**
     * With the built-in root this is that root followed by gt/ and then api/Index/login, so the
     * full URL is fixed here rather than assembled from a relative path.
     */
    public static final String LOGIN_URL = FIRST_URL + "api/Index/login";

    /**
     * Shares FIRST_URL's root with LOGIN_URL and AD_URL, so setting feiyu.server moves all three
     * together.
     */
    public static final String REGISETER_URL = FIRST_URL + "api/Index/regist";

    public static final String MyFollowUrl = "api/appFavorite/index";

    public static final String MyFavoriteUrl = "/api/member/myFavorite";

    public static final String MyInfoNEWUrl = "api/appMember/me";

    public static final String MyInfoSetUrl = "api/appMember/getMemberInfo";

    public static final String MyScoreUrl = "member/myScore";
    public static final String HomeDataUrl = "api/appHome/index1";

    public static final String HomeService = "api/system/servicePromise";

    public static final String GetHomePop = "api/appSystem/popWin";

    public static final String ShopDetailUrl = "api/appShop/productInfo";

    public static final String shopList = "api/appShop/index1";

    public static final String marketList = "api/liveSchedule/getLivingProduct";   //闲置市场列表

    public static final String MyScoreList = "api/memberAccount/score";

    public static final String ForsaleScheduList = "api/product/getLiveDescForApp";

    public static final String TradeInfo = "api/order/expressDetail";

    public static final String UpLoadUrl = "api/appMember/uploadAvatar";

    public static final String systemReqURL = "api/appSystem/start";

    public static final String getToken = "api/appSystem/init";

    public static final String bindInfo = "api/wxEmsCnpl/subscribeGuide";

    public static final String RegistIdUrl = "api/appMember/setPushRegId";

    public static final String EditInfoUrl = "api/appMember/uploadAttr";

    public static final String LivingScheduleUrl = "api/AppLiveSchedule/liveScheduleInfo";

    public static final String StopLiving = "api/appLiveSchedule/endLive";

    public static final String AddressDetail = "api/memberAddress/getInfo";

    public static final String AddressListData = "api/memberAddress/listdata";

    public static final String AddressEdit = "api/memberAddress/save";

    public static final String AddressDelete = "api/memberAddress/delete";

    public static final String GetCartList = "api/shopCart/getCartProductInfoByMember";

    public static final String AddCart = "api/shopCart/addProductToCart";

    public static final String DeleteCart = "api/shopCart/removeProductFromCart";

    public static final String CountProNum = "api/shopCart/countCartProductNum";

    public static final String ConmmitProNeed = "api/memberSuggestion/suggestionIns";

    public static final String CreateOrder = "api/payCenter/createOrder";

    public static final String PayOrder = "api/payCenter/payOrder";

    public static final String PayOrderResult = "api/payCenter/checkPayStatus";

    @Deprecated
    public static final String GetBaseSpuInfo_V550 = "api/baseSku/getSkuValsBySpu";

    /**
     * Sits beside the deprecated GetBaseSpuInfo_V550 on the same baseSku controller but carries no
     * deprecation mark, so reading it raises no warning.
     */
    public static final String GetBaseSpuInfo2_V550 = "api/baseSku/getSkuBySiblings";

    public static final String GetBrandListTypeData_V550 = "api/baseSpu/listData";

    public static final String GetBrandListData = "api/memberProductNew/getBrandList";

    public static final String TaoBaoBackEerrorUrl = "api/system/recoredTaobaoLogin";

    public static final String mobileLoginReqURL = "api/appMember/quickLogin4Direct";


    public static final String sendCodeReqURL = "api/appMember/sendQuickLoginCode";          //根据手机发非淘宝用户将要发送的登录验证码，并且存在返回true

    public static final String ImitateLogin = "api/appMember/imitatedLogin";

    public static final String logOut = "api/appMember/logout";


    public static final String ForsaleBackInfo = "api/whOutReceipt/getMywhOutReceiptItem";

    public static final String ConfirmForsaleBack = "api/whOutReceipt/confirmMywhOutReceipt";

    public static final String UpLoadPic = "api/memberProduct/uploadImage";

    public static final String UpLoadPicZm = "api/upload/image";

    public static final String ForsaleTradeInfo = "api/memberProduct/getPostTrack";//寄售商品寄回物流

    public static final String ForsaleAddPro = "api/memberProduct/myProduct";

    /**
     * Goes to the bargain controller, while CreateOrder uses payCenter; the two fields hold
     * different paths and are not interchangeable.
     */
    public static final String CreateOrder_V557 = "api/bargain/createOrder";

    public static final String cancalBill = "api/order/cancelOrder";

    public static final String deleteBill = "api/order/deleteOrder";

    public static final String billList = "api/order/getOrders";

    public static final String getConsignmentOrders = "api/order/getConsignmentOrders";

    public static final String orderHistory = "api/order/getHistoryOrders";

    public static final String CashBackList = "api/memberAccount/index";

    public static final String GetCommenCoupons = "api/couponOrder/takeActivityCoupon";

    public static final String GetNewCuopons = "api/coupon/takeNewGuycoupon";

    public static final String GetCouponList = "api/coupon/getMyCoupon";

    public static final String CallFeiyu = "api/voiceCall/memberCall";        //拨打电话接口

    public static final String CommetDetail = "api/cashBack/getCashBackInfo";
    public static final String ConmmitCommet = "api/cashBack/commitCashBackByOrder";

    public static final String ConmmitNeed = "api/memberNeed/commitNeed";

    public static final String ConmmitMyNeed = "api/memberAutoNeeds/autoNeedsIns";

    public static final String cancelMyNeed = "/api/memberAutoNeeds/stopAutoNeeds";

    public static final String GetLoveFiles = "api/memberInterest/index";

    public static final String ConmmitLoveFiles = "api/memberInterest/submit";

    public static final String MyNeedListData = "api/memberAutoNeeds/needsResultList";

    public static final String CorfirmGoods = "api/order/confirmOrder";

    public static final String welfareReqURL = "welfare/index";

    public static final String GetCouponFuwuList = "api/member/myServiceOrder";

    public static final String GetCouponYongList = "api/MemberCc/memberCcList";

    public static final String SearchInfo = "api/product/searchInit";

    public static final String SearchTypeInfo = "api/brand/showBrands2Category";

    public static final String AdviceListData = "api/workOrder/index2Admin";

    public static final String ConmmitAdvice = "api/workOrder/commitWorkOrder";

    public static final String BillInfo = "api/order/orderDetail";

    public static final String BillDetailPrice = "api/product/calculateOrderPrice";

    public static final String billListHexiao = "api/coupon/prepareCashback";

    public static final String CorfirmConponsBill = "api/coupon/hexiaoMemberCashbackCoupon";

    public static final String GetProfitPopData_V550 = "api/memberProduct/getMpCopyWriting";
    /**
     * Holds the same path as getVipPayData; the two are separate fields, so editing one leaves the
     * other unchanged.
     */
    public static final String BillDetailData = "api/payCenter/confirmOrder";

    public static final String BillForSale = "api/memberProduct/getResaleMpPrice";

    public static final String CartPay = "api/shopCart/commitOrderFromCart";

    public static final String ForsaleGoOrder = "api/memberProduct/gotoPostForMpIds";

    public static final String CommitForsaleGoOrder = "api/memberProduct/submitPostInfoForMpIds";

    /**
     * Same text as ForsaleAddPro; the two are independent constants.
     */
    public static final String forsaleList = "api/memberProduct/myProduct";

    public static final String ForsaleGoodsData = "api/memberProductNew/getSubmitPageData";

    public static final String ConsignForSaleUrl = "api/memberProductNew/getIndexData";

    public static final String ConmmitForsaleGoodsData = "api/memberProductNew/submit";

    public static final String urgeAuthenticate = "api/memberProductNew/urgeAuthenticate";

    public static final String ForsalebillDelete = "api/memberProduct/deleteMp";

    public static final String knockUrl = "redbag/getRedbag";//敲窗

    public static final String getRedBagUrl = "redbag/takeRedbag";//敲窗

    public static final String GetValueResultData_V550 = "api/memberProductNew/toValuation";

    public static final String GetValueResultData = "api/memberProductNew/valuation";

    /**
     * ForsalePrice, ForsalePriceTwo and getRecoveryPrice all hold this same path. Each is a
     * separate constant, so a change must be made in every one that should follow it.
     */
    public static final String ForsalePrice = "api/memberProduct/getRecoveryPrice";

    public static final String ForsalePriceTwo = "api/memberProduct/getRecoveryPrice";

    public static final String CommitForsalePrice = "api/memberProduct/submitPriceConfirm";

    public static final String CommitForsaleSale = "api/memberProduct/receiptBuyOutPriceConfirm";

    public static final String LookPriceType = "api/memberProduct/redirectpPriceConfirm";

    public static final String gotoAddMpImage = "api/memberProduct/gotoAddMpImage";

    public static final String saveAddMpImage = "api/memberProduct/saveAddMpImage";

    public static final String WithDrawCashUrl = "member/saveTakeMoney";

    public static final String upLevelrUrl = "member/upLevel";

    public static final String upUrl = "dynamic/uploadDynamic";//发布

    public static final String Redbag = "welfare/getRedbag";//敲窗

    public static final String RemindRedagUrl = "remind/redbag";//提醒

    public static final String TakeMoneyStatus = "api/memberAccount/takeMoney";//判断用户是否能提现

    public static final String CmsDataUrl = "api/appHome/index";//cms求数据

    public static final String ImUnreadNum = "message/unreadCount";

    public static final String ImInit = "api/CustomerService/getConfig";//客服配置

    public static final String logLiveFrom = "api/index/click";

    //市场页
    public static final String HomeDataUrl_V530 = "api/appHomeNew/index";

    public static final String HomeProductDataUrl_V530 = "api/appHomeNew/indexProduct";

    public static final String wxLoginReqURL = "api/appMember/unionLogin4Wechat";                     //微信登入

    public static final String taobaoLoginReqURL = "api/appMember/unionLogin4Direct";                //不登陆淘宝单着登陆淘宝认证

    public static final String unionLoginReqURL = "api/appMember/unionLogin4AfterMobile";

    public static final String afterTaobaoMobileLoginReqURL = "api/appMember/quickLogin4AfterUnion";

    public static final String afterTaobaoSendCodeReqURL = "api/appMember/sendQuickLoginCode4Union";

    public static final String gotoAppointmentPostForMpIds_V542 = "api/appointmentExpress/gotoAppointmentPostForMpIds";

    public static final String submitPostAppointmentForMpIds_V542 = "api/appointmentExpress/submitPostAppointmentForMpIds";

    public static final String cancelPostAppointment_V542 = "api/appointmentExpress/cancelPostAppointment";

    public static final String appointmentInfoList_V542 = "api/appointmentExpress/appointmentInfoList";

    public static final String RepairStatus = "api/maintainOrder/getMaintainOrderAndHistory";

    public static final String maintainInfoPreWashContrast = "api/preWash/getPreWashContrast";

    public static final String maintainInfo = "api/preWash/getWashPart";

    public static final String RepairInfo = "api/maintainOrder/gotoPostMaintainOrder";

    public static final String CommitRepair = "api/maintainOrder/commitPostMaintainOrder";

    public static final String CommitRepair2 = "api/maintainOrder/addPostInfo";

    public static final String CommitRepairCard = "api/maintainOrder/bindMaintainCard";


    public static final String myWhOutReceiptList = "api/whOutReceipt/myWhOutReceiptList";

    public static final String myWhOutReceiptItemList = "api/whOutReceipt/myWhOutReceiptItemList";

    public static final String confirmGetExpress = "api/whOutReceipt/confirmGetExpress";

    public static final String confirmOutAddress = "api/whOutReceipt/confirmMyWhOutReceiptV2";

    public static final String createGraphicServiceOrderInfo = "api/serviceOrder/createServiceOrderInfo";        //提交图文鉴定订单

    public static final String saveIdentifyOrder = "api/IdentifySample/saveIdentifyOrder";    //实名认证鉴定提交

    public static final String identifyOrderDetail = "api/serviceOrder/identifyDetail";        //订单详情

    public static final String deleteIdentifyOrder = "api/IdentifySample/delServiceOrder";  //删除订单

    public static final String getIdentifyOrders = "api/IdentifySample/queryIdentifyOrders";//鉴定列表

    public static final String confirmRecovery_V543 = "api/mpApplyPrice/confirmRecovery";  //是否回收

    public static final String refuseRecovery_V543 = "api/mpApplyPrice/refuseRecovery";

    public static final String getFaceResult = "api/memberBankCard/checkOCRMember";   //人脸

    public static final String getTxAiData = "api/memberBankCard/oCRmemberBankCard";   //txaiData

    public static final String bindBackCard = "api/memberBankCard/addMemberBankCard";  //绑定银行卡

    public static final String getBackCard = "api/memberBankCard/getMemberCardInfo";    //获取银行卡

    public static final String relieveBackCard = "api/memberBankCard/disBindMemberBankCard";      //解绑银行卡

    public static final String changeBackCard = "api/memberBankCard/changeMemberBankCard";      //改变银行卡

    public static final String getVipData = "api/memberVipCard/getVipCardInfo";      //获取vip

    public static final String getVipPayData = "api/payCenter/confirmOrder";      //获取vip

    public static final String getMasterData = "api/memberVipCard/selectLiveMatersForVipCard";      //vip开播

    public static final String getRealName = "api/identifyIdCard/isIdentifyRealName";      //是否实名认证

    public static final String conmmitRealName = "api/identifyIdCard/identifyIdCardName";      //实名认证

    public static final String addMemberAlipayAccount_V540 = "api/memberBankCard/addMemberAlipayAccount";


    public static final String getGuideInfoForApp = "api/appMember/getGuideInfoForApp";

    public static final String getWelfareInfoForApp = "api/appMember/getWelfareInfoForApp";

    public static final String setRatingStatus = "/api/serviceRate/saveRate";

    public static final String getRatingStatus = "/api/serviceRate/isRate";

    public static final String getProductByCode = "api/product/getProductByCode";

    public static final String getImageSearchResult = "api/product/searchProductByImage";      //图片搜索爆款

    public static final String ProductService = "api/productService/indexProductService";

    public static final String oversoldFind = "api/productClue/listData";  //线索列表

    public static final String oversoldFind2 = "api/productClueParent/listData";  //新线索列表

    public static final String oversoldOrderInfo = "api/productClueParent/getDetail";  //新线索详情

    public static final String oversoldFindCommit = "api/productClueItem/createV2";  //提交线索

    public static final String oversoldFindCondition = "api/productClueItem/toCreateV2";  //线索提交页面

    public static final String oversoldOrderConfirm = "api/productClueItem/memberConfirmV2";

    public static final String ProductMarketUrl = "api/appHome/indexProductMarket";


    public static final String cancelOut = "api/whOutReceipt/cancelOutV2";


    public static final String goWhere = "api/liveMaster/getPageUrl";

    // ALi
    public static final String getAlipayLoginPid = "api/appMember/getAlipayLoginPid";    //阿里会员登录获取pid

    /**
     * Has no api/ prefix, unlike getPopCwmService_v555 and most paths here; since the prefix is
     * part of the string, this and the v555 path differ in more than their last segment.
     */
    public static final String aliLogin = "appMember/unionLogin4Alipay";   //阿里会员登录
    public static final String getPopCwmService = "appMember/getPopCwmService";                 //阿里会员登录完成提交保存后弹窗

    public static final String getPopCwmService_v555 = "api/appMember/getPopCwmServiceV2";                 //阿里会员登录完成提交保存后弹窗

    public static final String getPopFastSale_V530 = "api/mpApplyPrice/getPopInfo";

    public static final String getProductApplyInfo_V530 = "api/mpApplyPrice/getProductApplyInfo";                 //询价

    /**
     * Differs from getProductApplyInfo_V530 in its controller segment, bargain rather than
     * mpApplyPrice, and not only in the suffix of the field name.
     */
    public static final String getProductApplyInfo_V557 = "api/bargain/getProductApplyInfo";                 //询价

    public static final String getProductPriceByUserInput_V530 = "api/mpApplyPrice/getProductPriceByUserInput";                 //询价

    public static final String getBargainingInputCount_V557 = "api/bargain/getProductPriceByUserInput";                 //询价

    public static final String checkProductBargainingStatus_V557 = "api/bargain/checkProduct";                 //判断商品是否可以议价

    public static final String checkBargainingUserInput_V557 = "api/bargain/checkPrice";                 //校验用户输入信息

    public static final String getBargainingConfirmOrder_V557 = "api/bargain/confirmOrderForApp";

    public static final String commitBargainingPrice_V557 = "api/bargain/saveBargain";                 //提交用户询价信息


    public static final String commitApplyPrice_V530 = "api/mpApplyPrice/commitApplyPrice";                 //提交询价单

    public static final String commitRecoverProduct_V530 = "api/mpApplyPrice/commitRecoverProduct";           //提交回收单

    public static final String getPrivateSphereSales_V550 = "api/ComWechatMobile/getPrivateSphereSales";

    public static final String getPrivateLiveProductList_v555 = "api/PrivateLiveProduct/getPrivateLiveProductList";

    public static final String setPrivateSphereContactTags_V553 = "/api/appFavorite/setContactTags";

    public static final String setMpPreCcic = "api/memberProduct/setMpPreCcic";           //设置其他优惠金

    public static final String getPromotionList_V550 = "api/DiscountActivityMpItem/getProductList";           //获取营销列表

    public static final String checkCancelStatus_V554 = "/api/appMember/checkCancelStatus";           //判断是否可注销

    public static final String getCancelNotice_V554 = "/api/memberCancel/getCancelNotice";           //获取注销信息

    public static final String getCancelReasonList_V554 = "/api/memberCancel/getCancelReasonList";           //获取注销信息

    public static final String setCancelMember_V554 = "api/memberCancel/setCancelMember";           //提交注销信息


    /**
     * Defaults to the same built-in root as BaseURL and, like it, switches to feiyu.server when
     * that property is set. It is also public and not final, so it can be reassigned separately
     * from BaseURL. It is not derived from klBaseURLRelease or klBaseURLBug.
     */
    public static String klBaseURL = SERVER != null ? SERVER : "https://api.example/";
    /**
     * Final, so unlike klBaseURL it cannot be reassigned, and it ignores feiyu.server; it holds
     * the same root text as klBaseURLBug below.
     */
    public static final String klBaseURLRelease = "https://api.example/";
    public static final String klBaseURLBug = "https://api.example/";


    public static final String getSearchResult = "api/product/searchProductForApp";
    public static final String setBrowseTips = "api/memberAutoNeeds/setBrowseTips";

    public static final String getBillAction = "api/appMember/getMpOnSaleAndOrder";

    public static final String confirmForSalePop = "api/memberProduct/submitResaleMp";
    public static final String confirmForSalePopV2 = "api/memberProduct/submitMpForOnSaleV2";
    public static final String confirmForSalePop2 = "api/memberProduct/submitMpForOnSale";
    public static final String confirmCashOut = "api/memberProduct/takeMpMoneyNew";
    public static final String confirmCashOut_V540 = "api/memberProduct/takeMpMoneyNewV3";


    public static final String getRecoveryPrice = "api/memberProduct/getRecoveryPrice";

    public static final String getExpectProfit = "api/MemberProduct/getExpectProfit";
    public static final String getMyIncomeInfo = "api/MemberProduct/getTakeMpMoneyInfoV2";

    public static final String getSameProduct = "/api/memberAutoNeeds/findSameProduct";
    public static final String getMarketHeader = "api/appShop/commonShopIndex";
    public static final String getMarketFour = "api/shop/activityIndex";
    public static final String getBrandIdentifyInfo = "api/identifySample/getBrandIdentifyInfo";
    public static final String getBrandIdentifyTemplate = "api/identifySample/getBrandIdentifyTemplate";

    public static final String incomeList_v555 = "api/memberProduct/getCanTakeMoneyMpV3";

    public static final String getMarketFourNeed = "api/memberAutoNeeds/needsProductList";
    public static final String graphicWXPay = "api/serviceOrder/wxpay";
    public static final String graphicFreePay = "api/serviceOrder/freePay";
    public static final String graphicCheckPayStatus = "api/serviceOrder/checkPayStatus";

    public static final String specialSubject = "api/campaign/getNewCampaignItemDetailWithProduct";


    public static final String getMyNeed2 = "api/memberAutoNeeds/getNeedsInfoV2";
    public static final String getMyNeed = "api/memberAutoNeeds/getNeedsInfo";
    public static final String getBrandLable_V553 = "api/memberAutoNeeds/getBrandSeriesV2";


    public static final String getBrandLable = "api/memberAutoNeeds/getBrandSeries";


    public static final String getNewTokenReqURL = "api/member/refreshToken";

    // app deep-link schemes
    public static final String SchemeShopDetail = "feiyulive://www.scheme-host.example/native?name=callNativeShopDetail&id=";
    /**
     * Ends with an empty phone parameter, so the string is a prefix: appending a number completes
     * the link, e.g. appending 123 gives the string followed by 123. Nothing in this class encodes
     * the appended value.
     */
    public static final String Scheme_0 = "feiyulive://www.scheme-host.example/tel?phone=";
    /**
     * Same prefix form as Scheme_0: the text to copy goes after content=, and nothing here escapes
     * characters that are special in a URI query.
     */
    public static final String Scheme_1 = "feiyulive://www.scheme-host.example/copy?content=";
    /**
     * Complete as written: it ends without an open parameter, so nothing needs to be appended.
     */
    public static final String Scheme_2 = "feiyulive://www.scheme-host.example/openWechat";
    /**
     * Prefix form: the target page goes after url=, the last parameter, so everything appended
     * becomes part of that parameter's value. The title is written with Unicode escapes, which the
     * Java compiler turns into characters before the string is used.
     */
    public static final String Scheme_3 = "feiyulive://www.scheme-host.example/h5?nav=1&title=\u7269\u6d41\u8be6\u60c5&url=";
    /**
     * A complete link: unlike Scheme_3 its url parameter is already filled in, so it is used as
     * is; both share the nav=1 flag and the escaped-title form.
     */
    public static final String Scheme_4 = "feiyulive://www.scheme-host.example/h5?nav=1&title=\u5bc4\u552e\u534f\u8bae&url=https://m.example/h5/static/agreement2";

}
