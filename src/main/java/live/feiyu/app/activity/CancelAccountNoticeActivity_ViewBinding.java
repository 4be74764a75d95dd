/*
 * Connects the notice activity's annotated fields and click handler to views in a layout. The
 * constructor finds each required view by id, casts it to the field's type, and assigns it to the
 * activity. The back button and the Next button get debounced listeners that forward to the
 * activity's onClick. unbind clears the fields and detaches those listeners, and a second call
 * throws.
 */
package live.feiyu.app.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import live.feiyu.app.R;

public class CancelAccountNoticeActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a repeated unbind is detected.
     */
    private CancelAccountNoticeActivity target;

    /**
     * These keep the two clickable views so unbind can remove their listeners.
     */
    private View view2131297516;
    private View view2131296391;

    @UiThread
    public CancelAccountNoticeActivity_ViewBinding(CancelAccountNoticeActivity target) {
        // Uses the window's decor view as the root, so any view in the content layout can be
        // found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CancelAccountNoticeActivity_ViewBinding(final CancelAccountNoticeActivity target, View source) {
        this.target = target;

        target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
        // A single lookup serves both the titleBackButton field and the click binding.
        View view = Utils.findRequiredView(source, R.id.title_back_button, "field 'titleBackButton' and method 'onClick'");
        target.titleBackButton = Utils.castView(view, R.id.title_back_button, "field 'titleBackButton'", RelativeLayout.class);
        view2131297516 = view;
        // The debouncing listener drops clicks that arrive too quickly after a handled one, before
        // onClick is reached.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.title_back = Utils.findRequiredViewAsType(source, R.id.title_back, "field 'title_back'", ImageView.class);
        target.tv_notice = Utils.findRequiredViewAsType(source, R.id.tv_notice, "field 'tv_notice'", TextView.class);
        target.edit_phone_num = Utils.findRequiredViewAsType(source, R.id.edit_phone_num, "field 'edit_phone_num'", EditText.class);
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
        CancelAccountNoticeActivity target = this.target;
        // Fails fast when bindings were already cleared, rather than nulling fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleName = null;
        target.titleBackButton = null;
        target.title_back = null;
        target.tv_notice = null;
        target.edit_phone_num = null;

        view2131297516.setOnClickListener(null);
        view2131297516 = null;
        view2131296391.setOnClickListener(null);
        view2131296391 = null;
    }
}
