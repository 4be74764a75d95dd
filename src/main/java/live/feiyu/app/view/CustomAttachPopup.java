/*
 * Shows a short tip in an XPopup horizontal attach popup. The constructors keep the text and
 * whether to render it as HTML. onCreate runs after the library inflates the layout from
 * getImplLayoutId; it fills tv_tip and makes a tap on it dismiss the popup.
 */
package live.feiyu.app.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.lxj.xpopup.core.HorizontalAttachPopupView;

import live.feiyu.app.R;

public class CustomAttachPopup extends HorizontalAttachPopupView {

    private String tip;

    private boolean isHyphen = false;

    public CustomAttachPopup(@NonNull Context context, @NonNull String tip) {
        super(context);
        this.tip = tip;
        isHyphen = false;
    }

    public CustomAttachPopup(@NonNull Context context, @NonNull String tip, boolean isHyphen) {
        super(context);
        this.tip = tip;
        this.isHyphen = isHyphen;
    }


    @Override
    protected void onCreate() {
        super.onCreate();
        TextView view = (TextView) findViewById(R.id.tv_tip);
        // When isHyphen is true the tip is parsed as HTML markup; otherwise it is shown as literal
        // text.
        if (isHyphen) {
            view.setText(Html.fromHtml(tip));
        } else {
            view.setText(tip);
        }
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    //指定自定义弹窗的布局
    @Override
    protected int getImplLayoutId() {
        return R.layout.custom_attach_popup_layout;
    }
}
