/*
 * Binds the views of one layout to the fields of a ProductMarketFragment and routes taps on
 * fifteen of those views to the fragment's single onClick method. The constructor looks up each id
 * in the given root view, casts it to the field's type and stores it on the fragment. For each
 * clickable view it also attaches a debouncing listener and keeps the view in one of this object's
 * own fields. unbind reverses the work once: it clears the fragment's fields, detaches every
 * stored listener and marks this binding as spent, so it must run only after the constructor and
 * at most once per binding.
 */
package live.feiyu.app.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.donkingliang.labels.LabelsView;

import de.hdodenhof.circleimageview.CircleImageView;

import live.feiyu.app.R;
import live.feiyu.app.view.CharIndexView;
import live.feiyu.app.view.GridViewInScrollView;
import live.feiyu.freshlayout.TwinklingRefreshLayout;
import live.feiyu.mylibrary.widget.ScrollIndicatorView;

/**
 * 产品市场
 */

public class ProductMarketFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind sets it to null and uses null as its "already
   * cleared" marker.
   */
  private ProductMarketFragment target;

  /**
   * Each of these fields holds a view that got a click listener, so unbind can detach that
   * listener later. Two of them, the condition confirm and clear views, have no matching fragment
   * field, so these fields are their only references here.
   */
  private View llGoNetClick;
  private View netErrorClick;
  private View tvChoseConfirmClick;
  private View tvClearClick;
  private View tv2000Click;
  private View tv5000Click;
  private View tv10000Click;
  private View tv20000Click;
  private View tv40000Click;
  private View tvBeyond40000Click;
  private View ivSearchClick;
  private View flCartClick;
  private View ivScanClick;
  private View tvChoseConfirmConditionClick;
  private View tvClearConditionClick;

  /**
   * Every id looked up below must exist in source with a compatible type. Utils.findRequiredView
   * and castView throw an exception rather than leaving a field null, so a layout change that
   * drops or retypes a view fails here at bind time.
   */
  @UiThread
  public ProductMarketFragment_ViewBinding(final ProductMarketFragment target, View source) {
    this.target = target;

    // A single local variable is reused for every view that needs both a field and a listener; it
    // is overwritten at each lookup.
    View view;
    // The description string is used only in the error message when the id is missing, and it
    // names the field and method that needed the view.
    view = Utils.findRequiredView(source, R.id.ll_go_net, "field 'llGoNet' and method 'onClick'");
    target.llGoNet = Utils.castView(view, R.id.ll_go_net, "field 'llGoNet'", LinearLayout.class);
    llGoNetClick = view;
    // DebouncingOnClickListener drops a click that arrives before the previous debounced click has
    // been released on the main thread. A rapid double tap on this view, or on any other view
    // bound here, therefore reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener in this constructor forwards to the same target.onClick, so that method
        // must tell the views apart by the clicked view, for example by its id.
        target.onClick(p0);
      }
    });
    // For views that need no listener, findRequiredViewAsType does the lookup and the cast in one
    // call and stores nothing in this binding.
    target.llNoNet = Utils.findRequiredViewAsType(source, R.id.ll_no_net, "field 'llNoNet'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.net_error, "field 'netError' and method 'onClick'");
    target.netError = Utils.castView(view, R.id.net_error, "field 'netError'", ImageView.class);
    netErrorClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.iv_cart = Utils.findRequiredViewAsType(source, R.id.iv_cart, "field 'iv_cart'", ImageView.class);
    // The list, the refresh layout and the indicator are stored without listeners, so any
    // interaction with them is wired by the fragment itself.
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refreshLayout'", TwinklingRefreshLayout.class);
    target.scrollIndicatorview = Utils.findRequiredViewAsType(source, R.id.scroll_indicatorview, "field 'scrollIndicatorview'", ScrollIndicatorView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", LinearLayout.class);
    target.ll_brand = Utils.findRequiredViewAsType(source, R.id.ll_brand, "field 'll_brand'", LinearLayout.class);
    target.cb_brand = Utils.findRequiredViewAsType(source, R.id.cb_brand, "field 'cb_brand'", CheckBox.class);
    target.ll_price = Utils.findRequiredViewAsType(source, R.id.ll_price, "field 'll_price'", LinearLayout.class);
    target.cb_price = Utils.findRequiredViewAsType(source, R.id.cb_price, "field 'cb_price'", CheckBox.class);
    target.ll_can_buy = Utils.findRequiredViewAsType(source, R.id.ll_can_buy, "field 'll_can_buy'", LinearLayout.class);
    target.iv_can_buy = Utils.findRequiredViewAsType(source, R.id.iv_can_buy, "field 'iv_can_buy'", ImageView.class);
    target.cb_can_buy = Utils.findRequiredViewAsType(source, R.id.cb_can_buy, "field 'cb_can_buy'", CheckBox.class);
    target.ll_can_video = Utils.findRequiredViewAsType(source, R.id.ll_can_video, "field 'll_can_video'", LinearLayout.class);
    target.iv_can_video = Utils.findRequiredViewAsType(source, R.id.iv_can_video, "field 'iv_can_video'", ImageView.class);
    target.cb_can_vidio = Utils.findRequiredViewAsType(source, R.id.cb_can_vidio, "field 'cb_can_vidio'", CheckBox.class);
    target.ll_new_online = Utils.findRequiredViewAsType(source, R.id.ll_new_online, "field 'll_new_online'", LinearLayout.class);
    target.iv_new_online = Utils.findRequiredViewAsType(source, R.id.iv_new_online, "field 'iv_new_online'", ImageView.class);
    target.cb_new_online = Utils.findRequiredViewAsType(source, R.id.cb_new_online, "field 'cb_new_online'", CheckBox.class);
    target.cb_down = Utils.findRequiredViewAsType(source, R.id.cb_down, "field 'cb_down'", CheckBox.class);
    target.cb_can_up = Utils.findRequiredViewAsType(source, R.id.cb_can_up, "field 'cb_can_up'", CheckBox.class);
    target.ll_four = Utils.findRequiredViewAsType(source, R.id.ll_four, "field 'll_four'", LinearLayout.class);
    // gv_brand_top, rv_brand and cv_brand are bound as their concrete custom types, so the layout
    // must declare those exact classes or the cast at bind time fails.
    target.gv_brand_top = Utils.findRequiredViewAsType(source, R.id.gv_brand_top, "field 'gv_brand_top'", GridViewInScrollView.class);
    target.rv_brand = Utils.findRequiredViewAsType(source, R.id.rv_brand, "field 'rv_brand'", RecyclerView.class);
    target.cv_brand = Utils.findRequiredViewAsType(source, R.id.cv_brand, "field 'cv_brand'", CharIndexView.class);
    target.tv_index = Utils.findRequiredViewAsType(source, R.id.tv_index, "field 'tv_index'", TextView.class);
    target.ll_bran_all = Utils.findRequiredViewAsType(source, R.id.ll_bran_all, "field 'll_bran_all'", LinearLayout.class);
    target.ll_pop_price = Utils.findRequiredViewAsType(source, R.id.ll_pop_price, "field 'll_pop_price'", LinearLayout.class);
    // The two price text fields are bound without listeners; their text is read elsewhere, while
    // only the confirm and clear views below forward clicks.
    target.et_price_min = Utils.findRequiredViewAsType(source, R.id.et_price_min, "field 'et_price_min'", EditText.class);
    target.et_price_max = Utils.findRequiredViewAsType(source, R.id.et_price_max, "field 'et_price_max'", EditText.class);
    // The confirm and clear views of the price panel keep both a fragment field and a stored click
    // reference, which are cleared separately in unbind.
    view = Utils.findRequiredView(source, R.id.tv_chose_confirm, "field 'tv_chose_confirm' and method 'onClick'");
    target.tv_chose_confirm = Utils.castView(view, R.id.tv_chose_confirm, "field 'tv_chose_confirm'", TextView.class);
    tvChoseConfirmClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_clear, "field 'tv_clear' and method 'onClick'");
    target.tv_clear = Utils.castView(view, R.id.tv_clear, "field 'tv_clear'", TextView.class);
    tvClearClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The six preset price views, from tv_2000 to tv_beyond_40000, each get their own listener,
    // but all of them call the same onClick.
    view = Utils.findRequiredView(source, R.id.tv_2000, "field 'tv_2000' and method 'onClick'");
    target.tv_2000 = Utils.castView(view, R.id.tv_2000, "field 'tv_2000'", TextView.class);
    tv2000Click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_5000, "field 'tv_5000' and method 'onClick'");
    target.tv_5000 = Utils.castView(view, R.id.tv_5000, "field 'tv_5000'", TextView.class);
    tv5000Click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_10000, "field 'tv_10000' and method 'onClick'");
    target.tv_10000 = Utils.castView(view, R.id.tv_10000, "field 'tv_10000'", TextView.class);
    tv10000Click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_20000, "field 'tv_20000' and method 'onClick'");
    target.tv_20000 = Utils.castView(view, R.id.tv_20000, "field 'tv_20000'", TextView.class);
    tv20000Click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_40000, "field 'tv_40000' and method 'onClick'");
    target.tv_40000 = Utils.castView(view, R.id.tv_40000, "field 'tv_40000'", TextView.class);
    tv40000Click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_beyond_40000, "field 'tv_beyond_40000' and method 'onClick'");
    target.tv_beyond_40000 = Utils.castView(view, R.id.tv_beyond_40000, "field 'tv_beyond_40000'", TextView.class);
    tvBeyond40000Click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The search icon is bound like the other clickable views, with a cast to ImageView and a
    // stored reference for unbind.
    view = Utils.findRequiredView(source, R.id.iv_search, "field 'iv_search' and method 'onClick'");
    target.iv_search = Utils.castView(view, R.id.iv_search, "field 'iv_search'", ImageView.class);
    ivSearchClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The floating action buttons and the cart count text get no listener here, so clicks on them
    // never reach onClick through this binding.
    target.fa_top = Utils.findRequiredViewAsType(source, R.id.fa_top, "field 'fa_top'", FloatingActionButton.class);
    target.fa_top_find = Utils.findRequiredViewAsType(source, R.id.fa_top_find, "field 'fa_top_find'", FloatingActionButton.class);
    target.fa_top_reserved = Utils.findRequiredViewAsType(source, R.id.fa_top_reserved, "field 'fa_top_reserved'", FloatingActionButton.class);
    target.tv_cart_num = Utils.findRequiredViewAsType(source, R.id.tv_cart_num, "field 'tv_cart_num'", TextView.class);
    // fl_cart is the clickable container; iv_cart and tv_cart_num inside the same layout are bound
    // as plain fields without listeners.
    view = Utils.findRequiredView(source, R.id.fl_cart, "field 'fl_cart' and method 'onClick'");
    target.fl_cart = Utils.castView(view, R.id.fl_cart, "field 'fl_cart'", FrameLayout.class);
    flCartClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The field name vlabels differs from its id "labels"; the lookup uses the id, so renaming the
    // field does not affect it.
    target.vlabels = Utils.findRequiredViewAsType(source, R.id.labels, "field 'vlabels'", LabelsView.class);
    target.ll_condition = Utils.findRequiredViewAsType(source, R.id.ll_condition, "field 'll_condition'", LinearLayout.class);
    target.cb_condition = Utils.findRequiredViewAsType(source, R.id.cb_condition, "field 'cb_condition'", CheckBox.class);
    target.ll_pop_condition = Utils.findRequiredViewAsType(source, R.id.ll_pop_condition, "field 'll_pop_condition'", LinearLayout.class);
    target.gv_condition = Utils.findRequiredViewAsType(source, R.id.gv_condition, "field 'gv_condition'", GridView.class);
    // fa_top_butler is a CircleImageView despite its fa_ prefix, and the cast uses that class, not
    // FloatingActionButton.
    target.fa_top_butler = Utils.findRequiredViewAsType(source, R.id.fa_top_butler, "field 'fa_top_butler'", CircleImageView.class);
    target.fl_top_butler = Utils.findRequiredViewAsType(source, R.id.fl_top_butler, "field 'fl_top_butler'", FrameLayout.class);
    target.iv_home_header = Utils.findRequiredViewAsType(source, R.id.iv_home_header, "field 'iv_home_header'", ImageView.class);
    target.skeleton_container = Utils.findRequiredViewAsType(source, R.id.skeleton_container, "field 'skeleton_container'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_scan, "field 'iv_scan' and method 'onClick'");
    target.iv_scan = Utils.castView(view, R.id.iv_scan, "field 'iv_scan'", ImageView.class);
    ivScanClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // This view and the next one are bound only for clicks: the description names just the method,
    // and no fragment field receives them.
    view = Utils.findRequiredView(source, R.id.tv_chose_confirm_condition, "method 'onClick'");
    tvChoseConfirmConditionClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_clear_condition, "method 'onClick'");
    tvClearConditionClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Calling unbind a second time throws IllegalStateException, because the first call left target
   * null.
   */
  @Override
  @CallSuper
  public void unbind() {
    // The field is copied to a local and nulled before any clearing starts, so even if a later
    // step throws, a repeat call still reports "already cleared".
    ProductMarketFragment target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    // After these assignments every bound field on the fragment is null, so fragment code that
    // touches these views after unbind would throw NullPointerException.
    target.llGoNet = null;
    target.llNoNet = null;
    target.netError = null;
    target.iv_cart = null;
    target.rvList = null;
    target.refreshLayout = null;
    target.scrollIndicatorview = null;
    target.content = null;
    target.ll_brand = null;
    target.cb_brand = null;
    target.ll_price = null;
    target.cb_price = null;
    target.ll_can_buy = null;
    target.iv_can_buy = null;
    target.cb_can_buy = null;
    target.ll_can_video = null;
    target.iv_can_video = null;
    target.cb_can_vidio = null;
    target.ll_new_online = null;
    target.iv_new_online = null;
    target.cb_new_online = null;
    target.cb_down = null;
    target.cb_can_up = null;
    target.ll_four = null;
    target.gv_brand_top = null;
    target.rv_brand = null;
    target.cv_brand = null;
    target.tv_index = null;
    target.ll_bran_all = null;
    target.ll_pop_price = null;
    target.et_price_min = null;
    target.et_price_max = null;
    target.tv_chose_confirm = null;
    target.tv_clear = null;
    target.tv_2000 = null;
    target.tv_5000 = null;
    target.tv_10000 = null;
    target.tv_20000 = null;
    target.tv_40000 = null;
    target.tv_beyond_40000 = null;
    target.iv_search = null;
    target.fa_top = null;
    target.fa_top_find = null;
    target.fa_top_reserved = null;
    target.tv_cart_num = null;
    target.fl_cart = null;
    target.vlabels = null;
    target.ll_condition = null;
    target.cb_condition = null;
    target.ll_pop_condition = null;
    target.gv_condition = null;
    target.fa_top_butler = null;
    target.fl_top_butler = null;
    target.iv_home_header = null;
    target.skeleton_container = null;
    target.iv_scan = null;

    // Each anonymous listener captures target, so detaching it removes the path from a view back
    // to the fragment. Each field is nulled right after its listener is cleared.
    llGoNetClick.setOnClickListener(null);
    llGoNetClick = null;
    netErrorClick.setOnClickListener(null);
    netErrorClick = null;
    tvChoseConfirmClick.setOnClickListener(null);
    tvChoseConfirmClick = null;
    tvClearClick.setOnClickListener(null);
    tvClearClick = null;
    tv2000Click.setOnClickListener(null);
    tv2000Click = null;
    tv5000Click.setOnClickListener(null);
    tv5000Click = null;
    tv10000Click.setOnClickListener(null);
    tv10000Click = null;
    tv20000Click.setOnClickListener(null);
    tv20000Click = null;
    tv40000Click.setOnClickListener(null);
    tv40000Click = null;
    tvBeyond40000Click.setOnClickListener(null);
    tvBeyond40000Click = null;
    ivSearchClick.setOnClickListener(null);
    ivSearchClick = null;
    flCartClick.setOnClickListener(null);
    flCartClick = null;
    ivScanClick.setOnClickListener(null);
    ivScanClick = null;
    // The two condition views have no fragment field, so detaching their listeners here is the
    // only cleanup they get.
    tvChoseConfirmConditionClick.setOnClickListener(null);
    tvChoseConfirmConditionClick = null;
    tvClearConditionClick.setOnClickListener(null);
    tvClearConditionClick = null;
  }
}
