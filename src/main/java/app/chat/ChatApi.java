/*
 * Builds and sends the signed HTTP requests of a chat and help-center client through one lazily
 * created HttpClient owned by a process-wide singleton. It uses three signing schemes. GET urls
 * carry sorted, URL-encoded query parameters plus a sign computed over them and a secret. POST
 * form requests start from newSignedRequest's nonce, timestamp, echostr and signature. Customer
 * creation posts a JSON body signed the same way. Most request methods check their required
 * strings first, report "Parameter error" to the handler, then pass the response to a per-endpoint
 * JsonCallback built with this instance and the caller's handler; user-field lookups share cache
 * fields and a busy flag with UserFieldsHandler.
 */
package app.chat;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import app.chat.sdk.ImSdk;
import app.chat.http.ClientConfig;
import app.chat.http.HttpClient;
import app.chat.net.JsonCallback;
import app.chat.http.RequestParams;
import app.chat.util.SignUtils;

import org.json.JSONObject;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.UUID;

public class ChatApi {
    /**
     * Time of the last failed user-fields request, written by UserFieldsHandler.onFailure;
     * getUserFields replays cachedUserFieldsError only within 300 000 ms of it.
     */
    long lastFetchTime;
    /**
     * Body of a successful user-fields response; while it is non-empty, getUserFields answers from
     * it and sends no request.
     */
    String cachedUserFields = null;
    /**
     * Last user-fields failure text; an empty value counts as no cached error.
     */
    String cachedUserFieldsError = null;
    /**
     * Set by getUserFields before it sends a request and cleared by UserFieldsHandler on either
     * outcome. Calls arriving in between return at once without calling their handler. It is
     * volatile so the clear made from the response callback is visible to later calls.
     */
    volatile boolean fetchInProgress = false;
    /**
     * Volatile so that the double-checked locking in getInstance never hands out a reference to a
     * half-built object.
     */
    private static volatile ChatApi instance = null;
    /**
     * Created by getClient on first use and set back to null by shutdown.
     */
    private HttpClient client = null;

    private ChatApi() {
        getClient();
    }

    /**
     * Starts a POST form with the fields shared by those endpoints. The signature is computed from
     * secret, sdkToken and the same timestamp and nonce values placed in the params, so both are
     * read once here and reused. app_id is added only for a non-empty groupId and is not a
     * signature input. Callers add endpoint-specific fields afterwards, and those are not covered
     * by the signature either.
     */
    private RequestParams newSignedRequest(String sdkToken, String secret, String groupId) {
        RequestParams params = new RequestParams();
        long timestamp = System.currentTimeMillis();
        // nonce is a second clock read, doubled: a read of 1000 ms gives 2000. Because it is a
        // separate read, it can differ from twice the timestamp.
        long nonce = System.currentTimeMillis() * 2;
        String echoStr = UUID.randomUUID().toString();
        params.put("nonce", String.valueOf(nonce));
        params.put("timestamp", String.valueOf(timestamp));
        params.put("sdk_token", sdkToken);
        params.put("echostr", echoStr);
        params.put("sdk_version", ApiConfig.sdkVersion);
        params.put("platform_name", "android");

        if (!TextUtils.isEmpty(groupId)) {
            params.put("app_id", groupId);
        }
        params.put("signature", SignUtils.createSignature(secret, sdkToken, timestamp, nonce));

        return params;
    }

    /**
     * 单例模式
     *
     * @return ChatApi
     */
    public static ChatApi getInstance() {
        // First check without the lock keeps the common path cheap once the instance exists.
        if (instance == null) {
            synchronized (ChatApi.class) {
                // Second check inside the lock makes two threads that both saw null create only
                // one instance.
                if (instance == null) {
                    instance = new ChatApi();
                }
            }
        }
        return instance;
    }

