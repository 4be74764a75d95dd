/*
 * Builds and sends the app's HTTP requests. Each public request method fills a string map with
 * fixed keys and caller values and hands it to getParams, postParams or postBaseParams, while four
 * upload methods build multipart bodies and send them through the OkHttp client held here. Most
 * methods also sign the request: they take a timestamp t, join a chosen subset of fields sorted by
 * key with orderParamsMapAndReturnParamsString, append the app key, hash the result with MD5 and
 * send the uppercase hash as h beside t. Callers share one instance from getInstance; that
 * instance keeps the Context passed when it was created, which the user-agent lookup reads. The
 * request methods return nothing, and results arrive only through the callback passed in.
 */
package live.feiyu.app.http;

import android.content.Context;
import android.text.TextUtils;

import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import com.a.a.a.b_2;
import com.google.gson.Gson;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import live.feiyu.app.app.AppConfig;
import live.feiyu.app.base.AddressBean;
import live.feiyu.app.bean.BaseCallback;
import live.feiyu.app.bean.HomePageCallback;
import live.feiyu.app.publishfriend.model.ImageItem;
import live.feiyu.app.utils.AppUtils;
import live.feiyu.app.utils.Constants;
import live.feiyu.app.utils.MD5;
import live.feiyu.app.utils.TimeUtil;
import live.feiyu.app.utils.Tools;
import live.feiyu.app.utils.UserAgent;
import live.feiyu.app.wxapi.GetFaceIdParam;

public class HttpUtils {
    /**
     * Content type given to every uploaded file part in the four multipart methods, whatever
     * format the file actually has on disk.
     */
    private static final MediaType MEDIA_TYPE_PNG = MediaType.parse("image/png");

    /**
     * The single shared instance, created lazily by whichever getInstance overload runs first,
     * with no locking around the null check; every later call returns this same object.
     */
    private static HttpUtils httpUtils;
    /**
     * Holds the most recent user-agent string. The multipart uploads, getParams and postParams
     * overwrite it right before use, so its value only means something within the call that just
     * set it.
     */
    private String user_agent;
    /**
     * Context captured when the shared instance is built; it stays null if the no-argument
     * getInstance built it. It feeds the user-agent lookup and the device id read in getToken.
     */
    private Context context;

    /**
     * OkHttp client with a 10-second connect timeout. Only the four multipart uploads send through
     * it; every other request method goes through okhttpUtils instead.
     */
    private final OkHttpClient client = new OkHttpClient()
            .newBuilder()
            .connectTimeout(10L, TimeUnit.SECONDS)
            .build();

    /**
     * Reached only from the no-argument getInstance, so an instance built this way has no Context.
     */
    private HttpUtils() {
    }

    /**
     * Reached only from getInstance(Context) on first use; the context it stores is kept for the
     * life of the instance.
     */
    private HttpUtils(Context context) {
        this.context = context;
    }

    /**
     * Creates the instance with this context only when none exists yet. A later call with a
     * different context still returns the first instance, so the first context passed in is the
     * one every request uses.
     */
    public static HttpUtils getInstance(Context context) {
        if (null == httpUtils) {
            httpUtils = new HttpUtils(context);
        }
        return httpUtils;
    }

    /**
     * Returns the shared instance, building one without a context if none exists. If this runs
     * before getInstance(Context), the instance keeps a null context from then on, since the other
     * overload will not rebuild it.
     */
    public static HttpUtils getInstance() {
        if (null == httpUtils) {
            httpUtils = new HttpUtils();
        }
        return httpUtils;
    }

    /**
     * Initialised once, when the single instance is constructed, from b_2.a(); getParams,
     * postParams and postBaseParams all start their call chains on this one stored object.
     */
    private b_2 okhttpUtils = b_2.a();

    /**
     * 发动态
     *
     * @param c
     */
    public void uploadImg(final String content, final List<ImageItem> listdata, final Callback c) {
        // Works on a copy of listdata, so the files attached are the items the list held at call
        // time; each item's sourcePath names the file to read.
        List<ImageItem> sData = new ArrayList<ImageItem>(listdata);
        // Read before the body is built; the value ends up as this request's User-Agent header.
        user_agent = UserAgent.getInstance().getUserAgent(context);
        MultipartBody.Builder mbody = new MultipartBody.Builder().setType(MultipartBody.FORM);
        // Each image becomes its own part under the same name images[] with the file's own name,
        // so three images give three parts. RequestBody.create reads the file only when OkHttp
        // writes the body, so a missing file surfaces later through the callback's failure method
        // rather than here.
        for (int i = 0; i < sData.size(); i++) {
            File f = new File(sData.get(i).sourcePath);
            if (f != null) {
                mbody.addFormDataPart("images[]", f.getName(), RequestBody.create(MEDIA_TYPE_PNG, f));
            }
        }
        // _parames holds only the fields covered by the signature and parames holds what is sent;
        // here both t and content are signed, so the text of the post affects h.
        Map<String, String> parames = new HashMap<>();
        Map<String, String> _parames = new HashMap<>();
        // One timestamp feeds both the hash and the sent t, so the two always match; reading the
        // clock twice could give two different values and a hash over the wrong t. Integer
        // division drops the last three digits, e.g. 123456 becomes 123.
        long time = TimeUtil.now() / 1000;
        _parames.put("t", time + "");
        _parames.put("content", content);
        // Keys are sorted before joining, so for content=hi and t=100 the hashed string is
        // content=hi&t=100&app_key= followed by the key. The app key is appended after the sorted
        // pairs and is not itself sent.
        String query = orderParamsMapAndReturnParamsString(_parames) + "&app_key=" + Constants.APP_KEY;
        parames.put("h", MD5.md5(query).toUpperCase());
        parames.put("t", time + "");
        parames.put("content", content);
        if (parames != null) {
            // Text fields are added after the file parts, in HashMap iteration order, which Java
            // does not fix; nothing here depends on the order of these form fields.
            for (String key : parames.keySet()) {
                mbody.addFormDataPart(key, parames.get(key));
            }
        }
        MultipartBody requestBody = mbody.build();
        // Sent as a POST to dynamic/uploadDynamic under klBaseURL with the user agent read above
        // as its header.
        Request req = new Request.Builder()
                .url(AppConfig.klBaseURL + "dynamic/uploadDynamic")
                .header("User-Agent", user_agent)
                .post(requestBody)
                .build();
        // enqueue returns at once; OkHttp later calls c's onResponse or onFailure on one of its
        // own background threads, so c has to move any UI work to the main thread itself.
        client.newCall(req).enqueue(c);

    }

    /**
     * 上传头像
     *
     * @param c
     */
    public void uploadHead(final File pic, final Callback c) {
        // Same flow as uploadImg with a single file and only t in the signature; nothing else
        // besides h and t is added to the form.
        user_agent = UserAgent.getInstance().getUserAgent(context);

        MultipartBody.Builder mbody = new MultipartBody.Builder().setType(MultipartBody.FORM);
        // A fresh File is made from pic's absolute path, so pic must be non-null; relative and
        // absolute paths end up pointing to the same file.
        File file = new File(pic.getAbsolutePath());
        // The file part is named avater; uploadPic and uploadPicZm use that same part name for
        // their single image.
        mbody.addFormDataPart("avater", file.getName(), RequestBody.create(MEDIA_TYPE_PNG, file));
        Map<String, String> parames = new HashMap<>();
        Map<String, String> _parames = new HashMap<>();
        long time = TimeUtil.now() / 1000;
        _parames.put("t", time + "");
        String query = orderParamsMapAndReturnParamsString(_parames) + "&app_key=" + Constants.APP_KEY;
        parames.put("h", MD5.md5(query).toUpperCase());
        parames.put("t", time + "");

        if (parames != null) {
            for (String key : parames.keySet()) {
                mbody.addFormDataPart(key, parames.get(key));
            }
        }
        MultipartBody requestBody = mbody.build();
        Request req = new Request.Builder()
                .url(AppConfig.klBaseURL + "api/appMember/uploadAvatar")
                .header("User-Agent", user_agent)
                .post(requestBody)
                .build();
        client.newCall(req).enqueue(c);

    }

    /**
     * 上传晒图通用图片
     *
     * @param pic
     * @param c
     */
    public void uploadPic(final File pic, final String mpId, final String brandName, final String typeId, final Callback c) {
        // Like uploadHead but also sends mp_id, brand_name and type_id as form fields. Those three
        // are not in the signed map, so h still covers t alone and these fields can change without
        // affecting it.
        user_agent = UserAgent.getInstance().getUserAgent(context);

        MultipartBody.Builder mbody = new MultipartBody.Builder().setType(MultipartBody.FORM);
        File file = new File(pic.getAbsolutePath());
        mbody.addFormDataPart("avater", file.getName(), RequestBody.create(MEDIA_TYPE_PNG, file));
        Map<String, String> parames = new HashMap<>();
        Map<String, String> _parames = new HashMap<>();
        long time = TimeUtil.now() / 1000;
        _parames.put("t", time + "");
        String query = orderParamsMapAndReturnParamsString(_parames) + "&app_key=" + Constants.APP_KEY;
        parames.put("h", MD5.md5(query).toUpperCase());
        parames.put("t", time + "");
        // Form fields come from this map, so a null mpId, brandName or typeId reaches
        // addFormDataPart as a null value; callers should pass strings.
        parames.put("mp_id", mpId);
        parames.put("brand_name", brandName);
        parames.put("type_id", typeId);

        if (parames != null) {
            for (String key : parames.keySet()) {
                mbody.addFormDataPart(key, parames.get(key));
            }
        }
        MultipartBody requestBody = mbody.build();
        // The product image goes to api/memberProduct/uploadImage, a different endpoint from the
        // avatar upload.
        Request req = new Request.Builder()
                .url(AppConfig.klBaseURL + "api/memberProduct/uploadImage")
                .header("User-Agent", user_agent)
                .post(requestBody)
                .build();
        client.newCall(req).enqueue(c);

    }

    /**
     * 上传晒图通用图片
     *
     * @param pic
     * @param c
     */
    public void uploadPicZm(final File pic, final Callback c) {
        // Same body as uploadHead apart from the endpoint, api/upload/image: one file part named
        // avater plus h and t, with only t signed.
        user_agent = UserAgent.getInstance().getUserAgent(context);

        MultipartBody.Builder mbody = new MultipartBody.Builder().setType(MultipartBody.FORM);
        File file = new File(pic.getAbsolutePath());
        mbody.addFormDataPart("avater", file.getName(), RequestBody.create(MEDIA_TYPE_PNG, file));
        Map<String, String> parames = new HashMap<>();
        Map<String, String> _parames = new HashMap<>();
        long time = TimeUtil.now() / 1000;
        _parames.put("t", time + "");
        String query = orderParamsMapAndReturnParamsString(_parames) + "&app_key=" + Constants.APP_KEY;
        parames.put("h", MD5.md5(query).toUpperCase());
        parames.put("t", time + "");

        if (parames != null) {
            for (String key : parames.keySet()) {
                mbody.addFormDataPart(key, parames.get(key));
            }
        }
        MultipartBody requestBody = mbody.build();
        Request req = new Request.Builder()
                .url(AppConfig.klBaseURL + "api/upload/image")
                .header("User-Agent", user_agent)
                .post(requestBody)
                .build();
        client.newCall(req).enqueue(c);

    }

    /**
     * Shared send path for most request methods. It makes sure a map exists, refreshes the user
     * agent and passes the URL, the map and the callback into the okhttpUtils chain. The type
     * parameter T is not used in the body.
     */
    public <T> void getParams(String url, HashMap<String, String> mapsParams, com.a.a.a.b.b_2 callback) {
        // A null map is swapped for an empty one so the chain always receives a map, even from
        // callers with no fields to send.
        if (mapsParams == null) {
            mapsParams = new HashMap<>();
        }
        // Re-read on every call and stored in the shared field just before the chain uses it.
        user_agent = UserAgent.getInstance().getUserAgent(context);

        // The literal header name and the fresh user agent are passed in together with the URL and
        // map; getParams and postParams differ only in the first call made on okhttpUtils, d()
        // here and g() in postParams.
        okhttpUtils.d().c("User-Agent", user_agent).a(url).a(mapsParams).a().b(callback);
    }

    /**
     * Same as getParams except the chain starts with g(). Some endpoints are reached through both,
     * e.g. api/payCenter/createOrder goes through postParams in createVipOrder and through
     * getParams in createOrder.
     */
    public <T> void postParams(String url, HashMap<String, String> mapsParams, com.a.a.a.b.b_2 callback) {
        if (mapsParams == null) {
            mapsParams = new HashMap<>();
        }
        user_agent = UserAgent.getInstance().getUserAgent(context);

        okhttpUtils.g().c("User-Agent", user_agent).a(url).a(mapsParams).a().b(callback);
    }

    /**
     * Sends the map as a JSON object body: Gson writes each entry as a string field and the body
     * is labelled application/json with UTF-8, e.g. {"orderNo":"A1"}. Unlike getParams and
     * postParams it neither reads nor passes the user agent, and it adds no h or t; entries whose
     * value is null are left out under Gson's default settings.
     */
    public <T> void postBaseParams(String url, HashMap<String, String> mapsParams, com.a.a.a.b.b_2 callback) {
        if (mapsParams == null) {
            mapsParams = new HashMap<>();
        }
        okhttpUtils.e().a(url).b(new Gson().toJson(mapsParams)).a(MediaType.parse("application/json; charset=utf-8")).a().b(callback);
    }

    /**
     * 拿广告
     *
     * @param callback
     */
    public void getAdInfo(final HomePageCallback callback) {
        // No signature and no fields: an empty map goes to AppConfig.AD_URL, which is used as the
        // whole address rather than joined to a base URL here.
        getParams(AppConfig.AD_URL, new HashMap<String, String>(), callback);
    }

    /**
     * 注册
     *
     * @param mobile
     * @param password
     * @param repassword
     * @param callback
     */
    public void register(String mobile, String password, String repassword, final HomePageCallback callback) {
        // Sends mobile, password and repassword unsigned through postParams; this method does not
        // compare the two passwords itself.
        HashMap<String, String> params = new HashMap<>();
        params.put("mobile", mobile);
        params.put("password", password);
        params.put("repassword", repassword);
        postParams(AppConfig.REGISETER_URL, params, callback);
    }

    /**
     * 登录及其接口
     *
     * @param mobile
     * @param type
     * @param password
     * @param callback
     */
    public void login(String mobile, int type, String password, final HomePageCallback callback) {
        // type is an int turned into its decimal string, e.g. 2 becomes "2"; nothing is signed and
        // no t is sent.
        HashMap<String, String> params = new HashMap();
        params.put("mobile", mobile);
        params.put("type", type + "");
        params.put("password", password);
        postParams(AppConfig.LOGIN_URL, params, callback);
    }

    /**
     * Signs only t; ori_token travels beside h and t but is not part of the hash input, so its
     * value does not change h.
     */
    public void loginOut(String ori_token, final HomePageCallback callback) {

        HashMap<String, String> parames = new HashMap<>();
        Map<String, String> _parames = new HashMap<>();
        long time = TimeUtil.now() / 1000;
        _parames.put("t", time + "");
        // With only t signed, the sorted pairs string is just t=<seconds>, and the app key is
        // appended after it rather than sorted in with the other keys.
        String query = orderParamsMapAndReturnParamsString(_parames) + "&app_key=" + Constants.APP_KEY;
        parames.put("h", MD5.md5(query).toUpperCase());
        parames.put("t", time + "");
        parames.put("ori_token", ori_token);
        // The logout request goes through getParams to api/appMember/logout under klBaseURL.
        getParams(AppConfig.klBaseURL + "api/appMember/logout", parames, callback);
    }

    /**
     * 初始化，获取token
     *
     * @param callback
     */
    public void getToken(final HomePageCallback callback) {
        // The device id comes from AppUtils.ObtainDeviceIDReally with the stored context, so a
        // context must be present for this call; nothing is signed and no t is sent.
        HashMap<String, String> params = new HashMap();
        params.put("device_id", AppUtils.ObtainDeviceIDReally(context));
        postParams(AppConfig.klBaseURL + "api/appSystem/init", params, callback);
    }

    /**
     * 快捷登录本机认证
     *
     * @param callback
     */
    public void uploadPhone(String mobile, final HomePageCallback callback) {

        // t and mobile are both signed and both sent with the same string, so the hash is computed
        // over exactly the mobile value the request carries.
        HashMap<String, String> parames = new HashMap<>();
        Map<String, String> _parames = new HashMap<>();
        long time = TimeUtil.now() / 1000;
        _parames.put("t", time + "");
        // For mobile=5 and t=100 the sorted string is mobile=5&t=100, and the app key suffix comes
        // after it.
        _parames.put("mobile", mobile);
        String query = orderParamsMapAndReturnParamsString(_parames) + "&app_key=" + Constants.APP_KEY;
        parames.put("h", MD5.md5(query).toUpperCase());
        parames.put("t", time + "");
        parames.put("mobile", mobile);
        getParams(AppConfig.klBaseURL + "api/appMember/sendQuickLoginCode4Union", parames, callback);
    }

    /**
     * 落地页面
     *
     * @param callback
     */
    public void logLiveFrom(String entity_id, String data_id, String data_type, final BaseCallback callback) {

        // Signs only t; entity_id, data_id and data_type are sent unsigned to api/index/click, so
        // they do not enter the hash.
        HashMap<String, String> parames = new HashMap<>();
        Map<String, String> _parames = new HashMap<>();
        long time = TimeUtil.now() / 1000;
        _parames.put("t", time + "");
        String query = orderParamsMapAndReturnParamsString(_parames) + "&app_key=" + Constants.APP_KEY;
        parames.put("h", MD5.md5(query).toUpperCase());
        parames.put("t", time + "");
        parames.put("entity_id", entity_id);

        parames.put("data_id", data_id);
        parames.put("data_type", data_type);
        getParams(AppConfig.klBaseURL + "api/index/click", parames, callback);
    }

    /**
     * 去哪儿
     *
     * @param callback
     */
    public void goWhere(String live_master_id, final BaseCallback callback) {

        // Signs only t; live_master_id is sent beside it without being covered by h.
        HashMap<String, String> parames = new HashMap<>();
        Map<String, String> _parames = new HashMap<>();
        long time = TimeUtil.now() / 1000;
        _parames.put("t", time + "");
        String query = orderParamsMapAndReturnParamsString(_parames) + "&app_key=" + Constants.APP_KEY;
        parames.put("h", MD5.md5(query).toUpperCase());
        parames.put("t", time + "");
        parames.put("live_master_id", live_master_id);
        getParams(AppConfig.klBaseURL + "api/liveMaster/getPageUrl", parames, callback);
    }

    /**
     * 快捷登录免认证
     *
     * @param callback
     */
    public void uploadPhones(String mobile, final HomePageCallback callback) {
        // Same signed body as uploadPhone, t and mobile both hashed, but sent to
        // sendQuickLoginCode instead of sendQuickLoginCode4Union.
        HashMap<String, String> parames = new HashMap<>();
        Map<String, String> _parames = new HashMap<>();
        long time = TimeUtil.now() / 1000;
        _parames.put("t", time + "");
        _parames.put("mobile", mobile);
        String query = orderParamsMapAndReturnParamsString(_parames) + "&app_key=" + Constants.APP_KEY;
        parames.put("h", MD5.md5(query).toUpperCase());
        parames.put("t", time + "");
        parames.put("mobile", mobile);
        getParams(AppConfig.klBaseURL + "api/appMember/sendQuickLoginCode", parames, callback);
    }


    /**
     * 请求刷新token接口
     *
     * @param refresh_token
     * @param callback
     */
    public void getNewTokenReqURL(String refresh_token, final HomePageCallback callback) {

        // refresh_token is signed as well as sent, so a different token gives a different h even
        // within the same second.
        HashMap<String, String> parames = new HashMap<>();
        Map<String, String> _parames = new HashMap<>();
        long time = TimeUtil.now() / 1000;
        _parames.put("t", time + "");
        // Sorting puts refresh_token before t, so the hash input begins refresh_token= and ends
        // with t and the app key suffix.
        _parames.put("refresh_token", refresh_token);
        String query = orderParamsMapAndReturnParamsString(_parames) + "&app_key=" + Constants.APP_KEY;
        parames.put("h", MD5.md5(query).toUpperCase());
        parames.put("t", time + "");
        parames.put("refresh_token", refresh_token);
        getParams(AppConfig.klBaseURL + "api/member/refreshToken", parames, callback);
    }


    /**
     * 发送更换手机号验证码
     *
     * @param mobile
     * @param callback
     */
    public void sendPhoneCode(String mobile, final HomePageCallback callback) {

        // Same signed shape as uploadPhone, mobile and t hashed and sent, targeting
        // sendChangeMobileCode.
        HashMap<String, String> parames = new HashMap<>();
        Map<String, String> _parames = new HashMap<>();
        long time = TimeUtil.now() / 1000;
        _parames.put("t", time + "");
        _parames.put("mobile", mobile);
        String query = orderParamsMapAndReturnParamsString(_parames) + "&app_key=" + Constants.APP_KEY;
        parames.put("h", MD5.md5(query).toUpperCase());
        parames.put("t", time + "");
        parames.put("mobile", mobile);
        getParams(AppConfig.klBaseURL + "api/appMember/sendChangeMobileCode", parames, callback);
    }

    /**
     * 验证码登录（需要手机号码和验证码）
     *
     * @param callback
     */
    public void loginByPhone(String mobile, String code, final HomePageCallback callback) {

        // Signs code, mobile and t. They sort as code, mobile, t, e.g. code=9&mobile=5&t=100
        // before the app key suffix, and the same three values are sent.
        HashMap<String, String> parames = new HashMap<>();
        Map<String, String> _parames = new HashMap<>();
        long time = TimeUtil.now() / 1000;
        _parames.put("t", time + "");
        _parames.put("mobile", mobile);
        _parames.put("code", code);
        String query = orderParamsMapAndReturnParamsString(_parames) + "&app_key=" + Constants.APP_KEY;
        parames.put("h", MD5.md5(query).toUpperCase());
        parames.put("t", time + "");
        parames.put("mobile", mobile);
        parames.put("code", code);
        getParams(AppConfig.klBaseURL + "api/appMember/quickLogin4Direct", parames, callback);
    }

    /**
     * 集成登录
     *
     * @param mobile
     * @param usernick
     * @param useravater
     * @param useropenid
     * @param callback
     */
    public void unionLoginReqURL(String mobile, String usernick, String useravater, String useropenid, final HomePageCallback callback) {

        // All four user fields and t are signed and sent. Keys compare character by character, so
        // the hash order is mobile, t, useravater, usernick, useropenid.
        HashMap<String, String> parames = new HashMap<>();
        Map<String, String> _parames = new HashMap<>();
        long time = TimeUtil.now() / 1000;
        _parames.put("t", time + "");
        _parames.put("mobile", mobile);
        _parames.put("usernick", usernick);
        // Any user field that Tools.isEmpty treats as empty drops out of the hash input but is
        // still put into the sent map, so an empty nickname leaves h unchanged.
        _parames.put("useravater", useravater);
        _parames.put("useropenid", useropenid);
        String query = orderParamsMapAndReturnParamsString(_parames) + "&app_key=" + Constants.APP_KEY;
        parames.put("h", MD5.md5(query).toUpperCase());
        parames.put("t", time + "");
        parames.put("mobile", mobile);
        parames.put("usernick", usernick);
        parames.put("useravater", useravater);
        parames.put("useropenid", useropenid);
        getParams(AppConfig.klBaseURL + "api/appMember/unionLogin4AfterMobile", parames, callback);
    }

    /**
     * 独立登录
     *
     * @param usernick
     * @param useravater
     * @param useropenId
     * @param callback
     */
    public void taobaoLoginReq(String usernick, String useravater, String useropenId, final HomePageCallback callback) {

        // Same signed fields as unionLoginReqURL without mobile; the useropenId parameter is
        // stored under the all-lowercase key useropenid in both maps.
        HashMap<String, String> parames = new HashMap<>();
        Map<String, String> _parames = new HashMap<>();
        long time = TimeUtil.now() / 1000;
        _parames.put("t", time + "");
        _parames.put("usernick", usernick);
        _parames.put("useravater", useravater);
        _parames.put("useropenid", useropenId);
        String query = orderParamsMapAndReturnParamsString(_parames) + "&app_key=" + Constants.APP_KEY;
        parames.put("h", MD5.md5(query).toUpperCase());
        parames.put("t", time + "");
        parames.put("usernick", usernick);
        parames.put("useravater", useravater);
        parames.put("useropenid", useropenId);
        getParams(AppConfig.klBaseURL + "api/appMember/unionLogin4Direct", parames, callback);
    }

