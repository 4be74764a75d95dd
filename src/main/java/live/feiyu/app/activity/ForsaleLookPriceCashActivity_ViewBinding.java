/*
 * Wires an activity's layout views into its fields and sends clicks from six views to its single
 * onClick method, using Butter Knife's lookup helpers. The constructor finds each required view
 * under a root view, casts it to the field's type, and installs debouncing click listeners,
 * keeping each clicked view in a field. unbind must run once afterwards: it nulls the target's
 * view fields and detaches every listener, and a second call throws.
 */
package live.feiyu.app.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import de.hdodenhof.circleimageview.CircleImageView;

import live.feiyu.app.R;

public class ForsaleLookPriceCashActivity_ViewBinding implements Unbinder {
  /**
   * Doubles as the bound flag: unbind sets it to null, and a null value makes any later unbind
   * call fail.
   */
  private ForsaleLookPriceCashActivity target;

  /**
   * Each of these six fields keeps a view that got a click listener, so unbind can remove that
   * listener; for four of them this is the binding's only reference to the view.
   */
  private View view2131296474;

  private View view2131296976;

  private View view2131297848;

  private View view2131297850;

  private View view2131297480;

  private View view2131297491;

  @UiThread
  public ForsaleLookPriceCashActivity_ViewBinding(ForsaleLookPriceCashActivity target) {
    // Searches from the window's decor view, so the activity's content must already be set, or the
    // required lookups below find nothing and throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForsaleLookPriceCashActivity_ViewBinding(final ForsaleLookPriceCashActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if no view has the id or the view is not of the given class;
    // the quoted text only names the field in that error.
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    target.title_back = Utils.findRequiredViewAsType(source, R.id.title_back, "field 'title_back'", ImageView.class);
    target.iv_pic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'iv_pic'", ImageView.class);
    target.titleBackButton = Utils.findRequiredViewAsType(source, R.id.title_back_button, "field 'titleBackButton'", RelativeLayout.class);
    // The view is looked up once and then cast, because the same instance both fills a field and
    // gets a listener.
    view = Utils.findRequiredView(source, R.id.commit, "field 'commit' and method 'onClick'");
    target.commit = Utils.castView(view, R.id.commit, "field 'commit'", TextView.class);
    view2131296474 = view;
    // The debouncing listener ignores a click that arrives while an earlier one is still pending,
    // so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every bound view calls the same onClick, so the activity must tell them apart by the id
        // of p0.
        target.onClick(p0);
      }
    });
    target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
    target.tv_price_yj = Utils.findRequiredViewAsType(source, R.id.tv_price_yj, "field 'tv_price_yj'", TextView.class);
    target.tv_make_up = Utils.findRequiredViewAsType(source, R.id.tv_make_up, "field 'tv_make_up'", TextView.class);
    target.tv_maintain = Utils.findRequiredViewAsType(source, R.id.tv_maintain, "field 'tv_maintain'", TextView.class);
    target.tv_jd_money = Utils.findRequiredViewAsType(source, R.id.tv_jd_money, "field 'tv_jd_money'", TextView.class);
    target.tv_xh_money = Utils.findRequiredViewAsType(source, R.id.tv_xh_money, "field 'tv_xh_money'", TextView.class);
    target.tv_benifit = Utils.findRequiredViewAsType(source, R.id.tv_benifit, "field 'tv_benifit'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tv_cash_benifit = Utils.findRequiredViewAsType(source, R.id.tv_cash_benifit, "field 'tv_cash_benifit'", TextView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.fl_all = Utils.findRequiredViewAsType(source, R.id.fl_all, "field 'fl_all'", FrameLayout.class);
    target.tv_zj_container = Utils.findRequiredViewAsType(source, R.id.tv_zj_container, "field 'tv_zj_container'", LinearLayout.class);
    target.tv_zj_result = Utils.findRequiredViewAsType(source, R.id.tv_zj_result, "field 'tv_zj_result'", TextView.class);
    target.scroll_view = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scroll_view'", ScrollView.class);
    view = Utils.findRequiredView(source, R.id.ll_butler_container, "field 'll_butler_container' and method 'onClick'");
    target.ll_butler_container = Utils.castView(view, R.id.ll_butler_container, "field 'll_butler_container'", LinearLayout.class);
    view2131296976 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.civ_butler_header = Utils.findRequiredViewAsType(source, R.id.civ_butler_header, "field 'civ_butler_header'", CircleImageView.class);
    target.tv_butler_name = Utils.findRequiredViewAsType(source, R.id.tv_butler_name, "field 'tv_butler_name'", TextView.class);
    target.tv_butler_desc = Utils.findRequiredViewAsType(source, R.id.tv_butler_desc, "field 'tv_butler_desc'", TextView.class);
    // No target field receives this view; it is looked up only so a click listener can be
    // attached.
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
    view = Utils.findRequiredView(source, R.id.text_service_money, "method 'onClick'");
    view2131297480 = view;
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
  }

  @Override
  @CallSuper
  public void unbind() {
    ForsaleLookPriceCashActivity target = this.target;
    // Guards against a second unbind, which would otherwise call setOnClickListener on the view
    // fields already set to null below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field work so the object counts as unbound even if a later step throws.
    this.target = null;

    // Dropping these references lets the views be collected once the activity is done with them,
    // and any later use of a field then shows up as a null access.
    target.titleName = null;
    target.title_back = null;
    target.iv_pic = null;
    target.titleBackButton = null;
    target.commit = null;
    target.tv_price = null;
    target.tv_price_yj = null;
    target.tv_make_up = null;
    target.tv_maintain = null;
    target.tv_jd_money = null;
    target.tv_xh_money = null;
    target.tv_benifit = null;
    target.tv_time = null;
    target.tv_cash_benifit = null;
    target.tv_title = null;
    target.fl_all = null;
    target.tv_zj_container = null;
    target.tv_zj_result = null;
    target.scroll_view = null;
    target.ll_butler_container = null;
    target.civ_butler_header = null;
    target.tv_butler_name = null;
    target.tv_butler_desc = null;

    // Each anonymous listener captures target, so it must be removed from its view; otherwise the
    // view would keep the activity reachable.
    view2131296474.setOnClickListener(null);
    view2131296474 = null;
    view2131296976.setOnClickListener(null);
    view2131296976 = null;
    view2131297848.setOnClickListener(null);
    view2131297848 = null;
    view2131297850.setOnClickListener(null);
    view2131297850 = null;
    view2131297480.setOnClickListener(null);
    view2131297480 = null;
    view2131297491.setOnClickListener(null);
    view2131297491 = null;
  }
}
