/*
 * Connects the result activity's annotated fields and click handler to views in a layout. The
 * constructor finds the title, back button, back icon and tip text by id, and gives the back
 * button and the Next button debounced listeners that forward to onClick. unbind nulls those
 * fields and detaches the listeners, and a second call throws.
 */
package live.feiyu.app.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import live.feiyu.app.R;

public class CancelAccountResultActivity_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind, which marks the bindings as released.
     */
    private CancelAccountResultActivity target;

    /**
     * These hold the clickable views so unbind can detach their listeners.
     */
    private View view2131297516;
    private View view2131296391;

    @UiThread
    public CancelAccountResultActivity_ViewBinding(CancelAccountResultActivity target) {
        // Looks views up from the window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CancelAccountResultActivity_ViewBinding(final CancelAccountResultActivity target, View source) {
        this.target = target;

        target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
        // The back button is found once and used both for its field and for the click binding.
        View view = Utils.findRequiredView(source, R.id.title_back_button, "field 'titleBackButton' and method 'onClick'");
        target.titleBackButton = Utils.castView(view, R.id.title_back_button, "field 'titleBackButton'", RelativeLayout.class);
        view2131297516 = view;
        // Clicks that repeat too quickly are dropped before onClick runs.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.title_back = Utils.findRequiredViewAsType(source, R.id.title_back, "field 'title_back'", ImageView.class);
        target.text_tip = Utils.findRequiredViewAsType(source, R.id.text_tip, "field 'text_tip'", TextView.class);
        // Next has no field and is bound only to the click handler.
        view = Utils.findRequiredView(source, R.id.btn_next, "method 'onClick'");
        view2131296391 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        CancelAccountResultActivity target = this.target;
        // A repeated unbind throws instead of clearing the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleName = null;
        target.titleBackButton = null;
        target.title_back = null;
        target.text_tip = null;

        view2131297516.setOnClickListener(null);
        view2131297516 = null;
        view2131296391.setOnClickListener(null);
        view2131296391 = null;
    }
}