    /**
     * 微信登录
     *
     * @param code
     * @param callback
     */
    public void wxLoginReq(String code, final HomePageCallback callback) {
        // Sends t and the login code but no h, so nothing here is signed; t is still the truncated
        // timestamp used elsewhere.
        HashMap<String, String> parames = new HashMap<>();
        long time = TimeUtil.now() / 1000;
        parames.put("t", time + "");
        parames.put("code", code);
        getParams(AppConfig.klBaseURL + "api/appMember/unionLogin4Wechat", parames, callback);
    }

    /**
     * 支付宝登录
     *
     * @param code
     * @param callback
     */
    public void aliLoginReq(String code, final HomePageCallback callback) {
        // Same shape as wxLoginReq, t and code sent unsigned with no h, posted through getParams
        // to its own endpoint under klBaseURL.
        HashMap<String, String> parames = new HashMap<>();
        long time = TimeUtil.now() / 1000;
        parames.put("t", time + "");
        parames.put("code", code);
        getParams(AppConfig.klBaseURL + "appMember/unionLogin4Alipay", parames, callback);
    }

    /**
     * 获取支付宝登录
     *
     * @param callback
     */
    public void getAlipayLoginPid(final HomePageCallback callback) {
        // Sends only t, with no h; the endpoint gets no other field.
        HashMap<String, String> parames = new HashMap<>();
        long time = TimeUtil.now() / 1000;
        parames.put("t", time + "");

        getParams(AppConfig.klBaseURL + "api/appMember/getAlipayLoginPid", parames, callback);
    }


    /**
     * 微信登录
     *
     * @param code
     * @param callback
     */
    public void wxLoginReq(String code, final BaseCallback callback) {
        // Same request as the other wxLoginReq; the compiler picks between the two from the static
        // type of the callback argument.
        HashMap<String, String> parames = new HashMap<>();
        long time = TimeUtil.now() / 1000;
        parames.put("t", time + "");
        parames.put("code", code);
        getParams(AppConfig.klBaseURL + "api/appMember/unionLogin4Wechat", parames, callback);
    }

    /**
     * 淘宝登录填写手机号码绑定登录
     *
     * @param mobile
     * @param code
     * @param usernick
     * @param useravater
     * @param useropenId
     * @param callback
     */
    public void afterTaobaoMobileLoginReqURL(String mobile, String code, String usernick, String useravater, String useropenId, final HomePageCallback callback) {

        // Signs all five caller fields and t. The key here is useropenId with a capital I, and the
        // hash order is code, mobile, t, useravater, usernick, useropenId.
        HashMap<String, String> parames = new HashMap<>();
        Map<String, String> _parames = new HashMap<>();
        long time = TimeUtil.now() / 1000;
        _parames.put("t", time + "");
        _parames.put("mobile", mobile);
        _parames.put("code", code);
        _parames.put("usernick", usernick);
        _parames.put("useravater", useravater);
        _parames.put("useropenId", useropenId);
        String query = orderParamsMapAndReturnParamsString(_parames) + "&app_key=" + Constants.APP_KEY;
        parames.put("h", MD5.md5(query).toUpperCase());
        parames.put("t", time + "");
        parames.put("mobile", mobile);
        parames.put("code", code);
        parames.put("usernick", usernick);
        parames.put("useravater", useravater);
        parames.put("useropenId", useropenId);
        getParams(AppConfig.klBaseURL + "api/appMember/quickLogin4AfterUnion", parames, callback);
    }

    /**
     * 推送
     *
     * @param reg_id
     * @param callback
     */
    public void upRegistId(final String reg_id, final HomePageCallback callback) {
        // reg_id and t are signed; the hash is computed into result first and then placed under h
        // next to the same two values.
        HashMap<String, String> parames = new HashMap<>();
        Map<String, String> _parames = new HashMap<>();
        long time = TimeUtil.now() / 1000;
        _parames.put("t", time + "");
        _parames.put("reg_id", reg_id);
        String query = orderParamsMapAndReturnParamsString(_parames) + "&app_key=" + Constants.APP_KEY;
        String result = MD5.md5(query).toUpperCase();
        parames.put("reg_id", reg_id);
        parames.put("h", result);
        parames.put("t", time + "");
        getParams(AppConfig.klBaseURL + "api/appMember/setPushRegId", parames, callback);
    }


    /**
     * 我的福利
     *
     * @param callback
     */
    public void getWelfareInfo(final HomePageCallback callback) {
        // Signs t only; the request carries nothing but h and t.
        HashMap<String, String> parames = new HashMap<>();
        Map<String, String> _parames = new HashMap<>();
        long time = TimeUtil.now() / 1000;
        _parames.put("t", time + "");
        String query = orderParamsMapAndReturnParamsString(_parames) + "&app_key=" + Constants.APP_KEY;
        String result = MD5.md5(query).toUpperCase();
        parames.put("h", result);
        parames.put("t", time + "");
        getParams(AppConfig.klBaseURL + "welfare/index", parames, callback);
    }

    /**
     * 提现
     *
     * @param money
     * @param wechat
     * @param callback
     */
    public void withDrawCashUrl(String money, String wechat, final HomePageCallback callback) {
        // money, wechat and t are all signed, sorting as money, t, wechat, and the same strings
        // are sent through postParams rather than getParams.
        HashMap<String, String> parames = new HashMap<>();
        Map<String, String> _parames = new HashMap<>();
        long time = TimeUtil.now() / 1000;
        // The order of these puts does not matter, because orderParamsMapAndReturnParamsString
        // sorts keys before joining them.
        _parames.put("money", money);
        _parames.put("wechat", wechat);
        _parames.put("t", time + "");
        String query = orderParamsMapAndReturnParamsString(_parames) + "&app_key=" + Constants.APP_KEY;
        String result = MD5.md5(query).toUpperCase();
        parames.put("h", result);
        parames.put("t", time + "");
        parames.put("money", money);
        parames.put("wechat", wechat);
        postParams(AppConfig.klBaseURL + "member/saveTakeMoney", parames, callback);
    }

    /**
     * 主播消息
     *
     * @param callback
     */
    public void getAnchorMessageUrl(final HomePageCallback callback) {
        // Signs t only; the request carries just h and t.
        HashMap<String, String> parames = new HashMap<>();
        Map<String, String> _parames = new HashMap<>();
        long time = TimeUtil.now() / 1000;
        _parames.put("t", time + "");
        String query = orderParamsMapAndReturnParamsString(_parames) + "&app_key=" + Constants.APP_KEY;
        String result = MD5.md5(query).toUpperCase();
        parames.put("h", result);
        parames.put("t", time + "");
        getParams(AppConfig.klBaseURL + "dynamic/getUnreadMessage", parames, callback);
    }


    /**
     * 获取福利首页
     *
     * @param callback
     */
    public void getRedInfo(final HomePageCallback callback) {
        // Only the signed timestamp and its hash go to welfare/getRedbag.
        HashMap<String, String> parames = new HashMap<>();
        Map<String, String> _parames = new HashMap<>();
        long time = TimeUtil.now() / 1000;
        _parames.put("t", time + "");
        String query = orderParamsMapAndReturnParamsString(_parames) + "&app_key=" + Constants.APP_KEY;
        String result = MD5.md5(query).toUpperCase();
        parames.put("h", result);
        parames.put("t", time + "");
        getParams(AppConfig.klBaseURL + "welfare/getRedbag", parames, callback);
    }

    /**
     * 主播福利
     *
     * @param callback
     */
    public void getAnchorInfo(final String country_id, final String page, final HomePageCallback callback) {
        // country_id and page are signed and sent only when both are non-empty; with
        // country_id="3" and page="" neither goes out and h covers t alone. Both arguments must be
        // non-null, since equals is called on them.
        HashMap<String, String> parames = new HashMap<>();
        Map<String, String> _parames = new HashMap<>();
        long time = TimeUtil.now() / 1000;
        _parames.put("t", time + "");
        if (!country_id.equals("") && !page.equals("")) {
            _parames.put("country_id", country_id);
            _parames.put("page", page);
        }

        String query = orderParamsMapAndReturnParamsString(_parames) + "&app_key=" + Constants.APP_KEY;
        String result = MD5.md5(query).toUpperCase();
        // Repeats the same condition so the sent map holds exactly the fields that were hashed.
        if (!country_id.equals("") && !page.equals("")) {
            parames.put("country_id", country_id);
            parames.put("page", page);
        }
        parames.put("h", result);
        parames.put("t", time + "");
        getParams(AppConfig.klBaseURL + "netred/index", parames, callback);
    }

    /**
     * 我的接口
     *
     * @param callback
     */
    public void getNewMyInfo(final HomePageCallback callback) {
        // Signs t only, and uses AppConfig.BaseURL rather than klBaseURL for api/appMember/me.
        HashMap<String, String> parames = new HashMap<>();
        Map<String, String> _parames = new HashMap<>();
        long time = TimeUtil.now() / 1000;
        _parames.put("t", time + "");
        String query = orderParamsMapAndReturnParamsString(_parames) + "&app_key=" + Constants.APP_KEY;
        String result = MD5.md5(query).toUpperCase();
        parames.put("h", result);
        parames.put("t", time + "");
        getParams(AppConfig.BaseURL + "api/appMember/me", parames, callback);
    }


    /**
     * 编辑信息
     *
     * @param callback
     */
    public void editInfoUrl(final String attr, final String val, String code, final HomePageCallback callback) {
        // Each of code, attr and val enters both maps only when non-empty, so the signed and sent
        // fields always agree. All three must be non-null because equals is called on each of
        // them.
        HashMap<String, String> parames = new HashMap<>();
        Map<String, String> _parames = new HashMap<>();
        long time = TimeUtil.now() / 1000;
        _parames.put("t", time + "");
        if (!code.equals("")) {
            // Concatenating an empty string leaves code as it was.
            _parames.put("code", "" + code);
        }
        if (!attr.equals("")) {
            _parames.put("attr", attr);
        }
        if (!val.equals("")) {
            _parames.put("val", val);
        }

        // With attr=nick, val=a and an empty code, the hash input is attr=nick&t=100&val=a before
        // the app key suffix.
        String query = orderParamsMapAndReturnParamsString(_parames) + "&app_key=" + Constants.APP_KEY;
        String result = MD5.md5(query).toUpperCase();
        parames.put("h", result);
        parames.put("t", time + "");
        if (!code.equals("")) {
            parames.put("code", "" + code);
        }
        if (!attr.equals("")) {
            parames.put("attr", attr);
        }
        if (!val.equals("")) {
            parames.put("val", val);
        }
        getParams(AppConfig.klBaseURL + "api/appMember/uploadAttr", parames, callback);
    }


    /**
     * 正品购 参数列表
     *
     * @param callback
     */
    public void getNewShop(String type, String quality_level, String brand_ids, String sale_price_min, String sale_price_max, String is_can_buy, String has_video, String page,
                           final HomePageCallback callback) {
        // Only t and page are signed; the seven filter values are sent unsigned, so changing a
        // filter does not change h.
        HashMap<String, String> parames = new HashMap<>();
        Map<String, String> _parames = new HashMap<>();
        long time = TimeUtil.now() / 1000;
        _parames.put("t", time + "");
        _parames.put("page", page);

        String query = orderParamsMapAndReturnParamsString(_parames) + "&app_key=" + Constants.APP_KEY;
        String result = MD5.md5(query).toUpperCase();
        parames.put("h", result);
        parames.put("t", time + "");
        parames.put("quality_level", quality_level);
        parames.put("type", type);
        parames.put("brand_ids", brand_ids);
        parames.put("sale_price_min", sale_price_min);
        parames.put("sale_price_max", sale_price_max);
        parames.put("is_can_buy", is_can_buy);
        parames.put("has_video", has_video);
        parames.put("page", page);
        getParams(AppConfig.klBaseURL + "api/appShop/index1", parames, callback);
    }

    /**
     * 正品购 参数列表
     *
     * @param callback
     */
    public void getNewShop(String type, String quality_level, String brand_ids, String sale_price_min, String sale_price_max, String is_can_buy, String has_video, String page, String
            on_the_shelf_time,
                           String
            high_to_low, String low_to_high, final HomePageCallback callback) {
        // Same as the eight-filter overload plus the three sort fields on_the_shelf_time,
        // high_to_low and low_to_high, which are unsigned too.
        HashMap<String, String> parames = new HashMap<>();
        Map<String, String> _parames = new HashMap<>();
        long time = TimeUtil.now() / 1000;
        _parames.put("t", time + "");
        _parames.put("page", page);

        String query = orderParamsMapAndReturnParamsString(_parames) + "&app_key=" + Constants.APP_KEY;
        String result = MD5.md5(query).toUpperCase();
        parames.put("h", result);
        parames.put("t", time + "");
        parames.put("quality_level", quality_level);
        parames.put("type", type);
        parames.put("brand_ids", brand_ids);
        parames.put("sale_price_min", sale_price_min);
        parames.put("sale_price_max", sale_price_max);
        parames.put("is_can_buy", is_can_buy);
        parames.put("has_video", has_video);
        parames.put("page", page);
        parames.put("on_the_shelf_time", on_the_shelf_time);
        parames.put("high_to_low", high_to_low);
        parames.put("low_to_high", low_to_high);
        getParams(AppConfig.klBaseURL + "api/appShop/index1", parames, callback);
    }

    /**
     * 拍品列表
     *
     * @param callback
     */
    public void getMarket(String type, String page, final HomePageCallback callback) {
        // Signs t and page; type is sent unsigned to the same getLivingProduct endpoint the longer
        // overload uses by default.
        HashMap<String, String> parames = new HashMap<>();
        Map<String, String> _parames = new HashMap<>();
        long time = TimeUtil.now() / 1000;
        _parames.put("t", time + "");
        _parames.put("page", page);
        String query = orderParamsMapAndReturnParamsString(_parames) + "&app_key=" + Constants.APP_KEY;
        String result = MD5.md5(query).toUpperCase();
        parames.put("h", result);
        parames.put("t", time + "");
        parames.put("type", type);
        parames.put("page", page);

        getParams(AppConfig.klBaseURL + "api/liveSchedule/getLivingProduct", parames, callback);
    }

    /**
     * 专场列表
     *
     * @param callback
     */
    public void getMarket(String type, String is_future_live, String page, String brand_ids, String sale_price_min, String sale_price_max,
                          String is_can_buy, String has_video, final HomePageCallback callback) {
        // Signs t and page; every filter and a fixed rows of "20" go unsigned.
        HashMap<String, String> parames = new HashMap<>();
        Map<String, String> _parames = new HashMap<>();
        long time = TimeUtil.now() / 1000;
        _parames.put("t", time + "");
        _parames.put("page", page);
        String query = orderParamsMapAndReturnParamsString(_parames) + "&app_key=" + Constants.APP_KEY;
        String result = MD5.md5(query).toUpperCase();
        parames.put("h", result);
        parames.put("t", time + "");
        parames.put("type", type);
        parames.put("is_future_live", is_future_live);
        parames.put("page", page);
        parames.put("rows", "20");
        parames.put("brand_ids", brand_ids);
        parames.put("sale_price_min", sale_price_min);
        parames.put("sale_price_max", sale_price_max);
        parames.put("is_can_buy", is_can_buy);
        parames.put("has_video", has_video);

        // is_future_live picks the endpoint: exactly "2" sends this same map to the discount
        // product list, any other value to getLivingProduct. It must be non-null, since equals is
        // called on it.
        if (!is_future_live.equals("2")) {
            getParams(AppConfig.klBaseURL + "api/liveSchedule/getLivingProduct", parames, callback);
        } else {
            getParams(AppConfig.klBaseURL + "api/DiscountActivityMpItem/getProductList", parames, callback);
        }

    }

    /**
     * 获取搜索结果
     *
     * @param callback
     */
    public void getSearchResult(String status, String quality_level, String type_ids, String brand_ids, String series_ids, String keyword, String sale_price_min, String sale_price_max,
                                String is_can_buy, String has_video, String page,
                                final HomePageCallback callback) {
        // No h or t; the filters go out as given with a fixed pageSize of "40".
        HashMap<String, String> parames = new HashMap<>();
        parames.put("quality_level", quality_level);
        parames.put("status", status);
        parames.put("type_ids", type_ids);
        parames.put("brand_ids", brand_ids);
        parames.put("series_ids", series_ids);
        parames.put("keyword", keyword);
        parames.put("sale_price_min", sale_price_min);
        parames.put("sale_price_max", sale_price_max);
        parames.put("is_can_buy", is_can_buy);
        parames.put("has_video", has_video);
        parames.put("page", page);
        parames.put("pageSize", "40");
        getParams(AppConfig.klBaseURL + "api/product/searchProductForApp", parames, callback);
    }

    /**
     * 获取搜索结果
     *
     * @param callback
     */
    public void getSearchResult(String status, String quality_level, String type_ids, String brand_ids, String series_ids, String keyword, String sale_price_min, String sale_price_max,
                                String is_can_buy, String has_video, String page, String
            on_the_shelf_time, String high_to_low, String low_to_high,
                                final HomePageCallback callback) {
        // Same as the shorter getSearchResult plus the three sort fields, still unsigned and still
        // with pageSize "40".
        HashMap<String, String> parames = new HashMap<>();

        parames.put("quality_level", quality_level);
        parames.put("status", status);
        parames.put("type_ids", type_ids);
        parames.put("brand_ids", brand_ids);
        parames.put("series_ids", series_ids);
        parames.put("keyword", keyword);
        parames.put("sale_price_min", sale_price_min);
        parames.put("sale_price_max", sale_price_max);
        parames.put("is_can_buy", is_can_buy);
        parames.put("has_video", has_video);
        parames.put("page", page);
        parames.put("pageSize", "40");
        parames.put("on_the_shelf_time", on_the_shelf_time);
        parames.put("high_to_low", high_to_low);
        parames.put("low_to_high", low_to_high);
        getParams(AppConfig.klBaseURL + "api/product/searchProductForApp", parames, callback);
    }

    /**
     * 拿搜索结果
     *
     * @param callback
     */
    public void getImageSearchResult(String page, String image_url, final HomePageCallback callback) {
        // Unsigned image search; only image_url and page are sent.
        HashMap<String, String> parames = new HashMap<>();

        parames.put("image_url", image_url);
        parames.put("page", page);
        getParams(AppConfig.klBaseURL + "api/product/searchProductByImage", parames, callback);
    }

    public void getProductByCode(String qrcode, final HomePageCallback callback) {
        // Unsigned lookup that sends the scanned qrcode string as it is.
        HashMap<String, String> parames = new HashMap<>();
        parames.put("qrcode", qrcode);
        getParams(AppConfig.klBaseURL + "api/product/getProductByCode", parames, callback);
    }

    /**
     * 会场赛事
     *
     * @param callback
     */
    public void getMarketFour(String category, String page, final HomePageCallback callback) {
        // Unsigned; category and page are the only fields.
        HashMap<String, String> parames = new HashMap<>();
        parames.put("category", category);
        parames.put("page", page);
        getParams(AppConfig.klBaseURL + "api/shop/activityIndex", parames, callback);
    }

    /**
     * 需求
     *
     * @param callback
     */
    public void getMarketFourNeed(String needIds, String page, final HomePageCallback callback) {
        // Unsigned and sent through postParams; needIds is passed as a single string.
        HashMap<String, String> parames = new HashMap<>();
        parames.put("needIds", needIds);
        parames.put("page", page);
        postParams(AppConfig.klBaseURL + "api/memberAutoNeeds/needsProductList", parames, callback);
    }

    /**
     * 标记自动上新已读
     *
     * @param callback
     */
    public void setBrowseTips(String needId, String productId, final HomePageCallback callback) {
        // Unsigned; both ids go through postParams.
        HashMap<String, String> parames = new HashMap<>();
        parames.put("needId", needId);
        parames.put("productId", productId);
        postParams(AppConfig.klBaseURL + "api/memberAutoNeeds/setBrowseTips", parames, callback);
    }

    /**
     * 就拿订单传参啦
     *
     * @param callback
     */
    public void getBillList(String searchKey, String status, String page, final HomePageCallback callback) {
        // Signs t only; searchKey, status and page are sent unsigned. The BaseCallback getBillList
        // sends the same request without searchKey.
        HashMap<String, String> parames = new HashMap<>();
        Map<String, String> _parames = new HashMap<>();
        long time = TimeUtil.now() / 1000;
        _parames.put("t", time + "");

        String query = orderParamsMapAndReturnParamsString(_parames) + "&app_key=" + Constants.APP_KEY;
        String result = MD5.md5(query).toUpperCase();
        parames.put("searchKey", searchKey);
        parames.put("h", result);
        parames.put("t", time + "");
        parames.put("status", status);
        parames.put("page", page);

        getParams(AppConfig.klBaseURL + "api/order/getOrders", parames, callback);
    }

    /**
     * 搜索历史
     *
     * @param callback
     */
    public void getOrderHistory(String page, final HomePageCallback callback) {
        // Signs t only; page is sent unsigned.
        HashMap<String, String> parames = new HashMap<>();
        Map<String, String> _parames = new HashMap<>();
        long time = TimeUtil.now() / 1000;
        _parames.put("t", time + "");
        String query = orderParamsMapAndReturnParamsString(_parames) + "&app_key=" + Constants.APP_KEY;
        String result = MD5.md5(query).toUpperCase();
        parames.put("h", result);
        parames.put("t", time + "");
        parames.put("page", page);

        getParams(AppConfig.klBaseURL + "api/order/getHistoryOrders", parames, callback);
    }

    /**
     * 获取活动信息以及查看具体商品
     *
     * @param callback
     */
    public void getSpecialSubject(String campaign_id, String page, final HomePageCallback callback) {
        // Signs t only; campaign_id and page are unsigned.
        HashMap<String, String> parames = new HashMap<>();
        Map<String, String> _parames = new HashMap<>();
        long time = TimeUtil.now() / 1000;
        _parames.put("t", time + "");
        String query = orderParamsMapAndReturnParamsString(_parames) + "&app_key=" + Constants.APP_KEY;
        String result = MD5.md5(query).toUpperCase();
        parames.put("h", result);
        parames.put("t", time + "");
        parames.put("campaign_id", campaign_id);
        parames.put("page", page);

        getParams(AppConfig.klBaseURL + "api/campaign/getNewCampaignItemDetailWithProduct", parames, callback);
    }

    /**
     * 获取可用于提现商品
     *
     * @param callback
     */
    public void getConpousBillList(String memberCouponId, final HomePageCallback callback) {
        // Signs t only; memberCouponId goes out under the snake_case key member_coupon_id.
        HashMap<String, String> parames = new HashMap<>();
        Map<String, String> _parames = new HashMap<>();
        long time = TimeUtil.now() / 1000;
        _parames.put("t", time + "");
        String query = orderParamsMapAndReturnParamsString(_parames) + "&app_key=" + Constants.APP_KEY;
        String result = MD5.md5(query).toUpperCase();
        parames.put("h", result);
        parames.put("t", time + "");
        parames.put("member_coupon_id", memberCouponId);
        getParams(AppConfig.klBaseURL + "api/coupon/prepareCashback", parames, callback);
    }

    /**
     * 订单启动
     *
     * @param callback
     */
    public void getBillList(String status, String page, final BaseCallback callback) {
        // The BaseCallback overload of getBillList; unlike the HomePageCallback version it has no
        // searchKey field.
        HashMap<String, String> parames = new HashMap<>();
        Map<String, String> _parames = new HashMap<>();
        long time = TimeUtil.now() / 1000;
        _parames.put("t", time + "");
        String query = orderParamsMapAndReturnParamsString(_parames) + "&app_key=" + Constants.APP_KEY;
        String result = MD5.md5(query).toUpperCase();
        parames.put("h", result);
        parames.put("t", time + "");
        parames.put("status", status);
        parames.put("page", page);
        getParams(AppConfig.klBaseURL + "api/order/getOrders", parames, callback);
    }

    /**
     * 我的提现
     *
     * @param callback
     */
    public void getCashBackList(String page, final HomePageCallback callback) {
        // Signs t only; page is unsigned.
        HashMap<String, String> parames = new HashMap<>();
        Map<String, String> _parames = new HashMap<>();
        long time = TimeUtil.now() / 1000;
        _parames.put("t", time + "");
        String query = orderParamsMapAndReturnParamsString(_parames) + "&app_key=" + Constants.APP_KEY;
        String result = MD5.md5(query).toUpperCase();
        parames.put("h", result);
        parames.put("t", time + "");
        parames.put("page", page);
        getParams(AppConfig.klBaseURL + "api/memberAccount/index", parames, callback);
    }

