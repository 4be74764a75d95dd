/*
 * Looks up the widgets of MyIncomeDetailActivity's screen inside a root view, stores each in a
 * field of the activity, and attaches click handlers to seven of them. All seven handlers forward
 * to the activity's single onClick(View) method. The constructor does every lookup and all the
 * wiring in one pass, and unbind() reverses it by nulling the activity's widget fields and
 * removing the seven listeners. The binding keeps its own references to the clickable views, so
 * those listeners can still be removed after the activity fields are cleared. unbind() may be
 * called only once per binding.
 */
package live.feiyu.app.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import live.feiyu.app.R;

public class MyIncomeDetailActivity_ViewBinding implements Unbinder {
    /**
     * Holds the bound activity until unbind() sets it to null; a null value marks the binding as
     * already released.
     */
    private MyIncomeDetailActivity target;

    /**
     * These references to the clickable views let unbind() detach listeners after it has nulled
     * the activity fields, and the last two views have no activity field at all.
     */
    private View viewCashOut;
    private View viewCopy;
    private View viewChooseCoupons;
    private View viewLlCashOut;
    private View viewMoreMethod;
    private View viewPopChannel;
    private View viewPopProfit;

    @UiThread
    public MyIncomeDetailActivity_ViewBinding(MyIncomeDetailActivity target) {
        // The window's decor view is the search root, so ids are found anywhere in the activity
        // layout; the content view must already be set, or the required lookups below fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MyIncomeDetailActivity_ViewBinding(final MyIncomeDetailActivity target, View source) {
        this.target = target;

        // Each required lookup throws an IllegalStateException naming the quoted field when the id
        // is absent from the source, so a layout that drops or renames one of these ids fails at
        // bind time rather than leaving a null field.
        target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
        target.title_back = Utils.findRequiredViewAsType(source, R.id.title_back, "field 'title_back'", ImageView.class);
        target.titleBackButton = Utils.findRequiredViewAsType(source, R.id.title_back_button, "field 'titleBackButton'", RelativeLayout.class);
        View view;
        // A view that is both stored and clickable is fetched as a plain View first, so the same
        // reference can be cast into the activity field, kept here, and given a listener; the
        // quoted text names the field and the method for error messages.
        view = Utils.findRequiredView(source, R.id.tv_cash_out, "field 'tv_cash_out' and method 'onClick'");
        // castView throws if the layout's view is not a TextView or subclass; every cast here
        // follows that rule, so each id's class in the XML must match the type passed, e.g. fl_all
        // must be a LinearLayout in this layout.
        target.tv_cash_out = Utils.castView(view, R.id.tv_cash_out, "field 'tv_cash_out'", TextView.class);
        viewCashOut = view;
        // The debouncing listener drops rapid repeated taps before calling doClick, so a quick
        // double tap does not reach onClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Every clickable view calls the same target.onClick, so the activity must tell
                // the sources apart from the argument p0, for example by its id.
                target.onClick(p0);
            }
        });
        target.tv_fixed_price = Utils.findRequiredViewAsType(source, R.id.tv_fixed_price, "field 'tv_fixed_price'", TextView.class);
        target.tv_money_total = Utils.findRequiredViewAsType(source, R.id.tv_money_total, "field 'tv_money_total'", TextView.class);
        target.tv_all_money = Utils.findRequiredViewAsType(source, R.id.tv_all_money, "field 'tv_all_money'", TextView.class);
        target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);

        view = Utils.findRequiredView(source, R.id.tv_copy, "field 'tv_copy' and method 'onClick'");
        target.tv_copy = Utils.castView(view, R.id.tv_copy, "field 'tv_copy'", TextView.class);
        viewCopy = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tv_num = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tv_num'", TextView.class);
        target.iv_logo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'iv_logo'", ImageView.class);
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        target.tv_money = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tv_money'", TextView.class);
        target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
        target.tv_yongjin = Utils.findRequiredViewAsType(source, R.id.tv_yongjin, "field 'tv_yongjin'", TextView.class);
        target.tv_service = Utils.findRequiredViewAsType(source, R.id.tv_service, "field 'tv_service'", TextView.class);
        target.ll_make_up = Utils.findRequiredViewAsType(source, R.id.ll_make_up, "field 'll_make_up'", LinearLayout.class);
        target.tv_make_up = Utils.findRequiredViewAsType(source, R.id.tv_make_up, "field 'tv_make_up'", TextView.class);
        target.tv_conpous = Utils.findRequiredViewAsType(source, R.id.tv_conpous, "field 'tv_conpous'", TextView.class);
        target.fl_all = Utils.findRequiredViewAsType(source, R.id.fl_all, "field 'fl_all'", LinearLayout.class);
        // Adding another clickable view needs the same four steps used here (find, cast, keep,
        // attach listener) plus the matching cleanup in unbind().
        view = Utils.findRequiredView(source, R.id.ll_choose_coupons, "field 'll_choose_coupons' and method 'onClick'");
        target.ll_choose_coupons = Utils.castView(view, R.id.ll_choose_coupons, "field 'll_choose_coupons'", LinearLayout.class);
        viewChooseCoupons = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_cash_out, "field 'll_cash_out' and method 'onClick'");
        target.ll_cash_out = Utils.castView(view, R.id.ll_cash_out, "field 'll_cash_out'", LinearLayout.class);
        viewLlCashOut = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tv_cash_out_time = Utils.findRequiredViewAsType(source, R.id.tv_cash_out_time, "field 'tv_cash_out_time'", TextView.class);
        // This binding attaches no listener to the radio group or its two buttons.
        target.rg_pay = Utils.findRequiredViewAsType(source, R.id.rg_pay, "field 'rg_pay'", RadioGroup.class);
        target.rb_alipay = Utils.findRequiredViewAsType(source, R.id.rb_alipay, "field 'rb_alipay'", RadioButton.class);
        target.rb_bankcard = Utils.findRequiredViewAsType(source, R.id.rb_bankcard, "field 'rb_bankcard'", RadioButton.class);

        view = Utils.findRequiredView(source, R.id.fl_more_method, "field 'fl_more_method' and method 'onClick'");
        target.fl_more_method = Utils.castView(view, R.id.fl_more_method, "field 'fl_more_method'", FrameLayout.class);
        viewMoreMethod = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.ll_cangchu_container = Utils.findRequiredViewAsType(source, R.id.ll_cangchu_container, "field 'll_cangchu_container'", LinearLayout.class);
        target.tv_cangchu_money = Utils.findRequiredViewAsType(source, R.id.tv_cangchu_money, "field 'tv_cangchu_money'", TextView.class);
        target.tv_cangchu_money2 = Utils.findRequiredViewAsType(source, R.id.tv_cangchu_money2, "field 'tv_cangchu_money2'", TextView.class);
        target.ll_qz_container = Utils.findRequiredViewAsType(source, R.id.ll_qz_container, "field 'll_qz_container'", LinearLayout.class);
        target.tv_qz_money = Utils.findRequiredViewAsType(source, R.id.tv_qz_money, "field 'tv_qz_money'", TextView.class);

        // tv_pop_channel and tv_pop_profit are wired only for clicks and never assigned to an
        // activity field; viewPopChannel and viewPopProfit are the only references kept to them.
        view = Utils.findRequiredView(source, R.id.tv_pop_channel, "method 'onClick'");
        viewPopChannel = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_pop_profit, "method 'onClick'");
        viewPopProfit = view;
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
        MyIncomeDetailActivity target = this.target;
        // A second call finds target already null and throws, so unbind() must run exactly once
        // per binding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first marks the binding released immediately; the local copy serves the
        // rest of the method.
        this.target = null;

        // Nulling the widget fields drops the activity's references to the view tree, so the views
        // are no longer reachable through the activity.
        target.titleName = null;
        target.title_back = null;
        target.titleBackButton = null;
        target.tv_cash_out = null;
        target.tv_fixed_price = null;
        target.tv_money_total = null;
        target.tv_all_money = null;
        target.tv_time = null;
        target.tv_copy = null;
        target.tv_num = null;
        target.iv_logo = null;
        target.tv_title = null;
        target.tv_money = null;
        target.tv_price = null;
        target.tv_yongjin = null;
        target.tv_service = null;
        target.ll_make_up = null;
        target.tv_make_up = null;
        target.tv_conpous = null;
        target.fl_all = null;
        target.ll_choose_coupons = null;
        target.ll_cash_out = null;
        target.tv_cash_out_time = null;
        target.rg_pay = null;
        target.rb_alipay = null;
        target.rb_bankcard = null;
        target.fl_more_method = null;
        target.ll_cangchu_container = null;
        target.tv_cangchu_money = null;
        target.tv_cangchu_money2 = null;
        target.ll_qz_container = null;
        target.tv_qz_money = null;

        // Listeners are removed through the binding's own references because the activity fields
        // were cleared above; each anonymous listener captures target, so a listener left attached
        // would keep the activity reachable from its view.
        viewCashOut.setOnClickListener(null);
        viewCashOut = null;
        viewCopy.setOnClickListener(null);
        viewCopy = null;
        viewChooseCoupons.setOnClickListener(null);
        viewChooseCoupons = null;
        viewLlCashOut.setOnClickListener(null);
        viewLlCashOut = null;
        viewMoreMethod.setOnClickListener(null);
        viewMoreMethod = null;
        viewPopChannel.setOnClickListener(null);
        viewPopChannel = null;
        viewPopProfit.setOnClickListener(null);
        viewPopProfit = null;
    }
}
