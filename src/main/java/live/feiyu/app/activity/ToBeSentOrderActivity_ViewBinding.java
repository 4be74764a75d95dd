/*
 * Wires the views of ToBeSentOrderActivity's layout into its annotated fields and routes clicks on
 * the back button and both send buttons to the activity's onClick. The three clickable views are
 * also kept here so unbind can detach their listeners. unbind then nulls every field. A second
 * call to unbind throws.
 */
package live.feiyu.app.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import live.feiyu.app.R;
import live.feiyu.freshlayout.TwinklingRefreshLayout;

public class ToBeSentOrderActivity_ViewBinding implements Unbinder {
    private ToBeSentOrderActivity target;

    /**
     * Held only so unbind can remove the click listeners it attached.
     */
    private View titleBackButtonView;
    private View appointmentSendView;
    private View batchSendView;

    @UiThread
    public ToBeSentOrderActivity_ViewBinding(ToBeSentOrderActivity target) {
        // Looks the views up under the window's decor view, so it must run after the activity has
        // set its content view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ToBeSentOrderActivity_ViewBinding(final ToBeSentOrderActivity target, View source) {
        this.target = target;

        View view;
        target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
        // The description string appears in the exception thrown when the view is absent from the
        // layout.
        view = Utils.findRequiredView(source, R.id.title_back_button, "field 'titleBackButton' and method 'onClick'");
        target.titleBackButton = Utils.castView(view, R.id.title_back_button, "field 'titleBackButton'", RelativeLayout.class);
        titleBackButtonView = view;
        // ButterKnife's debouncing listener passes the clicked view on to the activity's onClick,
        // which tells the buttons apart by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.title_back = Utils.findRequiredViewAsType(source, R.id.title_back, "field 'title_back'", ImageView.class);
        target.tv_empty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tv_empty'", TextView.class);
        target.ll_empty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'll_empty'", LinearLayout.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refreshLayout'", TwinklingRefreshLayout.class);
        target.lv_pay_bill = Utils.findRequiredViewAsType(source, R.id.lv_pay_bill, "field 'lv_pay_bill'", ListView.class);
        target.root_view = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'root_view'", FrameLayout.class);
        target.cb_choose_all = Utils.findRequiredViewAsType(source, R.id.cb_choose_all, "field 'cb_choose_all'", CheckBox.class);
        view = Utils.findRequiredView(source, R.id.btn_appointment_send, "field 'btn_appointment_send' and method 'onClick'");
        target.btn_appointment_send = Utils.castView(view, R.id.btn_appointment_send, "field 'btn_appointment_send'", Button.class);
        appointmentSendView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The batch-send button gets a click listener but no field, because the activity declares
        // none for it.
        view = Utils.findRequiredView(source, R.id.btn_batch_send, "method 'onClick'");
        batchSendView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ToBeSentOrderActivity target = this.target;
        // Throws if the bindings were already cleared, because target is nulled below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleName = null;
        target.titleBackButton = null;
        target.title_back = null;
        target.tv_empty = null;
        target.ll_empty = null;
        target.refreshLayout = null;
        target.lv_pay_bill = null;
        target.root_view = null;
        target.cb_choose_all = null;
        target.btn_appointment_send = null;

        // Removing the listeners means these views no longer hold the activity through their
        // listeners.
        titleBackButtonView.setOnClickListener(null);
        titleBackButtonView = null;
        appointmentSendView.setOnClickListener(null);
        appointmentSendView = null;
        batchSendView.setOnClickListener(null);
        batchSendView = null;
    }
}
