/*
 * Keeps app settings and login data in one preferences file through a single shared instance. It
 * first tries encrypted preferences under a master key, and if that throws, it falls back to a
 * plain private file with the same name. The prefs and editor fields are static and are set only
 * in the constructor. So the static put, get, remove, clear, contains and getAll methods need
 * getInstance to have run first, or they will find null fields. Every write goes through
 * ApplyCompat, which uses the editor's apply method if reflection finds it and commit otherwise.
 */
package live.feiyu.app.utils;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.security.crypto.EncryptedSharedPreferences;
import androidx.security.crypto.MasterKeys;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Map;

public class SharedPreferencesUtils {

    public static final String FILE_NAME = "XingChuang_data";
    public static final String IS_LOGIN = "is_login_new";
    public static final String IS_ANCHOR = "is_anchor";
    public static final String TOKEN_DURATION = "token_duration";
    public static final String DEVICE_ID = "device_id";
    public static final String REFRESH_TOKEN = "refresh_token";
    public static final String USER_NAME = "user_name";
    public static final String USER_TOKEN = "user_token";
    public static final String USER_PHONE = "user_phone";
    public static final String USER_PASSWORD = "user_password";
    public static final String LOGIN_TOKEN = "login_token_new_super";
    public static final String ImitateToken = "imitate_token";
    public static final String TOKEN_OLD_TIME = "token_old_time";
    public static final String TOKENOUT = "token_out";
    public static final String LOG_MAX_COUNT = "log_max_count";
    public static final String SESSION_DURATION = "session_duration";
    public static final String SEARCH_HISTORY = "search_history";
    public static final String POPPRO_DISMISS = "pop_dismiss";
    public static final String isPopFollow = "isPopFollow";
    public static final String isPopBillList = "isPopBillList";
    public static final String isPopForsale = "isPopForsale";
    public static final String isWxLogin = "isWxLogin";
    public static final String CART_NUM = "cart_num";
    public static final String IM_OPEN = "im_open";
    public static final String GRAY_STATUS = "gray_status";
    public static final String FLOATING_PERMISSION = "floating_permission";
    public static final String isRating = "isRating";

    /**
     * The instance is created lazily by getInstance and kept for the life of the process.
     */
    private static SharedPreferencesUtils sharedPreferencesUtils;
    /**
     * Static so the static helpers can reach it; it stays null until the constructor has run.
     */
    private static SharedPreferences prefs;
    /**
     * One editor is shared by all writes, so any edits still pending from one call are written by
     * the next apply or commit.
     */
    private static SharedPreferences.Editor editor;
    /**
     * mContext is assigned first because the fallback in the catch block reads it.
     */
    private SharedPreferencesUtils(Context mContext){
        this.mContext = mContext;
        try {
            prefs = EncryptedSharedPreferences.create(
                    FILE_NAME,
                    MasterKeys.getOrCreate(MasterKeys.AES256_GCM_SPEC),
                    mContext,
                    EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
                    EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM);
        }catch (Exception e){
            // Any exception from encrypted creation, such as a failure to get the master key,
            // lands here; the class then works unencrypted instead of failing.
            prefs = this.mContext.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        }
        editor = prefs.edit();
    }
    private Context mContext;
    /**
     * An instance field, unlike the static key constants, used only by the two Taobao login
     * methods.
     */
    private String IS_LOGIN_TAOBAO = "is_login_taobao";


    /**
     * The method is synchronized, so parallel first calls build only one instance. Only the
     * context from the first call is kept, and contexts passed later are ignored.
     */
    public static synchronized SharedPreferencesUtils getInstance(Context mContext){
        if (sharedPreferencesUtils == null) {
            sharedPreferencesUtils = new SharedPreferencesUtils(mContext);
        }
        return sharedPreferencesUtils;
    }
    /**
     * The Boolean is unboxed for putBoolean, so passing null throws a NullPointerException.
     */
    public void setFloatingIsChecked(Boolean bool){
        editor.putBoolean(FLOATING_PERMISSION, bool);
        ApplyCompat.apply(editor);
    }
    public Boolean getFloatingIsChecked(){
        return prefs.getBoolean(FLOATING_PERMISSION, false);
    }
    public void setGrayStatus(String grayStatus){
        editor.putString(GRAY_STATUS, grayStatus);
        ApplyCompat.apply(editor);
    }

    public void setCartNum(String cartNum){
        editor.putString(CART_NUM, cartNum);
        ApplyCompat.apply(editor);
    }
    public void setImOpen(String immOpen){
        editor.putString(IM_OPEN, immOpen);
        ApplyCompat.apply(editor);
    }