    /**
     * 我的积分
     *
     * @param callback
     */
    public void getMyScoreList(String page, final HomePageCallback callback) {
        // Same shape as getCashBackList, t signed and page unsigned, aimed at
        // api/memberAccount/score.
        HashMap<String, String> parames = new HashMap<>();
        Map<String, String> _parames = new HashMap<>();
        long time = TimeUtil.now() / 1000;
        _parames.put("t", time + "");
        String query = orderParamsMapAndReturnParamsString(_parames) + "&app_key=" + Constants.APP_KEY;
        String result = MD5.md5(query).toUpperCase();
        parames.put("h", result);
        parames.put("t", time + "");
        parames.put("page", page);
        getParams(AppConfig.klBaseURL + "api/memberAccount/score", parames, callback);
    }

    /**
     * 获取提现状态
     *
     * @param callback
     */
    public void getCashBackStatus(final HomePageCallback callback) {
        // Signs t only; no other field is sent.
        HashMap<String, String> parames = new HashMap<>();
        Map<String, String> _parames = new HashMap<>();
        long time = TimeUtil.now() / 1000;
        _parames.put("t", time + "");
        String query = orderParamsMapAndReturnParamsString(_parames) + "&app_key=" + Constants.APP_KEY;
        String result = MD5.md5(query).toUpperCase();
        parames.put("h", result);
        parames.put("t", time + "");
        getParams(AppConfig.klBaseURL + "api/memberAccount/takeMoney", parames, callback);
    }

    /**
     * 寄卖验货包裹
     *
     * @param callback
     */
    public void getForsaleList(String code, String status, String page, final HomePageCallback callback) {
        // Signs t and page; code, status and a fixed rows of "20" go unsigned.
        HashMap<String, String> parames = new HashMap<>();
        Map<String, String> _parames = new HashMap<>();
        long time = TimeUtil.now() / 1000;
        _parames.put("t", time + "");
        _parames.put("page", page);

        String query = orderParamsMapAndReturnParamsString(_parames) + "&app_key=" + Constants.APP_KEY;
        String result = MD5.md5(query).toUpperCase();
        parames.put("code", code);
        parames.put("h", result);
        parames.put("t", time + "");
        parames.put("status", status);
        parames.put("page", page);
        parames.put("rows", "20");
        getParams(AppConfig.klBaseURL + "api/memberProduct/myProduct", parames, callback);
    }

    /**
     * 申请委托完成列表
     *
     * @param callback
     */
    public void getConsignmentOrders(String page, final HomePageCallback callback) {
        // Unsigned; rows is fixed at "20" beside the caller's page.
        HashMap<String, String> parames = new HashMap<>();
        parames.put("page", page);
        parames.put("rows", "20");
        getParams(AppConfig.klBaseURL + "api/order/getConsignmentOrders", parames, callback);
    }


    /**
     * 获取收益
     *
     * @param callback
     */
    public void getExpectProfit(String mp_id, final HomePageCallback callback) {
        // Unsigned; is_read_storage_price is always "1".
        HashMap<String, String> parames = new HashMap<>();
        parames.put("mp_id", mp_id);
        parames.put("is_read_storage_price", "1");
        getParams(AppConfig.klBaseURL + "api/MemberProduct/getExpectProfit", parames, callback);
    }

    /**
     * 获取福利信息
     *
     * @param callback
     */
    public void getWelfareInfoForApp(final HomePageCallback callback) {
        // Sends an empty map, so the request carries only what the okhttpUtils chain adds.
        HashMap<String, String> parames = new HashMap<>();
        getParams(AppConfig.klBaseURL + "api/appMember/getWelfareInfoForApp", parames, callback);
    }

    /**
     * 返回登录指引回调
     *
     * @param callback
     */
    public void getGuideInfoForApp(final HomePageCallback callback) {
        // Empty map as in getWelfareInfoForApp, with no signature.
        HashMap<String, String> parames = new HashMap<>();
        getParams(AppConfig.klBaseURL + "api/appMember/getGuideInfoForApp", parames, callback);
    }

    /**
     * 我的收益
     *
     * @param callback
     */
    public void getIncomeList(String page, final HomePageCallback callback) {
        // Unsigned; only page is sent.
        HashMap<String, String> parames = new HashMap<>();
        parames.put("page", page);
        getParams(AppConfig.klBaseURL + "api/memberProduct/getCanTakeMoneyMpV3", parames, callback);
    }

    /**
     * 获取优惠券包裹
     *
     * @param callback
     */
    public void getConponsListTicket(String status, String page, final HomePageCallback callback) {
        // Same endpoint as getForsaleList, api/memberProduct/myProduct, without code or rows; t
        // and page are signed.
        HashMap<String, String> parames = new HashMap<>();
        Map<String, String> _parames = new HashMap<>();
        long time = TimeUtil.now() / 1000;
        _parames.put("t", time + "");
        _parames.put("page", page);

        String query = orderParamsMapAndReturnParamsString(_parames) + "&app_key=" + Constants.APP_KEY;
        String result = MD5.md5(query).toUpperCase();
        parames.put("h", result);
        parames.put("t", time + "");
        parames.put("status", status);
        parames.put("page", page);
        getParams(AppConfig.klBaseURL + "api/memberProduct/myProduct", parames, callback);
    }

    /**
     * 删除
     *
     * @param callback
     */
    public void billDelete(String id, final HomePageCallback callback) {
        // Signs t only; the order id travels unsigned under id.
        HashMap<String, String> parames = new HashMap<>();
        Map<String, String> _parames = new HashMap<>();
        long time = TimeUtil.now() / 1000;
        _parames.put("t", time + "");

        String query = orderParamsMapAndReturnParamsString(_parames) + "&app_key=" + Constants.APP_KEY;
        String result = MD5.md5(query).toUpperCase();
        parames.put("h", result);
        parames.put("t", time + "");
        parames.put("id", id);
        getParams(AppConfig.klBaseURL + "api/order/deleteOrder", parames, callback);
    }

    /**
     * 删除寄卖商品
     *
     * @param callback
     */
    public void ForsalebillDelete(String mp_id, final HomePageCallback callback) {
        // Signs t only; mp_id is unsigned.
        HashMap<String, String> parames = new HashMap<>();
        Map<String, String> _parames = new HashMap<>();
        long time = TimeUtil.now() / 1000;
        _parames.put("t", time + "");

        String query = orderParamsMapAndReturnParamsString(_parames) + "&app_key=" + Constants.APP_KEY;
        String result = MD5.md5(query).toUpperCase();
        parames.put("h", result);
        parames.put("t", time + "");
        parames.put("mp_id", mp_id);
        getParams(AppConfig.klBaseURL + "api/memberProduct/deleteMp", parames, callback);
    }

    /**
     * 加急验货
     *
     * @param callback
     */
    public void urgeAuthenticate(String mp_id, final HomePageCallback callback) {
        // Signs t only; mp_id is sent unsigned.
        HashMap<String, String> parames = new HashMap<>();
        Map<String, String> _parames = new HashMap<>();
        long time = TimeUtil.now() / 1000;
        _parames.put("t", time + "");

        String query = orderParamsMapAndReturnParamsString(_parames) + "&app_key=" + Constants.APP_KEY;
        String result = MD5.md5(query).toUpperCase();
        parames.put("h", result);
        parames.put("t", time + "");
        parames.put("mp_id", mp_id);
        getParams(AppConfig.klBaseURL + "api/memberProductNew/urgeAuthenticate", parames, callback);
    }

    /**
     * 退货首页
     *
     * @param callback
     */
    public void ForsaleBackInfo(final HomePageCallback callback) {
        // Signs t only; no other field is sent.
        HashMap<String, String> parames = new HashMap<>();
        Map<String, String> _parames = new HashMap<>();
        long time = TimeUtil.now() / 1000;
        _parames.put("t", time + "");

        String query = orderParamsMapAndReturnParamsString(_parames) + "&app_key=" + Constants.APP_KEY;
        String result = MD5.md5(query).toUpperCase();
        parames.put("h", result);
        parames.put("t", time + "");
        getParams(AppConfig.klBaseURL + "api/whOutReceipt/getMywhOutReceiptItem", parames, callback);
    }

    /**
     * 同意退货
     *
     * @param callback
     */
    public void ConfirmForsaleBack(String whOutId, final HomePageCallback callback) {
        // Signs t only; whOutId goes out under wh_out_id.
        HashMap<String, String> parames = new HashMap<>();
        Map<String, String> _parames = new HashMap<>();
        long time = TimeUtil.now() / 1000;
        _parames.put("t", time + "");

        String query = orderParamsMapAndReturnParamsString(_parames) + "&app_key=" + Constants.APP_KEY;
        String result = MD5.md5(query).toUpperCase();
        parames.put("h", result);
        parames.put("t", time + "");
        parames.put("wh_out_id", whOutId);
        getParams(AppConfig.klBaseURL + "api/whOutReceipt/confirmMywhOutReceipt", parames, callback);
    }

    /**
     * 取消订单
     *
     * @param callback
     */
    public void billCancel(String id, String cancel_reason, final HomePageCallback callback) {
        // Signs t only; id and cancel_reason are unsigned.
        HashMap<String, String> parames = new HashMap<>();
        Map<String, String> _parames = new HashMap<>();
        long time = TimeUtil.now() / 1000;
        _parames.put("t", time + "");

        String query = orderParamsMapAndReturnParamsString(_parames) + "&app_key=" + Constants.APP_KEY;
        String result = MD5.md5(query).toUpperCase();
        parames.put("h", result);
        parames.put("t", time + "");
        parames.put("id", id);
        parames.put("cancel_reason", cancel_reason);
        getParams(AppConfig.klBaseURL + "api/order/cancelOrder", parames, callback);
    }

    /**
     * 获取订单详情
     *
     * @param callback
     */
    public void getBillInfo(String id, final HomePageCallback callback) {
        // Signs t only; the order id is sent as id.
        HashMap<String, String> parames = new HashMap<>();
        Map<String, String> _parames = new HashMap<>();
        long time = TimeUtil.now() / 1000;
        _parames.put("t", time + "");

        String query = orderParamsMapAndReturnParamsString(_parames) + "&app_key=" + Constants.APP_KEY;
        String result = MD5.md5(query).toUpperCase();
        parames.put("h", result);
        parames.put("t", time + "");
        parames.put("id", id);
        getParams(AppConfig.klBaseURL + "api/order/orderDetail", parames, callback);
    }

    /**
     * 提取收益
     *
     * @param callback
     */
    public void getMyIncomeInfo(String mp_id, String cc_id, final HomePageCallback callback) {

        // Signs t only; mp_id and cc_id are unsigned.
        HashMap<String, String> parames = new HashMap<>();
        Map<String, String> _parames = new HashMap<>();
        long time = TimeUtil.now() / 1000;
        _parames.put("t", time + "");
        String query = orderParamsMapAndReturnParamsString(_parames) + "&app_key=" + Constants.APP_KEY;
        String result = MD5.md5(query).toUpperCase();
        parames.put("h", result);
        parames.put("t", time + "");
        parames.put("mp_id", mp_id);
        parames.put("cc_id", cc_id);
        getParams(AppConfig.klBaseURL + "api/MemberProduct/getTakeMpMoneyInfoV2", parames, callback);
    }


    /**
     * 获取faceid
     *
     * @param getFaceIdParam
     * @param callback
     */
    public void getFaceId(GetFaceIdParam getFaceIdParam, final BaseCallback callback) {
        // Seven fields come from getFaceIdParam's getters and are posted as a JSON body through
        // postBaseParams, with no h or t. Getter results that are null are left out by Gson's
        // default serialisation, so the body then lacks that key.
        HashMap<String, String> parames = new HashMap<>();
        parames.put("webankAppId", getFaceIdParam.getWebankAppId());
        parames.put("orderNo", getFaceIdParam.getOrderNo());
        parames.put("name", getFaceIdParam.getName());
        parames.put("idNo", getFaceIdParam.getIdNo());
        parames.put("userId", getFaceIdParam.getUserId());
        parames.put("version", getFaceIdParam.getVersion());
        parames.put("sign", getFaceIdParam.getSign());
        // A full HTTPS address, not joined with either AppConfig base URL.
        postBaseParams("https://idasc.webank.com/api/server/getfaceid", parames, callback);
    }


    /**
     * 寄卖去确认
     *
     * @param callback
     */
    public void getForsaleGoOrder(String mpIds, String addressId, final HomePageCallback callback) {
        // Signs t only; flag is fixed at "1" and mp_ids is sent as given.
        HashMap<String, String> parames = new HashMap<>();
        Map<String, String> _parames = new HashMap<>();
        long time = TimeUtil.now() / 1000;
        _parames.put("t", time + "");
        String query = orderParamsMapAndReturnParamsString(_parames) + "&app_key=" + Constants.APP_KEY;
        String result = MD5.md5(query).toUpperCase();
        parames.put("h", result);
        parames.put("t", time + "");
        parames.put("flag", "1");
        parames.put("mp_ids", mpIds);
        // Only whether addressId is empty matters here: TextUtils.isEmpty is true for null or an
        // empty string, and otherwise address_type "2" is added.
        if (!TextUtils.isEmpty(addressId)) {
            parames.put("address_type", "2");
        }
        getParams(AppConfig.klBaseURL + "api/memberProduct/gotoPostForMpIds", parames, callback);
    }

    /**
     * 维修去确认
     *
     * @param callback
     */
    public void getRepairInfo(String orderId, final HomePageCallback callback) {
        // Signs t only; order_id is unsigned.
        HashMap<String, String> parames = new HashMap<>();
        Map<String, String> _parames = new HashMap<>();
        long time = TimeUtil.now() / 1000;
        _parames.put("t", time + "");
        String query = orderParamsMapAndReturnParamsString(_parames) + "&app_key=" + Constants.APP_KEY;
        String result = MD5.md5(query).toUpperCase();
        parames.put("h", result);
        parames.put("t", time + "");
        parames.put("order_id", orderId);
        getParams(AppConfig.klBaseURL + "api/maintainOrder/gotoPostMaintainOrder", parames, callback);
    }

    /**
     * 维修确认
     *
     * @param callback
     */
    public void getRepairStatus(String orderId, final HomePageCallback callback) {
        // Same body as getRepairInfo, sent to getMaintainOrderAndHistory instead.
        HashMap<String, String> parames = new HashMap<>();
        Map<String, String> _parames = new HashMap<>();
        long time = TimeUtil.now() / 1000;
        _parames.put("t", time + "");
        String query = orderParamsMapAndReturnParamsString(_parames) + "&app_key=" + Constants.APP_KEY;
        String result = MD5.md5(query).toUpperCase();
        parames.put("h", result);
        parames.put("t", time + "");
        parames.put("order_id", orderId);
        getParams(AppConfig.klBaseURL + "api/maintainOrder/getMaintainOrderAndHistory", parames, callback);
    }

    /**
     * 获取寄卖价格
     *
     * @param callback
     */
    public void getForsalePrice(String mpId, String preWashingId, final HomePageCallback callback) {
        // flag "1", mp_id and pre_wash_id are unsigned. getRecoveryPrice, submitPriceConfirm and
        // getForsalePriceTwo hit the same endpoint and differ only in these extra fields.
        HashMap<String, String> parames = new HashMap<>();
        Map<String, String> _parames = new HashMap<>();
        long time = TimeUtil.now() / 1000;
        _parames.put("t", time + "");
        String query = orderParamsMapAndReturnParamsString(_parames) + "&app_key=" + Constants.APP_KEY;
        String result = MD5.md5(query).toUpperCase();
        parames.put("h", result);
        parames.put("t", time + "");
        parames.put("flag", "1");
        parames.put("mp_id", mpId);
        parames.put("pre_wash_id", preWashingId);
        getParams(AppConfig.klBaseURL + "api/memberProduct/getRecoveryPrice", parames, callback);
    }

    /**
     * 获取回收价格
     *
     * @param callback
     */
    public void getRecoveryPrice(String mp_id, final HomePageCallback callback) {
        // Same endpoint as getForsalePrice, but only mp_id beside h and t.
        HashMap<String, String> parames = new HashMap<>();
        Map<String, String> _parames = new HashMap<>();
        long time = TimeUtil.now() / 1000;
        _parames.put("t", time + "");
        String query = orderParamsMapAndReturnParamsString(_parames) + "&app_key=" + Constants.APP_KEY;
        String result = MD5.md5(query).toUpperCase();
        parames.put("h", result);
        parames.put("t", time + "");
        parames.put("mp_id", mp_id);
        getParams(AppConfig.klBaseURL + "api/memberProduct/getRecoveryPrice", parames, callback);
    }

    /**
     * 报价报价
     *
     * @param callback
     */
    public void submitPriceConfirm(String mp_id, final HomePageCallback callback) {
        // Calls the getRecoveryPrice endpoint with mp_id and is_pre_ccic fixed at "1".
        HashMap<String, String> parames = new HashMap<>();
        Map<String, String> _parames = new HashMap<>();
        long time = TimeUtil.now() / 1000;
        _parames.put("t", time + "");
        String query = orderParamsMapAndReturnParamsString(_parames) + "&app_key=" + Constants.APP_KEY;
        String result = MD5.md5(query).toUpperCase();
        parames.put("h", result);
        parames.put("t", time + "");
        parames.put("mp_id", mp_id);
        parames.put("is_pre_ccic", "1");
        getParams(AppConfig.klBaseURL + "api/memberProduct/getRecoveryPrice", parames, callback);
    }

    /**
     * 获取寄卖价格--返回价格
     *
     * @param callback
     */
    public void getForsalePriceTwo(String mpId, final HomePageCallback callback) {
        // flag "1" and mp_id without pre_wash_id, to the same getRecoveryPrice endpoint.
        HashMap<String, String> parames = new HashMap<>();
        Map<String, String> _parames = new HashMap<>();
        long time = TimeUtil.now() / 1000;
        _parames.put("t", time + "");
        String query = orderParamsMapAndReturnParamsString(_parames) + "&app_key=" + Constants.APP_KEY;
        String result = MD5.md5(query).toUpperCase();
        parames.put("h", result);
        parames.put("t", time + "");
        parames.put("flag", "1");
        parames.put("mp_id", mpId);
        getParams(AppConfig.klBaseURL + "api/memberProduct/getRecoveryPrice", parames, callback);
    }

    /**
     * 寄卖商品去下单
     *
     * @param callback
     */
    public void commitForsaleGoOrder(String mpIds, String postCompanyCode, String postNo, final HomePageCallback callback) {
        // Signs t only; the ids and both shipping values are sent unsigned.
        HashMap<String, String> parames = new HashMap<>();
        Map<String, String> _parames = new HashMap<>();
        long time = TimeUtil.now() / 1000;
        _parames.put("t", time + "");
        String query = orderParamsMapAndReturnParamsString(_parames) + "&app_key=" + Constants.APP_KEY;
        String result = MD5.md5(query).toUpperCase();
        parames.put("h", result);
        parames.put("t", time + "");
        parames.put("mp_ids", mpIds);
        parames.put("post_code", postCompanyCode);
        parames.put("company_code", postNo);
        getParams(AppConfig.klBaseURL + "api/memberProduct/submitPostInfoForMpIds", parames, callback);
    }

    /**
     * 提交公司和邮单
     *
     * @param callback
     */
    public void commitRepair(String orderId, String postCompanyCode, String postNo, String memo, final HomePageCallback callback) {
        // Signs t only; order_id, post_company_code, post_no and memo are unsigned.
        HashMap<String, String> parames = new HashMap<>();
        Map<String, String> _parames = new HashMap<>();
        long time = TimeUtil.now() / 1000;
        _parames.put("t", time + "");
        String query = orderParamsMapAndReturnParamsString(_parames) + "&app_key=" + Constants.APP_KEY;
        String result = MD5.md5(query).toUpperCase();
        parames.put("h", result);
        parames.put("t", time + "");
        parames.put("order_id", orderId);
        parames.put("post_company_code", postCompanyCode);
        parames.put("post_no", postNo);
        parames.put("memo", memo);
        getParams(AppConfig.klBaseURL + "api/maintainOrder/commitPostMaintainOrder", parames, callback);
    }


    /**
     * 补充物流公司
     *
     * @param callback
     */
    public void commitRepair2(String id, String post_company_code, String post_company, String post_no, final HomePageCallback callback) {
        // Signs t only; sends the company name as well as its code, and uses id, not order_id, to
        // name the order.
        HashMap<String, String> parames = new HashMap<>();
        Map<String, String> _parames = new HashMap<>();
        long time = TimeUtil.now() / 1000;
        _parames.put("t", time + "");
        String query = orderParamsMapAndReturnParamsString(_parames) + "&app_key=" + Constants.APP_KEY;
        String result = MD5.md5(query).toUpperCase();
        parames.put("h", result);
        parames.put("t", time + "");
        parames.put("id", id);
        parames.put("post_company_code", post_company_code);
        parames.put("post_company", post_company);
        parames.put("post_no", post_no);
        getParams(AppConfig.klBaseURL + "api/maintainOrder/addPostInfo", parames, callback);
    }


    /**
     * 维修提交卡号
     *
     * @param callback
     */
    public void commitRepairCard(String orderId, String cardNo, final HomePageCallback callback) {
        // Signs t only; order_id and card_no are unsigned.
        HashMap<String, String> parames = new HashMap<>();
        Map<String, String> _parames = new HashMap<>();
        long time = TimeUtil.now() / 1000;
        _parames.put("t", time + "");
        String query = orderParamsMapAndReturnParamsString(_parames) + "&app_key=" + Constants.APP_KEY;
        String result = MD5.md5(query).toUpperCase();
        parames.put("h", result);
        parames.put("t", time + "");
        parames.put("order_id", orderId);
        parames.put("card_no", cardNo);
        getParams(AppConfig.klBaseURL + "api/maintainOrder/bindMaintainCard", parames, callback);
    }

    /**
     * 验货报价提交
     *
     * @param callback
     */
    public void commitForsalePrice(String mp_id, String confirm_type, String is_pre_ccic, String pre_wash_id, final HomePageCallback callback) {
        // Signs t only; all four caller strings go out unsigned and unchecked.
        HashMap<String, String> parames = new HashMap<>();
        Map<String, String> _parames = new HashMap<>();
        long time = TimeUtil.now() / 1000;
        _parames.put("t", time + "");
        String query = orderParamsMapAndReturnParamsString(_parames) + "&app_key=" + Constants.APP_KEY;
        String result = MD5.md5(query).toUpperCase();
        parames.put("h", result);
        parames.put("t", time + "");
        parames.put("mp_id", mp_id);
        parames.put("confirm_type", confirm_type);
        parames.put("is_pre_ccic", is_pre_ccic);
        parames.put("pre_wash_id", pre_wash_id);
        getParams(AppConfig.klBaseURL + "api/memberProduct/submitPriceConfirm", parames, callback);
    }

    /**
     * 去定寄卖
     *
     * @param callback
     */
    public void commitForsaleSale(String mpId, final HomePageCallback callback) {
        // Signs t only; mp_id is unsigned.
        HashMap<String, String> parames = new HashMap<>();
        Map<String, String> _parames = new HashMap<>();
        long time = TimeUtil.now() / 1000;
        _parames.put("t", time + "");
        String query = orderParamsMapAndReturnParamsString(_parames) + "&app_key=" + Constants.APP_KEY;
        String result = MD5.md5(query).toUpperCase();
        parames.put("h", result);
        parames.put("t", time + "");
        parames.put("mp_id", mpId);

        getParams(AppConfig.klBaseURL + "api/memberProduct/receiptBuyOutPriceConfirm", parames, callback);
    }

    /**
     * 快速定寄卖
     *
     * @param callback
     */
    public void setMpPreCcic(String mpId, final HomePageCallback callback) {
        // Same body as commitForsaleSale, sent to setMpPreCcic.
        HashMap<String, String> parames = new HashMap<>();
        Map<String, String> _parames = new HashMap<>();
        long time = TimeUtil.now() / 1000;
        _parames.put("t", time + "");
        String query = orderParamsMapAndReturnParamsString(_parames) + "&app_key=" + Constants.APP_KEY;
        String result = MD5.md5(query).toUpperCase();
        parames.put("h", result);
        parames.put("t", time + "");
        parames.put("mp_id", mpId);
        getParams(AppConfig.klBaseURL + "api/memberProduct/setMpPreCcic", parames, callback);
    }

    /**
     * 寄卖商品列表
     *
     * @param callback
     */
    public void getFsProList(final HomePageCallback callback) {
        // Signs t only; status is fixed at "5" for the same myProduct endpoint used by
        // getForsaleList.
        HashMap<String, String> parames = new HashMap<>();
        Map<String, String> _parames = new HashMap<>();
        long time = TimeUtil.now() / 1000;
        _parames.put("t", time + "");
        String query = orderParamsMapAndReturnParamsString(_parames) + "&app_key=" + Constants.APP_KEY;
        String result = MD5.md5(query).toUpperCase();
        parames.put("h", result);
        parames.put("t", time + "");
        parames.put("status", "5");
        getParams(AppConfig.klBaseURL + "api/memberProduct/myProduct", parames, callback);
    }

