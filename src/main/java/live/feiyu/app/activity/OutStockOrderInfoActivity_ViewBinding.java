/*
 * Looks up views by id under a root view with ButterKnife's helpers, stores 34 of them in the
 * activity's fields, and sends clicks on five of them to the activity's single onClick method. The
 * constructor does all lookups up front, and for each clickable view it also keeps an untyped
 * reference and installs a debounced listener. unbind() undoes both in turn: it first nulls every
 * activity field, then detaches each listener through the kept references. It may run only once
 * per binding instance.
 */
package live.feiyu.app.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import live.feiyu.app.R;
import live.feiyu.freshlayout.TwinklingRefreshLayout;

public class OutStockOrderInfoActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. The constructor sets it once, and unbind() nulls it first, using its
   * null check to reject a second call.
   */
  private OutStockOrderInfoActivity target;

  /**
   * This field and the four below hold the clickable views as plain View objects, kept only so
   * unbind() can remove their listeners after the activity's own fields have been cleared.
   */
  private View titleBackButtonView;

  private View llAddressContainerView;

  private View tvGotoAddressView;

  private View tvCourierNumberView;

  private View tvGoOnView;

  /**
   * Uses the window's decor view as the lookup root, so it should run after the activity's content
   * view is set; before that the required lookups would find nothing and throw.
   */
  @UiThread
  public OutStockOrderInfoActivity_ViewBinding(OutStockOrderInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup is required: a missing id, or a view of another class, makes ButterKnife throw
   * IllegalStateException with a message built from the description string, so the layout must
   * contain all these ids. The target parameter is final because the anonymous listeners capture
   * it.
   */
  @UiThread
  public OutStockOrderInfoActivity_ViewBinding(final OutStockOrderInfoActivity target,
      View source) {
    this.target = target;

    View view;
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    target.title_back = Utils.findRequiredViewAsType(source, R.id.title_back, "field 'title_back'", ImageView.class);
    // Clickable views take two steps: findRequiredView fetches the plain View so it can be kept
    // for unbind(), then castView checks its class and narrows it for the activity's field.
    view = Utils.findRequiredView(source, R.id.title_back_button, "field 'titleBackButton' and method 'onClick'");
    target.titleBackButton = Utils.castView(view, R.id.title_back_button, "field 'titleBackButton'", RelativeLayout.class);
    titleBackButtonView = view;
    // DebouncingOnClickListener forwards to doClick, then ignores clicks on any debounced view
    // until a runnable it posts re-enables them, so a fast double tap reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All five listeners pass the clicked view to the same onClick, so the activity must
        // branch on that view, for example by its id, to tell the buttons apart.
        target.onClick(p0);
      }
    });
    // Views without a click handler need only findRequiredViewAsType, which finds and casts in one
    // call and keeps no reference in this class.
    target.fl_content_container = Utils.findRequiredViewAsType(source, R.id.fl_content_container, "field 'fl_content_container'", FrameLayout.class);
    target.ll_empty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'll_empty'", LinearLayout.class);
    // The description names the field, not the id: this view sits at id refresh, but an error
    // would mention refreshLayout.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refreshLayout'", TwinklingRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.tv_personal_info = Utils.findRequiredViewAsType(source, R.id.tv_personal_info, "field 'tv_personal_info'", TextView.class);
    target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_address_container, "field 'll_address_container' and method 'onClick'");
    target.ll_address_container = Utils.castView(view, R.id.ll_address_container, "field 'll_address_container'", LinearLayout.class);
    llAddressContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_goto_address, "field 'tv_goto_address' and method 'onClick'");
    target.tv_goto_address = Utils.castView(view, R.id.tv_goto_address, "field 'tv_goto_address'", TextView.class);
    tvGotoAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_address_right = Utils.findRequiredViewAsType(source, R.id.tv_address_right, "field 'tv_address_right'", TextView.class);
    target.tv_express_type = Utils.findRequiredViewAsType(source, R.id.tv_express_type, "field 'tv_express_type'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_courier_number, "field 'tv_courier_number' and method 'onClick'");
    target.tv_courier_number = Utils.castView(view, R.id.tv_courier_number, "field 'tv_courier_number'", TextView.class);
    tvCourierNumberView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ll_express_container = Utils.findRequiredViewAsType(source, R.id.ll_express_container, "field 'll_express_container'", LinearLayout.class);
    target.tv_order_no = Utils.findRequiredViewAsType(source, R.id.tv_order_no, "field 'tv_order_no'", TextView.class);
    target.order_time = Utils.findRequiredViewAsType(source, R.id.order_time, "field 'order_time'", TextView.class);
    target.tv_total_expenses = Utils.findRequiredViewAsType(source, R.id.tv_total_expenses, "field 'tv_total_expenses'", TextView.class);
    target.tv_total_expenses_title = Utils.findRequiredViewAsType(source, R.id.tv_total_expenses_title, "field 'tv_total_expenses_title'", TextView.class);
    target.tv_storage_price = Utils.findRequiredViewAsType(source, R.id.tv_storage_price, "field 'tv_storage_price'", TextView.class);
    target.tv_storage_price_title = Utils.findRequiredViewAsType(source, R.id.tv_storage_price_title, "field 'tv_storage_price_title'", TextView.class);
    target.tv_discount_amount = Utils.findRequiredViewAsType(source, R.id.tv_discount_amount, "field 'tv_discount_amount'", TextView.class);
    target.tv_discount_amount_title = Utils.findRequiredViewAsType(source, R.id.tv_discount_amount_title, "field 'tv_discount_amount_title'", TextView.class);
    target.tv_payment_method = Utils.findRequiredViewAsType(source, R.id.tv_payment_method, "field 'tv_payment_method'", TextView.class);
    target.tv_pay_desc = Utils.findRequiredViewAsType(source, R.id.tv_pay_desc, "field 'tv_pay_desc'", TextView.class);
    target.tv_pay_money = Utils.findRequiredViewAsType(source, R.id.tv_pay_money, "field 'tv_pay_money'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_go_on, "field 'tv_go_on' and method 'onClick'");
    target.tv_go_on = Utils.castView(view, R.id.tv_go_on, "field 'tv_go_on'", TextView.class);
    tvGoOnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_pay_container = Utils.findRequiredViewAsType(source, R.id.tv_pay_container, "field 'tv_pay_container'", LinearLayout.class);
    target.tv_kz_title = Utils.findRequiredViewAsType(source, R.id.tv_kz_title, "field 'tv_kz_title'", TextView.class);
    target.tv_kz_discount_title = Utils.findRequiredViewAsType(source, R.id.tv_kz_discount_title, "field 'tv_kz_discount_title'", TextView.class);
    target.tv_kz_price = Utils.findRequiredViewAsType(source, R.id.tv_kz_price, "field 'tv_kz_price'", TextView.class);
    target.tv_kz_discount = Utils.findRequiredViewAsType(source, R.id.tv_kz_discount, "field 'tv_kz_discount'", TextView.class);
    target.tv_qz_price_title = Utils.findRequiredViewAsType(source, R.id.tv_qz_price_title, "field 'tv_qz_price_title'", TextView.class);
    target.tv_qz_price = Utils.findRequiredViewAsType(source, R.id.tv_qz_price, "field 'tv_qz_price'", TextView.class);
  }

  /**
   * this.target is read into a local and nulled before any other step, so a second call fails at
   * the null check instead of working on views that were already released.
   */
  @Override
  @CallSuper
  public void unbind() {
    OutStockOrderInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these assignments, activity code that reads any of these fields, for example from a
    // late callback, gets null rather than a view.
    target.titleName = null;
    target.title_back = null;
    target.titleBackButton = null;
    target.fl_content_container = null;
    target.ll_empty = null;
    target.refreshLayout = null;
    target.recyclerView = null;
    target.tv_personal_info = null;
    target.tv_address = null;
    target.ll_address_container = null;
    target.tv_goto_address = null;
    target.tv_address_right = null;
    target.tv_express_type = null;
    target.tv_courier_number = null;
    target.ll_express_container = null;
    target.tv_order_no = null;
    target.order_time = null;
    target.tv_total_expenses = null;
    target.tv_total_expenses_title = null;
    target.tv_storage_price = null;
    target.tv_storage_price_title = null;
    target.tv_discount_amount = null;
    target.tv_discount_amount_title = null;
    target.tv_payment_method = null;
    target.tv_pay_desc = null;
    target.tv_pay_money = null;
    target.tv_go_on = null;
    target.tv_pay_container = null;
    target.tv_kz_title = null;
    target.tv_kz_discount_title = null;
    target.tv_kz_price = null;
    target.tv_kz_discount = null;
    target.tv_qz_price_title = null;
    target.tv_qz_price = null;

    // Listeners are removed through the kept references because the activity fields are already
    // null above. Each anonymous listener captures the activity, so leaving one attached would
    // keep the activity reachable from its view.
    titleBackButtonView.setOnClickListener(null);
    titleBackButtonView = null;
    llAddressContainerView.setOnClickListener(null);
    llAddressContainerView = null;
    tvGotoAddressView.setOnClickListener(null);
    tvGotoAddressView = null;
    tvCourierNumberView.setOnClickListener(null);
    tvCourierNumberView = null;
    tvGoOnView.setOnClickListener(null);
    tvGoOnView = null;
  }
}