    public void setSearchHistory(String str){
        editor.putString(SEARCH_HISTORY, str);
        ApplyCompat.apply(editor);
    }
    public void setPopProDismiss(boolean isDismiss){
        editor.putBoolean(POPPRO_DISMISS, isDismiss);
        ApplyCompat.apply(editor);
    }
    public void setIsPopFollow(boolean isFollow){
        editor.putBoolean(isPopFollow, isFollow);
        ApplyCompat.apply(editor);
    }
    public void setIsPopBillList(boolean isBillList){
        editor.putBoolean(isPopBillList, isBillList);
        ApplyCompat.apply(editor);
    }
    public void setIsPopForsale(boolean isForsale){
        editor.putBoolean(isPopForsale, isForsale);
        ApplyCompat.apply(editor);
    }
    public void setIsWxLogin(boolean wxLogin){
        editor.putBoolean(isWxLogin, wxLogin);
        ApplyCompat.apply(editor);
    }


    public boolean getIsWxLogin(){
        return prefs.getBoolean(isWxLogin, false);
    }
    public boolean getIsPopFollow(){
        return prefs.getBoolean(isPopFollow, false);
    }
    public boolean getIsPopBillList(){
        return prefs.getBoolean(isPopBillList, false);
    }
    public boolean getIsPopForsale(){
        return prefs.getBoolean(isPopForsale, false);
    }
    public boolean getPopProDismiss(){return prefs.getBoolean(POPPRO_DISMISS, false);}
    /**
     * These three string getters default to "0" when the key was never written, while
     * getSearchHistory defaults to null.
     */
    public String getGrayStatus(){return prefs.getString(GRAY_STATUS, "0");}
    public String getImOpen(){return prefs.getString(IM_OPEN, "0");}
    public String getCartNum(){return prefs.getString(CART_NUM, "0");}
    public String getSearchHistory(){return prefs.getString(SEARCH_HISTORY, null);}


    /**
     * A plain int flag that reads as 0 until it is set.
     */
    public void setIsTokenOut(int tokenOut){
        editor.putInt(TOKENOUT, tokenOut);
        ApplyCompat.apply(editor);
    }
    public int getIsTokenOut(){
        return prefs.getInt(TOKENOUT, 0);
    }

    public void setIsAnchor(String isAnchor){
        editor.putString(IS_ANCHOR, isAnchor);
        ApplyCompat.apply(editor);
    }
    public String getIsAnchor(){
        return prefs.getString(IS_ANCHOR, null);
    }

    /**
     * Login state is stored as a string, not a boolean, and getIsLogin returns null if it was
     * never set.
     */
    public void setIsLogin(String bool){
        editor.putString(IS_LOGIN, bool);
        ApplyCompat.apply(editor);
    }
    public void setIsLoginTaobao(boolean bool){
        editor.putBoolean(IS_LOGIN_TAOBAO, bool);
        ApplyCompat.apply(editor);
    }
    public boolean getIsLoginTaobao(){
        return prefs.getBoolean(IS_LOGIN_TAOBAO, false);
    }
    public String getIsLogin(){
        return prefs.getString(IS_LOGIN, null);
    }

    public void setTokenDuration(String duration){
        editor.putString(TOKEN_DURATION, duration);
        ApplyCompat.apply(editor);
    }
    public String getTokenDuration(){
        return prefs.getString(TOKEN_DURATION, null);
    }


    public void setDeviceId(String deviceId){
        editor.putString(DEVICE_ID, deviceId);
        ApplyCompat.apply(editor);
    }
    public String getDeviceId(){
        return prefs.getString(DEVICE_ID, null);
    }

    public void setTokenOldTime(String tokenTime){
        editor.putString(TOKEN_OLD_TIME, tokenTime);
        ApplyCompat.apply(editor);
    }
    public String getTokenOldTime(){
        return prefs.getString(TOKEN_OLD_TIME, null);
    }

    public void setLoginToken(String loginToken){
        editor.putString(LOGIN_TOKEN, loginToken);
        ApplyCompat.apply(editor);
    }
    public String getLoginToken(){
        return prefs.getString(LOGIN_TOKEN, null);
    }


    public void setImitateToken(String refresh_token){
        editor.putString(ImitateToken, refresh_token);
        ApplyCompat.apply(editor);
    }
    /**
     * Unlike the other token getters, this one defaults to an empty string rather than null.
     */
    public String getImitateToken(){
        return prefs.getString(ImitateToken, "");
    }

    public void setRefreshToken(String refresh_token){
        editor.putString(REFRESH_TOKEN, refresh_token);
        ApplyCompat.apply(editor);
    }
    public String getRefreshToken(){
        return prefs.getString(REFRESH_TOKEN, null);
    }

    public void setUserName(String name){
        editor.putString(USER_NAME, name);
        ApplyCompat.apply(editor);
    }

    public String getUserName(){
        return prefs.getString(USER_NAME, null);
    }