    /**
     * 获取物流信息
     *
     * @param callback
     */
    public void getBillTradeInfo(String id, final HomePageCallback callback) {
        // Signs t only; the order id is sent as id.
        HashMap<String, String> parames = new HashMap<>();
        Map<String, String> _parames = new HashMap<>();
        long time = TimeUtil.now() / 1000;
        _parames.put("t", time + "");
        String query = orderParamsMapAndReturnParamsString(_parames) + "&app_key=" + Constants.APP_KEY;
        String result = MD5.md5(query).toUpperCase();
        parames.put("h", result);
        parames.put("t", time + "");
        parames.put("id", id);
        getParams(AppConfig.klBaseURL + "api/order/expressDetail", parames, callback);
    }

    /**
     * 进入搜索页面
     *
     * @param callback
     */
    public void getSearchInfo(final HomePageCallback callback) {
        // Signs t only; no other field is sent.
        HashMap<String, String> parames = new HashMap<>();
        Map<String, String> _parames = new HashMap<>();
        long time = TimeUtil.now() / 1000;
        _parames.put("t", time + "");
        String query = orderParamsMapAndReturnParamsString(_parames) + "&app_key=" + Constants.APP_KEY;
        String result = MD5.md5(query).toUpperCase();
        parames.put("h", result);
        parames.put("t", time + "");
        getParams(AppConfig.klBaseURL + "api/product/searchInit", parames, callback);
    }

    /**
     * 品牌分类
     *
     * @param callback
     */
    public void getSearchTypeInfo(final HomePageCallback callback) {
        // Signs t only; the request carries nothing else.
        HashMap<String, String> parames = new HashMap<>();
        Map<String, String> _parames = new HashMap<>();
        long time = TimeUtil.now() / 1000;
        _parames.put("t", time + "");

        String query = orderParamsMapAndReturnParamsString(_parames) + "&app_key=" + Constants.APP_KEY;
        String result = MD5.md5(query).toUpperCase();
        parames.put("h", result);
        parames.put("t", time + "");
        getParams(AppConfig.klBaseURL + "api/brand/showBrands2Category", parames, callback);
    }

    /**
     * 鉴定分类和样例
     *
     * @param callback
     */
    public void getBrandIdentifyInfo(final HomePageCallback callback) {
        // Signs t only; no other field is sent.
        HashMap<String, String> parames = new HashMap<>();
        Map<String, String> _parames = new HashMap<>();
        long time = TimeUtil.now() / 1000;
        _parames.put("t", time + "");

        String query = orderParamsMapAndReturnParamsString(_parames) + "&app_key=" + Constants.APP_KEY;
        String result = MD5.md5(query).toUpperCase();
        parames.put("h", result);
        parames.put("t", time + "");
        getParams(AppConfig.klBaseURL + "api/identifySample/getBrandIdentifyInfo", parames, callback);
    }

    /**
     * 购买视频简介
     *
     * @param callback
     */
    public void getForsaleSchedu(String spu_id, final HomePageCallback callback) {
        // Signs t only; spu_id is unsigned.
        HashMap<String, String> parames = new HashMap<>();
        Map<String, String> _parames = new HashMap<>();
        long time = TimeUtil.now() / 1000;
        _parames.put("t", time + "");

        String query = orderParamsMapAndReturnParamsString(_parames) + "&app_key=" + Constants.APP_KEY;
        String result = MD5.md5(query).toUpperCase();
        parames.put("h", result);
        parames.put("t", time + "");
        parames.put("spu_id", spu_id);
        getParams(AppConfig.klBaseURL + "api/product/getLiveDescForApp", parames, callback);
    }

    /**
     * 寄卖物流信息
     *
     * @param callback
     */
    public void getForsaleTradeInfo(String mp_id, final HomePageCallback callback) {
        // Signs t only; mp_id is unsigned.
        HashMap<String, String> parames = new HashMap<>();
        Map<String, String> _parames = new HashMap<>();
        long time = TimeUtil.now() / 1000;
        _parames.put("t", time + "");
        String query = orderParamsMapAndReturnParamsString(_parames) + "&app_key=" + Constants.APP_KEY;
        String result = MD5.md5(query).toUpperCase();
        parames.put("h", result);
        parames.put("t", time + "");
        parames.put("mp_id", mp_id);
        getParams(AppConfig.klBaseURL + "api/memberProduct/getPostTrack", parames, callback);
    }

    /**
     * 获取优惠券列表
     *
     * @param callback
     */
    public void getConPousList(final HomePageCallback callback) {
        // Signs t only; no other field is sent.
        HashMap<String, String> parames = new HashMap<>();
        Map<String, String> _parames = new HashMap<>();
        long time = TimeUtil.now() / 1000;
        _parames.put("t", time + "");
        String query = orderParamsMapAndReturnParamsString(_parames) + "&app_key=" + Constants.APP_KEY;
        String result = MD5.md5(query).toUpperCase();
        parames.put("h", result);
        parames.put("t", time + "");
        getParams(AppConfig.klBaseURL + "api/coupon/getMyCoupon", parames, callback);
    }

    /**
     * 佣金包裹
     *
     * @param callback
     */
    public void getConPousListYong(final HomePageCallback callback) {
        // Signs t only; the request carries nothing else.
        HashMap<String, String> parames = new HashMap<>();
        Map<String, String> _parames = new HashMap<>();
        long time = TimeUtil.now() / 1000;
        _parames.put("t", time + "");
        String query = orderParamsMapAndReturnParamsString(_parames) + "&app_key=" + Constants.APP_KEY;
        String result = MD5.md5(query).toUpperCase();
        parames.put("h", result);
        parames.put("t", time + "");
        getParams(AppConfig.klBaseURL + "api/MemberCc/memberCcList", parames, callback);
    }

    /**
     * 获取我的服务订单
     *
     * @param callback
     */
    public void getConPousListFuwu(final HomePageCallback callback) {
        // Signs t only; no other field is sent.
        HashMap<String, String> parames = new HashMap<>();
        Map<String, String> _parames = new HashMap<>();
        long time = TimeUtil.now() / 1000;
        _parames.put("t", time + "");
        String query = orderParamsMapAndReturnParamsString(_parames) + "&app_key=" + Constants.APP_KEY;
        String result = MD5.md5(query).toUpperCase();
        parames.put("h", result);
        parames.put("t", time + "");
        getParams(AppConfig.klBaseURL + "api/member/myServiceOrder", parames, callback);
    }

    /**
     * 获取人脸核验结果
     *
     * @param order_no
     * @param callback
     */
    public void getFaceResult(String order_no, final HomePageCallback callback) {
        // Unsigned; only order_no is sent.
        HashMap<String, String> parames = new HashMap<>();
        parames.put("order_no", order_no);
        getParams(AppConfig.klBaseURL + "api/memberBankCard/checkOCRMember", parames, callback);
    }

    /**
     * 确认收货
     *
     * @param callback
     */
    public void confirmGoods(String id, final BaseCallback callback) {
        // Signs t only; the order id is sent as id, and the callback is a BaseCallback.
        HashMap<String, String> parames = new HashMap<>();
        Map<String, String> _parames = new HashMap<>();
        long time = TimeUtil.now() / 1000;
        _parames.put("t", time + "");
        String query = orderParamsMapAndReturnParamsString(_parames) + "&app_key=" + Constants.APP_KEY;
        String result = MD5.md5(query).toUpperCase();
        parames.put("h", result);
        parames.put("t", time + "");
        parames.put("id", id);
        getParams(AppConfig.klBaseURL + "api/order/confirmOrder", parames, callback);
    }


    /**
     * 寄卖定一口价框子
     *
     * @param callback
     */
    public void getBillForSalePop(String mpId, final HomePageCallback callback) {
        // Signs t only; mp_id is unsigned.
        HashMap<String, String> parames = new HashMap<>();
        Map<String, String> _parames = new HashMap<>();
        long time = TimeUtil.now() / 1000;
        _parames.put("t", time + "");
        String query = orderParamsMapAndReturnParamsString(_parames) + "&app_key=" + Constants.APP_KEY;
        String result = MD5.md5(query).toUpperCase();
        parames.put("h", result);
        parames.put("t", time + "");
        parames.put("mp_id", mpId);
        getParams(AppConfig.klBaseURL + "api/memberProduct/getResaleMpPrice", parames, callback);
    }

    /**
     * 提交寄卖定一口价
     *
     * @param callback
     */
    public void confirmForSalePop(String mpId, final HomePageCallback callback) {
        // Same body as getBillForSalePop, sent to submitResaleMp.
        HashMap<String, String> parames = new HashMap<>();
        Map<String, String> _parames = new HashMap<>();
        long time = TimeUtil.now() / 1000;
        _parames.put("t", time + "");
        String query = orderParamsMapAndReturnParamsString(_parames) + "&app_key=" + Constants.APP_KEY;
        String result = MD5.md5(query).toUpperCase();
        parames.put("h", result);
        parames.put("t", time + "");
        parames.put("mp_id", mpId);
        getParams(AppConfig.klBaseURL + "api/memberProduct/submitResaleMp", parames, callback);
    }

    /**
     * 寄卖找货上架
     *
     * @param callback
     */
    public void confirmForSalePopV2(String mpIds, final HomePageCallback callback) {
        // Signs t only; mp_ids carries several ids in one string, unsigned.
        HashMap<String, String> parames = new HashMap<>();
        Map<String, String> _parames = new HashMap<>();
        long time = TimeUtil.now() / 1000;
        _parames.put("t", time + "");
        String query = orderParamsMapAndReturnParamsString(_parames) + "&app_key=" + Constants.APP_KEY;
        String result = MD5.md5(query).toUpperCase();
        parames.put("h", result);
        parames.put("t", time + "");
        parames.put("mp_ids", mpIds);
        getParams(AppConfig.klBaseURL + "api/memberProduct/submitMpForOnSaleV2", parames, callback);
    }

    /**
     * 寄卖定一口价
     *
     * @param callback
     */
    public void confirmForSalePop2(String mpId, final HomePageCallback callback) {
        // Same body as confirmForSalePop, sent to submitMpForOnSale.
        HashMap<String, String> parames = new HashMap<>();
        Map<String, String> _parames = new HashMap<>();
        long time = TimeUtil.now() / 1000;
        _parames.put("t", time + "");
        String query = orderParamsMapAndReturnParamsString(_parames) + "&app_key=" + Constants.APP_KEY;
        String result = MD5.md5(query).toUpperCase();
        parames.put("h", result);
        parames.put("t", time + "");
        parames.put("mp_id", mpId);
        getParams(AppConfig.klBaseURL + "api/memberProduct/submitMpForOnSale", parames, callback);
    }

    /**
     * 提现返点优惠券
     *
     * @param callback
     */
    public void confirmConpousBill(String memberCouponId, String orderIds, final HomePageCallback callback) {
        // Signs t only; member_coupon_id and order_ids are unsigned.
        HashMap<String, String> parames = new HashMap<>();
        Map<String, String> _parames = new HashMap<>();
        long time = TimeUtil.now() / 1000;
        _parames.put("t", time + "");
        String query = orderParamsMapAndReturnParamsString(_parames) + "&app_key=" + Constants.APP_KEY;
        String result = MD5.md5(query).toUpperCase();
        parames.put("h", result);
        parames.put("t", time + "");
        parames.put("member_coupon_id", memberCouponId);
        parames.put("order_ids", orderIds);
        getParams(AppConfig.klBaseURL + "api/coupon/hexiaoMemberCashbackCoupon", parames, callback);
    }


    /**
     * 查看报价规则
     *
     * @param callback
     */
    public void lookPriceType(String mpId, final HomePageCallback callback) {
        // Signs t only; mp_id is unsigned.
        HashMap<String, String> parames = new HashMap<>();
        Map<String, String> _parames = new HashMap<>();
        long time = TimeUtil.now() / 1000;
        _parames.put("t", time + "");
        String query = orderParamsMapAndReturnParamsString(_parames) + "&app_key=" + Constants.APP_KEY;
        String result = MD5.md5(query).toUpperCase();
        parames.put("h", result);
        parames.put("t", time + "");
        parames.put("mp_id", mpId);
        getParams(AppConfig.klBaseURL + "api/memberProduct/redirectpPriceConfirm", parames, callback);
    }

    /**
     * 模拟登录
     *
     * @param mobile
     * @param callback
     */
    public void imitateLogin(String mobile, final HomePageCallback callback) {
        // Signs t only; mobile is sent but, unlike uploadPhone, is not in the hash input.
        HashMap<String, String> parames = new HashMap<>();
        Map<String, String> _parames = new HashMap<>();
        long time = TimeUtil.now() / 1000;
        _parames.put("t", time + "");
        String query = orderParamsMapAndReturnParamsString(_parames) + "&app_key=" + Constants.APP_KEY;
        String result = MD5.md5(query).toUpperCase();
        parames.put("h", result);
        parames.put("t", time + "");
        parames.put("mobile", mobile);
        getParams(AppConfig.klBaseURL + "api/appMember/imitatedLogin", parames, callback);
    }

    /**
     * 拿正品购详情传参数
     *
     * @param callback
     */
    public void getShopDetail(String id, final HomePageCallback callback) {
        // The hash is built over the key id while the same value is sent as product_id, so
        // renaming either key changes what h covers.
        HashMap<String, String> parames = new HashMap<>();
        Map<String, String> _parames = new HashMap<>();
        long time = TimeUtil.now() / 1000;
        _parames.put("t", time + "");
        _parames.put("id", id);
        String query = orderParamsMapAndReturnParamsString(_parames) + "&app_key=" + Constants.APP_KEY;
        String result = MD5.md5(query).toUpperCase();
        parames.put("h", result);
        parames.put("t", time + "");
        parames.put("product_id", id);
        // Sent through postParams to BaseURL, not klBaseURL.
        postParams(AppConfig.BaseURL + "api/appShop/productInfo", parames, callback);
    }

    /**
     * 编辑地址
     *
     * @param bean
     * @param callback
     */
    public void editAddress(AddressBean bean, final HomePageCallback callback) {
        // Signs t only. The eight address fields are read from bean, which must be non-null, and
        // sent unsigned; the recipient's name goes under name.
        HashMap<String, String> parames = new HashMap<>();
        Map<String, String> _parames = new HashMap<>();
        long time = TimeUtil.now() / 1000;
        _parames.put("t", time + "");
        String query = orderParamsMapAndReturnParamsString(_parames) + "&app_key=" + Constants.APP_KEY;
        String result = MD5.md5(query).toUpperCase();
        parames.put("h", result);
        parames.put("t", time + "");
        parames.put("id", bean.getId());
        parames.put("name", bean.getUser_name());
        parames.put("mobile", bean.getMobile());
        parames.put("address", bean.getAddress());
        parames.put("is_default", bean.getIs_default());
        parames.put("province_code", bean.getProvince_code());
        parames.put("city_code", bean.getCity_code());
        parames.put("district_code", bean.getDistrict_code());
        postParams(AppConfig.BaseURL + "api/memberAddress/save", parames, callback);
    }

    /**
     * 地址列表
     *
     * @param callback
     */
    public void getAddressListData(final HomePageCallback callback) {
        // Signs t only; uses BaseURL.
        HashMap<String, String> parames = new HashMap<>();
        Map<String, String> _parames = new HashMap<>();
        long time = TimeUtil.now() / 1000;
        _parames.put("t", time + "");

        String query = orderParamsMapAndReturnParamsString(_parames) + "&app_key=" + Constants.APP_KEY;
        String result = MD5.md5(query).toUpperCase();
        parames.put("h", result);
        parames.put("t", time + "");
        getParams(AppConfig.BaseURL + "api/memberAddress/listdata", parames, callback);
    }

    /**
     * 我的建议
     *
     * @param callback
     */
    public void getAdviceListData(final HomePageCallback callback) {
        // Signs t only; uses BaseURL.
        HashMap<String, String> parames = new HashMap<>();
        Map<String, String> _parames = new HashMap<>();
        long time = TimeUtil.now() / 1000;
        _parames.put("t", time + "");

        String query = orderParamsMapAndReturnParamsString(_parames) + "&app_key=" + Constants.APP_KEY;
        String result = MD5.md5(query).toUpperCase();
        parames.put("h", result);
        parames.put("t", time + "");
        getParams(AppConfig.BaseURL + "api/workOrder/index2Admin", parames, callback);
    }

    /**
     * 拿需求数据
     *
     * @param callback
     */
    public void getMyNeedListData(final HomePageCallback callback) {
        // Signs t only and sends through postParams.
        HashMap<String, String> parames = new HashMap<>();
        Map<String, String> _parames = new HashMap<>();
        long time = TimeUtil.now() / 1000;
        _parames.put("t", time + "");

        String query = orderParamsMapAndReturnParamsString(_parames) + "&app_key=" + Constants.APP_KEY;
        String result = MD5.md5(query).toUpperCase();
        parames.put("h", result);
        parames.put("t", time + "");

        postParams(AppConfig.BaseURL + "api/memberAutoNeeds/needsResultList", parames, callback);
    }

    /**
     * 拿品牌接口
     *
     * @param callback
     */
    public void getBrandListData(String parent_type_id, final HomePageCallback callback) {
        // Signs t only; parent_type_id is unsigned.
        HashMap<String, String> parames = new HashMap<>();
        Map<String, String> _parames = new HashMap<>();
        long time = TimeUtil.now() / 1000;
        _parames.put("t", time + "");

        String query = orderParamsMapAndReturnParamsString(_parames) + "&app_key=" + Constants.APP_KEY;
        String result = MD5.md5(query).toUpperCase();
        parames.put("h", result);
        parames.put("t", time + "");
        parames.put("parent_type_id", parent_type_id);
        getParams(AppConfig.BaseURL + "api/memberProductNew/getBrandList", parames, callback);
    }

    /**
     * 拿心仪文件接口
     *
     * @param callback
     */
    public void getLoveFiles(final HomePageCallback callback) {
        // Signs t only; no other field is sent.
        HashMap<String, String> parames = new HashMap<>();
        Map<String, String> _parames = new HashMap<>();
        long time = TimeUtil.now() / 1000;
        _parames.put("t", time + "");

        String query = orderParamsMapAndReturnParamsString(_parames) + "&app_key=" + Constants.APP_KEY;
        String result = MD5.md5(query).toUpperCase();
        parames.put("h", result);
        parames.put("t", time + "");

        getParams(AppConfig.BaseURL + "api/memberInterest/index", parames, callback);
    }

    /**
     * 拿估值结果
     *
     * @param callback
     */
    public void getValueResultData(String parent_type_id, String brand_id, String series_id, String series_size_id, String quality_level, final HomePageCallback callback) {
        // Signs t only; the five product attributes are sent unsigned.
        HashMap<String, String> parames = new HashMap<>();
        Map<String, String> _parames = new HashMap<>();
        long time = TimeUtil.now() / 1000;
        _parames.put("t", time + "");

        String query = orderParamsMapAndReturnParamsString(_parames) + "&app_key=" + Constants.APP_KEY;
        String result = MD5.md5(query).toUpperCase();
        parames.put("h", result);
        parames.put("t", time + "");
        parames.put("parent_type_id", parent_type_id);
        parames.put("brand_id", brand_id);
        parames.put("series_id", series_id);
        parames.put("series_size_id", series_size_id);
        parames.put("quality_level", quality_level);
        getParams(AppConfig.BaseURL + "api/memberProductNew/valuation", parames, callback);
    }

    /**
     * 获取寄卖页面数据
     *
     * @param callback
     */
    public void getForsaleGoodsData(final HomePageCallback callback) {
        // Signs t only; no other field is sent.
        HashMap<String, String> parames = new HashMap<>();
        Map<String, String> _parames = new HashMap<>();
        long time = TimeUtil.now() / 1000;
        _parames.put("t", time + "");

        String query = orderParamsMapAndReturnParamsString(_parames) + "&app_key=" + Constants.APP_KEY;
        String result = MD5.md5(query).toUpperCase();
        parames.put("h", result);
        parames.put("t", time + "");
        getParams(AppConfig.BaseURL + "api/memberProductNew/getSubmitPageData", parames, callback);
    }

    /**
     * 需求数据
     *
     * @param callback
     */
    public void getMyNeed(String needId, final HomePageCallback callback) {
        // Signs t only; needId is unsigned and sent through postParams.
        HashMap<String, String> parames = new HashMap<>();
        Map<String, String> _parames = new HashMap<>();
        long time = TimeUtil.now() / 1000;
        _parames.put("t", time + "");

        String query = orderParamsMapAndReturnParamsString(_parames) + "&app_key=" + Constants.APP_KEY;
        String result = MD5.md5(query).toUpperCase();
        parames.put("h", result);
        parames.put("t", time + "");
        parames.put("needId", needId);
        postParams(AppConfig.BaseURL + "api/memberAutoNeeds/getNeedsInfo", parames, callback);
    }

    /**
     * 需求数据V2
     *
     * @param callback
     */
    public void getMyNeed2(String needId, final HomePageCallback callback) {
        // Same body as getMyNeed, sent to the V2 endpoint.
        HashMap<String, String> parames = new HashMap<>();
        Map<String, String> _parames = new HashMap<>();
        long time = TimeUtil.now() / 1000;
        _parames.put("t", time + "");

        String query = orderParamsMapAndReturnParamsString(_parames) + "&app_key=" + Constants.APP_KEY;
        String result = MD5.md5(query).toUpperCase();
        parames.put("h", result);
        parames.put("t", time + "");
        parames.put("needId", needId);
        postParams(AppConfig.BaseURL + "api/memberAutoNeeds/getNeedsInfoV2", parames, callback);
    }

    /**
     * 取消需求
     *
     * @param callback
     */
    public void cancelMyNeed(String needId, final HomePageCallback callback) {
        // Signs t only; needId is unsigned.
        HashMap<String, String> parames = new HashMap<>();
        Map<String, String> _parames = new HashMap<>();
        long time = TimeUtil.now() / 1000;
        _parames.put("t", time + "");

        String query = orderParamsMapAndReturnParamsString(_parames) + "&app_key=" + Constants.APP_KEY;
        String result = MD5.md5(query).toUpperCase();
        parames.put("h", result);
        parames.put("t", time + "");
        parames.put("needId", needId);
        postParams(AppConfig.BaseURL + "/api/memberAutoNeeds/stopAutoNeeds", parames, callback);
    }

    /**
     * 查找同款商品
     *
     * @param callback
     */
    public void getSameProduct(String brandId, String parentTypeId, final HomePageCallback callback) {
        // Signs t only; brandId and parentTypeId are unsigned.
        HashMap<String, String> parames = new HashMap<>();
        Map<String, String> _parames = new HashMap<>();
        long time = TimeUtil.now() / 1000;
        _parames.put("t", time + "");

        String query = orderParamsMapAndReturnParamsString(_parames) + "&app_key=" + Constants.APP_KEY;
        String result = MD5.md5(query).toUpperCase();
        parames.put("h", result);
        parames.put("t", time + "");
        parames.put("brandId", brandId);
        parames.put("parentTypeId", parentTypeId);
        postParams(AppConfig.BaseURL + "/api/memberAutoNeeds/findSameProduct", parames, callback);
    }

    /**
     * 我想要页面
     *
     * @param callback
     */
    public void getBrandLable(String brandId, final HomePageCallback callback) {
        // Signs t only; brandId is unsigned.
        HashMap<String, String> parames = new HashMap<>();
        Map<String, String> _parames = new HashMap<>();
        long time = TimeUtil.now() / 1000;
        _parames.put("t", time + "");

        String query = orderParamsMapAndReturnParamsString(_parames) + "&app_key=" + Constants.APP_KEY;
        String result = MD5.md5(query).toUpperCase();
        parames.put("h", result);
        parames.put("t", time + "");
        parames.put("brandId", brandId);
        postParams(AppConfig.BaseURL + "api/memberAutoNeeds/getBrandSeries", parames, callback);
    }

    /**
     * 拿评论详情
     *
     * @param callback
     */
    public void getCommetDetail(String orderId, final HomePageCallback callback) {
        // Signs t only; order_id is unsigned.
        HashMap<String, String> parames = new HashMap<>();
        Map<String, String> _parames = new HashMap<>();
        long time = TimeUtil.now() / 1000;
        _parames.put("t", time + "");

        String query = orderParamsMapAndReturnParamsString(_parames) + "&app_key=" + Constants.APP_KEY;
        String result = MD5.md5(query).toUpperCase();
        parames.put("h", result);
        parames.put("t", time + "");
        parames.put("order_id", orderId);
        getParams(AppConfig.BaseURL + "api/cashBack/getCashBackInfo", parames, callback);
    }

