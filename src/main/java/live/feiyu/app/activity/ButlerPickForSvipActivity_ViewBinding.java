/*
 * Binds the views of the ButlerPickForSvipActivity layout to the activity's fields and connects
 * fifteen views to the activity's single onClick method, then reverses all of it in unbind. The
 * constructor finds each id under a root view, casts it to the field's type and assigns it
 * directly into the target's fields. Clickable views are also kept in this object's own fields, so
 * their listeners can be removed later. Every listener forwards the clicked view, so the activity
 * tells the buttons apart by view id. The binding must be created after the layout is set, and
 * unbind may run only once.
 */
package live.feiyu.app.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.donkingliang.labels.LabelsView;

import live.feiyu.app.R;
import live.feiyu.app.view.CharIndexView;
import live.feiyu.app.view.GridViewInScrollView;
import live.feiyu.freshlayout.TwinklingRefreshLayout;
import live.feiyu.mylibrary.widget.ScrollIndicatorView;

/**
 * Holds the target from construction until unbind; a null target marks the bindings as already
 * cleared.
 */
public class ButlerPickForSvipActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and set to null first in unbind, so a second unbind call finds null and
   * throws.
   */
  private ButlerPickForSvipActivity target;

  /**
   * Each view that receives a click listener is stored here only so unbind can detach that
   * listener. Two of them, the condition confirm and clear views, have no matching field on the
   * activity, so this object holds the only reference.
   */
  private View titleBackButtonView;
  private View llGoNetView;
  private View netErrorView;
  private View tv2000View;
  private View tv5000View;
  private View tv10000View;
  private View tv20000View;
  private View tv40000View;
  private View tvBeyond40000View;
  private View tvClearView;
  private View tvChoseConfirmView;
  private View llButlerContainerView;
  private View faTopView;
  private View tvChoseConfirmConditionView;
  private View tvClearConditionView;

  /**
   * Uses the window's decor view as the search root, so any id anywhere in the activity's window
   * can be found. The content view must already be set, or the required lookups fail.
   */
  @UiThread
  public ButlerPickForSvipActivity_ViewBinding(ButlerPickForSvipActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each findRequiredView call throws when the id is absent under source. The quoted description
   * names the field or method that needed the view, so removing any of these ids from the layout
   * fails here instead of leaving a null field.
   */
  @UiThread
  public ButlerPickForSvipActivity_ViewBinding(final ButlerPickForSvipActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType both finds and casts; a view of the wrong class fails with the field
    // name in the message.
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    // Clickable views are fetched once as a plain View. The same reference is then cast for the
    // field, stored for unbind and given the listener.
    view = Utils.findRequiredView(source, R.id.title_back_button, "field 'titleBackButton' and method 'onClick'");
    target.titleBackButton = Utils.castView(view, R.id.title_back_button, "field 'titleBackButton'", RelativeLayout.class);
    titleBackButtonView = view;
    // All fifteen listeners forward to the same target.onClick(v). The debouncing base class
    // ignores a further click that arrives before the main thread re-enables clicks, and that
    // state is shared across these listeners.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.title_back = Utils.findRequiredViewAsType(source, R.id.title_back, "field 'title_back'", ImageView.class);
    target.ll_empty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'll_empty'", LinearLayout.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", LinearLayout.class);
    // llGoNet and netError get the same forwarding listener as the title button, so onClick
    // receives their ids too.
    view = Utils.findRequiredView(source, R.id.ll_go_net, "field 'llGoNet' and method 'onClick'");
    target.llGoNet = Utils.castView(view, R.id.ll_go_net, "field 'llGoNet'", LinearLayout.class);
    llGoNetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.llNoNet = Utils.findRequiredViewAsType(source, R.id.ll_no_net, "field 'llNoNet'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.net_error, "field 'netError' and method 'onClick'");
    target.netError = Utils.castView(view, R.id.net_error, "field 'netError'", ImageView.class);
    netErrorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Views from here through et_price_max are bound as fields only; this binding gives them no
    // listener.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refreshLayout'", TwinklingRefreshLayout.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", ListView.class);
    target.scrollIndicatorview = Utils.findRequiredViewAsType(source, R.id.scroll_indicatorview, "field 'scrollIndicatorview'", ScrollIndicatorView.class);
    target.ll_four = Utils.findRequiredViewAsType(source, R.id.ll_four, "field 'll_four'", LinearLayout.class);
    target.ll_brand = Utils.findRequiredViewAsType(source, R.id.ll_brand, "field 'll_brand'", LinearLayout.class);
    target.cb_brand = Utils.findRequiredViewAsType(source, R.id.cb_brand, "field 'cb_brand'", CheckBox.class);
    target.ll_price = Utils.findRequiredViewAsType(source, R.id.ll_price, "field 'll_price'", LinearLayout.class);
    target.cb_price = Utils.findRequiredViewAsType(source, R.id.cb_price, "field 'cb_price'", CheckBox.class);
    target.ll_condition = Utils.findRequiredViewAsType(source, R.id.ll_condition, "field 'll_condition'", LinearLayout.class);
    target.cb_condition = Utils.findRequiredViewAsType(source, R.id.cb_condition, "field 'cb_condition'", CheckBox.class);
    target.ll_can_buy = Utils.findRequiredViewAsType(source, R.id.ll_can_buy, "field 'll_can_buy'", LinearLayout.class);
    target.ll_can_video = Utils.findRequiredViewAsType(source, R.id.ll_can_video, "field 'll_can_video'", LinearLayout.class);
    target.ll_new_online = Utils.findRequiredViewAsType(source, R.id.ll_new_online, "field 'll_new_online'", LinearLayout.class);
    target.ll_bran_all = Utils.findRequiredViewAsType(source, R.id.ll_bran_all, "field 'll_bran_all'", LinearLayout.class);
    // The custom types GridViewInScrollView and CharIndexView are cast exactly, so the layout must
    // declare those classes, or subclasses of them, for these ids.
    target.gv_brand_top = Utils.findRequiredViewAsType(source, R.id.gv_brand_top, "field 'gv_brand_top'", GridViewInScrollView.class);
    target.rv_brand = Utils.findRequiredViewAsType(source, R.id.rv_brand, "field 'rv_brand'", RecyclerView.class);
    target.cv_brand = Utils.findRequiredViewAsType(source, R.id.cv_brand, "field 'cv_brand'", CharIndexView.class);
    target.tv_index = Utils.findRequiredViewAsType(source, R.id.tv_index, "field 'tv_index'", TextView.class);
    target.ll_pop_price = Utils.findRequiredViewAsType(source, R.id.ll_pop_price, "field 'll_pop_price'", LinearLayout.class);
    target.cb_down = Utils.findRequiredViewAsType(source, R.id.cb_down, "field 'cb_down'", CheckBox.class);
    target.cb_can_up = Utils.findRequiredViewAsType(source, R.id.cb_can_up, "field 'cb_can_up'", CheckBox.class);
    // The two price EditTexts are bound without listeners, so text changes are not observed by
    // this binding.
    target.et_price_min = Utils.findRequiredViewAsType(source, R.id.et_price_min, "field 'et_price_min'", EditText.class);
    target.et_price_max = Utils.findRequiredViewAsType(source, R.id.et_price_max, "field 'et_price_max'", EditText.class);
    // The six preset TextViews, tv_2000 through tv_beyond_40000, each get a field, a stored
    // reference and a listener. All of them report to the same onClick with their own view as the
    // argument.
    view = Utils.findRequiredView(source, R.id.tv_2000, "field 'tv_2000' and method 'onClick'");
    target.tv_2000 = Utils.castView(view, R.id.tv_2000, "field 'tv_2000'", TextView.class);
    tv2000View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_5000, "field 'tv_5000' and method 'onClick'");
    target.tv_5000 = Utils.castView(view, R.id.tv_5000, "field 'tv_5000'", TextView.class);
    tv5000View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_10000, "field 'tv_10000' and method 'onClick'");
    target.tv_10000 = Utils.castView(view, R.id.tv_10000, "field 'tv_10000'", TextView.class);
    tv10000View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_20000, "field 'tv_20000' and method 'onClick'");
    target.tv_20000 = Utils.castView(view, R.id.tv_20000, "field 'tv_20000'", TextView.class);
    tv20000View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_40000, "field 'tv_40000' and method 'onClick'");
    target.tv_40000 = Utils.castView(view, R.id.tv_40000, "field 'tv_40000'", TextView.class);
    tv40000View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_beyond_40000, "field 'tv_beyond_40000' and method 'onClick'");
    target.tv_beyond_40000 = Utils.castView(view, R.id.tv_beyond_40000, "field 'tv_beyond_40000'", TextView.class);
    tvBeyond40000View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // tv_clear and tv_chose_confirm follow the same field-plus-listener pattern as the presets
    // above.
    view = Utils.findRequiredView(source, R.id.tv_clear, "field 'tv_clear' and method 'onClick'");
    target.tv_clear = Utils.castView(view, R.id.tv_clear, "field 'tv_clear'", TextView.class);
    tvClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_chose_confirm, "field 'tv_chose_confirm' and method 'onClick'");
    target.tv_chose_confirm = Utils.castView(view, R.id.tv_chose_confirm, "field 'tv_chose_confirm'", TextView.class);
    tvChoseConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The field is named vlabels but is bound to id labels. The description uses the field name,
    // so a missing-view error mentions vlabels.
    target.vlabels = Utils.findRequiredViewAsType(source, R.id.labels, "field 'vlabels'", LabelsView.class);
    target.ll_pop_condition = Utils.findRequiredViewAsType(source, R.id.ll_pop_condition, "field 'll_pop_condition'", LinearLayout.class);
    target.gv_condition = Utils.findRequiredViewAsType(source, R.id.gv_condition, "field 'gv_condition'", GridView.class);
    // ll_butler_container is a clickable container. The name, description, hot, coupon and header
    // views bound after it get no listener of their own.
    view = Utils.findRequiredView(source, R.id.ll_butler_container, "field 'll_butler_container' and method 'onClick'");
    target.ll_butler_container = Utils.castView(view, R.id.ll_butler_container, "field 'll_butler_container'", LinearLayout.class);
    llButlerContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tv_butler_name = Utils.findRequiredViewAsType(source, R.id.tv_butler_name, "field 'tv_butler_name'", TextView.class);
    target.tv_butler_desc = Utils.findRequiredViewAsType(source, R.id.tv_butler_desc, "field 'tv_butler_desc'", TextView.class);
    target.tv_hot = Utils.findRequiredViewAsType(source, R.id.tv_hot, "field 'tv_hot'", TextView.class);
    target.img_coupons = Utils.findRequiredViewAsType(source, R.id.img_coupons, "field 'img_coupons'", ImageView.class);
    target.civ_butler_header = Utils.findRequiredViewAsType(source, R.id.civ_butler_header, "field 'civ_butler_header'", ImageView.class);
    // fa_top is cast to the support-library FloatingActionButton, so the layout must use that
    // class for this id.
    view = Utils.findRequiredView(source, R.id.fa_top, "field 'fa_top' and method 'onClick'");
    target.fa_top = Utils.castView(view, R.id.fa_top, "field 'fa_top'", FloatingActionButton.class);
    faTopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // tv_chose_confirm_condition and tv_clear_condition are found with a method-only description
    // and are never cast or assigned to the activity. The stored View is the only reference this
    // binding keeps to each of them.
    view = Utils.findRequiredView(source, R.id.tv_chose_confirm_condition, "method 'onClick'");
    tvChoseConfirmConditionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_clear_condition, "method 'onClick'");
    tvClearConditionView = view;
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
    ButlerPickForSvipActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each field the constructor assigned is set back to null here, in the same order. A new
    // binding in the constructor needs a matching reset in this list.
    target.titleName = null;
    target.titleBackButton = null;
    target.title_back = null;
    target.ll_empty = null;
    target.content = null;
    target.llGoNet = null;
    target.llNoNet = null;
    target.netError = null;
    target.refreshLayout = null;
    target.rvList = null;
    target.scrollIndicatorview = null;
    target.ll_four = null;
    target.ll_brand = null;
    target.cb_brand = null;
    target.ll_price = null;
    target.cb_price = null;
    target.ll_condition = null;
    target.cb_condition = null;
    target.ll_can_buy = null;
    target.ll_can_video = null;
    target.ll_new_online = null;
    target.ll_bran_all = null;
    target.gv_brand_top = null;
    target.rv_brand = null;
    target.cv_brand = null;
    target.tv_index = null;
    target.ll_pop_price = null;
    target.cb_down = null;
    target.cb_can_up = null;
    target.et_price_min = null;
    target.et_price_max = null;
    target.tv_2000 = null;
    target.tv_5000 = null;
    target.tv_10000 = null;
    target.tv_20000 = null;
    target.tv_40000 = null;
    target.tv_beyond_40000 = null;
    target.tv_clear = null;
    target.tv_chose_confirm = null;
    target.vlabels = null;
    target.ll_pop_condition = null;
    target.gv_condition = null;
    target.ll_butler_container = null;
    target.tv_butler_name = null;
    target.tv_butler_desc = null;
    target.tv_hot = null;
    target.img_coupons = null;
    target.civ_butler_header = null;
    target.fa_top = null;

    // These stored views are all non-null once the constructor has completed, which is the
    // precondition for this block. Clearing the listener drops the anonymous object that captured
    // target, and the reference is then set to null.
    titleBackButtonView.setOnClickListener(null);
    titleBackButtonView = null;
    llGoNetView.setOnClickListener(null);
    llGoNetView = null;
    netErrorView.setOnClickListener(null);
    netErrorView = null;
    tv2000View.setOnClickListener(null);
    tv2000View = null;
    tv5000View.setOnClickListener(null);
    tv5000View = null;
    tv10000View.setOnClickListener(null);
    tv10000View = null;
    tv20000View.setOnClickListener(null);
    tv20000View = null;
    tv40000View.setOnClickListener(null);
    tv40000View = null;
    tvBeyond40000View.setOnClickListener(null);
    tvBeyond40000View = null;
    tvClearView.setOnClickListener(null);
    tvClearView = null;
    tvChoseConfirmView.setOnClickListener(null);
    tvChoseConfirmView = null;
    llButlerContainerView.setOnClickListener(null);
    llButlerContainerView = null;
    faTopView.setOnClickListener(null);
    faTopView = null;
    tvChoseConfirmConditionView.setOnClickListener(null);
    tvChoseConfirmConditionView = null;
    tvClearConditionView.setOnClickListener(null);
    tvClearConditionView = null;
  }
}
