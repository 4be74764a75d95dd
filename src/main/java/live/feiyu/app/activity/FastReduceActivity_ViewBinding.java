/*
 * Fills FastReduceActivity's view fields from its layout and sends clicks from ten views to the
 * activity's single onClick; unbind undoes both. Each constructor looks up every required view by
 * resource id, casts it to the type of the target field and stores it on the activity. For each
 * view that takes clicks, it also keeps the View in a private field so unbind can detach the
 * listener later. unbind clears its own target reference first, so it can run only once per
 * binding; a second call throws. After unbind, every bound field on the activity is null, so code
 * that runs later must not touch those views.
 */
package live.feiyu.app.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import live.feiyu.app.R;

public class  FastReduceActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; set by the constructor and nulled at the start of unbind, which is
   * how unbind spots a repeated call.
   */
  private FastReduceActivity target;

  /**
   * Kept only so unbind can remove the click listener; the nine View fields below follow the same
   * pattern, one per clickable id.
   */
  private View tvBtnReduceView;

  private View titleBackButtonView;

  private View tvPopChannelView;

  private View tvPopProfitView;

  private View tvPopChannel2View;

  private View tvPopProfitEditView;

  private View textServiceTitleView;

  private View textServiceTitle2View;

  private View textStorageTitleView;

  private View textStorageTitle2View;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set; otherwise the required lookups fail and throw.
   */
  @UiThread
  public FastReduceActivity_ViewBinding(FastReduceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FastReduceActivity_ViewBinding(final FastReduceActivity target, View source) {
    this.target = target;

    // Reused for each clickable view: it is set from the lookup, copied into its private field,
    // then given a listener.
    View view;
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    target.title_back = Utils.findRequiredViewAsType(source, R.id.title_back, "field 'title_back'", ImageView.class);
    // tv_btn_reduce is both an activity field and a click target, so it is fetched once as a plain
    // View, then cast for the field and used again for the listener.
    view = Utils.findRequiredView(source, R.id.tv_btn_reduce, "field 'tv_btn_reduce' and method 'onClick'");
    target.tv_btn_reduce = Utils.castView(view, R.id.tv_btn_reduce, "field 'tv_btn_reduce'", TextView.class);
    tvBtnReduceView = view;
    // ButterKnife's debouncing listener ignores a click that arrives right after one was just
    // handled, so a quick double tap reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All ten click targets forward to the same onClick, which must tell them apart by the
        // clicked view's id.
        target.onClick(p0);
      }
    });
    // Plain fields with no listener: one typed lookup each, and the activity only reads them.
    target.iv_process = Utils.findRequiredViewAsType(source, R.id.iv_process, "field 'iv_process'", ImageView.class);
    target.iv_shop = Utils.findRequiredViewAsType(source, R.id.iv_shop, "field 'iv_shop'", ImageView.class);
    target.tv_shop_title = Utils.findRequiredViewAsType(source, R.id.tv_shop_title, "field 'tv_shop_title'", TextView.class);
    target.tv_shop_time = Utils.findRequiredViewAsType(source, R.id.tv_shop_time, "field 'tv_shop_time'", TextView.class);
    target.tv_shop_num = Utils.findRequiredViewAsType(source, R.id.tv_shop_num, "field 'tv_shop_num'", TextView.class);
    target.root_view = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'root_view'", FrameLayout.class);
    target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
    target.tv_fixed_price = Utils.findRequiredViewAsType(source, R.id.tv_fixed_price, "field 'tv_fixed_price'", TextView.class);
    target.tv_commission = Utils.findRequiredViewAsType(source, R.id.tv_commission, "field 'tv_commission'", TextView.class);
    target.tv_commission_title = Utils.findRequiredViewAsType(source, R.id.tv_commission_title, "field 'tv_commission_title'", TextView.class);
    target.tv_cost = Utils.findRequiredViewAsType(source, R.id.tv_cost, "field 'tv_cost'", TextView.class);
    target.tv_real_price = Utils.findRequiredViewAsType(source, R.id.tv_real_price, "field 'tv_real_price'", TextView.class);
    target.ll_count_container = Utils.findRequiredViewAsType(source, R.id.ll_count_container, "field 'll_count_container'", LinearLayout.class);
    target.tv_commission_count = Utils.findRequiredViewAsType(source, R.id.tv_commission_count, "field 'tv_commission_count'", TextView.class);
    target.tv_cost_count = Utils.findRequiredViewAsType(source, R.id.tv_cost_count, "field 'tv_cost_count'", TextView.class);
    target.tv_real_price_count = Utils.findRequiredViewAsType(source, R.id.tv_real_price_count, "field 'tv_real_price_count'", TextView.class);
    target.tv_commission_count_title = Utils.findRequiredViewAsType(source, R.id.tv_commission_count_title, "field 'tv_commission_count_title'", TextView.class);
    target.et_price = Utils.findRequiredViewAsType(source, R.id.et_price, "field 'et_price'", EditText.class);
    target.tv_input_tip = Utils.findRequiredViewAsType(source, R.id.tv_input_tip, "field 'tv_input_tip'", TextView.class);
    target.tv_desc_tip = Utils.findRequiredViewAsType(source, R.id.tv_desc_tip, "field 'tv_desc_tip'", TextView.class);
    target.ll_make_up = Utils.findRequiredViewAsType(source, R.id.ll_make_up, "field 'll_make_up'", LinearLayout.class);
    target.tv_make_up = Utils.findRequiredViewAsType(source, R.id.tv_make_up, "field 'tv_make_up'", TextView.class);
    target.ll_make_up2 = Utils.findRequiredViewAsType(source, R.id.ll_make_up2, "field 'll_make_up2'", LinearLayout.class);
    target.tv_make_up2 = Utils.findRequiredViewAsType(source, R.id.tv_make_up2, "field 'tv_make_up2'", TextView.class);
    target.text_service_money = Utils.findRequiredViewAsType(source, R.id.text_service_money, "field 'text_service_money'", TextView.class);
    target.text_storage_price = Utils.findRequiredViewAsType(source, R.id.text_storage_price, "field 'text_storage_price'", TextView.class);
    target.text_service_money2 = Utils.findRequiredViewAsType(source, R.id.text_service_money2, "field 'text_service_money2'", TextView.class);
    target.text_storage_price2 = Utils.findRequiredViewAsType(source, R.id.text_storage_price2, "field 'text_storage_price2'", TextView.class);
    // From here on the views are click-only; no activity field receives them, so the description
    // names just the method.
    view = Utils.findRequiredView(source, R.id.title_back_button, "method 'onClick'");
    titleBackButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pop_channel, "method 'onClick'");
    tvPopChannelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pop_profit, "method 'onClick'");
    tvPopProfitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pop_channel2, "method 'onClick'");
    tvPopChannel2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pop_profit_edit, "method 'onClick'");
    tvPopProfitEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_service_title, "method 'onClick'");
    textServiceTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_service_title2, "method 'onClick'");
    textServiceTitle2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_storage_title, "method 'onClick'");
    textStorageTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_storage_title2, "method 'onClick'");
    textStorageTitle2View = view;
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
    // The local copy lets the field be nulled before the clearing work, so a second call fails
    // fast with the exception below instead of running again.
    FastReduceActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the activity's references to its views so they can't be used after teardown; the order
    // of these assignments doesn't matter.
    target.titleName = null;
    target.title_back = null;
    target.tv_btn_reduce = null;
    target.iv_process = null;
    target.iv_shop = null;
    target.tv_shop_title = null;
    target.tv_shop_time = null;
    target.tv_shop_num = null;
    target.root_view = null;
    target.tv_price = null;
    target.tv_fixed_price = null;
    target.tv_commission = null;
    target.tv_commission_title = null;
    target.tv_cost = null;
    target.tv_real_price = null;
    target.ll_count_container = null;
    target.tv_commission_count = null;
    target.tv_cost_count = null;
    target.tv_real_price_count = null;
    target.tv_commission_count_title = null;
    target.et_price = null;
    target.tv_input_tip = null;
    target.tv_desc_tip = null;
    target.ll_make_up = null;
    target.tv_make_up = null;
    target.ll_make_up2 = null;
    target.tv_make_up2 = null;
    target.text_service_money = null;
    target.text_storage_price = null;
    target.text_service_money2 = null;
    target.text_storage_price2 = null;

    // Each anonymous listener holds the activity, so each one is removed before its View reference
    // is dropped; otherwise a view outliving the activity would keep the activity reachable.
    tvBtnReduceView.setOnClickListener(null);
    tvBtnReduceView = null;
    titleBackButtonView.setOnClickListener(null);
    titleBackButtonView = null;
    tvPopChannelView.setOnClickListener(null);
    tvPopChannelView = null;
    tvPopProfitView.setOnClickListener(null);
    tvPopProfitView = null;
    tvPopChannel2View.setOnClickListener(null);
    tvPopChannel2View = null;
    tvPopProfitEditView.setOnClickListener(null);
    tvPopProfitEditView = null;
    textServiceTitleView.setOnClickListener(null);
    textServiceTitleView = null;
    textServiceTitle2View.setOnClickListener(null);
    textServiceTitle2View = null;
    textStorageTitleView.setOnClickListener(null);
    textStorageTitleView = null;
    textStorageTitle2View.setOnClickListener(null);
    textStorageTitle2View = null;
  }
}