    /**
     * 提交发售数据
     *
     * @param callback
     */
    public void conmmitForsaleGoodsData(String mpId, String brandId, String parentTypeId, String buyChannel, String proveImageIds, String mainImageIds, String imageIds, String qualityLevel,
                                        String decs, String voucherImageIds, final HashMap<String, String> paramsMap, final HomePageCallback callback) {
        // Fixed fields go in first and paramsMap entries are copied over them, so a key in both
        // takes the paramsMap value, e.g. quality_level "A" in paramsMap replaces qualityLevel.
        // paramsMap must be non-null. Nothing is signed.
        HashMap<String, String> parames = new HashMap<>();
        parames.put("mp_id", mpId);
        parames.put("brand_id", brandId);
        parames.put("parent_type_id", parentTypeId);
        parames.put("main_image_id", mainImageIds);
        parames.put("image_ids", imageIds);
        parames.put("buy_channel", buyChannel);
        parames.put("prove_image_id", proveImageIds);
        parames.put("quality_level", qualityLevel);
        // voucherImageIds goes out under tag_id; the shorter overload has no such field.
        parames.put("tag_id", voucherImageIds);
        parames.put("decs", decs);
        for (String key : paramsMap.keySet()) {
            parames.put(key, paramsMap.get(key));
        }

        postParams(AppConfig.BaseURL + "api/memberProductNew/submit", parames, callback);
    }

    /**
     * 提交发售数据
     *
     * @param callback
     */
    public void conmmitForsaleGoodsData(String mpId, String brandId, String parentTypeId, String buyChannel, String proveImageIds, String mainImageIds, String imageIds, String qualityLevel,
                                        String decs, final HashMap<String, String> paramsMap, final HomePageCallback callback) {
        // Same as the longer overload without tag_id; paramsMap again overrides the fixed keys.
        HashMap<String, String> parames = new HashMap<>();
        parames.put("mp_id", mpId);
        parames.put("brand_id", brandId);
        parames.put("parent_type_id", parentTypeId);
        parames.put("main_image_id", mainImageIds);
        parames.put("image_ids", imageIds);
        parames.put("buy_channel", buyChannel);
        parames.put("prove_image_id", proveImageIds);
        parames.put("quality_level", qualityLevel);
        parames.put("decs", decs);
        for (String key : paramsMap.keySet()) {
            parames.put(key, paramsMap.get(key));
        }

        postParams(AppConfig.BaseURL + "api/memberProductNew/submit", parames, callback);
    }

    /**
     * 验证实名认证
     *
     * @param realName
     * @param idCard
     * @param callback
     */
    public void conmmitRealName(String realName, String idCard, final HomePageCallback callback) {
        // Unsigned; name and ID number go through postParams.
        HashMap<String, String> parames = new HashMap<>();
        parames.put("real_name", realName);
        parames.put("id_card", idCard);
        postParams(AppConfig.BaseURL + "api/identifyIdCard/identifyIdCardName", parames, callback);
    }

    /**
     * 绑定银行卡
     *
     * @param bank_code
     * @param callback
     */
    public void bindBackCard(String bank_code, final HomePageCallback callback) {
        // Unsigned; bank_code is the only field.
        HashMap<String, String> parames = new HashMap<>();
        parames.put("bank_code", bank_code);
        postParams(AppConfig.BaseURL + "api/memberBankCard/addMemberBankCard", parames, callback);
    }

    /**
     * Unsigned; entity_type is fixed at "6", the same value payVipOrder, checkPayOder and
     * getVipPayData send.
     */
    public void createVipOrder(String entity_id, String guide_admin_id, final HomePageCallback callback) {
        HashMap<String, String> parames = new HashMap<>();
        parames.put("entity_id", entity_id);
        parames.put("guide_admin_id", guide_admin_id);
        parames.put("entity_type", "6");
        postParams(AppConfig.BaseURL + "api/payCenter/createOrder", parames, callback);
    }

    /**
     * 吊起支付
     *
     * @param orderNo
     * @param payChannel
     * @param callback
     */
    public void payVipOrder(String orderNo, String payChannel, final HomePageCallback callback) {
        // Unsigned; entity_type "6" with the order number and channel.
        HashMap<String, String> parames = new HashMap<>();
        parames.put("entity_type", "6");
        parames.put("order_no", orderNo);
        parames.put("pay_channel", payChannel);
        postParams(AppConfig.BaseURL + "api/payCenter/payOrder", parames, callback);
    }

    /**
     * 检测订单状态数据
     *
     * @param order_no
     * @param callback
     */
    public void checkPayOder(String order_no, final HomePageCallback callback) {
        // Unsigned; same endpoint as getPayDetail, which signs and takes entity_type from the
        // caller.
        HashMap<String, String> parames = new HashMap<>();
        parames.put("entity_type", "6");
        parames.put("order_no", order_no);
        postParams(AppConfig.BaseURL + "api/payCenter/checkPayStatus", parames, callback);
    }

    /**
     * 绑定信息
     *
     * @param bank_code
     * @param callback
     */
    public void bindInfo(String bank_code, final BaseCallback callback) {
        // Unsigned; BaseCallback variant with only bank_code.
        HashMap<String, String> parames = new HashMap<>();
        parames.put("bank_code", bank_code);
        postParams(AppConfig.BaseURL + "api/wxEmsCnpl/subscribeGuide", parames, callback);
    }

    /**
     * 解绑银行卡
     *
     * @param id
     * @param callback
     */
    public void relieveBackCard(String id, final HomePageCallback callback) {
        // Unsigned; the card's id is the only field.
        HashMap<String, String> parames = new HashMap<>();
        parames.put("id", id);
        postParams(AppConfig.BaseURL + "api/memberBankCard/disBindMemberBankCard", parames, callback);
    }

    /**
     * 判断验证认证
     *
     * @param callback
     */
    public void getRealName(final HomePageCallback callback) {
        // Empty map through postParams.
        HashMap<String, String> parames = new HashMap<>();
        postParams(AppConfig.BaseURL + "api/identifyIdCard/isIdentifyRealName", parames, callback);
    }

    /**
     * vip表
     *
     * @param callback
     */
    public void getVipData(final HomePageCallback callback) {
        // Empty map through postParams.
        HashMap<String, String> parames = new HashMap<>();
        postParams(AppConfig.BaseURL + "api/memberVipCard/getVipCardInfo", parames, callback);
    }

    /**
     * 开通会员之前确定信息
     *
     * @param callback
     */
    public void getVipPayData(final HomePageCallback callback) {
        // Unsigned; only entity_type "6".
        HashMap<String, String> parames = new HashMap<>();
        parames.put("entity_type", "6");
        postParams(AppConfig.BaseURL + "api/payCenter/confirmOrder", parames, callback);
    }

    /**
     * Vip的主播
     *
     * @param callback
     */
    public void getMasterData(final HomePageCallback callback) {
        // Empty map through postParams.
        HashMap<String, String> parames = new HashMap<>();
        postParams(AppConfig.BaseURL + "api/memberVipCard/selectLiveMatersForVipCard", parames, callback);
    }

    /**
     * 提交修改银行卡
     *
     * @param bank_code
     * @param callback
     */
    public void changeBackCard(String bank_code, String id, final HomePageCallback callback) {
        // Unsigned; bank_code and id.
        HashMap<String, String> parames = new HashMap<>();
        parames.put("bank_code", bank_code);
        parames.put("id", id);
        postParams(AppConfig.BaseURL + "api/memberBankCard/changeMemberBankCard", parames, callback);
    }

    /**
     * 拿银行卡
     *
     * @param callback
     */
    public void getBackCard(final HomePageCallback callback) {
        // Empty map through postParams.
        HashMap<String, String> parames = new HashMap<>();
        postParams(AppConfig.BaseURL + "api/memberBankCard/getMemberCardInfo", parames, callback);
    }

    /**
     * 银行卡识别
     *
     * @param callback
     */
    public void getTxAiData(final BaseCallback callback) {
        // Empty map through postParams with a BaseCallback.
        HashMap<String, String> parames = new HashMap<>();
        postParams(AppConfig.BaseURL + "api/memberBankCard/oCRmemberBankCard", parames, callback);
    }

    /**
     * 提交评论
     *
     * @param callback
     */
    public void conmmitCommet(String order_id, String return_cash_type1, String image_1_ids, String return_cash_type2, String image_2_ids, final HomePageCallback callback) {
        // Signs t only; the five fields go unsigned through getParams.
        HashMap<String, String> parames = new HashMap<>();
        Map<String, String> _parames = new HashMap<>();
        long time = TimeUtil.now() / 1000;
        _parames.put("t", time + "");

        String query = orderParamsMapAndReturnParamsString(_parames) + "&app_key=" + Constants.APP_KEY;
        String result = MD5.md5(query).toUpperCase();
        parames.put("h", result);
        parames.put("t", time + "");
        parames.put("order_id", order_id);
        parames.put("return_cash_type1", return_cash_type1);
        parames.put("image_1_ids", image_1_ids);
        parames.put("return_cash_type2", return_cash_type2);
        parames.put("image_2_ids", image_2_ids);
        getParams(AppConfig.BaseURL + "api/cashBack/commitCashBackByOrder", parames, callback);
    }

    /**
     * 提交建议
     *
     * @param callback
     */
    public void conmmitAdvice(String submit_nick_name, String desc, String submit_mobile, String image_ids, String entityId, String entityType, final HomePageCallback callback) {
        // Signs t only; the six feedback fields are unsigned, with entityId and entityType under
        // snake_case keys.
        HashMap<String, String> parames = new HashMap<>();
        Map<String, String> _parames = new HashMap<>();
        long time = TimeUtil.now() / 1000;
        _parames.put("t", time + "");

        String query = orderParamsMapAndReturnParamsString(_parames) + "&app_key=" + Constants.APP_KEY;
        String result = MD5.md5(query).toUpperCase();
        parames.put("h", result);
        parames.put("t", time + "");
        parames.put("submit_nick_name", submit_nick_name);
        parames.put("desc", desc);
        parames.put("submit_mobile", submit_mobile);
        parames.put("image_ids", image_ids);
        parames.put("entity_id", entityId);
        parames.put("entity_type", entityType);
        getParams(AppConfig.BaseURL + "api/workOrder/commitWorkOrder", parames, callback);
    }

    /**
     * 提交需求
     *
     * @param callback
     */
    public void conmmitNeed(String content, String image_ids, final HomePageCallback callback) {
        // Signs t only; content and image_ids are unsigned.
        HashMap<String, String> parames = new HashMap<>();
        Map<String, String> _parames = new HashMap<>();
        long time = TimeUtil.now() / 1000;
        _parames.put("t", time + "");

        String query = orderParamsMapAndReturnParamsString(_parames) + "&app_key=" + Constants.APP_KEY;
        String result = MD5.md5(query).toUpperCase();
        parames.put("h", result);
        parames.put("t", time + "");
        parames.put("content", content);
        parames.put("image_ids", image_ids);
        getParams(AppConfig.BaseURL + "api/memberNeed/commitNeed", parames, callback);
    }

    /**
     * 提交需求
     *
     * @param callback
     */
    public void conmmitMyNeed(String parentTypeId, String brandId, String brandSeriesIds, String sizeId, String colorId, String colorExpand, String textureId, String textureExpand, String budget, String risePercentage, String deadlineType, String oldAutoId, final HomePageCallback callback) {
        // Signs t only; the need fields and a fixed version of "3" go out unsigned through
        // postParams.
        HashMap<String, String> parames = new HashMap<>();
        Map<String, String> _parames = new HashMap<>();
        long time = TimeUtil.now() / 1000;
        _parames.put("t", time + "");

        String query = orderParamsMapAndReturnParamsString(_parames) + "&app_key=" + Constants.APP_KEY;
        String result = MD5.md5(query).toUpperCase();
        parames.put("h", result);
        parames.put("t", time + "");
        parames.put("parentTypeId", parentTypeId);
        parames.put("brandId", brandId);
        parames.put("brandSeriesIds", brandSeriesIds);
        parames.put("colorId", colorId);
        parames.put("colorExpand", colorExpand);
        parames.put("textureId", textureId);
        parames.put("textureExpand", textureExpand);
        parames.put("budget", budget);
        parames.put("risePercentage", risePercentage);
        parames.put("deadlineType", deadlineType);
        parames.put("oldAutoId", oldAutoId);
        parames.put("version", "3");
        postParams(AppConfig.BaseURL + "api/memberAutoNeeds/autoNeedsIns", parames, callback);
    }

    /**
     * 產品建議
     *
     * @param callback
     */
    public void conmmitProductNeed(String functionType, String suggestion, String contactType, String contact, String sugImg, final HomePageCallback callback) {
        // Sends the five suggestion fields through postParams; the sent map carries no h or t.
        HashMap<String, String> parames = new HashMap<>();
        Map<String, String> _parames = new HashMap<>();
        long time = TimeUtil.now() / 1000;
        _parames.put("t", time + "");

        String query = orderParamsMapAndReturnParamsString(_parames) + "&app_key=" + Constants.APP_KEY;
        String result = MD5.md5(query).toUpperCase();
        parames.put("functionType", functionType);
        parames.put("suggestion", suggestion);
        parames.put("contactType", contactType);
        parames.put("contact", contact);
        parames.put("sugImg", sugImg);
        postParams(AppConfig.BaseURL + "api/memberSuggestion/suggestionIns", parames, callback);
    }

    /**
     * 提交鉴定品
     *
     * @param callback
     */
    public void commitIdentifyOrder(String member_desc, String identify_image_ids, String brand_id, String parent_type_id, String entity_type,
                                    final HomePageCallback callback) {
        // Sends the five identify fields through postParams; the sent map carries no h or t.
        HashMap<String, String> parames = new HashMap<>();
        Map<String, String> _parames = new HashMap<>();
        long time = TimeUtil.now() / 1000;
        _parames.put("t", time + "");

        String query = orderParamsMapAndReturnParamsString(_parames) + "&app_key=" + Constants.APP_KEY;
        parames.put("member_desc", member_desc);
        parames.put("identify_image_ids", identify_image_ids);
        parames.put("brand_id", brand_id);
        parames.put("parent_type_id", parent_type_id);
        parames.put("entity_type", entity_type);
        postParams(AppConfig.BaseURL + "api/IdentifySample/saveIdentifyOrder", parames, callback);
    }


    /**
     * Signs t only; the three preference fields are unsigned.
     */
    public void conmmitLoveFiles(String like_brand_ids, String like_parent_type_ids, String user_sex, final HomePageCallback callback) {
        HashMap<String, String> parames = new HashMap<>();
        Map<String, String> _parames = new HashMap<>();
        long time = TimeUtil.now() / 1000;
        _parames.put("t", time + "");

        String query = orderParamsMapAndReturnParamsString(_parames) + "&app_key=" + Constants.APP_KEY;
        String result = MD5.md5(query).toUpperCase();
        parames.put("h", result);
        parames.put("t", time + "");
        parames.put("like_brand_ids", like_brand_ids);
        parames.put("like_parent_type_ids", like_parent_type_ids);
        parames.put("user_sex", user_sex);
        getParams(AppConfig.BaseURL + "api/memberInterest/submit", parames, callback);
    }

    /**
     * 订单详情
     *
     * @param callback
     */
    public void getBillDetail(int is_self_take, String buy_num, String entity_type, String entity_id, final HomePageCallback callback) {
        // Signs t only; is_self_take is an int sent as its decimal string.
        HashMap<String, String> parames = new HashMap<>();
        Map<String, String> _parames = new HashMap<>();
        long time = TimeUtil.now() / 1000;
        _parames.put("t", time + "");

        String query = orderParamsMapAndReturnParamsString(_parames) + "&app_key=" + Constants.APP_KEY;
        String result = MD5.md5(query).toUpperCase();
        parames.put("h", result);
        parames.put("t", time + "");
        parames.put("is_self_take", is_self_take + "");
        parames.put("buy_num", buy_num);
        parames.put("entity_type", entity_type);
        parames.put("entity_id", entity_id);
        getParams(AppConfig.BaseURL + "api/payCenter/confirmOrder", parames, callback);
    }


    /**
     * Signs t only; id and num are unsigned.
     */
    public void countProNum(String id, String num, final BaseCallback callback) {
        HashMap<String, String> parames = new HashMap<>();
        Map<String, String> _parames = new HashMap<>();
        long time = TimeUtil.now() / 1000;
        _parames.put("t", time + "");

        String query = orderParamsMapAndReturnParamsString(_parames) + "&app_key=" + Constants.APP_KEY;
        String result = MD5.md5(query).toUpperCase();
        parames.put("h", result);
        parames.put("t", time + "");
        parames.put("id", id);
        parames.put("num", num);
        getParams(AppConfig.BaseURL + "api/shopCart/countCartProductNum", parames, callback);
    }

    /**
     * Signs t only; product_id and buy_num are unsigned.
     */
    public void getBillPrice(String product_id, String buy_num, final BaseCallback callback) {
        HashMap<String, String> parames = new HashMap<>();
        Map<String, String> _parames = new HashMap<>();
        long time = TimeUtil.now() / 1000;
        _parames.put("t", time + "");

        String query = orderParamsMapAndReturnParamsString(_parames) + "&app_key=" + Constants.APP_KEY;
        String result = MD5.md5(query).toUpperCase();
        parames.put("h", result);
        parames.put("t", time + "");
        parames.put("product_id", product_id);
        parames.put("buy_num", buy_num);
        getParams(AppConfig.BaseURL + "api/product/calculateOrderPrice", parames, callback);
    }

    /**
     * 查看支付情况
     *
     * @param callback
     */
    public void getPayDetail(String order_no, String entity_type, final HomePageCallback callback) {
        // Same endpoint as checkPayOder, but through getParams, signed, and with a caller-given
        // entity_type.
        HashMap<String, String> parames = new HashMap<>();
        Map<String, String> _parames = new HashMap<>();
        long time = TimeUtil.now() / 1000;
        _parames.put("t", time + "");

        String query = orderParamsMapAndReturnParamsString(_parames) + "&app_key=" + Constants.APP_KEY;
        String result = MD5.md5(query).toUpperCase();
        parames.put("h", result);
        parames.put("t", time + "");
        parames.put("order_no", order_no);
        parames.put("entity_type", entity_type);
        getParams(AppConfig.BaseURL + "api/payCenter/checkPayStatus", parames, callback);
    }

    /**
     * 创建订单
     *
     * @param callback
     */
    public void createOrder(int is_self_take, String bargain_money, String member_remark, String buy_num, String delivery_pack_style, String entity_type, String entity_id, String address_id, String member_coupon_id, final HomePageCallback callback) {
        // Signs t only; every order field is unsigned, and is_self_take becomes its decimal
        // string.
        HashMap<String, String> parames = new HashMap<>();
        Map<String, String> _parames = new HashMap<>();
        long time = TimeUtil.now() / 1000;
        _parames.put("t", time + "");

        String query = orderParamsMapAndReturnParamsString(_parames) + "&app_key=" + Constants.APP_KEY;
        String result = MD5.md5(query).toUpperCase();
        parames.put("h", result);
        parames.put("t", time + "");
        parames.put("is_self_take", is_self_take + "");
        parames.put("buy_num", buy_num);
        parames.put("member_remark", member_remark);
        parames.put("delivery_pack_style", delivery_pack_style);
        parames.put("entity_type", entity_type);
        parames.put("entity_id", entity_id);
        parames.put("address_id", address_id);
        parames.put("member_coupon_id", member_coupon_id);

        // A non-empty bargain_money adds is_bargain "1" and the amount and sends to
        // api/bargain/createOrder; otherwise the map without them goes to
        // api/payCenter/createOrder.
        if (!TextUtils.isEmpty(bargain_money)) {
            parames.put("is_bargain", "1");
            parames.put("input_bargain_money", bargain_money);
            getParams(AppConfig.BaseURL + "api/bargain/createOrder", parames, callback);
        } else {
            getParams(AppConfig.BaseURL + "api/payCenter/createOrder", parames, callback);
        }
    }

    /**
     * 开启支付
     *
     * @param callback
     */
    public void payOrder(String entity_type, String order_no, String payChannel, final HomePageCallback callback) {
        // Signs t only; order_no, pay_channel and entity_type are unsigned.
        HashMap<String, String> parames = new HashMap<>();
        Map<String, String> _parames = new HashMap<>();
        long time = TimeUtil.now() / 1000;
        _parames.put("t", time + "");

        String query = orderParamsMapAndReturnParamsString(_parames) + "&app_key=" + Constants.APP_KEY;
        String result = MD5.md5(query).toUpperCase();
        parames.put("h", result);
        parames.put("t", time + "");
        parames.put("order_no", order_no);
        parames.put("pay_channel", payChannel);
        parames.put("entity_type", entity_type);
        getParams(AppConfig.BaseURL + "api/payCenter/payOrder", parames, callback);
    }

    /**
     * 进入拿地址数据
     *
     * @param callback
     */
    public void getAddressData(String id, final HomePageCallback callback) {
        // Signs t only; the address id is sent as id.
        HashMap<String, String> parames = new HashMap<>();
        Map<String, String> _parames = new HashMap<>();
        long time = TimeUtil.now() / 1000;
        _parames.put("t", time + "");

        String query = orderParamsMapAndReturnParamsString(_parames) + "&app_key=" + Constants.APP_KEY;
        String result = MD5.md5(query).toUpperCase();
        parames.put("h", result);
        parames.put("t", time + "");
        parames.put("id", id);
        getParams(AppConfig.BaseURL + "api/memberAddress/getInfo", parames, callback);
    }

    /**
     * 删除地址数据
     *
     * @param callback
     */
    public void deleteAddressData(String id, final HomePageCallback callback) {
        // Same body as getAddressData, sent to the delete endpoint.
        HashMap<String, String> parames = new HashMap<>();
        Map<String, String> _parames = new HashMap<>();
        long time = TimeUtil.now() / 1000;
        _parames.put("t", time + "");

        String query = orderParamsMapAndReturnParamsString(_parames) + "&app_key=" + Constants.APP_KEY;
        String result = MD5.md5(query).toUpperCase();
        parames.put("h", result);
        parames.put("t", time + "");
        parames.put("id", id);
        getParams(AppConfig.BaseURL + "api/memberAddress/delete", parames, callback);
    }

    /**
     * 删除购物车数据
     *
     * @param callback
     */
    public void deleteCartData(String spu_id, final HomePageCallback callback) {
        // Signs t only; spu_id is unsigned.
        HashMap<String, String> parames = new HashMap<>();
        Map<String, String> _parames = new HashMap<>();
        long time = TimeUtil.now() / 1000;
        _parames.put("t", time + "");

        String query = orderParamsMapAndReturnParamsString(_parames) + "&app_key=" + Constants.APP_KEY;
        String result = MD5.md5(query).toUpperCase();
        parames.put("h", result);
        parames.put("t", time + "");
        parames.put("spu_id", spu_id);
        getParams(AppConfig.BaseURL + "api/shopCart/removeProductFromCart", parames, callback);
    }

    /**
     * 我的关注
     *
     * @param callback
     */
    public void getMyFollowInfo(final HomePageCallback callback) {
        // Signs t only; no other field is sent.
        HashMap<String, String> parames = new HashMap<>();
        Map<String, String> _parames = new HashMap<>();
        long time = TimeUtil.now() / 1000;
        _parames.put("t", time + "");

        String query = orderParamsMapAndReturnParamsString(_parames) + "&app_key=" + Constants.APP_KEY;
        String result = MD5.md5(query).toUpperCase();
        parames.put("h", result);
        parames.put("t", time + "");
        getParams(AppConfig.BaseURL + "/api/member/myFavorite", parames, callback);
    }

    /**
     * 关注页面
     *
     * @param callback
     */
    public void getFollowInfo(final HomePageCallback callback) {
        // Signs t only and sends through postParams.
        HashMap<String, String> parames = new HashMap<>();
        Map<String, String> _parames = new HashMap<>();
        long time = TimeUtil.now() / 1000;
        _parames.put("t", time + "");

        String query = orderParamsMapAndReturnParamsString(_parames) + "&app_key=" + Constants.APP_KEY;
        String result = MD5.md5(query).toUpperCase();
        parames.put("h", result);
        parames.put("t", time + "");
        postParams(AppConfig.BaseURL + "api/appFavorite/index", parames, callback);
    }

    /**
     * 拿直播需求数据
     *
     * @param callback
     */
    public void getLivingSchedule(String live_id, final HomePageCallback callback) {
        // live_id is signed as well as sent, so it shapes h.
        HashMap<String, String> parames = new HashMap<>();
        Map<String, String> _parames = new HashMap<>();
        long time = TimeUtil.now() / 1000;
        _parames.put("t", time + "");
        _parames.put("live_id", live_id);
        String query = orderParamsMapAndReturnParamsString(_parames) + "&app_key=" + Constants.APP_KEY;
        String result = MD5.md5(query).toUpperCase();
        parames.put("h", result);
        parames.put("t", time + "");
        parames.put("live_id", live_id);
        postParams(AppConfig.BaseURL + "api/AppLiveSchedule/liveScheduleInfo", parames, callback);
    }

