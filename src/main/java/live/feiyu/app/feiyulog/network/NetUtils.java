/*
 * Keeps one shared instance that posts form parameters through the okhttpUtils helper;
 * onFeiyuEvent wraps a log body under the key "data" and sends it to the upload endpoint by way of
 * postParams. A separate static helper turns a map into a sorted key=value string joined by "&".
 */
package live.feiyu.app.feiyulog.network;

import android.content.Context;

import okhttp3.RequestBody;
import okhttp3.OkHttpClient;

import com.a.a.a.b_2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import live.feiyu.app.app.AppConfig;
import live.feiyu.app.utils.Tools;

public class NetUtils {

    private final OkHttpClient client = new OkHttpClient();

    private b_2 okhttpUtils;

    private static NetUtils netUtils;
    private String user_agent;
    private Context context;
    public static String BaseURL = AppConfig.BaseURL;

    /**
     * Built once, when the class loads, from the value BaseURL has at that moment, so assigning
     * BaseURL later does not change this endpoint.
     */
    public static final String uploadEvent = BaseURL + "api/appLog/upload";

    private NetUtils() {
        okhttpUtils = b_2.a();
    }

    private NetUtils(Context context) {
        this.context = context;
        okhttpUtils = b_2.a();
    }

    /**
     * Whichever getInstance runs first creates the instance. Later calls return it unchanged, so a
     * context passed afterwards is ignored, and context stays null if the no-argument form ran
     * first.
     */
    public static NetUtils getInstance(Context context) {
        if (netUtils == null) {
            netUtils = new NetUtils(context);
        }
        return netUtils;
    }

    public static NetUtils getInstance() {
        if (netUtils == null) {
            netUtils = new NetUtils();
        }
        return netUtils;
    }


    public <T> void postParams(String uri, HashMap<String, String> params, com.a.a.a.b.b_2 callback) {
        // A null map is replaced by an empty one so the call chain below always receives a map.
        if (params == null) {
            params = new HashMap<>();
        }
        okhttpUtils.g().a(uri).a(params).a().b(callback);
    }

    public void postJson(String uri, RequestBody jsonBody, com.a.a.a.b.b_2 callback) {

    }
    public void onFeiyuEvent(String body, com.a.a.a.b.b_2 callback) {
        HashMap<String, String> params = new HashMap<>();
        params.put("data", body);
        postParams(uploadEvent, params, callback);
    }

    /**
     * 格式化参数
     */


    public static String orderParamsMapAndReturnParamsString(Map<String, String> params) {

        // Throws NullPointerException when params is null. Keys are sorted in natural String
        // order, which is case-sensitive, so "B" comes before "a"; for example {b=2, a=1} gives
        // "a=1&b=2".
        List<String> keys = new ArrayList<String>(params.keySet());

        Collections.sort(keys);

        StringBuffer paraString = new StringBuffer();

        for (int i = 0; i < keys.size(); i++) {
            String value = params.get(keys.get(i));
            // Values rejected by Tools.isEmpty are skipped with their keys, so no "key=" pair is
            // written for them. Values are appended without encoding.
            if (!Tools.isEmpty(value)) {
                // The separator goes only before the second and later written pairs, so a skipped
                // first key leaves no leading "&".
                if (paraString.length() > 0) {
                    paraString.append("&");
                }
                paraString.append(keys.get(i)).append("=").append(value);
            }
        }

        return paraString.toString();
    }

}
