/*
 * Binds RepairActivity's layout views into the activity's fields and routes clicks on six views to
 * the activity's single onClick(View) handler, then undoes both in unbind. The constructor looks
 * up each id in the given source view and fails with an exception if a required view is absent or
 * has the wrong type. It keeps the clickable views in its own fields so that unbind can detach
 * their listeners. The one-argument constructor searches the window's decor view, so it must run
 * after the content view is set. unbind may run once; a second call throws.
 */
package live.feiyu.app.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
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

public class RepairActivity_ViewBinding implements Unbinder {
  /**
   * This is the activity being bound. unbind sets it to null, and a later unbind call uses that
   * null to detect that it already ran.
   */
  private RepairActivity target;

  /**
   * The clickable views are kept here, apart from the activity's fields, so unbind can still clear
   * their listeners after it has nulled those fields.
   */
  private View tvCopyView;
  private View commitView;
  private View ll_tradeView;
  private View tv_bind_cardView;
  private View ll_butler_containerView;
  private View iv_saomiaoView;

  @UiThread
  public RepairActivity_ViewBinding(RepairActivity target) {
    // Binding against the decor view means each id below is searched across the whole window, so
    // setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RepairActivity_ViewBinding(final RepairActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException naming the field when the id is missing,
    // so a layout without one of these ids fails here rather than later with a
    // NullPointerException.
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    target.title_back = Utils.findRequiredViewAsType(source, R.id.title_back, "field 'title_back'", ImageView.class);
    target.titleBackButton = Utils.findRequiredViewAsType(source, R.id.title_back_button, "field 'titleBackButton'", RelativeLayout.class);
    target.tv_chose_address = Utils.findRequiredViewAsType(source, R.id.tv_chose_address, "field 'tv_chose_address'", TextView.class);
    target.tv_market_name = Utils.findRequiredViewAsType(source, R.id.tv_market_name, "field 'tv_market_name'", TextView.class);
    // A view that has a click handler is fetched untyped first, so that the same instance can be
    // cast into the field and also given a listener. castView then checks its type.
    view = Utils.findRequiredView(source, R.id.tv_copy, "field 'tv_copy' and method 'onClick'");
    target.tv_copy = Utils.castView(view, R.id.tv_copy, "field 'tv_copy'", TextView.class);
    tvCopyView = view;
    // DebouncingOnClickListener drops a click that arrives before it re-enables itself on the main
    // thread, so a quick double tap calls onClick once. The listener captures the final target,
    // which is why unbind removes it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All six clickable views share this handler, so the activity must tell them apart by the
        // clicked view's id.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.commit, "field 'commit' and method 'onClick'");
    // Here commit is cast to TextView, while RepairStatusActivity binds the same id as a Button.
    // Each activity's field type must match its own layout.
    target.commit = Utils.castView(view, R.id.commit, "field 'commit'", TextView.class);
    commitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_post_name = Utils.findRequiredViewAsType(source, R.id.tv_post_name, "field 'tv_post_name'", TextView.class);
    target.et_order_num = Utils.findRequiredViewAsType(source, R.id.et_order_num, "field 'et_order_num'", EditText.class);
    view = Utils.findRequiredView(source, R.id.ll_trade, "field 'll_trade' and method 'onClick'");
    target.ll_trade = Utils.castView(view, R.id.ll_trade, "field 'll_trade'", LinearLayout.class);
    ll_tradeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ll_address_info = Utils.findRequiredViewAsType(source, R.id.ll_address_info, "field 'll_address_info'", LinearLayout.class);
    target.fl_all = Utils.findRequiredViewAsType(source, R.id.fl_all, "field 'fl_all'", FrameLayout.class);
    target.iv_pro = Utils.findRequiredViewAsType(source, R.id.iv_pro, "field 'iv_pro'", ImageView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_des = Utils.findRequiredViewAsType(source, R.id.tv_des, "field 'tv_des'", TextView.class);
    target.et_descrip = Utils.findRequiredViewAsType(source, R.id.et_descrip, "field 'et_descrip'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_bind_card, "field 'tv_bind_card' and method 'onClick'");
    target.tv_bind_card = Utils.castView(view, R.id.tv_bind_card, "field 'tv_bind_card'", TextView.class);
    tv_bind_cardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_card_time = Utils.findRequiredViewAsType(source, R.id.tv_card_time, "field 'tv_card_time'", TextView.class);
    target.ll_card = Utils.findRequiredViewAsType(source, R.id.ll_card, "field 'll_card'", LinearLayout.class);
    target.scroll_view = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scroll_view'", ScrollView.class);
    view = Utils.findRequiredView(source, R.id.ll_butler_container, "field 'll_butler_container' and method 'onClick'");
    target.ll_butler_container = Utils.castView(view, R.id.ll_butler_container, "field 'll_butler_container'", LinearLayout.class);
    ll_butler_containerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.civ_butler_header = Utils.findRequiredViewAsType(source, R.id.civ_butler_header, "field 'civ_butler_header'", CircleImageView.class);
    target.tv_butler_name = Utils.findRequiredViewAsType(source, R.id.tv_butler_name, "field 'tv_butler_name'", TextView.class);
    target.tv_butler_desc = Utils.findRequiredViewAsType(source, R.id.tv_butler_desc, "field 'tv_butler_desc'", TextView.class);
    // Only a click handler is bound for iv_saomiao. The activity has no field for it, so
    // iv_saomiaoView is the only reference kept.
    view = Utils.findRequiredView(source, R.id.iv_saomiao, "method 'onClick'");
    iv_saomiaoView = view;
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
    RepairActivity target = this.target;
    // Reading target and then nulling it makes unbind one-shot: a second call sees null and throws
    // instead of touching the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields releases the activity's references into the view tree. Any activity
    // code that reads them after unbind gets null.
    target.titleName = null;
    target.title_back = null;
    target.titleBackButton = null;
    target.tv_chose_address = null;
    target.tv_market_name = null;
    target.tv_copy = null;
    target.commit = null;
    target.tv_post_name = null;
    target.et_order_num = null;
    target.ll_trade = null;
    target.ll_address_info = null;
    target.fl_all = null;
    target.iv_pro = null;
    target.tv_title = null;
    target.tv_des = null;
    target.et_descrip = null;
    target.tv_bind_card = null;
    target.tv_card_time = null;
    target.ll_card = null;
    target.scroll_view = null;
    target.ll_butler_container = null;
    target.civ_butler_header = null;
    target.tv_butler_name = null;
    target.tv_butler_desc = null;

    // Removing each listener drops the anonymous class that holds the activity, so the views no
    // longer keep the activity reachable.
    tvCopyView.setOnClickListener(null);
    tvCopyView = null;
    commitView.setOnClickListener(null);
    commitView = null;
    ll_tradeView.setOnClickListener(null);
    ll_tradeView = null;
    tv_bind_cardView.setOnClickListener(null);
    tv_bind_cardView = null;
    ll_butler_containerView.setOnClickListener(null);
    ll_butler_containerView = null;
    iv_saomiaoView.setOnClickListener(null);
    iv_saomiaoView = null;
  }
}