    /**
     * 关闭直播
     *
     * @param callback
     */
    public void stopLiving(String live_id, final HomePageCallback callback) {
        // Same signed fields as getLivingSchedule, live_id and t, sent to endLive.
        HashMap<String, String> parames = new HashMap<>();
        Map<String, String> _parames = new HashMap<>();
        long time = TimeUtil.now() / 1000;
        _parames.put("t", time + "");
        _parames.put("live_id", live_id);
        String query = orderParamsMapAndReturnParamsString(_parames) + "&app_key=" + Constants.APP_KEY;
        String result = MD5.md5(query).toUpperCase();
        parames.put("h", result);
        parames.put("t", time + "");
        parames.put("live_id", live_id);
        postParams(AppConfig.BaseURL + "api/appLiveSchedule/endLive", parames, callback);
    }

    /**
     * 首页数据（分页）
     *
     * @param callback
     */
    public void getCMSData(int page, final HomePageCallback callback) {
        // The int page becomes its decimal string in both maps, so hash and sent value match, e.g.
        // page=2&t=100.
        HashMap<String, String> parames = new HashMap<>();
        Map<String, String> _parames = new HashMap<>();
        long time = TimeUtil.now() / 1000;
        _parames.put("t", time + "");
        _parames.put("page", page + "");
        String query = orderParamsMapAndReturnParamsString(_parames) + "&app_key=" + Constants.APP_KEY;
        String result = MD5.md5(query).toUpperCase();
        parames.put("h", result);
        parames.put("t", time + "");
        parames.put("page", page + "");
        postParams(AppConfig.BaseURL + "api/appHome/index", parames, callback);
    }

    /**
     * 首页数据
     *
     * @param callback
     */
    public void getNewHomeData(final HomePageCallback callback) {
        // Signs t only; sent through postParams.
        HashMap<String, String> parames = new HashMap<>();
        Map<String, String> _parames = new HashMap<>();
        long time = TimeUtil.now() / 1000;
        _parames.put("t", time + "");
        String query = orderParamsMapAndReturnParamsString(_parames) + "&app_key=" + Constants.APP_KEY;
        String result = MD5.md5(query).toUpperCase();
        parames.put("h", result);
        parames.put("t", time + "");

        postParams(AppConfig.BaseURL + "api/appHomeNew/index", parames, callback);
    }

    /**
     * 获取右侧边栏目
     *
     * @param path
     * @param callback
     */
    public void getSideBannerData(String path, final HomePageCallback callback) {
        // path is appended straight to BaseURL, so it must be a relative path in the form the base
        // expects.
        HashMap<String, String> parames = new HashMap<>();
        Map<String, String> _parames = new HashMap<>();
        long time = TimeUtil.now() / 1000;
        _parames.put("t", time + "");
        String query = orderParamsMapAndReturnParamsString(_parames) + "&app_key=" + Constants.APP_KEY;
        String result = MD5.md5(query).toUpperCase();
        parames.put("h", result);
        parames.put("t", time + "");
        postParams(AppConfig.BaseURL + path, parames, callback);
    }

    /**
     * 获取首页商品列表
     *
     * @param callback
     */
    public void getNewHomeProductData(final HomePageCallback callback) {
        // Signs t only; sent through postParams.
        HashMap<String, String> parames = new HashMap<>();
        Map<String, String> _parames = new HashMap<>();
        long time = TimeUtil.now() / 1000;
        _parames.put("t", time + "");
        String query = orderParamsMapAndReturnParamsString(_parames) + "&app_key=" + Constants.APP_KEY;
        String result = MD5.md5(query).toUpperCase();
        parames.put("h", result);
        parames.put("t", time + "");

        postParams(AppConfig.BaseURL + "api/appHomeNew/indexProduct", parames, callback);
    }

    /**
     * 获取服务承诺
     *
     * @param callback
     */
    public void getHomeServiceData(final HomePageCallback callback) {
        // Signs t only; no other field is sent.
        HashMap<String, String> parames = new HashMap<>();
        Map<String, String> _parames = new HashMap<>();
        long time = TimeUtil.now() / 1000;
        _parames.put("t", time + "");
        String query = orderParamsMapAndReturnParamsString(_parames) + "&app_key=" + Constants.APP_KEY;
        String result = MD5.md5(query).toUpperCase();
        parames.put("h", result);
        parames.put("t", time + "");

        postParams(AppConfig.BaseURL + "api/system/servicePromise", parames, callback);
    }

    /**
     * 获取服务分类
     *
     * @param callback
     */
    public void getProductService(final HomePageCallback callback) {
        // Signs t only; no other field is sent.
        HashMap<String, String> parames = new HashMap<>();
        Map<String, String> _parames = new HashMap<>();
        long time = TimeUtil.now() / 1000;
        _parames.put("t", time + "");
        String query = orderParamsMapAndReturnParamsString(_parames) + "&app_key=" + Constants.APP_KEY;
        String result = MD5.md5(query).toUpperCase();
        parames.put("h", result);
        parames.put("t", time + "");

        postParams(AppConfig.BaseURL + "api/productService/indexProductService", parames, callback);
    }

    /**
     * 获取弹窗联系客服
     *
     * @param callback
     */
    public void getPopCwmService(String entityType, final HomePageCallback callback) {
        // Signs t only; entity_type is unsigned.
        HashMap<String, String> parames = new HashMap<>();
        Map<String, String> _parames = new HashMap<>();
        long time = TimeUtil.now() / 1000;
        _parames.put("t", time + "");
        String query = orderParamsMapAndReturnParamsString(_parames) + "&app_key=" + Constants.APP_KEY;
        String result = MD5.md5(query).toUpperCase();
        parames.put("h", result);
        parames.put("t", time + "");
        parames.put("entity_type", entityType);
        postParams(AppConfig.BaseURL + "appMember/getPopCwmService", parames, callback);
    }

    /**
     * 关注
     *
     * @param callback
     */
    public void follow(String entity_id, String entity_type, int status, final HomePageCallback callback) {
        // entity_id, entity_type and status are all signed, sorting as entity_id, entity_type,
        // status, t; status is rendered the same way in both maps.
        HashMap<String, String> parames = new HashMap<>();
        Map<String, String> _parames = new HashMap<>();
        long time = TimeUtil.now() / 1000;
        _parames.put("t", time + "");
        _parames.put("entity_id", entity_id);
        _parames.put("entity_type", entity_type);
        _parames.put("status", status + "");

        String query = orderParamsMapAndReturnParamsString(_parames) + "&app_key=" + Constants.APP_KEY;
        String result = MD5.md5(query).toUpperCase();
        parames.put("h", result);
        parames.put("t", time + "");
        parames.put("entity_id", entity_id);
        parames.put("entity_type", entity_type);
        parames.put("status", status + "");
        postParams(AppConfig.BaseURL + "api/appFavorite/followForApp", parames, callback);
    }

    /**
     * 寄卖首页数据
     *
     * @param callback
     */
    public void getConsignForSaleta(final HomePageCallback callback) {
        // Signs t only; sent through postParams.
        HashMap<String, String> parames = new HashMap<>();
        Map<String, String> _parames = new HashMap<>();
        long time = TimeUtil.now() / 1000;
        _parames.put("t", time + "");
        String query = orderParamsMapAndReturnParamsString(_parames) + "&app_key=" + Constants.APP_KEY;
        String result = MD5.md5(query).toUpperCase();
        parames.put("h", result);
        parames.put("t", time + "");
        postParams(AppConfig.BaseURL + "api/memberProductNew/getIndexData", parames, callback);
    }

    /**
     * 加入购物车
     *
     * @param callback
     */
    public void addCart(String spu_id, final HomePageCallback callback) {
        // Signs t only; spu_id is unsigned.
        HashMap<String, String> parames = new HashMap<>();
        Map<String, String> _parames = new HashMap<>();
        long time = TimeUtil.now() / 1000;
        _parames.put("t", time + "");
        String query = orderParamsMapAndReturnParamsString(_parames) + "&app_key=" + Constants.APP_KEY;
        String result = MD5.md5(query).toUpperCase();
        parames.put("h", result);
        parames.put("t", time + "");
        parames.put("spu_id", spu_id);
        postParams(AppConfig.BaseURL + "api/shopCart/addProductToCart", parames, callback);
    }


    /**
     * 购物车列表
     *
     * @param callback
     */
    public void getCartList(final HomePageCallback callback) {
        // Signs t only; sent through postParams.
        HashMap<String, String> parames = new HashMap<>();
        Map<String, String> _parames = new HashMap<>();
        long time = TimeUtil.now() / 1000;
        _parames.put("t", time + "");
        String query = orderParamsMapAndReturnParamsString(_parames) + "&app_key=" + Constants.APP_KEY;
        String result = MD5.md5(query).toUpperCase();
        parames.put("h", result);
        parames.put("t", time + "");
        postParams(AppConfig.BaseURL + "api/shopCart/getCartProductInfoByMember", parames, callback);
    }

    /**
     * 拿购物车数据
     *
     * @param c
     */
    public void onFeiyuEvent(final com.a.a.a.b.b_2 c) {
        // Same request as getCartList, but the callback is the okhttpUtils-level type, passed
        // straight to postParams.
        HashMap<String, String> parames = new HashMap<>();
        Map<String, String> _parames = new HashMap<>();
        long time = TimeUtil.now() / 1000;
        _parames.put("t", time + "");
        String query = orderParamsMapAndReturnParamsString(_parames) + "&app_key=" + Constants.APP_KEY;
        String result = MD5.md5(query).toUpperCase();
        parames.put("h", result);
        parames.put("t", time + "");

        postParams(AppConfig.BaseURL + "api/shopCart/getCartProductInfoByMember", parames, c);
    }

    /**
     * 通过购物车付款
     *
     * @param callback
     */
    public void CartPay(String spu_ids, final HomePageCallback callback) {
        // Signs t only; spu_ids is unsigned.
        HashMap<String, String> parames = new HashMap<>();
        Map<String, String> _parames = new HashMap<>();
        long time = TimeUtil.now() / 1000;
        _parames.put("t", time + "");
        String query = orderParamsMapAndReturnParamsString(_parames) + "&app_key=" + Constants.APP_KEY;
        String result = MD5.md5(query).toUpperCase();
        parames.put("h", result);
        parames.put("t", time + "");
        parames.put("spu_ids", spu_ids);
        postParams(AppConfig.BaseURL + "api/shopCart/commitOrderFromCart", parames, callback);
    }


    /**
     * 拿视频数据
     *
     * @param callback
     */
    public void getVideoUrl(String id, final HomePageCallback callback) {
        // id is signed and sent, so the hash input is id=<value>&t=<seconds> before the suffix.
        HashMap<String, String> parames = new HashMap<>();
        Map<String, String> _parames = new HashMap<>();
        long time = TimeUtil.now() / 1000;
        _parames.put("t", time + "");
        _parames.put("id", id);
        String query = orderParamsMapAndReturnParamsString(_parames) + "&app_key=" + Constants.APP_KEY;
        String result = MD5.md5(query).toUpperCase();
        parames.put("id", id);
        parames.put("h", result);
        parames.put("t", time + "");
        getParams(AppConfig.klBaseURL + "video/get", parames, callback);
    }

    /**
     * 拿系统
     *
     * @param callback
     */
    public void getSystemReqURL(final HomePageCallback callback) {
        // Signs t only; no other field is sent.
        HashMap<String, String> parames = new HashMap<>();
        Map<String, String> _parames = new HashMap<>();
        long time = TimeUtil.now() / 1000;
        _parames.put("t", time + "");
        String query = orderParamsMapAndReturnParamsString(_parames) + "&app_key=" + Constants.APP_KEY;
        String result = MD5.md5(query).toUpperCase();
        parames.put("h", result);
        parames.put("t", time + "");
        getParams(AppConfig.klBaseURL + "api/appSystem/start", parames, callback);
    }

    /**
     * 拿寄卖和订单数据
     *
     * @param callback
     */
    public void getBillAction(final HomePageCallback callback) {
        // Signs t only; no other field is sent.
        HashMap<String, String> parames = new HashMap<>();
        Map<String, String> _parames = new HashMap<>();
        long time = TimeUtil.now() / 1000;
        _parames.put("t", time + "");
        String query = orderParamsMapAndReturnParamsString(_parames) + "&app_key=" + Constants.APP_KEY;
        String result = MD5.md5(query).toUpperCase();
        parames.put("h", result);
        parames.put("t", time + "");

        getParams(AppConfig.klBaseURL + "api/appMember/getMpOnSaleAndOrder", parames, callback);
    }

    /**
     * 获取拍品会数据
     *
     * @param callback
     */
    public void getMarketHeader(final HomePageCallback callback) {
        // Signs t only; no other field is sent.
        HashMap<String, String> parames = new HashMap<>();
        Map<String, String> _parames = new HashMap<>();
        long time = TimeUtil.now() / 1000;
        _parames.put("t", time + "");
        String query = orderParamsMapAndReturnParamsString(_parames) + "&app_key=" + Constants.APP_KEY;
        String result = MD5.md5(query).toUpperCase();
        parames.put("h", result);
        parames.put("t", time + "");

        getParams(AppConfig.klBaseURL + "api/appShop/commonShopIndex", parames, callback);
    }

    /**
     * 获取客服配置
     *
     * @param callback
     */
    public void getWs(final BaseCallback callback) {
        // Signs t only; the callback is a BaseCallback.
        HashMap<String, String> parames = new HashMap<>();
        Map<String, String> _parames = new HashMap<>();
        long time = TimeUtil.now() / 1000;
        _parames.put("t", time + "");
        String query = orderParamsMapAndReturnParamsString(_parames) + "&app_key=" + Constants.APP_KEY;
        String result = MD5.md5(query).toUpperCase();
        parames.put("h", result);
        parames.put("t", time + "");

        getParams(AppConfig.klBaseURL + "api/CustomerService/getConfig", parames, callback);
    }

    /**
     * 拿im的未读消息
     *
     * @param callback
     */
    public void getImUnreadNum(String baseUrl, String appCode, String userId, final BaseCallback callback) {
        // baseUrl is joined as is, so it must end with its own separator; appCode and userId are
        // unsigned.
        HashMap<String, String> parames = new HashMap<>();
        Map<String, String> _parames = new HashMap<>();
        long time = TimeUtil.now() / 1000;
        _parames.put("t", time + "");

        String query = orderParamsMapAndReturnParamsString(_parames) + "&app_key=" + Constants.APP_KEY;
        String result = MD5.md5(query).toUpperCase();
        parames.put("h", result);
        parames.put("t", time + "");
        parames.put("appCode", appCode);
        parames.put("userId", userId);
        getParams(baseUrl + "message/unreadCount", parames, callback);
    }

    /**
     * 拿系统
     *
     * @param callback
     */
    public void getSystemReqURL(final BaseCallback callback) {
        // Same request as the HomePageCallback getSystemReqURL; only the callback type differs.
        HashMap<String, String> parames = new HashMap<>();
        Map<String, String> _parames = new HashMap<>();
        long time = TimeUtil.now() / 1000;
        _parames.put("t", time + "");
        String query = orderParamsMapAndReturnParamsString(_parames) + "&app_key=" + Constants.APP_KEY;
        String result = MD5.md5(query).toUpperCase();
        parames.put("h", result);
        parames.put("t", time + "");
        getParams(AppConfig.klBaseURL + "api/appSystem/start", parames, callback);
    }

    /**
     * Signs t only; no other field is sent.
     */
    public void getNewCuopons(final HomePageCallback callback) {
        HashMap<String, String> parames = new HashMap<>();
        Map<String, String> _parames = new HashMap<>();
        long time = TimeUtil.now() / 1000;
        _parames.put("t", time + "");
        String query = orderParamsMapAndReturnParamsString(_parames) + "&app_key=" + Constants.APP_KEY;
        String result = MD5.md5(query).toUpperCase();
        parames.put("h", result);
        parames.put("t", time + "");
        getParams(AppConfig.klBaseURL + "api/coupon/takeNewGuycoupon", parames, callback);
    }

    /**
     * 首页弹窗
     *
     * @param callback
     */
    public void getHomePop(final HomePageCallback callback) {
        // Signs t only; no other field is sent.
        HashMap<String, String> parames = new HashMap<>();
        Map<String, String> _parames = new HashMap<>();
        long time = TimeUtil.now() / 1000;
        _parames.put("t", time + "");
        String query = orderParamsMapAndReturnParamsString(_parames) + "&app_key=" + Constants.APP_KEY;
        String result = MD5.md5(query).toUpperCase();
        parames.put("h", result);
        parames.put("t", time + "");

        getParams(AppConfig.klBaseURL + "api/appSystem/popWin", parames, callback);

    }

    /**
     * 语音呼叫
     *
     * @param callback
     */
    public void callFeiyu(final HomePageCallback callback) {
        // Signs t only; no other field is sent.
        HashMap<String, String> parames = new HashMap<>();
        Map<String, String> _parames = new HashMap<>();
        long time = TimeUtil.now() / 1000;
        _parames.put("t", time + "");
        String query = orderParamsMapAndReturnParamsString(_parames) + "&app_key=" + Constants.APP_KEY;
        String result = MD5.md5(query).toUpperCase();
        parames.put("h", result);
        parames.put("t", time + "");

        getParams(AppConfig.klBaseURL + "api/voiceCall/memberCall", parames, callback);

    }

    /**
     * 语音呼叫
     *
     * @param callback
     */
    public void callFeiyu(String is_private, final HomePageCallback callback) {
        // is_private is added only when non-empty and is not signed.
        HashMap<String, String> parames = new HashMap<>();
        Map<String, String> _parames = new HashMap<>();
        long time = TimeUtil.now() / 1000;
        _parames.put("t", time + "");
        String query = orderParamsMapAndReturnParamsString(_parames) + "&app_key=" + Constants.APP_KEY;
        String result = MD5.md5(query).toUpperCase();
        parames.put("h", result);
        parames.put("t", time + "");
        if (!TextUtils.isEmpty(is_private))
            parames.put("is_private", is_private + "");

        getParams(AppConfig.klBaseURL + "api/voiceCall/memberCall", parames, callback);

    }

    /**
     * 领取活动优惠券
     *
     * @param callback
     */
    public void getCommenCoupons(String activity_no, final HomePageCallback callback) {
        // Signs t only; activity_no is unsigned.
        HashMap<String, String> parames = new HashMap<>();
        Map<String, String> _parames = new HashMap<>();
        long time = TimeUtil.now() / 1000;
        _parames.put("t", time + "");
        String query = orderParamsMapAndReturnParamsString(_parames) + "&app_key=" + Constants.APP_KEY;
        String result = MD5.md5(query).toUpperCase();
        parames.put("h", result);
        parames.put("t", time + "");
        parames.put("activity_no", activity_no);

        getParams(AppConfig.klBaseURL + "api/couponOrder/takeActivityCoupon", parames, callback);

    }

    /**
     * 品牌服务
     *
     * @param brand_id
     * @param callback
     */
    public void getBrandIdentifyTemplate(String brand_id, final HomePageCallback callback) {
        // Signs t only; brand_id is unsigned.
        HashMap<String, String> parames = new HashMap<>();
        Map<String, String> _parames = new HashMap<>();
        long time = TimeUtil.now() / 1000;
        _parames.put("t", time + "");
        String query = orderParamsMapAndReturnParamsString(_parames) + "&app_key=" + Constants.APP_KEY;
        String result = MD5.md5(query).toUpperCase();
        parames.put("h", result);
        parames.put("t", time + "");
        parames.put("brand_id", brand_id);

        getParams(AppConfig.klBaseURL + "api/identifySample/getBrandIdentifyTemplate", parames, callback);
    }

    /**
     * 图文服务列表
     *
     * @param page
     * @param callback
     */
    public void getIdentifyOrders(int page, final HomePageCallback callback) {
        // Signs t only; entity_type is fixed at "4" and page becomes its decimal string.
        HashMap<String, String> parames = new HashMap<>();
        Map<String, String> _parames = new HashMap<>();
        long time = TimeUtil.now() / 1000;
        _parames.put("t", time + "");
        String query = orderParamsMapAndReturnParamsString(_parames) + "&app_key=" + Constants.APP_KEY;
        String result = MD5.md5(query).toUpperCase();
        parames.put("h", result);
        parames.put("t", time + "");
        parames.put("entity_type", 4 + "");
        parames.put("page", page + "");

        getParams(AppConfig.klBaseURL + "api/IdentifySample/queryIdentifyOrders", parames, callback);
    }

    /**
     * 图文服务删除
     *
     * @param id
     * @param callback
     */
    public void deleteIdentifyOrder(String id, final HomePageCallback callback) {
        // Signs t only; id goes out as service_order_id.
        HashMap<String, String> parames = new HashMap<>();
        Map<String, String> _parames = new HashMap<>();
        long time = TimeUtil.now() / 1000;
        _parames.put("t", time + "");
        String query = orderParamsMapAndReturnParamsString(_parames) + "&app_key=" + Constants.APP_KEY;
        String result = MD5.md5(query).toUpperCase();
        parames.put("h", result);
        parames.put("t", time + "");

        parames.put("service_order_id", id);

        getParams(AppConfig.klBaseURL + "api/IdentifySample/delServiceOrder", parames, callback);
    }

    /**
     * 购买图文
     *
     * @param service_product_id
     * @param callback
     */
    public void createGraphicServiceOrderInfo(String service_product_id, final HomePageCallback callback) {
        // Signs t only; service_product_id is unsigned.
        HashMap<String, String> parames = new HashMap<>();
        Map<String, String> _parames = new HashMap<>();
        long time = TimeUtil.now() / 1000;
        _parames.put("t", time + "");
        String query = orderParamsMapAndReturnParamsString(_parames) + "&app_key=" + Constants.APP_KEY;
        String result = MD5.md5(query).toUpperCase();
        parames.put("h", result);
        parames.put("t", time + "");
        parames.put("service_product_id", service_product_id);

        getParams(AppConfig.klBaseURL + "api/serviceOrder/createServiceOrderInfo", parames, callback);
    }

    /**
     * 微信支付
     *
     * @param service_order_id
     * @param callback
     */
    public void graphicWXPay(String service_order_id, final HomePageCallback callback) {
        // Signs t only; service_order_id is unsigned.
        HashMap<String, String> parames = new HashMap<>();
        Map<String, String> _parames = new HashMap<>();
        long time = TimeUtil.now() / 1000;
        _parames.put("t", time + "");
        String query = orderParamsMapAndReturnParamsString(_parames) + "&app_key=" + Constants.APP_KEY;
        String result = MD5.md5(query).toUpperCase();
        parames.put("h", result);
        parames.put("t", time + "");
        parames.put("service_order_id", service_order_id);

        getParams(AppConfig.klBaseURL + "api/serviceOrder/wxpay", parames, callback);
    }

    /**
     * 免费付款
     *
     * @param service_order_id
     * @param callback
     */
    public void graphicFreePay(String service_order_id, final HomePageCallback callback) {
        // Same body as graphicWXPay, sent to freePay.
        HashMap<String, String> parames = new HashMap<>();
        Map<String, String> _parames = new HashMap<>();
        long time = TimeUtil.now() / 1000;
        _parames.put("t", time + "");
        String query = orderParamsMapAndReturnParamsString(_parames) + "&app_key=" + Constants.APP_KEY;
        String result = MD5.md5(query).toUpperCase();
        parames.put("h", result);
        parames.put("t", time + "");
        parames.put("service_order_id", service_order_id);

        getParams(AppConfig.klBaseURL + "api/serviceOrder/freePay", parames, callback);
    }

    /**
     * 鉴定详情
     *
     * @param identify_no
     * @param callback
     */
    public void getIdentifyOrderDetail(String identify_no, final HomePageCallback callback) {
        // Signs t only; identify_no is unsigned.
        HashMap<String, String> parames = new HashMap<>();
        Map<String, String> _parames = new HashMap<>();
        long time = TimeUtil.now() / 1000;
        _parames.put("t", time + "");
        String query = orderParamsMapAndReturnParamsString(_parames) + "&app_key=" + Constants.APP_KEY;
        String result = MD5.md5(query).toUpperCase();
        parames.put("h", result);
        parames.put("t", time + "");
        parames.put("identify_no", identify_no);

        getParams(AppConfig.klBaseURL + "api/serviceOrder/identifyDetail", parames, callback);
    }