    public void setLogMaxCount(int maxCount){
        editor.putInt(LOG_MAX_COUNT, maxCount);
        ApplyCompat.apply(editor);
    }

    public int getLogMaxCount(){
        return prefs.getInt(LOG_MAX_COUNT, 0);
    }

    public void setSessionDuration(int sessionTime){
        editor.putInt(SESSION_DURATION, sessionTime);
        ApplyCompat.apply(editor);
    }

    public int getSessionDuration(){
        return prefs.getInt(SESSION_DURATION, 0);
    }

    public void setUserPhone(String phone){
        editor.putString(USER_PHONE, phone);
        ApplyCompat.apply(editor);
    }

    public String getUserPhone(){
        return prefs.getString(USER_PHONE, null);
    }

    public void setUserToken(String token){
        editor.putString(USER_TOKEN, token);
        ApplyCompat.apply(editor);
    }

    public String getUserToken(){
        return prefs.getString(USER_TOKEN, null);
    }

    public void setUserPassword(String pwd){
        editor.putString(USER_PASSWORD, pwd);
        ApplyCompat.apply(editor);
    }

    public String getUserPassword(){
        return prefs.getString(USER_PASSWORD, null);
    }

    /**
     * 存储
     */
    public static void put(String key, Object object){
        // The stored type comes from the object's runtime class. For example, put("k", 3) stores
        // an int, but put("k", 3.5) is a Double, so it falls through and stores the string "3.5".
        if (object instanceof String) {
            editor.putString(key, (String) object);
        } else if (object instanceof Integer) {
            editor.putInt(key, (Integer) object);
        } else if (object instanceof Boolean) {
            editor.putBoolean(key, (Boolean) object);
        } else if (object instanceof Float) {
            editor.putFloat(key, (Float) object);
        } else if (object instanceof Long) {
            editor.putLong(key, (Long) object);
        } else {
            // A null object reaches this branch and throws a NullPointerException on toString.
            editor.putString(key, object.toString());
        }
        ApplyCompat.apply(editor);
    }

    /**
     *
     * 获取保存的数据
     *
     * */
    public static Object get(String key, Object defaultObject) {
        // The default value picks which getter runs. For example, get("k", 0) calls getInt, which
        // throws a ClassCastException if "k" was stored as a string.
        if (defaultObject instanceof String) {
            return prefs.getString(key, (String) defaultObject);
        } else if (defaultObject instanceof Integer) {
            return prefs.getInt(key, (Integer) defaultObject);
        } else if (defaultObject instanceof Boolean) {
            return prefs.getBoolean(key, (Boolean) defaultObject);
        } else if (defaultObject instanceof Float) {
            return prefs.getFloat(key, (Float) defaultObject);
        } else if (defaultObject instanceof Long) {
            return prefs.getLong(key, (Long) defaultObject);
        } else {
            // A default of any other type, or a null default, returns null without reading the
            // key.
            return null;
        }
    }


    /**
     * 移除某个key值已经对应的值
     */
    public static void remove(String key) {
        editor.remove(key);
        ApplyCompat.apply(editor);
    }

    /**
     * 清除所有数据
     */
    public static void clear() {
        // Removes every key in the file, including tokens and login flags, once the editor is
        // applied.
        editor.clear();
        ApplyCompat.apply(editor);
    }

    /**
     * 查询某个key是否存在
     */
    public static boolean contains(String key){
        return prefs.contains(key);
    }

    /**
     * 返回所有的键值对
     */
    public static Map<String, ?> getAll(Context context) {
        // The values keep the types they were stored with, for example an Integer for a key
        // written by put with an int.
        return prefs.getAll();
    }

    /**
     * 创建一个解决SharedPreferencesCompat.apply方法的一个兼容类
     */
    private static class ApplyCompat {

        /**
         * Looked up once, when ApplyCompat is first used, and then reused for every write.
         */
        private final static Method applyMethod = findApplyMethod();

        /**
         * Returns null when SharedPreferences.Editor has no public apply method, which makes every
         * write use commit.
         */
        private static Method findApplyMethod() {
            try {
                Class cl = SharedPreferences.Editor.class;
                return cl.getMethod("apply");
            } catch (NoSuchMethodException e) {
            }
            return null;
        }
        /**
         * apply writes asynchronously and commit writes synchronously. Reflection errors are
         * caught and ignored, so any failure on the apply path still falls through to commit.
         */
        public static void apply(SharedPreferences.Editor editor) {
            try {
                if (applyMethod != null) {
                    applyMethod.invoke(editor);
                    return;
                }
            } catch (IllegalArgumentException e) {
            } catch (IllegalAccessException e) {
            } catch (InvocationTargetException e) {
            }
            editor.commit();
        }
    }

}
