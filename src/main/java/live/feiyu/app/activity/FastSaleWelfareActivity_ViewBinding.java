/*
 * Connects a FastSaleWelfareActivity to its layout. The constructor looks up fifteen required
 * views by resource ID, casts each to its declared widget type and stores it in a package-visible
 * field of the activity. It also routes clicks on six views to the activity's single onClick(View)
 * method. Two clicked views (iv_wx, iv_call) are both stored as fields and given listeners; the
 * other four are held only in this object so their listeners can be detached later. unbind() may
 * run only once, and it leaves every bound field in the activity and every view held here null.
 */
package live.feiyu.app.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import live.feiyu.app.R;

public class FastSaleWelfareActivity_ViewBinding implements Unbinder {

    /**
     * The activity being bound. unbind() clears it and uses its null state as the sign that the
     * bindings are already gone.
     */
    private FastSaleWelfareActivity target;

    /**
     * Clickable views are kept so unbind() can remove their listeners. ivWxView and ivCallView
     * refer to the same objects as the activity's iv_wx and iv_call fields.
     */
    private View ivWxView;

    private View ivCallView;

    private View titleBackButtonView;

    private View viewCouponView;

    private View textSubmitLeftView;

    private View textSubmitRightView;

    @UiThread
    public FastSaleWelfareActivity_ViewBinding(FastSaleWelfareActivity target) {
        // Looks up views from the window's decor view, so the activity's content view must already
        // be set or the required lookups below throw.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FastSaleWelfareActivity_ViewBinding(final FastSaleWelfareActivity target, View source) {
        this.target = target;
        // Each lookup throws IllegalStateException if the ID is absent from source or the view has
        // another type. The quoted text appears only in that message, naming the field that
        // failed.
        target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
        target.title_back = Utils.findRequiredViewAsType(source, R.id.title_back, "field 'title_back'", ImageView.class);
        target.img_coupon = Utils.findRequiredViewAsType(source, R.id.img_coupon, "field 'img_coupon'", ImageView.class);
        target.fl_coupon = Utils.findRequiredViewAsType(source, R.id.fl_coupon, "field 'fl_coupon'", FrameLayout.class);
        target.ll_butler = Utils.findRequiredViewAsType(source, R.id.ll_butler, "field 'll_butler'", LinearLayout.class);
        target.card_only = Utils.findRequiredViewAsType(source, R.id.card_only, "field 'card_only'", CardView.class);
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
        target.tv_name_lable = Utils.findRequiredViewAsType(source, R.id.tv_name_lable, "field 'tv_name_lable'", TextView.class);
        target.tv_only_des = Utils.findRequiredViewAsType(source, R.id.tv_only_des, "field 'tv_only_des'", TextView.class);
        target.civ_only = Utils.findRequiredViewAsType(source, R.id.civ_only, "field 'civ_only'", ImageView.class);
        // The view is found untyped first so the same object can serve as the typed field, the
        // reference kept for unbind() and the listener host. The message names both the field and
        // the method because either could fail.
        View view = Utils.findRequiredView(source, R.id.iv_wx, "field 'iv_wx' and method 'onClick'");
        target.iv_wx = Utils.castView(view, R.id.iv_wx, "field 'iv_wx'", ImageView.class);
        this.ivWxView = view;
        // DebouncingOnClickListener drops a click that arrives before the previous one has been
        // handled on the main thread, so a fast double tap reaches onClick once. The activity
        // tells the six sources apart only by v.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        View view2 = Utils.findRequiredView(source, R.id.iv_call, "field 'iv_call' and method 'onClick'");
        target.iv_call = Utils.castView(view2, R.id.iv_call, "field 'iv_call'", ImageView.class);
        this.ivCallView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.ll_tip = Utils.findRequiredViewAsType(source, R.id.ll_tip, "field 'll_tip'", LinearLayout.class);
        target.text_tip = Utils.findRequiredViewAsType(source, R.id.text_tip, "field 'text_tip'", TextView.class);
        // This view and the three below only trigger onClick and have no field in the activity. A
        // missing ID therefore fails with a message naming just the method.
        View view3 = Utils.findRequiredView(source, R.id.title_back_button, "method 'onClick'");
        this.titleBackButtonView = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        View view4 = Utils.findRequiredView(source, R.id.view_coupon, "method 'onClick'");
        this.viewCouponView = view4;
        view4.setOnClickListener(new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        View view5 = Utils.findRequiredView(source, R.id.text_submit_left, "method 'onClick'");
        this.textSubmitLeftView = view5;
        view5.setOnClickListener(new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        View view6 = Utils.findRequiredView(source, R.id.text_submit_right, "method 'onClick'");
        this.textSubmitRightView = view6;
        view6.setOnClickListener(new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override // butterknife.Unbinder
    @CallSuper
    public void unbind() {
        FastSaleWelfareActivity target = this.target;
        // A second unbind() finds target null and throws instead of repeating the cleanup on
        // already-null references.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before the fields so that any further unbind() call fails at the check above.
        this.target = null;
        target.titleName = null;
        target.title_back = null;
        target.img_coupon = null;
        target.fl_coupon = null;
        target.ll_butler = null;
        target.card_only = null;
        target.tv_title = null;
        target.tv_name = null;
        target.tv_name_lable = null;
        target.tv_only_des = null;
        target.civ_only = null;
        target.iv_wx = null;
        target.iv_call = null;
        target.ll_tip = null;
        target.text_tip = null;
        // Removing the listeners drops the anonymous listeners that capture target, so these views
        // stop referencing the activity.
        this.ivWxView.setOnClickListener(null);
        this.ivWxView = null;
        this.ivCallView.setOnClickListener(null);
        this.ivCallView = null;
        this.titleBackButtonView.setOnClickListener(null);
        this.titleBackButtonView = null;
        this.viewCouponView.setOnClickListener(null);
        this.viewCouponView = null;
        this.textSubmitLeftView.setOnClickListener(null);
        this.textSubmitLeftView = null;
        this.textSubmitRightView.setOnClickListener(null);
        this.textSubmitRightView = null;
    }
}