    /**
     * 图文支付
     *
     * @param service_order_no
     * @param callback
     */
    public void graphicCheckPayStatus(String service_order_no, final HomePageCallback callback) {
        // Signs t only; service_order_no is unsigned.
        HashMap<String, String> parames = new HashMap<>();
        Map<String, String> _parames = new HashMap<>();
        long time = TimeUtil.now() / 1000;
        _parames.put("t", time + "");
        String query = orderParamsMapAndReturnParamsString(_parames) + "&app_key=" + Constants.APP_KEY;
        String result = MD5.md5(query).toUpperCase();
        parames.put("h", result);
        parames.put("t", time + "");
        parames.put("service_order_no", service_order_no);

        getParams(AppConfig.klBaseURL + "api/serviceOrder/checkPayStatus", parames, callback);
    }

    /**
     * 获取是否已评价
     *
     * @param callback
     */
    public void getRatingStatus(final HomePageCallback callback) {
        // Signs t only; no other field is sent.
        HashMap<String, String> parames = new HashMap<>();
        Map<String, String> _parames = new HashMap<>();
        long time = TimeUtil.now() / 1000;
        _parames.put("t", time + "");
        String query = orderParamsMapAndReturnParamsString(_parames) + "&app_key=" + Constants.APP_KEY;
        String result = MD5.md5(query).toUpperCase();
        parames.put("h", result);
        parames.put("t", time + "");

        getParams(AppConfig.klBaseURL + "/api/serviceRate/isRate", parames, callback);
    }

    /**
     * 发送评价
     *
     * @param callback
     */
    public void setRatingStatus(int service_score, int professional_score, int pricing_score, int give_money_score, String suggestion_desc, String need_change_bd, final HomePageCallback callback) {
        // Signs t only; the four int scores become decimal strings and the text fields go
        // unsigned.
        HashMap<String, String> parames = new HashMap<>();
        Map<String, String> _parames = new HashMap<>();
        long time = TimeUtil.now() / 1000;
        _parames.put("t", time + "");
        String query = orderParamsMapAndReturnParamsString(_parames) + "&app_key=" + Constants.APP_KEY;
        String result = MD5.md5(query).toUpperCase();
        parames.put("h", result);
        parames.put("t", time + "");
        parames.put("service_score", service_score + "");
        parames.put("professional_score", professional_score + "");
        parames.put("give_money_score", give_money_score + "");
        parames.put("pricing_score", pricing_score + "");
        parames.put("suggestion_desc", suggestion_desc);
        parames.put("need_change_bd", need_change_bd);

        postParams(AppConfig.klBaseURL + "/api/serviceRate/saveRate", parames, callback);
    }


    /**
     * 拿身份消息
     *
     * @param callback
     */
    public void getMyInfoURL(final HomePageCallback callback) {
        // Signs t only; no other field is sent.
        HashMap<String, String> parames = new HashMap<>();
        Map<String, String> _parames = new HashMap<>();
        long time = TimeUtil.now() / 1000;
        _parames.put("t", time + "");
        String query = orderParamsMapAndReturnParamsString(_parames) + "&app_key=" + Constants.APP_KEY;
        String result = MD5.md5(query).toUpperCase();
        parames.put("h", result);
        parames.put("t", time + "");

        getParams(AppConfig.klBaseURL + "api/appMember/getMemberInfo", parames, callback);

    }

    /**
     * Signs t only; sent through postParams.
     */
    public void MyScoreUrl(final HomePageCallback callback) {
        HashMap<String, String> parames = new HashMap<>();
        Map<String, String> _parames = new HashMap<>();
        long time = TimeUtil.now() / 1000;
        _parames.put("t", time + "");
        String query = orderParamsMapAndReturnParamsString(_parames) + "&app_key=" + Constants.APP_KEY;
        String result = MD5.md5(query).toUpperCase();
        parames.put("h", result);
        parames.put("t", time + "");

        postParams(AppConfig.klBaseURL + "member/myScore", parames, callback);
    }

    /**
     * id, next_id and t are all signed, sorting as id, next_id, t.
     */
    public void knockUrl(String id, String next_id, final HomePageCallback callback) {
        HashMap<String, String> parames = new HashMap<>();
        Map<String, String> _parames = new HashMap<>();
        long time = TimeUtil.now() / 1000;
        _parames.put("t", time + "");
        _parames.put("id", id);
        _parames.put("next_id", next_id);
        String query = orderParamsMapAndReturnParamsString(_parames) + "&app_key=" + Constants.APP_KEY;
        String result = MD5.md5(query).toUpperCase();
        parames.put("h", result);
        parames.put("t", time + "");
        parames.put("id", id);
        parames.put("next_id", next_id);

        postParams(AppConfig.klBaseURL + "redbag/getRedbag", parames, callback);
    }

    /**
     * Both redbag fields are signed, sorting as alipay_account_no, redbag_detail_id, t.
     */
    public void getRedBagUrl(String redbag_detail_id, String alipay_account_no, final HomePageCallback callback) {
        HashMap<String, String> parames = new HashMap<>();
        Map<String, String> _parames = new HashMap<>();
        long time = TimeUtil.now() / 1000;
        _parames.put("t", time + "");
        _parames.put("redbag_detail_id", redbag_detail_id);
        _parames.put("alipay_account_no", alipay_account_no);
        String query = orderParamsMapAndReturnParamsString(_parames) + "&app_key=" + Constants.APP_KEY;
        String result = MD5.md5(query).toUpperCase();
        parames.put("h", result);
        parames.put("t", time + "");
        parames.put("redbag_detail_id", redbag_detail_id);
        parames.put("alipay_account_no", alipay_account_no);

        postParams(AppConfig.klBaseURL + "redbag/takeRedbag", parames, callback);
    }

    /**
     * id and status are signed and sent, sorting as id, status, t.
     */
    public void remindRedBagUrl(String id, String status, final HomePageCallback callback) {
        HashMap<String, String> parames = new HashMap<>();
        Map<String, String> _parames = new HashMap<>();
        long time = TimeUtil.now() / 1000;
        _parames.put("t", time + "");
        _parames.put("id", id);
        _parames.put("status", status);
        String query = orderParamsMapAndReturnParamsString(_parames) + "&app_key=" + Constants.APP_KEY;
        String result = MD5.md5(query).toUpperCase();
        parames.put("h", result);
        parames.put("t", time + "");
        parames.put("id", id);
        parames.put("status", status);
        postParams(AppConfig.klBaseURL + "remind/redbag", parames, callback);
    }

    /**
     * moblie, desc and t are signed under these exact keys, sorting as desc, moblie, t.
     */
    public void TaoBaoBackEerrorUrl(String moblie, String desc, final HomePageCallback callback) {
        HashMap<String, String> parames = new HashMap<>();
        Map<String, String> _parames = new HashMap<>();
        long time = TimeUtil.now() / 1000;
        _parames.put("t", time + "");
        _parames.put("moblie", moblie);
        _parames.put("desc", desc);
        String query = orderParamsMapAndReturnParamsString(_parames) + "&app_key=" + Constants.APP_KEY;
        String result = MD5.md5(query).toUpperCase();
        parames.put("h", result);
        parames.put("t", time + "");
        parames.put("moblie", moblie);
        parames.put("desc", desc);
        postParams(AppConfig.klBaseURL + "api/system/recoredTaobaoLogin", parames, callback);
    }

    /**
     * Signs t only; sent through postParams.
     */
    public void upLevelrUrl(final HomePageCallback callback) {
        HashMap<String, String> parames = new HashMap<>();
        Map<String, String> _parames = new HashMap<>();
        long time = TimeUtil.now() / 1000;
        _parames.put("t", time + "");

        String query = orderParamsMapAndReturnParamsString(_parames) + "&app_key=" + Constants.APP_KEY;
        String result = MD5.md5(query).toUpperCase();
        parames.put("h", result);
        parames.put("t", time + "");
        postParams(AppConfig.klBaseURL + "member/upLevel", parames, callback);
    }


    /**
     * Builds the text that most methods hash for h: keys sorted, pairs joined as k=v with
     * ampersands, and values that Tools.isEmpty treats as empty dropped. Values are not
     * URL-encoded, so the hash is over the plain text.
     */
    public static String orderParamsMapAndReturnParamsString(Map<String, String> paramsMap) {
        // Copies the key set into a list so sorting does not touch the map.
        List<String> stringList = new ArrayList(paramsMap.keySet());
        // Natural String order compares characters one by one, so page sorts before t and
        // uppercase letters before lowercase.
        Collections.sort(stringList);
        //进行签名
        StringBuffer signStr = new StringBuffer();
        for (int i = 0; i < stringList.size(); i++) {
            String k = (String) stringList.get(i);
            String v = (String) paramsMap.get(k);
            // An empty value drops its key too, so an empty field hashes the same as an absent
            // one.
            if (Tools.isEmpty(v)) {
                continue;
            }
            // An ampersand goes only between pairs, never at the start or end; {t:100, page:2}
            // gives page=2&t=100.
            if (signStr.length() > 0) {
                signStr.append("&");
            }
            signStr.append(k).append("=").append(v);
        }
        // With no non-empty values this returns an empty string, and the caller then hashes just
        // the app key suffix.
        return signStr.toString();
    }


    /**
     * 拿到弹出
     *
     * @param callback
     */
    public void getPopFastSale_V530(String mp_id, final HomePageCallback callback) {
        // Signs t only; mp_id is unsigned.
        HashMap<String, String> parames = new HashMap<>();
        Map<String, String> _parames = new HashMap<>();
        long time = TimeUtil.now() / 1000;
        _parames.put("t", time + "");
        String query = orderParamsMapAndReturnParamsString(_parames) + "&app_key=" + Constants.APP_KEY;
        String result = MD5.md5(query).toUpperCase();
        parames.put("h", result);
        parames.put("t", time + "");
        parames.put("mp_id", mp_id);
        getParams(AppConfig.klBaseURL + "api/mpApplyPrice/getPopInfo", parames, callback);

    }


    /**
     * 拿二级弹窗
     *
     * @param callback
     */
    public void getProductApplyInfo_V530(String mp_id, String page_type, final HomePageCallback callback) {
        // Signs t only; mp_id and page_type are unsigned.
        HashMap<String, String> parames = new HashMap<>();
        Map<String, String> _parames = new HashMap<>();
        long time = TimeUtil.now() / 1000;
        _parames.put("t", time + "");
        String query = orderParamsMapAndReturnParamsString(_parames) + "&app_key=" + Constants.APP_KEY;
        String result = MD5.md5(query).toUpperCase();
        parames.put("h", result);
        parames.put("t", time + "");
        parames.put("mp_id", mp_id);
        parames.put("page_type", page_type);
        getParams(AppConfig.klBaseURL + "api/mpApplyPrice/getProductApplyInfo", parames, callback);

    }

    /**
     * 请求直接回收
     *
     * @param callback
     */
    public void commitRecoverProduct_V530(String mp_id, final HomePageCallback callback) {
        // Signs t only; mp_id is unsigned.
        HashMap<String, String> parames = new HashMap<>();
        Map<String, String> _parames = new HashMap<>();
        long time = TimeUtil.now() / 1000;
        _parames.put("t", time + "");
        String query = orderParamsMapAndReturnParamsString(_parames) + "&app_key=" + Constants.APP_KEY;
        String result = MD5.md5(query).toUpperCase();
        parames.put("h", result);
        parames.put("t", time + "");
        parames.put("mp_id", mp_id);
        getParams(AppConfig.klBaseURL + "api/mpApplyPrice/commitRecoverProduct", parames, callback);
    }

    /**
     * 直接回收差价
     *
     * @param callback
     */
    public void getProductPriceByUserInput_V530(String mp_id, String sale_price, final HomePageCallback callback) {
        // Signs t only; mp_id and sale_price are unsigned.
        HashMap<String, String> parames = new HashMap<>();
        Map<String, String> _parames = new HashMap<>();
        long time = TimeUtil.now() / 1000;
        _parames.put("t", time + "");
        String query = orderParamsMapAndReturnParamsString(_parames) + "&app_key=" + Constants.APP_KEY;
        String result = MD5.md5(query).toUpperCase();
        parames.put("h", result);
        parames.put("t", time + "");
        parames.put("mp_id", mp_id);
        parames.put("sale_price", sale_price);
        getParams(AppConfig.klBaseURL + "api/mpApplyPrice/getProductPriceByUserInput", parames, callback);
    }

    /**
     * 提交申请
     *
     * @param callback
     */
    public void commitApplyPrice_V530(String mp_id, String apply_price, final HomePageCallback callback) {
        // Signs t only; mp_id and apply_price are unsigned.
        HashMap<String, String> parames = new HashMap<>();
        Map<String, String> _parames = new HashMap<>();
        long time = TimeUtil.now() / 1000;
        _parames.put("t", time + "");
        String query = orderParamsMapAndReturnParamsString(_parames) + "&app_key=" + Constants.APP_KEY;
        String result = MD5.md5(query).toUpperCase();
        parames.put("h", result);
        parames.put("t", time + "");
        parames.put("mp_id", mp_id);
        parames.put("apply_price", apply_price);
        getParams(AppConfig.klBaseURL + "api/mpApplyPrice/commitApplyPrice", parames, callback);
    }

    /**
     * 添加支付宝账号
     *
     * @param callback
     */
    public void addMemberAlipayAccount_V540(String alipay_account, final HomePageCallback callback) {
        // Signs t only; alipay_account is unsigned.
        HashMap<String, String> parames = new HashMap<>();
        Map<String, String> _parames = new HashMap<>();
        long time = TimeUtil.now() / 1000;
        _parames.put("t", time + "");
        String query = orderParamsMapAndReturnParamsString(_parames) + "&app_key=" + Constants.APP_KEY;
        String result = MD5.md5(query).toUpperCase();
        parames.put("h", result);
        parames.put("t", time + "");
        parames.put("alipay_account", alipay_account);
        getParams(AppConfig.klBaseURL + "api/memberBankCard/addMemberAlipayAccount", parames, callback);
    }

    /**
     * 最终提现确定支付宝版
     *
     * @param callback
     */
    public void confirmCashOut_V540(String mp_id, String cc_id, int payMoneyType, final HomePageCallback callback) {
        // Signs t only; payMoneyType becomes its decimal string via String.valueOf.
        HashMap<String, String> parames = new HashMap<>();
        Map<String, String> _parames = new HashMap<>();
        long time = TimeUtil.now() / 1000;
        _parames.put("t", time + "");
        String query = orderParamsMapAndReturnParamsString(_parames) + "&app_key=" + Constants.APP_KEY;
        String result = MD5.md5(query).toUpperCase();
        parames.put("h", result);
        parames.put("t", time + "");
        parames.put("mp_id", mp_id);
        parames.put("cc_id", cc_id);
        parames.put("pay_money_type", String.valueOf(payMoneyType));
        getParams(AppConfig.klBaseURL + "api/memberProduct/takeMpMoneyNewV3", parames, callback);
    }

    /**
     * 提现
     *
     * @param callback
     */
    public void confirmCashOut(String mp_id, String cc_id, final HomePageCallback callback) {
        // Same fields as confirmCashOut_V540 without pay_money_type, sent to takeMpMoneyNew.
        HashMap<String, String> parames = new HashMap<>();
        Map<String, String> _parames = new HashMap<>();
        long time = TimeUtil.now() / 1000;
        _parames.put("t", time + "");
        String query = orderParamsMapAndReturnParamsString(_parames) + "&app_key=" + Constants.APP_KEY;
        String result = MD5.md5(query).toUpperCase();
        parames.put("h", result);
        parames.put("t", time + "");
        parames.put("mp_id", mp_id);
        parames.put("cc_id", cc_id);
        getParams(AppConfig.klBaseURL + "api/memberProduct/takeMpMoneyNew", parames, callback);
    }

    /**
     * 获取预约寄卖信息
     *
     * @param callback
     */
    public void gotoAppointmentPostForMpIds_V542(String mp_ids, String id, final HomePageCallback callback) {
        // Signs t only; id and mp_ids are unsigned.
        HashMap<String, String> parames = new HashMap<>();
        Map<String, String> _parames = new HashMap<>();
        long time = TimeUtil.now() / 1000;
        _parames.put("t", time + "");
        String query = orderParamsMapAndReturnParamsString(_parames) + "&app_key=" + Constants.APP_KEY;
        String result = MD5.md5(query).toUpperCase();
        parames.put("h", result);
        parames.put("t", time + "");
        parames.put("id", id);
        parames.put("mp_ids", mp_ids);
        getParams(AppConfig.klBaseURL + "api/appointmentExpress/gotoAppointmentPostForMpIds", parames, callback);
    }

    /**
     * 提交快递信息
     *
     * @param callback
     */
    public void submitPostAppointmentForMpIds_V542(String mp_ids, String id, String day_flag, String time_flag, String address_id, final HomePageCallback callback) {
        // Signs t only; the five booking fields are unsigned.
        HashMap<String, String> parames = new HashMap<>();
        Map<String, String> _parames = new HashMap<>();
        long time = TimeUtil.now() / 1000;
        _parames.put("t", time + "");
        String query = orderParamsMapAndReturnParamsString(_parames) + "&app_key=" + Constants.APP_KEY;
        String result = MD5.md5(query).toUpperCase();
        parames.put("h", result);
        parames.put("t", time + "");
        parames.put("mp_ids", mp_ids);
        parames.put("id", id);
        parames.put("day_flag", day_flag);
        parames.put("time_flag", time_flag);
        parames.put("address_id", address_id);
        getParams(AppConfig.klBaseURL + "api/appointmentExpress/submitPostAppointmentForMpIds", parames, callback);
    }


    /**
     * 获取预约快递信息
     *
     * @param callback
     */
    public void appointmentInfoList_V542(final HomePageCallback callback) {
        // Signs t only; no other field is sent.
        HashMap<String, String> parames = new HashMap<>();
        Map<String, String> _parames = new HashMap<>();
        long time = TimeUtil.now() / 1000;
        _parames.put("t", time + "");
        String query = orderParamsMapAndReturnParamsString(_parames) + "&app_key=" + Constants.APP_KEY;
        String result = MD5.md5(query).toUpperCase();
        parames.put("h", result);
        parames.put("t", time + "");
        getParams(AppConfig.klBaseURL + "api/appointmentExpress/appointmentInfoList", parames, callback);
    }

    /**
     * 取消预约快递
     *
     * @param callback
     */
    public void cancelPostAppointment_V542(String id, final HomePageCallback callback) {
        // Signs t only; the booking id is unsigned.
        HashMap<String, String> parames = new HashMap<>();
        Map<String, String> _parames = new HashMap<>();
        long time = TimeUtil.now() / 1000;
        _parames.put("t", time + "");
        String query = orderParamsMapAndReturnParamsString(_parames) + "&app_key=" + Constants.APP_KEY;
        String result = MD5.md5(query).toUpperCase();
        parames.put("h", result);
        parames.put("t", time + "");
        parames.put("id", id);
        getParams(AppConfig.klBaseURL + "api/appointmentExpress/cancelPostAppointment", parames, callback);
    }

    /**
     * 报价器取消
     *
     * @param callback
     */
    public void refuseRecovery_V543(String mp_apply_id, final HomePageCallback callback) {
        // Signs t only; mp_apply_id is unsigned.
        HashMap<String, String> parames = new HashMap<>();
        Map<String, String> _parames = new HashMap<>();
        long time = TimeUtil.now() / 1000;
        _parames.put("t", time + "");
        String query = orderParamsMapAndReturnParamsString(_parames) + "&app_key=" + Constants.APP_KEY;
        String result = MD5.md5(query).toUpperCase();
        parames.put("h", result);
        parames.put("t", time + "");
        parames.put("mp_apply_id", mp_apply_id);
        getParams(AppConfig.klBaseURL + "api/mpApplyPrice/refuseRecovery", parames, callback);
    }

    /**
     * 直接回收成功
     *
     * @param callback
     */
    public void confirmRecovery_V543(String mp_apply_id, final HomePageCallback callback) {
        // Same body as refuseRecovery_V543, sent to confirmRecovery.
        HashMap<String, String> parames = new HashMap<>();
        Map<String, String> _parames = new HashMap<>();
        long time = TimeUtil.now() / 1000;
        _parames.put("t", time + "");
        String query = orderParamsMapAndReturnParamsString(_parames) + "&app_key=" + Constants.APP_KEY;
        String result = MD5.md5(query).toUpperCase();
        parames.put("h", result);
        parames.put("t", time + "");
        parames.put("mp_apply_id", mp_apply_id);
        getParams(AppConfig.klBaseURL + "api/mpApplyPrice/confirmRecovery", parames, callback);
    }


    /**
     * 拿估值结果
     *
     * @param callback
     */
    public void getValueResultData_V550(String brand_id, String parent_type_id, String brand_series_id, String quality_level, String series_id, final HashMap<String, String> params, final HomePageCallback callback) {
        // Signs t only; params entries are copied last and override any fixed key with the same
        // name.
        HashMap<String, String> parames = new HashMap<>();
        Map<String, String> _parames = new HashMap<>();
        long time = TimeUtil.now() / 1000;
        _parames.put("t", time + "");
        String query = orderParamsMapAndReturnParamsString(_parames) + "&app_key=" + Constants.APP_KEY;
        String result = MD5.md5(query).toUpperCase();
        parames.put("h", result);
        parames.put("t", time + "");
        parames.put("brand_id", brand_id);
        parames.put("base_sku_id", parent_type_id);
        parames.put("parent_type_id", brand_series_id);
        parames.put("quality_level", quality_level);
        parames.put("base_spu_id", series_id);
        for (String key : params.keySet()) {
            parames.put(key, params.get(key));
        }
        getParams(AppConfig.BaseURL + "api/memberProductNew/toValuation", parames, callback);
    }

    /**
     * Marked deprecated; the three-argument overload targets getSkuBySiblings with extra fields.
     */
    @Deprecated
    public void getBaseSpuInfo_V550(String base_spu_id, final HomePageCallback callback) {
        HashMap<String, String> parames = new HashMap<>();
        Map<String, String> _parames = new HashMap<>();
        long time = TimeUtil.now() / 1000;
        _parames.put("t", time + "");
        String query = orderParamsMapAndReturnParamsString(_parames) + "&app_key=" + Constants.APP_KEY;
        String result = MD5.md5(query).toUpperCase();
        parames.put("h", result);
        parames.put("t", time + "");
        parames.put("base_spu_id", base_spu_id);
        getParams(AppConfig.BaseURL + "api/baseSku/getSkuValsBySpu", parames, callback);
    }

    /**
     * Signs t only; params entries override base_spu_id if they share its key.
     */
    public void getBaseSpuInfo_V550(String base_spu_id, final HashMap<String, String> params, final HomePageCallback callback) {
        HashMap<String, String> parames = new HashMap<>();
        Map<String, String> _parames = new HashMap<>();
        long time = TimeUtil.now() / 1000;
        _parames.put("t", time + "");
        String query = orderParamsMapAndReturnParamsString(_parames) + "&app_key=" + Constants.APP_KEY;
        String result = MD5.md5(query).toUpperCase();
        parames.put("h", result);
        parames.put("t", time + "");
        parames.put("base_spu_id", base_spu_id);
        for (String key : params.keySet()) {
            parames.put(key, params.get(key));
        }
        getParams(AppConfig.BaseURL + "api/baseSku/getSkuBySiblings", parames, callback);
    }

    /**
     * 获取款式列表
     *
     * @param callback
     */
    public void getBrandListTypeData_V550(String brand_id, String parent_type_id, final HomePageCallback callback) {
        // Signs t only; deleted is fixed at "0" beside the two ids.
        HashMap<String, String> parames = new HashMap<>();
        Map<String, String> _parames = new HashMap<>();
        long time = TimeUtil.now() / 1000;
        _parames.put("t", time + "");

        String query = orderParamsMapAndReturnParamsString(_parames) + "&app_key=" + Constants.APP_KEY;
        String result = MD5.md5(query).toUpperCase();
        parames.put("h", result);
        parames.put("t", time + "");
        parames.put("deleted", "0");
        parames.put("brand_id", brand_id);
        parames.put("parent_type_id", parent_type_id);
        getParams(AppConfig.BaseURL + "api/baseSpu/listData", parames, callback);
    }

    /**
     * Signs t only; product_id is unsigned.
     */
    public void GetProfitPopData_V550(String product_id, final HomePageCallback callback) {
        HashMap<String, String> parames = new HashMap<>();
        Map<String, String> _parames = new HashMap<>();
        long time = TimeUtil.now() / 1000;
        _parames.put("t", time + "");

        String query = orderParamsMapAndReturnParamsString(_parames) + "&app_key=" + Constants.APP_KEY;
        String result = MD5.md5(query).toUpperCase();
        parames.put("h", result);
        parames.put("t", time + "");
        parames.put("product_id", product_id);
        getParams(AppConfig.BaseURL + "api/memberProduct/getMpCopyWriting", parames, callback);
    }

