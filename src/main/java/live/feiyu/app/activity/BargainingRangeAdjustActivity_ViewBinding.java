/*
 * Connects the views of the activity's layout to its fields and sends clicks from ten views to its
 * single onClick method, using ButterKnife's Unbinder contract. The constructor looks up each view
 * by ID under a root view, assigns it to a field on the target, and attaches a debouncing click
 * listener where a click is wanted. Each clickable view is also kept in one of the view fields
 * here, because unbind needs it to detach the listener later. Construct once on the UI thread
 * after the layout exists, and call unbind at most once, since a second call throws.
 */
package live.feiyu.app.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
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

public class BargainingRangeAdjustActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. It is cleared in unbind and doubles as the flag that tells whether
   * unbind has already run.
   */
  private BargainingRangeAdjustActivity target;

  /**
   * Holds the tv_btn_reduce view, the only view that is both a field on the target and a click
   * source. The nine fields below hold views that only receive clicks, so unbind can still reach
   * them to remove their listeners.
   */
  private View view2131297599;

  private View view2131297516;

  private View view2131297848;

  private View view2131297850;

  private View view2131297849;

  private View view2131297852;

  private View view2131297482;

  private View view2131297483;

  private View view2131297491;

  private View view2131297492;

  /**
   * Uses the window's decor view as the search root, so the activity's layout must already be set.
   * Otherwise the required lookups below find nothing and throw.
   */
  @UiThread
  public BargainingRangeAdjustActivity_ViewBinding(BargainingRangeAdjustActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup here searches under source. The order of field assignments has no effect, because
   * each lookup is independent of the others.
   */
  @UiThread
  public BargainingRangeAdjustActivity_ViewBinding(final BargainingRangeAdjustActivity target,
      View source) {
    this.target = target;

    // Reused scratch variable for each view that needs a click listener, assigned again before
    // each setOnClickListener call.
    View view;
    // findRequiredViewAsType finds the view by ID and casts it to the given class. A missing ID or
    // a wrong type throws, and the quoted text names the field in the error message.
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    target.title_back = Utils.findRequiredViewAsType(source, R.id.title_back, "field 'title_back'", ImageView.class);
    // Looked up untyped first so that one lookup serves both the field and the listener. castView
    // then checks the type, and the message names both uses.
    view = Utils.findRequiredView(source, R.id.tv_btn_reduce, "field 'tv_btn_reduce' and method 'onClick'");
    target.tv_btn_reduce = Utils.castView(view, R.id.tv_btn_reduce, "field 'tv_btn_reduce'", TextView.class);
    view2131297599 = view;
    // ButterKnife's debouncing listener ignores a click that arrives while an earlier debounced
    // click is still being handled, so rapid double taps reach onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // target is the final constructor parameter captured here. p0 is the clicked view, so
        // onClick must tell the ten sources apart by the view's ID.
        target.onClick(p0);
      }
    });
    target.iv_process = Utils.findRequiredViewAsType(source, R.id.iv_process, "field 'iv_process'", ImageView.class);
    target.iv_shop = Utils.findRequiredViewAsType(source, R.id.iv_shop, "field 'iv_shop'", ImageView.class);
    target.tv_shop_title = Utils.findRequiredViewAsType(source, R.id.tv_shop_title, "field 'tv_shop_title'", TextView.class);
    target.tv_shop_time = Utils.findRequiredViewAsType(source, R.id.tv_shop_time, "field 'tv_shop_time'", TextView.class);
    target.tv_shop_num = Utils.findRequiredViewAsType(source, R.id.tv_shop_num, "field 'tv_shop_num'", TextView.class);
    target.root_view = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'root_view'", FrameLayout.class);
    target.tv_top_tip = Utils.findRequiredViewAsType(source, R.id.tv_top_tip, "field 'tv_top_tip'", TextView.class);
    target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
    target.tv_fixed_price = Utils.findRequiredViewAsType(source, R.id.tv_fixed_price, "field 'tv_fixed_price'", TextView.class);
    target.tv_commission = Utils.findRequiredViewAsType(source, R.id.tv_commission, "field 'tv_commission'", TextView.class);
    target.tv_commission_title = Utils.findRequiredViewAsType(source, R.id.tv_commission_title, "field 'tv_commission_title'", TextView.class);
    target.tv_cost = Utils.findRequiredViewAsType(source, R.id.tv_cost, "field 'tv_cost'", TextView.class);
    target.tv_real_price = Utils.findRequiredViewAsType(source, R.id.tv_real_price, "field 'tv_real_price'", TextView.class);
    target.ll_count_container = Utils.findRequiredViewAsType(source, R.id.ll_count_container, "field 'll_count_container'", LinearLayout.class);
    target.tv_commission_count = Utils.findRequiredViewAsType(source, R.id.tv_commission_count, "field 'tv_commission_count'", TextView.class);
    target.tv_cost_count = Utils.findRequiredViewAsType(source, R.id.tv_cost_count, "field 'tv_cost_count'", TextView.class);
    target.tv_bargain_count = Utils.findRequiredViewAsType(source, R.id.tv_bargain_count, "field 'tv_bargain_count'", TextView.class);
    target.tv_real_price_count = Utils.findRequiredViewAsType(source, R.id.tv_real_price_count, "field 'tv_real_price_count'", TextView.class);
    target.tv_commission_count_title = Utils.findRequiredViewAsType(source, R.id.tv_commission_count_title, "field 'tv_commission_count_title'", TextView.class);
    target.et_price = Utils.findRequiredViewAsType(source, R.id.et_price, "field 'et_price'", EditText.class);
    target.tv_input_tip = Utils.findRequiredViewAsType(source, R.id.tv_input_tip, "field 'tv_input_tip'", TextView.class);
    target.tv_desc_tip = Utils.findRequiredViewAsType(source, R.id.tv_desc_tip, "field 'tv_desc_tip'", TextView.class);
    target.ll_make_up = Utils.findRequiredViewAsType(source, R.id.ll_make_up, "field 'll_make_up'", LinearLayout.class);
    target.tv_make_up = Utils.findRequiredViewAsType(source, R.id.tv_make_up, "field 'tv_make_up'", TextView.class);
    target.ll_make_up2 = Utils.findRequiredViewAsType(source, R.id.ll_make_up2, "field 'll_make_up2'", LinearLayout.class);
    target.tv_make_up2 = Utils.findRequiredViewAsType(source, R.id.tv_make_up2, "field 'tv_make_up2'", TextView.class);
    // The field name and the layout ID differ here: nestedScrollView is bound to R.id.scroll_view,
    // so a search by field name will not find the ID.
    target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'nestedScrollView'", NestedScrollView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.ll_history_container = Utils.findRequiredViewAsType(source, R.id.ll_history_container, "field 'll_history_container'", LinearLayout.class);
    target.text_service_money = Utils.findRequiredViewAsType(source, R.id.text_service_money, "field 'text_service_money'", TextView.class);
    target.text_storage_price = Utils.findRequiredViewAsType(source, R.id.text_storage_price, "field 'text_storage_price'", TextView.class);
    target.text_service_money2 = Utils.findRequiredViewAsType(source, R.id.text_service_money2, "field 'text_service_money2'", TextView.class);
    target.text_storage_price2 = Utils.findRequiredViewAsType(source, R.id.text_storage_price2, "field 'text_storage_price2'", TextView.class);
    // This view and the eight after it get a listener but no field on the target. Their only
    // reference is the matching view field in this class.
    view = Utils.findRequiredView(source, R.id.title_back_button, "method 'onClick'");
    view2131297516 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Same pattern as above: tv_pop_channel, tv_pop_profit, tv_pop_channel2 and tv_pop_profit_edit
    // each send clicks to the shared onClick and are stored for unbind.
    view = Utils.findRequiredView(source, R.id.tv_pop_channel, "method 'onClick'");
    view2131297848 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pop_profit, "method 'onClick'");
    view2131297850 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pop_channel2, "method 'onClick'");
    view2131297849 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pop_profit_edit, "method 'onClick'");
    view2131297852 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The four service and storage title views follow the same pattern. Their paired money and
    // price text views above are bound as fields only and do not receive clicks.
    view = Utils.findRequiredView(source, R.id.text_service_title, "method 'onClick'");
    view2131297482 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_service_title2, "method 'onClick'");
    view2131297483 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_storage_title, "method 'onClick'");
    view2131297491 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_storage_title2, "method 'onClick'");
    view2131297492 = view;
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
    BargainingRangeAdjustActivity target = this.target;
    // The check and the clearing of this.target come before any other work, so a second call fails
    // at once instead of nulling fields and listeners twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every field assigned in the constructor, which releases the activity's references to
    // the views. Activity code that reads these fields after unbind will see null.
    target.titleName = null;
    target.title_back = null;
    target.tv_btn_reduce = null;
    target.iv_process = null;
    target.iv_shop = null;
    target.tv_shop_title = null;
    target.tv_shop_time = null;
    target.tv_shop_num = null;
    target.root_view = null;
    target.tv_top_tip = null;
    target.tv_price = null;
    target.tv_fixed_price = null;
    target.tv_commission = null;
    target.tv_commission_title = null;
    target.tv_cost = null;
    target.tv_real_price = null;
    target.ll_count_container = null;
    target.tv_commission_count = null;
    target.tv_cost_count = null;
    target.tv_bargain_count = null;
    target.tv_real_price_count = null;
    target.tv_commission_count_title = null;
    target.et_price = null;
    target.tv_input_tip = null;
    target.tv_desc_tip = null;
    target.ll_make_up = null;
    target.tv_make_up = null;
    target.ll_make_up2 = null;
    target.tv_make_up2 = null;
    target.nestedScrollView = null;
    target.recyclerView = null;
    target.ll_history_container = null;
    target.text_service_money = null;
    target.text_storage_price = null;
    target.text_service_money2 = null;
    target.text_storage_price2 = null;

    // Each anonymous listener captures target, so removing it cuts the view's link back to the
    // activity. The stored view reference is dropped right after its listener is removed.
    view2131297599.setOnClickListener(null);
    view2131297599 = null;
    view2131297516.setOnClickListener(null);
    view2131297516 = null;
    view2131297848.setOnClickListener(null);
    view2131297848 = null;
    view2131297850.setOnClickListener(null);
    view2131297850 = null;
    view2131297849.setOnClickListener(null);
    view2131297849 = null;
    view2131297852.setOnClickListener(null);
    view2131297852 = null;
    view2131297482.setOnClickListener(null);
    view2131297482 = null;
    view2131297483.setOnClickListener(null);
    view2131297483 = null;
    view2131297491.setOnClickListener(null);
    view2131297491 = null;
    view2131297492.setOnClickListener(null);
    view2131297492 = null;
  }
}