    /**
     * Appends the signed sdk query parameters to the url.
     *
     * @return url with the signed query, or url itself on failure
     */
    public String getSignedUrl(Context context, String urlArgs, String url, String domain) {
        // The signed string is "nonce=…&sdk_token=…&timestamp=…&" followed by urlArgs, hashed and
        // upper-cased. The query repeats the same timestamp and nonce, so both must come from the
        // single reads above. The domain argument is what goes out as sdk_token. urlArgs is signed
        // but not appended to the url. Any exception returns the url unchanged.
        try {
            long timestamp = System.currentTimeMillis();
            long nonce = System.currentTimeMillis() * 2;
            String echoStr = UUID.randomUUID().toString();
            StringBuilder builder = new StringBuilder();
            builder.append("nonce=").append(nonce).append("&").append("sdk_token=").append(domain).append("&").append("timestamp=").append(timestamp).append("&").append(urlArgs);
            String signature = SignUtils.digest(builder.toString()).toUpperCase();
            // The signature has already been taken from the builder's contents, so it is emptied
            // and reused for the url.
            builder.delete(0, builder.length());

            // The query repeats sdk_token, timestamp and nonce from the signed string. App name,
            // app version and device are each passed through String.valueOf and then URL-encoded,
            // so a null value is sent as the text "null". platform_version carries the sdk
            // version.
            builder.append(url)
                    .append("?sdk_token=").append(domain)
                    .append("&sdk_version=").append(ApiConfig.sdkVersion)
                    .append("&timestamp=").append(timestamp)
                    .append("&nonce=").append(nonce)
                    .append("&echostr=").append(echoStr)
                    .append("&signature=").append(signature)
                    .append("&sign_type=").append("SHA1")
                    .append("&app_name=").append(URLEncoder.encode(String.valueOf(SignUtils.getAppName(context)), "UTF-8"))
                    .append("&app_version=").append(URLEncoder.encode(String.valueOf(SignUtils.getAppVersion(context)), "UTF-8"))
                    .append("&device=").append(URLEncoder.encode(String.valueOf(SignUtils.getDevice()), "UTF-8"))
                    .append("&platform_name=").append("android")
                    .append("&platform_version=").append(ApiConfig.sdkVersion);

            return builder.toString();
        } catch (Exception e) {
        }
        return url;
    }

    /**
     * Builds the signed article search url.
     *
     * @return the url, or an empty string on failure
     */
    public String buildSearchUrl(String search, String domain, String keyString, String groupId) {
        // The sign covers the raw search text and keyString, while the query carries the
        // URL-encoded text. keyString itself never appears in the url. Example: search "a b", no
        // groupId, key K signs "q=a b&K" and sends q=a+b.
        StringBuilder builder = new StringBuilder();
        try {
            if (TextUtils.isEmpty(groupId)) {
                String signStr = "q=" + search + "&" + keyString;
                if (!isHttpsUrl(domain)) {
                    builder.append(ApiConfig.baseUrl)
                            .append(domain).append(ApiConfig.endpoints.search)
                            .append("?q=").append(URLEncoder.encode(search, "UTF-8"))
                            .append("&sign=").append(SignUtils.sign(signStr));
                } else {
                    builder.append(domain).append(ApiConfig.endpoints.search)
                            .append("?q=").append(URLEncoder.encode(search, "UTF-8"))
                            .append("&sign=").append(SignUtils.sign(signStr));
                }
            } else {
                // With a groupId, app_id sits between q and the key in the signed string and is
                // appended to the query without encoding.
                String signStr = "q=" + search + "&app_id=" + groupId + "&" + keyString;
                if (!isHttpsUrl(domain)) {
                    builder.append(ApiConfig.baseUrl)
                            .append(domain).append(ApiConfig.endpoints.search)
                            .append("?q=").append(URLEncoder.encode(search, "UTF-8"))
                            .append("&app_id=").append(groupId)
                            .append("&sign=").append(SignUtils.sign(signStr));
                } else {
                    builder.append(domain).append(ApiConfig.endpoints.search)
                            .append("?q=").append(URLEncoder.encode(search, "UTF-8"))
                            .append("&app_id=").append(groupId)
                            .append("&sign=").append(SignUtils.sign(signStr));
                }

            }

        } catch (Exception e) {
            // Any failure, for example a null search reaching URLEncoder, yields an empty string;
            // searchArticles takes that as a reason to skip the request.
            e.printStackTrace();
            return "";
        }
        return builder.toString();
    }

    /**
     * Creates the customer; without a callback the result goes through the event reporter.
     */
    public void createCustomer(Context context, String companyDomain, String authentication, String sdkToken, Map info, Map extras1, Map extras2, String groupId, ApiCallback callback) {
        // With no callback, outcomes go to ImSdk's eventReporter. In that case domain,
        // authentication and groupId go to CreateCustomerApi so the follow-up customer lookup can
        // be signed. With a callback, outcomes go to that callback.
        if (callback == null) {
            createCustomerInternal(context, companyDomain, authentication, sdkToken, info, extras1, extras2, groupId);
            return;
        }
        createCustomerWithCallback(context, companyDomain, authentication, sdkToken, info, extras1, extras2, groupId, callback);
    }