    /**
     * Unsigned; product_id is added only when non-empty.
     */
    public void getOfficialAccountPopInfo_V550(String product_id, final BaseCallback callback) {
        HashMap<String, String> parames = new HashMap<>();
        if (!TextUtils.isEmpty(product_id))
            parames.put("product_id", product_id);
        postParams(AppConfig.BaseURL + "api/ComWechatMobile/getPrivateSphereSales", parames, callback);
    }

    /**
     * 获取搜索页里的品牌和品类筛选项
     *
     * @param callback
     */
    public void getBrandLable_V553(String brand_id, String type, final HomePageCallback callback) {
        // Signs t only; brandId and parentTypeId are each added only when non-empty.
        HashMap<String, String> parames = new HashMap<>();
        Map<String, String> _parames = new HashMap<>();
        long time = TimeUtil.now() / 1000;
        _parames.put("t", time + "");
        String query = orderParamsMapAndReturnParamsString(_parames) + "&app_key=" + Constants.APP_KEY;
        String result = MD5.md5(query).toUpperCase();
        parames.put("h", result);
        parames.put("t", time + "");
        if (!TextUtils.isEmpty(brand_id))
            parames.put("brandId", brand_id);
        if (!TextUtils.isEmpty(type))
            parames.put("parentTypeId", type);
        postParams(AppConfig.BaseURL + "api/memberAutoNeeds/getBrandSeriesV2", parames, callback);
    }

    /**
     * 设置联系标签
     *
     * @param callback
     */
    public void setPrivateSphereContactTags_V553(String product_id, String status, final BaseCallback callback) {
        // Unsigned; product_id is optional but status is always put.
        HashMap<String, String> parames = new HashMap<>();
        if (!TextUtils.isEmpty(product_id))
            parames.put("product_id", product_id);
        parames.put("status", status);
        postParams(AppConfig.BaseURL + "/api/appFavorite/setContactTags", parames, callback);
    }

    /**
     * 获取原因列表
     *
     * @param callback
     */
    public void getCancelReasonList_V554(final BaseCallback callback) {
        // Empty map through postParams.
        HashMap<String, String> parames = new HashMap<>();
        postParams(AppConfig.BaseURL + "/api/memberCancel/getCancelReasonList", parames, callback);
    }
    /**
     * 获取注销须知
     *
     * @param callback
     */
    public void getCancelNotice_V554(final BaseCallback callback) {
        // Empty map through postParams.
        HashMap<String, String> parames = new HashMap<>();
        postParams(AppConfig.BaseURL + "/api/memberCancel/getCancelNotice", parames, callback);
    }

    /**
     * 设置注销
     *
     * @param callback
     */
    public void setCancelMember_V554(String cancel_type, String cancel_reason, String return_mobile, final BaseCallback callback) {
        // Unsigned; the three cancel fields are passed through.
        HashMap<String, String> parames = new HashMap<>();
        parames.put("cancel_type", cancel_type);
        parames.put("cancel_reason", cancel_reason);
        parames.put("return_mobile", return_mobile);
        postParams(AppConfig.BaseURL + "api/memberCancel/setCancelMember", parames, callback);
    }

    /**
     * 检查注销状态
     *
     * @param callback
     */
    public void checkCancelStatus_V554(String mobile, final BaseCallback callback) {
        // Unsigned; only mobile is sent.
        HashMap<String, String> parames = new HashMap<>();
        parames.put("mobile", mobile);
        postParams(AppConfig.BaseURL + "/api/appMember/checkCancelStatus", parames, callback);
    }

    /**
     * is_assign_private is fixed at "0"; the four-argument overload takes it from the caller.
     */
    public void getPopCwmService_V555(String entity_type, String cwm_type, final HomePageCallback callback) {
        HashMap<String, String> parames = new HashMap<>();
        parames.put("entity_type", entity_type);
        parames.put("cwm_type", cwm_type);
        parames.put("is_assign_private", "0");
        postParams(AppConfig.BaseURL + "api/appMember/getPopCwmServiceV2", parames, callback);
    }

    /**
     * The int is sent as its decimal string.
     */
    public void getPopCwmService_V555(String entity_type, String cwm_type, int is_assign_private, final HomePageCallback callback) {
        HashMap<String, String> parames = new HashMap<>();
        parames.put("entity_type", entity_type);
        parames.put("cwm_type", cwm_type);
        parames.put("is_assign_private", is_assign_private + "");
        postParams(AppConfig.BaseURL + "api/appMember/getPopCwmServiceV2", parames, callback);
    }

    /**
     * 专场列表
     *
     * @param callback
     */
    public void getPrivateLiveProductList_v555(String type, String quality_level, String brand_ids, String sale_price_min, String sale_price_max, String is_can_buy, String has_video, String page, String
            on_the_shelf_time,
                                               String
                                                       high_to_low, String low_to_high, final HomePageCallback callback) {
        // Strips a "-2" code before sending: "-2,3" contains "-2," and becomes "3". A null or
        // empty quality_level passes through unchanged.
        String quality_level_end = "";
        if (!TextUtils.isEmpty(quality_level) && (quality_level.contains("-2,") || quality_level.contains("-2"))) {
            // replace removes every occurrence of the matched text, not only the first.
            quality_level_end = quality_level.contains("-2,") ? quality_level.replace("-2,", "") : quality_level.replace("-2", "");
        } else {
            quality_level_end = quality_level;
        }
        HashMap<String, String> parames = new HashMap<>();
        Map<String, String> _parames = new HashMap<>();
        long time = TimeUtil.now() / 1000;
        // Only t and page are signed; quality_level_end and the other filters go unsigned.
        _parames.put("t", time + "");
        _parames.put("page", page);

        String query = orderParamsMapAndReturnParamsString(_parames) + "&app_key=" + Constants.APP_KEY;
        String result = MD5.md5(query).toUpperCase();
        parames.put("h", result);
        parames.put("t", time + "");
        parames.put("page", page);
        parames.put("type", type);
        parames.put("brand_ids", brand_ids);
        parames.put("sale_price_min", sale_price_min);
        parames.put("sale_price_max", sale_price_max);
        parames.put("is_can_buy", is_can_buy);
        parames.put("has_video", has_video);
        parames.put("quality_level", quality_level_end);
        parames.put("on_the_shelf_time", "");
        parames.put("high_to_low", high_to_low);
        parames.put("low_to_high", low_to_high);

        getParams(AppConfig.klBaseURL + "api/PrivateLiveProduct/getPrivateLiveProductList", parames, callback);
    }

    /**
     * 获取议价商品信息
     *
     * @param mp_id
     * @param callback
     */
    public void getProductApplyInfo_V557(String mp_id, final HomePageCallback callback) {
        // Signs t only; mp_id is unsigned.
        HashMap<String, String> parames = new HashMap<>();
        Map<String, String> _parames = new HashMap<>();
        long time = TimeUtil.now() / 1000;
        _parames.put("t", time + "");

        String query = orderParamsMapAndReturnParamsString(_parames) + "&app_key=" + Constants.APP_KEY;
        String result = MD5.md5(query).toUpperCase();
        parames.put("h", result);
        parames.put("t", time + "");
        parames.put("mp_id", mp_id);
        getParams(AppConfig.klBaseURL + "api/bargain/getProductApplyInfo", parames, callback);
    }

    /**
     * 根据输入获取议价价格
     *
     * @param mp_id
     * @param input_price
     * @param callback
     */
    public void getBargainingInputCount_V557(String mp_id, String input_price, final HomePageCallback callback) {
        // Signs t only; mp_id and input_price are unsigned.
        HashMap<String, String> parames = new HashMap<>();
        Map<String, String> _parames = new HashMap<>();
        long time = TimeUtil.now() / 1000;
        _parames.put("t", time + "");

        String query = orderParamsMapAndReturnParamsString(_parames) + "&app_key=" + Constants.APP_KEY;
        String result = MD5.md5(query).toUpperCase();
        parames.put("h", result);
        parames.put("t", time + "");
        parames.put("mp_id", mp_id);
        parames.put("input_price", input_price);
        getParams(AppConfig.klBaseURL + "api/bargain/getProductPriceByUserInput", parames, callback);
    }

    /**
     * 提交议价
     *
     * @param mp_id
     * @param input_price
     * @param callback
     */
    public void commitBargainingPrice_V557(String mp_id, String input_price, final HomePageCallback callback) {
        // Same body as getBargainingInputCount_V557, sent to saveBargain.
        HashMap<String, String> parames = new HashMap<>();
        Map<String, String> _parames = new HashMap<>();
        long time = TimeUtil.now() / 1000;
        _parames.put("t", time + "");

        String query = orderParamsMapAndReturnParamsString(_parames) + "&app_key=" + Constants.APP_KEY;
        String result = MD5.md5(query).toUpperCase();
        parames.put("h", result);
        parames.put("t", time + "");
        parames.put("mp_id", mp_id);
        parames.put("input_price", input_price);
        getParams(AppConfig.klBaseURL + "api/bargain/saveBargain", parames, callback);
    }

    /**
     * 检测是否可以下单
     *
     * @param spu_id
     * @param callback
     */
    public void checkProductBargainingStatus_V557(String spu_id, final HomePageCallback callback) {
        // Signs t only; spu_id is unsigned and sent under BaseURL.
        HashMap<String, String> parames = new HashMap<>();
        Map<String, String> _parames = new HashMap<>();
        long time = TimeUtil.now() / 1000;
        _parames.put("t", time + "");

        String query = orderParamsMapAndReturnParamsString(_parames) + "&app_key=" + Constants.APP_KEY;
        String result = MD5.md5(query).toUpperCase();
        parames.put("h", result);
        parames.put("t", time + "");
        parames.put("spu_id", spu_id);
        getParams(AppConfig.BaseURL + "api/bargain/checkProduct", parames, callback);
    }


    /**
     * 检测议价金额
     *
     * @param spu_id
     * @param price
     * @param callback
     */
    public void checkBargainingUserInput_V557(String spu_id, String price, final HomePageCallback callback) {
        // Signs t only; spu_id and price are unsigned.
        HashMap<String, String> parames = new HashMap<>();
        Map<String, String> _parames = new HashMap<>();
        long time = TimeUtil.now() / 1000;
        _parames.put("t", time + "");

        String query = orderParamsMapAndReturnParamsString(_parames) + "&app_key=" + Constants.APP_KEY;
        String result = MD5.md5(query).toUpperCase();
        parames.put("h", result);
        parames.put("t", time + "");
        parames.put("spu_id", spu_id);
        parames.put("price", price);
        getParams(AppConfig.BaseURL + "api/bargain/checkPrice", parames, callback);
    }

    /**
     * 点击购买议价成功后,获取需要数据
     *
     * @param input_price
     * @param entity_type
     * @param entity_id
     * @param callback
     */
    public void getBargainingConfirmOrder_V557(String input_price, String entity_type, String entity_id, final HomePageCallback callback) {
        // Signs t only; the three fields are unsigned.
        HashMap<String, String> parames = new HashMap<>();
        Map<String, String> _parames = new HashMap<>();
        long time = TimeUtil.now() / 1000;
        _parames.put("t", time + "");

        String query = orderParamsMapAndReturnParamsString(_parames) + "&app_key=" + Constants.APP_KEY;
        String result = MD5.md5(query).toUpperCase();
        parames.put("h", result);
        parames.put("t", time + "");
        parames.put("input_price", input_price);
        parames.put("entity_type", entity_type);
        parames.put("entity_id", entity_id);
        getParams(AppConfig.BaseURL + "api/bargain/confirmOrderForApp", parames, callback);
    }


    /**
     * 拿出库单列表
     *
     * @param callback
     */
    public void getMyWhOutReceiptList_V558(String page, String status, final HomePageCallback callback) {
        // Signs t only; rows is fixed at "20".
        HashMap<String, String> parames = new HashMap<>();
        Map<String, String> _parames = new HashMap<>();
        long time = TimeUtil.now() / 1000;
        _parames.put("t", time + "");

        String query = orderParamsMapAndReturnParamsString(_parames) + "&app_key=" + Constants.APP_KEY;
        String result = MD5.md5(query).toUpperCase();
        parames.put("h", result);
        parames.put("t", time + "");
        // Appending an empty string keeps a String as it is, but a null page becomes the text
        // null.
        parames.put("page", page + "");
        parames.put("status", status + "");
        parames.put("rows", "20");
        getParams(AppConfig.BaseURL + "api/whOutReceipt/myWhOutReceiptList", parames, callback);
    }


    /**
     * 获取发货列表信息
     *
     * @param wh_out_id
     * @param page
     * @param callback
     */
    public void getMyWhOutReceiptItemList_V558(String wh_out_id, String page, final HomePageCallback callback) {
        // Signs t only; the same null-to-text rule applies to page and wh_out_id.
        HashMap<String, String> parames = new HashMap<>();
        Map<String, String> _parames = new HashMap<>();
        long time = TimeUtil.now() / 1000;
        _parames.put("t", time + "");

        String query = orderParamsMapAndReturnParamsString(_parames) + "&app_key=" + Constants.APP_KEY;
        String result = MD5.md5(query).toUpperCase();
        parames.put("h", result);
        parames.put("t", time + "");
        parames.put("page", page + "");
        parames.put("wh_out_id", wh_out_id + "");
        getParams(AppConfig.BaseURL + "api/whOutReceipt/myWhOutReceiptItemList", parames, callback);
    }


    /**
     * 确认有快递
     *
     * @param wh_out_id
     * @param callback
     */
    public void confirmGetExpress_V558(String wh_out_id, final HomePageCallback callback) {
        // Signs t only; wh_out_id is unsigned.
        HashMap<String, String> parames = new HashMap<>();
        Map<String, String> _parames = new HashMap<>();
        long time = TimeUtil.now() / 1000;
        _parames.put("t", time + "");

        String query = orderParamsMapAndReturnParamsString(_parames) + "&app_key=" + Constants.APP_KEY;
        String result = MD5.md5(query).toUpperCase();
        parames.put("h", result);
        parames.put("t", time + "");
        parames.put("wh_out_id", wh_out_id + "");
        getParams(AppConfig.BaseURL + "api/whOutReceipt/confirmGetExpress", parames, callback);
    }

    /**
     * 退货
     *
     * @param wh_out_id
     * @param spu_id
     * @param callback
     */
    public void cancelOut_V558(String wh_out_id, String spu_id, final HomePageCallback callback) {
        // Signs t only; wh_out_id and spu_id are unsigned.
        HashMap<String, String> parames = new HashMap<>();
        Map<String, String> _parames = new HashMap<>();
        long time = TimeUtil.now() / 1000;
        _parames.put("t", time + "");

        String query = orderParamsMapAndReturnParamsString(_parames) + "&app_key=" + Constants.APP_KEY;
        String result = MD5.md5(query).toUpperCase();
        parames.put("h", result);
        parames.put("t", time + "");
        parames.put("wh_out_id", wh_out_id + "");
        parames.put("spu_id", spu_id + "");
        getParams(AppConfig.BaseURL + "api/whOutReceipt/cancelOutV2", parames, callback);
    }

    /**
     * 发货
     *
     * @param wh_out_id
     * @param address_id
     * @param callback
     */
    public void confirmOutAddress_V558(String wh_out_id, String address_id, final HomePageCallback callback) {
        // Signs t only; wh_out_id and address_id are unsigned.
        HashMap<String, String> parames = new HashMap<>();
        Map<String, String> _parames = new HashMap<>();
        long time = TimeUtil.now() / 1000;
        _parames.put("t", time + "");

        String query = orderParamsMapAndReturnParamsString(_parames) + "&app_key=" + Constants.APP_KEY;
        String result = MD5.md5(query).toUpperCase();
        parames.put("h", result);
        parames.put("t", time + "");
        parames.put("wh_out_id", wh_out_id + "");
        parames.put("address_id", address_id + "");
        getParams(AppConfig.BaseURL + "api/whOutReceipt/confirmMyWhOutReceiptV2", parames, callback);
    }

    /**
     * 进入补充图片
     *
     * @param mp_id
     * @param callback
     */
    public void confirmOutAddress_V558(String mp_id, final HomePageCallback callback) {
        // Overload taking only mp_id; it targets gotoAddMpImage, not the shipping endpoint.
        HashMap<String, String> parames = new HashMap<>();
        Map<String, String> _parames = new HashMap<>();
        long time = TimeUtil.now() / 1000;
        _parames.put("t", time + "");

        String query = orderParamsMapAndReturnParamsString(_parames) + "&app_key=" + Constants.APP_KEY;
        String result = MD5.md5(query).toUpperCase();
        parames.put("h", result);
        parames.put("t", time + "");
        parames.put("mp_id", mp_id + "");
        getParams(AppConfig.BaseURL + "api/memberProduct/gotoAddMpImage", parames, callback);
    }

    /**
     * 提交补充图片
     *
     * @param mp_id
     * @param image_ids
     * @param callback
     */
    public void saveAddMpImage_V558(String mp_id, String image_ids, final HomePageCallback callback) {
        // Signs t only; mp_id and image_ids are unsigned.
        HashMap<String, String> parames = new HashMap<>();
        Map<String, String> _parames = new HashMap<>();
        long time = TimeUtil.now() / 1000;
        _parames.put("t", time + "");

        String query = orderParamsMapAndReturnParamsString(_parames) + "&app_key=" + Constants.APP_KEY;
        String result = MD5.md5(query).toUpperCase();
        parames.put("h", result);
        parames.put("t", time + "");
        parames.put("mp_id", mp_id + "");
        parames.put("image_ids", image_ids + "");
        getParams(AppConfig.BaseURL + "api/memberProduct/saveAddMpImage", parames, callback);
    }

    /**
     * 获取寻货列表
     *
     * @param page
     * @param status
     * @param callback
     */
    public void getOversoldFindList_V559(String page, String status, final HomePageCallback callback) {
        // Signs t only; rows is fixed at "20".
        HashMap<String, String> parames = new HashMap<>();
        Map<String, String> _parames = new HashMap<>();
        long time = TimeUtil.now() / 1000;
        _parames.put("t", time + "");
        String query = orderParamsMapAndReturnParamsString(_parames) + "&app_key=" + Constants.APP_KEY;
        String result = MD5.md5(query).toUpperCase();
        parames.put("h", result);
        parames.put("t", time + "");
        parames.put("page", page + "");
        parames.put("status", status + "");
        parames.put("rows", "20");
        getParams(AppConfig.BaseURL + "api/productClue/listData", parames, callback);
    }

    /**
     * Signs t only; rows is "20" and the six filters go unsigned.
     */
    public void getOversoldFindList2_V559(String page, String status, String brand_id, String quality_level, String min_price, String max_price, String min_expire_time, String max_expire_time, final HomePageCallback callback) {
        HashMap<String, String> parames = new HashMap<>();
        Map<String, String> _parames = new HashMap<>();
        long time = TimeUtil.now() / 1000;
        _parames.put("t", time + "");

        String query = orderParamsMapAndReturnParamsString(_parames) + "&app_key=" + Constants.APP_KEY;
        String result = MD5.md5(query).toUpperCase();
        parames.put("h", result);
        parames.put("t", time + "");
        parames.put("page", page + "");
        parames.put("status", status + "");
        parames.put("rows", "20");
        parames.put("brand_id", brand_id);
        parames.put("quality_level", quality_level);
        parames.put("min_price", min_price);
        parames.put("max_price", max_price);
        parames.put("min_expire_time", min_expire_time);
        parames.put("max_expire_time", max_expire_time);
        getParams(AppConfig.BaseURL + "api/productClueParent/listData", parames, callback);
    }

    /**
     * 获取寻真组件
     *
     * @param parent_id
     * @param callback
     */
    public void getOversoldFindCondition_V559(String parent_id, final HomePageCallback callback) {
        // Signs t only; parent_id is unsigned.
        HashMap<String, String> parames = new HashMap<>();
        Map<String, String> _parames = new HashMap<>();
        long time = TimeUtil.now() / 1000;
        _parames.put("t", time + "");

        String query = orderParamsMapAndReturnParamsString(_parames) + "&app_key=" + Constants.APP_KEY;
        String result = MD5.md5(query).toUpperCase();
        parames.put("h", result);
        parames.put("t", time + "");
        parames.put("parent_id", parent_id);
        getParams(AppConfig.BaseURL + "api/productClueItem/toCreateV2", parames, callback);
    }


    /**
     * 提交寻真信息
     *
     * @param parent_id
     * @param num
     * @param quality_level
     * @param product_image_ids
     * @param num1
     * @param netred_memo
     * @param callback
     */
    public void submitOversoldFindInfo_V559(String parent_id, String num, String quality_level, String product_image_ids, String num1, String netred_memo, final HomePageCallback callback) {
        // Signs t only; num goes out as netred_offer and num1 as num.
        HashMap<String, String> parames = new HashMap<>();
        Map<String, String> _parames = new HashMap<>();
        long time = TimeUtil.now() / 1000;
        _parames.put("t", time + "");

        String query = orderParamsMapAndReturnParamsString(_parames) + "&app_key=" + Constants.APP_KEY;
        String result = MD5.md5(query).toUpperCase();
        parames.put("h", result);
        parames.put("t", time + "");
        parames.put("parent_id", parent_id);
        parames.put("netred_offer", num);
        parames.put("quality_level", quality_level);
        parames.put("product_image_ids", product_image_ids);
        parames.put("num", num1);
        // netred_memo is sent only when non-empty.
        if (!TextUtils.isEmpty(netred_memo))
            parames.put("netred_memo", netred_memo);
        getParams(AppConfig.BaseURL + "api/productClueItem/createV2", parames, callback);
    }

    /**
     * 增加沟通记录
     *
     * @param parent_id
     * @param is_agree
     * @param callback
     */
    public void confirmOversoldOrder_V559(String parent_id, String is_agree, final HomePageCallback callback) {
        // Signs t only; parent_id and is_agree are unsigned.
        HashMap<String, String> parames = new HashMap<>();
        Map<String, String> _parames = new HashMap<>();
        long time = TimeUtil.now() / 1000;
        _parames.put("t", time + "");

        String query = orderParamsMapAndReturnParamsString(_parames) + "&app_key=" + Constants.APP_KEY;
        String result = MD5.md5(query).toUpperCase();
        parames.put("h", result);
        parames.put("t", time + "");
        parames.put("parent_id", parent_id);
        parames.put("is_agree", is_agree);
        getParams(AppConfig.BaseURL + "api/productClueItem/memberConfirmV2", parames, callback);
    }

    /**
     * 进入沟通页面
     *
     * @param parent_id
     * @param callback
     */
    public void getOversoldOrderInfo_V559(String parent_id, final HomePageCallback callback) {
        // Signs t only; parent_id is unsigned.
        HashMap<String, String> parames = new HashMap<>();
        Map<String, String> _parames = new HashMap<>();
        long time = TimeUtil.now() / 1000;
        _parames.put("t", time + "");

        String query = orderParamsMapAndReturnParamsString(_parames) + "&app_key=" + Constants.APP_KEY;
        String result = MD5.md5(query).toUpperCase();
        parames.put("h", result);
        parames.put("t", time + "");
        parames.put("parent_id", parent_id);
        getParams(AppConfig.BaseURL + "api/productClueParent/getDetail", parames, callback);
    }

    /**
     * 进入保养首页
     *
     * @param spu_id
     * @param callback
     */
    public void getMaintainData(String spu_id, final HomePageCallback callback) {
        // Signs t only; spu_id is unsigned.
        HashMap<String, String> parames = new HashMap<>();
        Map<String, String> _parames = new HashMap<>();
        long time = TimeUtil.now() / 1000;
        _parames.put("t", time + "");

        String query = orderParamsMapAndReturnParamsString(_parames) + "&app_key=" + Constants.APP_KEY;
        String result = MD5.md5(query).toUpperCase();
        parames.put("h", result);
        parames.put("t", time + "");
        parames.put("spu_id", spu_id);
        getParams(AppConfig.klBaseURL + "api/preWash/getWashPart", parames, callback);
    }

    /**
     * 获取预览图
     *
     * @param spu_id
     * @param callback
     */
    public void getMaintainDataPreWashContrast(String spu_id, final HomePageCallback callback) {
        // Same body as getMaintainData, sent to getPreWashContrast.
        HashMap<String, String> parames = new HashMap<>();
        Map<String, String> _parames = new HashMap<>();
        long time = TimeUtil.now() / 1000;
        _parames.put("t", time + "");

        String query = orderParamsMapAndReturnParamsString(_parames) + "&app_key=" + Constants.APP_KEY;
        String result = MD5.md5(query).toUpperCase();
        parames.put("h", result);
        parames.put("t", time + "");
        parames.put("spu_id", spu_id);
        getParams(AppConfig.klBaseURL + "api/preWash/getPreWashContrast", parames, callback);
    }
}
