package live.feiyu.app.base;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

/**
 * 页面之间传参的小工具
 */
public class BaseActivity {
    /**
     * 把 intent 的 data 和 extras 变成 fragment 的参数：data 放在 "_uri" 下
     */
    public static Bundle intentToFragmentArguments(Intent intent) {
        Bundle arguments = new Bundle();
        if (intent == null) {
            return arguments;
        }
        Uri data = intent.getData();
        if (data != null) {
            arguments.putParcelable("_uri", data);
        }
        if (intent.getExtras() != null) {
            arguments.putAll(intent.getExtras());
        }
        return arguments;
    }
}
