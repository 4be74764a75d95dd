/*
 * Starts card recognition from inside the constructor and reports the outcome only through the
 * OnOcrResult given there. A type of "bankOcr" reads a picture file and posts it to an OCR
 * endpoint through BankCardOcrApi; every other type reports onOcrFail at once. The bank card path
 * ends in onOcrSuccess with the card number, or in onOcrFail when the file is missing, the request
 * fails, or the response lacks code "0" or a card number.
 */
package live.feiyu.app.wxapi;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.webank.mbank.http.HttpCall;
import com.webank.mbank.ocr.net.BankCardOcrApi;
import com.webank.mbank.ocr.net.BankCardResult;
import com.webank.mbank.ocr.net.OcrBaseParam;

import java.io.File;
import java.io.IOException;

/**
 * 卡证识别和刷脸，构造时即开始。
 * bankOcr：银行卡照片经 BankCardOcrApi 交给 OCR 服务，识别出的卡号回调 onOcrSuccess，失败回调 onOcrFail。
 * 照相机是设备，照片取自文件：系统属性 webank.ocr.picture 指定的文件，否则为缓存目录下的 bankcard.jpg。
 * OCR 服务地址：系统属性 webank.ocr.server（如 http://127.0.0.1:8080/），否则为下面的地址。
 * faceLive：刷脸服务没有接入，回调 onOcrFail，不会放行提现。
 */
public class TxAiUtil {
    private static final String OCR_SERVER = "https://ocr.example/";

    public interface OnOcrResult {
        void onOcrSuccess(String s);

        void onOcrFail();
    }

    private final Context mContext;
    private final OnOcrResult onOcrResult;

    /**
     * Passes null for name and idCard; the bank card path never reads them.
     */
    public TxAiUtil(Context context, String type, OnOcrResult onOcrResult) {
        this(context, type, null, null, onOcrResult);
    }

    public TxAiUtil(Context context, String type, String name, String idCard, OnOcrResult onOcrResult) {
        this.mContext = context;
        this.onOcrResult = onOcrResult;
        // For any type but bankOcr the callback fires before the constructor returns, so the
        // listener must be ready first; a null onOcrResult would throw a NullPointerException
        // here.
        if ("bankOcr".equals(type)) {
            bankOcr();
        } else {
            onOcrResult.onOcrFail();
        }
    }

    private void bankOcr() {
        // The system property, when set, replaces the default cache path; a path that is not an
        // existing file ends in onOcrFail before any network work.
        File picture = new File(System.getProperty("webank.ocr.picture",
                new File(mContext.getCacheDir(), "bankcard.jpg").getPath()));
        if (!picture.isFile()) {
            onOcrResult.onOcrFail();
            return;
        }
        TxyAiInitBean initBean = new TxyAiInitBean();
        // The order number is "ocr" plus the current time in milliseconds, e.g. a clock reading of
        // 1234 gives ocr1234; it is also set on the static OcrBaseParam before the request.
        initBean.setOrderNo("ocr" + System.currentTimeMillis());
        OcrBaseParam.setOrderNo(initBean.getOrderNo());
        // E.g. manufacturer X, model Y and release 9 give "X Y; Android 9".
        OcrBaseParam.setDeviceInfo(Build.MANUFACTURER + " " + Build.MODEL + "; Android " + Build.VERSION.RELEASE);
        // The path is appended directly, so the server base must end with a slash, or ocr/bankcard
        // runs into its last segment.
        String url = System.getProperty("webank.ocr.server", OCR_SERVER) + "ocr/bankcard";
        BankCardOcrApi.recognizeBankCard(url, picture, new HttpCall.Callback<BankCardOcrApi.BankCardOcrResponse>() {
            @Override
            public void onStart(HttpCall call) {
            }

            @Override
            public void onSuccess(HttpCall call, BankCardOcrApi.BankCardOcrResponse response) {
                BankCardResult result = response.result;
                // Success needs a code string of exactly "0", a non-null result and a non-empty
                // bankcardNo; anything else, a null code included, reports failure.
                if ("0".equals(response.code) && result != null && !TextUtils.isEmpty(result.bankcardNo)) {
                    onOcrResult.onOcrSuccess(result.bankcardNo);
                } else {
                    onOcrResult.onOcrFail();
                }
            }

            @Override
            public void onFailed(HttpCall call, HttpCall.ErrorType errorType, int code, String msg, IOException e) {
                onOcrResult.onOcrFail();
            }

            @Override
            public void onFinish() {
            }
        });
    }
}