    private void createCustomerInternal(Context context, String companyDomain, String authentication, String sdkToken, Map info, Map extras1, Map extras2, String groupId) {
        try {
            // Missing domain, authentication or token becomes a failure event instead of an
            // exception.
            if (TextUtils.isEmpty(companyDomain) || TextUtils.isEmpty(authentication) || TextUtils.isEmpty(sdkToken)) {
                ImSdk.getInstance().eventReporter.reportEvent("failure", false, "Parameter error");
                return;
            }

            // A null or empty info is replaced by a new map holding only sdk_token; a non-empty
            // caller map is passed on as given.
            if (info == null || info.isEmpty()) {
                info = new HashMap<>();
                info.put("sdk_token", sdkToken);
            }

            String url;
            long timestamp;
            long nonce;
            String echoStr;
            RequestParams params;
            try {
                url = buildUrl(companyDomain, ApiConfig.endpoints.createCustomer);
                timestamp = System.currentTimeMillis();
                nonce = System.currentTimeMillis() * 2;
                echoStr = UUID.randomUUID().toString();
                params = new RequestParams();
                // The three maps are merged with app info into a JSON body. The body's signature
                // uses authentication as the secret with the same timestamp and nonce, which go
                // into the body as strings.
                JSONObject tm = ImResponseUtils.buildSignedParams(
                        ImResponseUtils.mergeMaps(info, extras1, extras2),
                        ImResponseUtils.getAppInfo(context),
                        String.valueOf(nonce), String.valueOf(timestamp),
                        echoStr, sdkToken, ApiConfig.sdkVersion,
                        SignUtils.createSignature(authentication, sdkToken, timestamp, nonce), groupId);
                params.setBody(tm.toString());
            } catch (Exception e) {
                // A failure while building the body ends the call with no event and no request.
                return;
            }

            getClient().postJson(url, params, new CreateCustomerApi(this, companyDomain, authentication, groupId));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void createCustomerWithCallback(Context context, String companyDomain, String authentication, String sdkToken, Map info, Map extras1, Map extras2, String groupId, ApiCallback callback) {
        try {
            // A failure is reported to the callback here only when it is non-null, which
            // createCustomer already ensures.
            if (TextUtils.isEmpty(companyDomain) || TextUtils.isEmpty(authentication) || TextUtils.isEmpty(sdkToken)) {
                if (callback != null) {
                    callback.onFailure("Parameter error");
                }
                return;
            }

            if (info == null || info.isEmpty()) {
                info = new HashMap<>();
                info.put("sdk_token", sdkToken);
            }

            String url;
            long timestamp;
            long nonce;
            String echoStr;
            RequestParams params;
            try {
                url = buildUrl(companyDomain, ApiConfig.endpoints.createCustomer);
                // The debug flag is static, so this logging follows setDebugMode.
                if (ApiConfig.debug) {
                    Log.i("createCustomer", "url =" + url);
                }
                timestamp = System.currentTimeMillis();
                nonce = System.currentTimeMillis() * 2;
                echoStr = UUID.randomUUID().toString();
                params = new RequestParams();
                JSONObject tm = ImResponseUtils.buildSignedParams(
                        ImResponseUtils.mergeMaps(info, extras1, extras2),
                        ImResponseUtils.getAppInfo(context),
                        String.valueOf(nonce), String.valueOf(timestamp),
                        echoStr, sdkToken, ApiConfig.sdkVersion,
                        SignUtils.createSignature(authentication, sdkToken, timestamp, nonce), groupId);
                params.setBody(tm.toString());
            } catch (Exception e) {
                // A failure while building the body returns without calling the callback.
                return;
            }

            getClient().postJson(url, params, new CreateCustomerCallbackApi(this, callback));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fetches the customer record for the given user id.
     */
    void getCustomerInfo(String companyDomain, String authentication, String userId, String groupId, String tag) {
        try {
            // A failure is reported through the event reporter because this method has no handler.
            if (TextUtils.isEmpty(userId) || TextUtils.isEmpty(companyDomain) || TextUtils.isEmpty(authentication)) {
                ImSdk.getInstance().eventReporter.reportEvent("failure", false, "Parameter error");
                return;
            }
            HashMap params = new HashMap<String, String>();
            params.put("user_id", userId);
            if (!TextUtils.isEmpty(groupId)) {
                params.put("app_id", groupId);
            }
            // The query signed with authentication carries user_id and, when groupId is set,
            // app_id.
            String url = buildSignedUrl(params, companyDomain, authentication, ApiConfig.endpoints.customerInfo);
            // The tag goes to CustomerInfoApi with the response.
            getClient().get(url, new CustomerInfoApi(this, tag));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Called by CreateCustomerApi with the id of the customer just created: fetches its record,
     * which CustomerInfoApi reports through the ImSdk callback.
     */
    static void handleCustomerCreated(ChatApi api, String companyDomain, String authentication, String customerId, String groupId, String response) {
        if (ApiConfig.debug) {
            Log.i("createCustomer", "customer_id =" + customerId + " response =" + response);
        }
        // The new customer's id is queried as user_id, with the tag "customerInfo".
        api.getCustomerInfo(companyDomain, authentication, customerId, groupId, "customerInfo");
    }

    /**
     * 获取帮助中心的列表；
     */
    public void listArticles(String companyDomain, String authentication, String groupId, ApiCallback responseHandler) {
        try {
            if (TextUtils.isEmpty(companyDomain) || TextUtils.isEmpty(authentication)) {
                if (responseHandler != null) {
                    responseHandler.onFailure("Parameter error");
                }
                return;
            }
            HashMap params = new HashMap<String, String>();
            if (!TextUtils.isEmpty(groupId)) {
                params.put("app_id", groupId);
            }
            // The only query parameter is an optional app_id, so without a groupId the url ends in
            // "?sign=" plus the sign of authentication alone.
            String url = buildSignedUrl(params, companyDomain, authentication, ApiConfig.endpoints.listArticles);

            if (ApiConfig.debug) {
                Log.i("listArticlesJsonAPi", "url =" + url);
            }
            getClient().get(url, new ListArticlesApi(this, responseHandler));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void getArticleJson(String companyDomain, String authentication, int articlesInfoID, String groupId, ApiCallback responseHandler) {
        try {
            if (TextUtils.isEmpty(companyDomain) || TextUtils.isEmpty(authentication)) {
                if (responseHandler != null) {
                    responseHandler.onFailure("Parameter error");
                }
                return;

            }
            HashMap params = new HashMap<String, String>();
            if (!TextUtils.isEmpty(groupId)) {
                params.put("app_id", groupId);
            }
            // The article id becomes part of the path. For example, id 42 gives
            // ApiConfig.endpoints.articles + "42.json".
            String url = buildSignedUrl(params, companyDomain, authentication, ApiConfig.endpoints.articles + articlesInfoID + ".json");

            if (ApiConfig.debug) {
                Log.i("articlesJsonById", "url =" + url);
            }
            getClient().get(url, new ArticleByIdApi(this, responseHandler));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void getTicketReplies(String companyDomain, String authentication, String ticketId,
                                 String groupId, int page, int per_page, String created_at, ApiCallback responseHandler) {
        try {
            // ticketId is required because it becomes part of the path.
            if (TextUtils.isEmpty(companyDomain) || TextUtils.isEmpty(authentication) || TextUtils.isEmpty(ticketId)) {
                if (responseHandler != null) {
                    responseHandler.onFailure("Parameter error");
                }
                return;

            }
            HashMap params = new HashMap<String, String>();
            if (!TextUtils.isEmpty(groupId)) {
                params.put("app_id", groupId);
            }
            // page and per_page are sent only when positive, so zero or negative values are left
            // out of both the query and its sign. Example: page 2 and per_page 0 send only page=2.
            if (page > 0) {
                params.put("page", String.valueOf(page));
            }
            if (per_page > 0) {
                params.put("per_page", String.valueOf(per_page));
            }
            if (!TextUtils.isEmpty(created_at)) {
                params.put("created_at", created_at);
            }
            // This path has no ".json" suffix, unlike the reply post in putReplies.
            String url = buildSignedUrl(params, companyDomain, authentication, ApiConfig.endpoints.tickets + ticketId + "/replies");

            if (ApiConfig.debug) {
                Log.i("getTicketReplies", "url =" + url);
            }
            getClient().get(url, new TicketRepliesApi(this, responseHandler));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void searchArticles(String companyDomain, String authentication, String question, String groupId, ApiCallback responseHandler) {
        try {
            if (TextUtils.isEmpty(companyDomain) || TextUtils.isEmpty(authentication)) {
                if (responseHandler != null) {
                    responseHandler.onFailure("Parameter error");
                }
                return;
            }

            // authentication serves as the search key string.
            String url = buildSearchUrl(question, companyDomain, authentication, groupId);

            if (ApiConfig.debug) {
                Log.i("articlesSearchJsonAPi", "url =" + url);
            }
            // An empty url means buildSearchUrl failed, and the call returns without notifying the
            // handler.
            if (TextUtils.isEmpty(url)) {
                return;
            }
            getClient().get(url, new ArticlesSearchApi(this, responseHandler));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private HttpClient getClient() {
        // Every request method goes through here, so after shutdown the next request builds a new
        // client from a freshly set-up ClientConfig.
        if (client == null) {
            ClientConfig config = new ClientConfig();
            config.setup();
            client = new HttpClient(config);
        }

        return client;
    }

    public void getImGroup(String companyDomain, String sdkkeyString, String sdkToken, String groupId, ApiCallback responseHandler) {
        try {
            if (TextUtils.isEmpty(sdkkeyString) || TextUtils.isEmpty(companyDomain) || TextUtils.isEmpty(sdkToken)) {
                if (responseHandler != null) {
                    responseHandler.onFailure("Parameter error");
                }
                return;
            }
            // Only the shared signed fields are sent; sdkkeyString is the signing secret.
            RequestParams params = newSignedRequest(sdkToken, sdkkeyString, groupId);

            String url = buildUrl(companyDomain, ApiConfig.endpoints.imGroup);

            if (ApiConfig.debug) {
                Log.i("getImGroupApi", "url =" + url);
            }
            getClient().post(url, params, new ImGroupApi(this, responseHandler));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void getImStatus(String companyDomain, String sdkkeyString, String sdkToken, String jid, String groupId, ApiCallback responseHandler) {
        try {
            if (TextUtils.isEmpty(sdkkeyString) || TextUtils.isEmpty(companyDomain) || TextUtils.isEmpty(sdkToken)) {
                if (responseHandler != null) {
                    responseHandler.onFailure("Parameter error");
                }
                return;
            }
            String url = buildUrl(companyDomain, ApiConfig.endpoints.imStatus);

            if (ApiConfig.debug) {
                Log.i("getIMstatus", "url =" + url);
            }
            RequestParams params = newSignedRequest(sdkToken, sdkkeyString, groupId);
            // jid is added after signing, so it is not part of the signature.
            params.put("jid", jid);
            getClient().post(url, params, new ImStatusApi(this, responseHandler));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void getCustomFields(String companyDomain, String sdkkeyString, String groupId, ApiCallback responseHandler) {

        try {
            if (TextUtils.isEmpty(companyDomain) || TextUtils.isEmpty(sdkkeyString)) {
                if (responseHandler != null) {
                    responseHandler.onFailure("Parameter error");
                }
                return;

            }
            HashMap params = new HashMap<String, String>();
            if (!TextUtils.isEmpty(groupId)) {
                params.put("app_id", groupId);
            }
            // A GET signed with sdkkeyString; the response goes to RobotJsonApi.
            String url = buildSignedUrl(params, companyDomain, sdkkeyString, ApiConfig.endpoints.customFields);

            getClient().get(url, new RobotJsonApi(this, responseHandler));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 满意度调查
     */
    public void getImSurveyJson(String companyDomain, String sdkkeyString, String sdkToken, String groupId, ApiCallback responseHandler) {
        try {
            if (TextUtils.isEmpty(sdkkeyString) || TextUtils.isEmpty(companyDomain) || TextUtils.isEmpty(sdkToken)) {
                if (responseHandler != null) {
                    responseHandler.onFailure("Parameter error");
                }
                return;
            }

            // Only the shared signed fields are sent; the handler receives the ImSurveyApi result.
            RequestParams params = newSignedRequest(sdkToken, sdkkeyString, groupId);

            String url = buildUrl(companyDomain, ApiConfig.endpoints.imSurvey);
            if (ApiConfig.debug) {
                Log.i("iMSurveyJson", "url =" + url);
            }
            getClient().post(url, params, new ImSurveyApi(this, responseHandler));
        } catch (Exception e) {

            e.printStackTrace();
        }

    }

    /**
     * 反馈状态
     */
    public void sendPushStatus(String companyDomain,
                               String sdkkeyString, String sdkToken, String status, String text, String groupId, ApiCallback responseHandler) {
        try {
            if (TextUtils.isEmpty(companyDomain) || TextUtils.isEmpty(sdkkeyString) || TextUtils.isEmpty(sdkToken)) {
                if (responseHandler != null) {
                    responseHandler.onFailure("Parameter error");
                }
                return;
            }
            RequestParams params = newSignedRequest(sdkToken, sdkkeyString, groupId);

            String url = buildUrl(companyDomain, ApiConfig.endpoints.sdkPushStatus);
            if (ApiConfig.debug) {
                Log.i("sdkPushStatus", "url =" + url);
            }
            // status and device_token are added after signing; the text argument is what goes out
            // as device_token.
            params.put("status", status);
            params.put("device_token", text);
            getClient().post(url, params, new SdkPushStatusApi(this, responseHandler));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 退出排队
     */
    public void quitQueue(String companyDomain,
                          String sdkkeyString, String sdkToken, String groupId, String text, ApiCallback responseHandler) {
        try {
            // groupId is required here, unlike most POST calls, because it is needed as app_id.
            if (TextUtils.isEmpty(sdkkeyString) || TextUtils.isEmpty(companyDomain) || TextUtils.isEmpty(groupId) || TextUtils.isEmpty(sdkToken)) {
                if (responseHandler != null) {
                    responseHandler.onFailure("Parameter error");
                }
                return;

            }
            String url = buildUrl(companyDomain, ApiConfig.endpoints.quitQueue);
            RequestParams params = newSignedRequest(sdkToken, sdkkeyString, groupId);
            // An empty text sends mode "mark"; any other text is sent as the mode value.
            if (TextUtils.isEmpty(text)) {
                params.put("mode", "mark");
            } else {
                params.put("mode", text);
            }
            if (ApiConfig.debug) {
                Log.i("quitQueue", "url =" + url + params.toQueryString());
            }
            getClient().post(url, params, new QuitQueueApi(this, responseHandler));
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 初始化数据
     */
    public void getImSettings(String companyDomain, String appKey, String sdkToken, String groupId, ApiCallback responseHandler) {
        try {
            // appKey is the signing secret, and groupId is required.
            if (TextUtils.isEmpty(sdkToken) || TextUtils.isEmpty(companyDomain) || TextUtils.isEmpty(groupId) || TextUtils.isEmpty(appKey)) {
                if (responseHandler != null) {
                    responseHandler.onFailure("Parameter error");
                }
                return;
            }
            String url = buildUrl(companyDomain, ApiConfig.endpoints.imSettings);
            RequestParams params = newSignedRequest(sdkToken, appKey, groupId);
            if (ApiConfig.debug) {
                Log.i("getIMSettings", "url =" + url + params.toQueryString());
            }
            getClient().post(url, params, new ImSettingsApi(this, responseHandler));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void getAgentInfo(String companyDomain,
                             String sdkkeyString, String sdkToken, String imuser, String imgroup, boolean useRedirect, String groupId, ApiCallback responseHandler) {

        try {
            if (TextUtils.isEmpty(sdkkeyString) || TextUtils.isEmpty(companyDomain) || TextUtils.isEmpty(sdkToken)) {
                if (responseHandler != null) {
                    responseHandler.onFailure("Parameter error");
                }
                return;
            }
            String url = buildUrl(companyDomain, ApiConfig.endpoints.agentInfo);

            if (ApiConfig.debug) {
                Log.i("agentInfo", "url =" + url);
            }
            RequestParams params = newSignedRequest(sdkToken, sdkkeyString, groupId);

            // redirect is sent only when useRedirect is true, and agent_id and group_id only when
            // non-empty. queue_mode is always sent with the same fixed value.
            if (useRedirect) {
                params.put("redirect", "true");
            }
            if (!TextUtils.isEmpty(imuser)) {
                params.put("agent_id", imuser);
            }
            if (!TextUtils.isEmpty(imgroup)) {
                params.put("group_id", imgroup);
            }
            params.put("queue_mode", "cannel_mark");
            getClient().post(url, params, new AgentInfoApi(this, responseHandler));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void putSurveyVote(String companyDomain,
                              String sdkKeyString, String sdkToken, String agentId, String inviteId, String optionId, String groupId, ApiCallback responseHandler) {

        try {
            // All six strings are required; groupId stays optional and only adds app_id.
            if (TextUtils.isEmpty(sdkKeyString) || TextUtils.isEmpty(companyDomain) || TextUtils.isEmpty(sdkToken) || TextUtils.isEmpty(agentId) || TextUtils.isEmpty(inviteId) || TextUtils.isEmpty(optionId)) {
                if (responseHandler != null) {
                    responseHandler.onFailure("Parameter error");
                }
                return;
            }
            String url = buildUrl(companyDomain, ApiConfig.endpoints.surveyVote);
            if (ApiConfig.debug) {
                Log.i("putSurveyVote", "url =" + url);
            }
            RequestParams params = newSignedRequest(sdkToken, sdkKeyString, groupId);
            params.put("agent_id", agentId);
            // inviteId is sent as customer_id, next to agentId and optionId.
            params.put("customer_id", inviteId);
            params.put("option_id", optionId);
            getClient().post(url, params, new PutSurveyVoteApi(this, responseHandler));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void bindCustomerAgent(String companyDomain,
                                  String sdkkeyString, String sdkToken, String inviteId, String imuser, String imgroup, ApiCallback responseHandler) {

        try {
            if (TextUtils.isEmpty(sdkkeyString) || TextUtils.isEmpty(companyDomain) || TextUtils.isEmpty(sdkToken)) {
                if (responseHandler != null) {
                    responseHandler.onFailure("Parameter error");
                }
                return;
            }
            String url = buildUrl(companyDomain, ApiConfig.endpoints.bindAgent);
            // imgroup fills the app_id slot of the signed request. inviteId goes out as agent_id
            // and imuser as customer_id, and the response is handled by HasSurveyApi.
            RequestParams params = newSignedRequest(sdkToken, sdkkeyString, imgroup);
            params.put("agent_id", inviteId);
            params.put("customer_id", imuser);
            getClient().post(url, params, new HasSurveyApi(this, responseHandler));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only an empty sdkKeyString is rejected, and then without calling the handler. sdkToken
     * goes into the path (updateUser + token + ".json"), while the query is signed with sdkKeyString.
     * The JSON body is built from info and both extras maps.
     */
    public void updateUserInfo(Map info, Map extras1, Map extras2, String sdkKeyString, String companyDomain, String sdkToken, String groupId, ApiCallback responseHandler) {

        try {
            if (TextUtils.isEmpty(sdkKeyString)) {
                return;
            }

            HashMap params = new HashMap<String, String>();
            if (!TextUtils.isEmpty(groupId)) {
                params.put("app_id", groupId);
            }

            String url = buildSignedUrl(params, companyDomain, sdkKeyString, ApiConfig.endpoints.updateUser + sdkToken + ".json");

            if (ApiConfig.debug) {
                Log.i("updateUserInfo", "url =" + url);
            }

            // The user data travels in the JSON body; only app_id is in the signed query.
            RequestParams requestParams = new RequestParams();

            JSONObject tm = ImResponseUtils.buildBody(info, extras1, extras2);

            requestParams.setBody(tm.toString());

            getClient().postJson(url, requestParams, new UpdateUserInfoApi(this, responseHandler));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 从服务器获取用户自定义属性字段
     */
    public synchronized void getUserFields(String companyDomain, String keyString, String groupId, ApiCallback responseHandler) {
        try {
            // While a request is outstanding, later calls return here without touching their
            // handler, so only the first caller's handler receives that result.
            if (fetchInProgress) {
                return;
            }
            fetchInProgress = true;
            if (TextUtils.isEmpty(companyDomain) || TextUtils.isEmpty(keyString) || TextUtils.isEmpty(groupId)) {
                if (responseHandler != null) {
                    responseHandler.onFailure("Parameter error");
                }
                fetchInProgress = false;
                return;
            }
            // A cached success has no expiry here and is served to every later caller.
            if (!TextUtils.isEmpty(cachedUserFields)) {
                if (responseHandler != null) {
                    responseHandler.onSuccess(cachedUserFields);
                }
                fetchInProgress = false;
                return;
            }
            // a cached error is replayed for five minutes
            if (!TextUtils.isEmpty(cachedUserFieldsError) && (System.currentTimeMillis() - lastFetchTime) < (300 * 1000)) {
                if (responseHandler != null) {
                    responseHandler.onFailure(cachedUserFieldsError);
                }
                fetchInProgress = false;
                return;
            }

            HashMap params = new HashMap<String, String>();
            // groupId was already checked as non-empty, so app_id always joins the signed query.
            if (!TextUtils.isEmpty(groupId)) {
                params.put("app_id", groupId);
            }
            String url = buildSignedUrl(params, companyDomain, keyString, ApiConfig.endpoints.userFields);

            if (ApiConfig.debug) {
                Log.i("getUserFieldsresponse", "url =" + url);
            }
            // fetchInProgress stays true until UserFieldsHandler clears it on success or failure.
            getClient().get(url, new UserFieldsHandler(this, responseHandler));

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void putReplies(String companyDomain, String authentication, String ticketId, String groupId, String content, ApiCallback responseHandler) {
        try {
            if (TextUtils.isEmpty(companyDomain) || TextUtils.isEmpty(authentication) || TextUtils.isEmpty(ticketId) || TextUtils.isEmpty(content)) {
                if (responseHandler != null) {
                    responseHandler.onFailure("Parameter error");
                }
                return;
            }
            HashMap params = new HashMap<String, String>();
            if (!TextUtils.isEmpty(groupId)) {
                params.put("app_id", groupId);
            }
            // The path ends in "/replies.json", and only the optional app_id is signed in the
            // query.
            String url = buildSignedUrl(params, companyDomain, authentication, ApiConfig.endpoints.tickets + ticketId + "/replies.json");

            if (ApiConfig.debug) {
                Log.i("putReplies", "url =" + url);
            }
            RequestParams requestParams = new RequestParams();
            // The form fields platform, content and id are not covered by the sign.
            requestParams.put("platform", "Android");
            requestParams.put("content", content);
            requestParams.put("id", ticketId);
            getClient().post(url, requestParams, new PutRepliesApi(this, responseHandler));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void sendRequest(String url, String tag, JsonCallback callback) {
        // The url is used as given, with no signing and no base-url prefix; the tag is passed
        // through to the client.
        getClient().get(url, tag, callback);
    }

    public void setDebugMode(boolean debug) {
        // The flag is static, so it switches logging for every caller here and in
        // UserFieldsHandler.
        ApiConfig.debug = debug;
    }

    public void shutdown() {
        getClient().shutdown();
        // Clearing the field lets the next request build a new client through getClient.
        client = null;
    }

    /***********************************************************************************************
     * PRIVATE METHODS *
     **********************************************************************************************/

    private boolean isHttpsUrl(String domain) {

        // A null or empty domain counts as not https.
        if (TextUtils.isEmpty(domain)) {
            return false;
        }

        return domain.contains("https://");

    }

    private String buildUrl(String domain, String subUrl) {
        StringBuilder builder = new StringBuilder();
        if (!isHttpsUrl(domain)) {
            builder.append(ApiConfig.baseUrl);
        }

        builder.append(domain).append(subUrl);
        return builder.toString();
    }

    /**
     * Same prefix rule as buildUrl, plus the query and sign from buildQueryString; the key itself
     * never appears in the url.
     */
    private String buildSignedUrl(HashMap params, String companyDomain, String sdkkeyString, String url) {
        StringBuilder urlBuilder = new StringBuilder();
        if (!isHttpsUrl(companyDomain)) {
            urlBuilder.append(ApiConfig.baseUrl);
        }

        urlBuilder.append(companyDomain)
                .append(url)
                .append(buildQueryString(params, sdkkeyString));

        return urlBuilder.toString();
    }

    private String buildQueryString(Map params, String apiSecret) {
        StringBuilder builder = new StringBuilder();
        // For a null or empty map the query holds only the sign.
        if (params != null && !params.isEmpty()) {
            String[] keys = new String[params.size()];
            Iterator itr = params.keySet().iterator();

            for (int i = 0; itr.hasNext(); ++i) {
                keys[i] = (String) itr.next();
            }
            // The keys are ordered by StringComparator, and both the query and the signed string
            // follow that order.
            Arrays.sort(keys, new StringComparator(this));
            if (keys != null && keys.length > 0) {
                try {
                    for (int i = 0; i < keys.length; ++i) {
                        // Entries with an empty value are left out of both query and signature.
                        // Values are URL-encoded before they are signed, so the sign covers the
                        // encoded form.
                        if (!TextUtils.isEmpty((CharSequence) params.get(keys[i]))) {
                            builder.append(keys[i]).append("=").append(URLEncoder.encode((String) params.get(keys[i]), "UTF-8")).append("&");
                        }
                    }
                } catch (UnsupportedEncodingException e) {
                    // On an encoding error, the part built so far is kept and still signed.
                    e.printStackTrace();
                }
            }
        }

        // the secret is only part of the signed string, not of the query
        String sign = builder.toString() + apiSecret;
        // Example: params {app_id: "7"} and secret K build "app_id=7&", sign "app_id=7&K" and
        // return "?app_id=7&sign=" plus that sign; an empty map gives "?sign=" plus the sign of
        // "K".
        builder.insert(0, "?").append("sign=").append(SignUtils.sign(sign));
        return builder.toString();
    }
}
