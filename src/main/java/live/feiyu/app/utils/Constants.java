/*
 * Holds one shared constant used when signing request parameters.
 */
package live.feiyu.app.utils;

public class Constants {
    /**
     * 签名密钥：拼在排序后的参数串后面（"&app_key=" + APP_KEY）再做 MD5，服务端用同一个值验签
     */
    public static final String APP_KEY = "feiyu_app_key";
}
