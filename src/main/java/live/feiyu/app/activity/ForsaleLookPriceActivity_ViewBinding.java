/*
 * Binds the views of a price-viewing screen into fields of ForsaleLookPriceActivity and wires six
 * clickable views to its single onClick(View) handler, following ButterKnife's generated-binding
 * pattern. The constructor looks up each view by id under a root view, assigns field-backed views
 * to the activity, and sets a debouncing click listener on the clickable ones. It keeps each
 * clickable view in a private field here. unbind() nulls the activity's fields, then uses those
 * stored views to remove the listeners, which hold the activity. The layout must be set before
 * binding, and unbind() may run only once.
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

public class ForsaleLookPriceActivity_ViewBinding implements Unbinder {
  private ForsaleLookPriceActivity target;

  /**
   * These six fields hold the clickable views so unbind() can detach their listeners. Four of them
   * (pop channel, pop profit, service money, storage price) have no activity field and are
   * reachable only through this binding.
   */
  private View commitView;

  private View butlerContainerView;

  private View popChannelView;

  private View popProfitView;

  private View textServiceMoneyView;

  private View textStoragePriceView;

  @UiThread
  public ForsaleLookPriceActivity_ViewBinding(ForsaleLookPriceActivity target) {
    // The decor view lets ids be found anywhere in the window's layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForsaleLookPriceActivity_ViewBinding(final ForsaleLookPriceActivity target, View source) {
    this.target = target;

    // This holds the raw View for each id that needs a listener, whether or not it also fills an
    // activity field.
    View view;
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    target.title_back = Utils.findRequiredViewAsType(source, R.id.title_back, "field 'title_back'", ImageView.class);
    target.iv_pic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'iv_pic'", ImageView.class);
    target.titleBackButton = Utils.findRequiredViewAsType(source, R.id.title_back_button, "field 'titleBackButton'", RelativeLayout.class);
    // findRequiredView fetches the view uncast so the same View can take the listener. castView
    // then checks it is a TextView for the field. The description names both the field and the
    // method so a missing id reports both.
    view = Utils.findRequiredView(source, R.id.commit, "field 'commit' and method 'onClick'");
    target.commit = Utils.castView(view, R.id.commit, "field 'commit'", TextView.class);
    commitView = view;
    // DebouncingOnClickListener drops clicks that arrive before its posted re-enable runs, and
    // that flag is shared by all such listeners, so a quick double tap reaches onClick once. Every
    // listener here forwards the clicked view, letting the one onClick tell the six sources apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
    target.tv_price_yj = Utils.findRequiredViewAsType(source, R.id.tv_price_yj, "field 'tv_price_yj'", TextView.class);
    target.tv_maintain = Utils.findRequiredViewAsType(source, R.id.tv_maintain, "field 'tv_maintain'", TextView.class);
    target.tv_benifit = Utils.findRequiredViewAsType(source, R.id.tv_benifit, "field 'tv_benifit'", TextView.class);
    target.ll_make_up = Utils.findRequiredViewAsType(source, R.id.ll_make_up, "field 'll_make_up'", LinearLayout.class);
    target.tv_make_up = Utils.findRequiredViewAsType(source, R.id.tv_make_up, "field 'tv_make_up'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tv_cash_benifit = Utils.findRequiredViewAsType(source, R.id.tv_cash_benifit, "field 'tv_cash_benifit'", TextView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_jd_money = Utils.findRequiredViewAsType(source, R.id.tv_jd_money, "field 'tv_jd_money'", TextView.class);
    target.tv_jd_all_money = Utils.findRequiredViewAsType(source, R.id.tv_jd_all_money, "field 'tv_jd_all_money'", TextView.class);
    target.tv_xh_money = Utils.findRequiredViewAsType(source, R.id.tv_xh_money, "field 'tv_xh_money'", TextView.class);
    target.tv_xh_all_money = Utils.findRequiredViewAsType(source, R.id.tv_xh_all_money, "field 'tv_xh_all_money'", TextView.class);
    target.iv_tips = Utils.findRequiredViewAsType(source, R.id.iv_tips, "field 'iv_tips'", ImageView.class);
    target.fl_all = Utils.findRequiredViewAsType(source, R.id.fl_all, "field 'fl_all'", FrameLayout.class);
    target.ll_jd = Utils.findRequiredViewAsType(source, R.id.ll_jd, "field 'll_jd'", LinearLayout.class);
    target.ll_xh = Utils.findRequiredViewAsType(source, R.id.ll_xh, "field 'll_xh'", LinearLayout.class);
    target.tv_effective_time = Utils.findRequiredViewAsType(source, R.id.tv_effective_time, "field 'tv_effective_time'", TextView.class);
    target.scroll_view = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scroll_view'", ScrollView.class);
    // The butler container is both a bound LinearLayout and a click source, so it takes the same
    // fetch-then-cast path as commit.
    view = Utils.findRequiredView(source, R.id.ll_butler_container, "field 'll_butler_container' and method 'onClick'");
    target.ll_butler_container = Utils.castView(view, R.id.ll_butler_container, "field 'll_butler_container'", LinearLayout.class);
    butlerContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.civ_butler_header = Utils.findRequiredViewAsType(source, R.id.civ_butler_header, "field 'civ_butler_header'", CircleImageView.class);
    target.tv_butler_name = Utils.findRequiredViewAsType(source, R.id.tv_butler_name, "field 'tv_butler_name'", TextView.class);
    target.tv_butler_desc = Utils.findRequiredViewAsType(source, R.id.tv_butler_desc, "field 'tv_butler_desc'", TextView.class);
    // This view only takes a listener: the description names just the method, and nothing is
    // assigned on the activity.
    view = Utils.findRequiredView(source, R.id.tv_pop_channel, "method 'onClick'");
    popChannelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pop_profit, "method 'onClick'");
    popProfitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_service_money, "method 'onClick'");
    textServiceMoneyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_storage_price, "method 'onClick'");
    textStoragePriceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ForsaleLookPriceActivity target = this.target;
    // A second unbind() sees target already cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the activity's fields are cleared here. The listener views are held by this binding,
    // not the activity, so they are cleaned up separately below.
    target.titleName = null;
    target.title_back = null;
    target.iv_pic = null;
    target.titleBackButton = null;
    target.commit = null;
    target.tv_price = null;
    target.tv_price_yj = null;
    target.tv_maintain = null;
    target.tv_benifit = null;
    target.ll_make_up = null;
    target.tv_make_up = null;
    target.tv_time = null;
    target.tv_cash_benifit = null;
    target.tv_title = null;
    target.tv_jd_money = null;
    target.tv_jd_all_money = null;
    target.tv_xh_money = null;
    target.tv_xh_all_money = null;
    target.iv_tips = null;
    target.fl_all = null;
    target.ll_jd = null;
    target.ll_xh = null;
    target.tv_effective_time = null;
    target.scroll_view = null;
    target.ll_butler_container = null;
    target.civ_butler_header = null;
    target.tv_butler_name = null;
    target.tv_butler_desc = null;

    // Removing each listener breaks the path from the view to the activity captured by the
    // anonymous listener, then the stored view is dropped. These fields are never null here,
    // because the constructor either set all of them or threw before the binding existed.
    commitView.setOnClickListener(null);
    commitView = null;
    butlerContainerView.setOnClickListener(null);
    butlerContainerView = null;
    popChannelView.setOnClickListener(null);
    popChannelView = null;
    popProfitView.setOnClickListener(null);
    popProfitView = null;
    textServiceMoneyView.setOnClickListener(null);
    textServiceMoneyView = null;
    textStoragePriceView.setOnClickListener(null);
    textStoragePriceView = null;
  }
}
