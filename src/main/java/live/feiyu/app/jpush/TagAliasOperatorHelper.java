/*
 * One shared instance receives tag, check-tag, alias and mobile-number results and logs each one.
 * For tag and alias results only, it checks the error code. On a retryable code it schedules the
 * same request again on the main thread a minute later. Check-tag and mobile-number results are
 * only logged.
 */
package live.feiyu.app.jpush;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.Set;

import cn.jpush.android.api.g_2;
import cn.jpush.android.api.h;

/**
 * 推送别名、标签设置的结果：成功时记日志；超时（6002）或服务器忙（6014）时一分钟后用同样的序号和值再设一次
 */
public class TagAliasOperatorHelper {
    private static final String TAG = "JIGUANG-TagAliasHelper";
    /**
     * 60 × 1000 = 60,000 ms, so each retry runs one minute after the failed result arrives.
     */
    private static final int RETRY_DELAY = 60 * 1000;

    private static TagAliasOperatorHelper instance;

    /**
     * Bound to the main looper, so retries run on the UI thread whatever thread delivered the
     * result.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Synchronized, so concurrent first calls still create only one instance.
     */
    public static synchronized TagAliasOperatorHelper getInstance() {
        if (instance == null) {
            instance = new TagAliasOperatorHelper();
        }
        return instance;
    }

    public void onTagOperatorResult(final Context context, final h message) {
        Log.i(TAG, "tags result, sequence " + message.getSequence() + ", errorCode " + message.getErrorCode()
                + ", tags " + message.getTags());
        // A result with null tags is not retried, because there would be nothing to send.
        if (shouldRetry(message) && message.getTags() != null) {
            // The tag set is captured now, so the delayed task sends the tags from this result.
            final Set<String> tags = message.getTags();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Reusing the sequence number lets the next result be matched to the original
                    // request.
                    g_2.setTags(context, message.getSequence(), tags);
                }
            }, RETRY_DELAY);
        }
    }

    public void onCheckTagOperatorResult(Context context, h message) {
        Log.i(TAG, "check tag result, sequence " + message.getSequence() + ", errorCode " + message.getErrorCode());
    }

    public void onAliasOperatorResult(final Context context, final h message) {
        Log.i(TAG, "alias result, sequence " + message.getSequence() + ", errorCode " + message.getErrorCode()
                + ", alias " + message.getAlias());
        // Unlike tags, the alias is resent without a null check.
        if (shouldRetry(message)) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    g_2.setAlias(context, message.getSequence(), message.getAlias());
                }
            }, RETRY_DELAY);
        }
    }

    public void onMobileNumberOperatorResult(Context context, h message) {
        Log.i(TAG, "mobile number result, sequence " + message.getSequence() + ", errorCode " + message.getErrorCode());
    }

    /**
     * Only these two codes cause a retry; any other code, including success, is only logged.
     */
    private boolean shouldRetry(h message) {
        return message.getErrorCode() == 6002 || message.getErrorCode() == 6014;
    }
}
