package app.chat.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Signatures of the chat requests and the app facts sent with them.
 */
public class SignUtils {

    /**
     * Signature of the signed POST calls: the upper-case SHA-1 of
     * "nonce=N&sdk_token=T&timestamp=TS&" followed by the secret.
     */
    public static String createSignature(String secret, String sdkToken, long timestamp, long nonce) {
        return digest("nonce=" + nonce + "&sdk_token=" + sdkToken + "&timestamp=" + timestamp + "&" + secret).toUpperCase();
    }

    /**
     * SHA-1 of the text, lower-case hex.
     */
    public static String digest(String text) {
        return hex("SHA-1", text);
    }

    /**
     * The "sign" query parameter: MD5 of the text, lower-case hex.
     */
    public static String sign(String text) {
        return hex("MD5", text);
    }

    public static String getAppName(Context context) {
        return context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
    }

    public static String getAppVersion(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public static String getDevice() {
        return Build.MANUFACTURER + " " + Build.MODEL;
    }

    private static String hex(String algorithm, String text) {
        try {
            byte[] hash = MessageDigest.getInstance(algorithm).digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder builder = new StringBuilder();
            for (byte b : hash) {
                builder.append(String.format("%02x", b & 0xff));
            }
            return builder.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
