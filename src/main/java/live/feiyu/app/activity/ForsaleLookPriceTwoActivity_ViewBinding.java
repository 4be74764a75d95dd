/*
 * Finds the views of ForsaleLookPriceTwoActivity's layout, stores them in the activity's fields,
 * and routes taps on thirteen of them to the activity's single onClick method. The constructor
 * does all of the lookup and listener wiring in one pass. The thirteen clickable views are also
 * kept in this object's own fields. unbind then reverses both steps: it clears the activity's
 * fields, detaches every listener and drops the kept views. The binding is valid only between
 * construction and one call to unbind.
 */
package live.feiyu.app.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridView;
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

public class ForsaleLookPriceTwoActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses null here as its already-cleared marker,
   * so a second call is rejected.
   */
  private ForsaleLookPriceTwoActivity target;

  /**
   * This and the fields below keep each clickable view only so unbind can remove its listener
   * later. They are separate from the activity's fields, which unbind nulls first.
   */
  private View viewCommit;

  private View viewCommitLeft;

  private View viewTvSale;

  private View viewTvSaleRight;

  private View viewTextServiceMoney;

  private View viewTextServiceMoney2;

  private View viewLlButlerContainer;

  /**
   * The four pop views and the two storage-price views are not stored on the activity at all, so
   * these fields are their only references in this binding.
   */
  private View viewTvPopChannel;

  private View viewTvPopProfit;

  private View viewTvPopChannel2;

  private View viewTvPopProfit2;

  private View viewTextStoragePrice;

  private View viewTextStoragePrice2;

  /**
   * Searches from the window's decor view, so the activity's content view must already be set;
   * otherwise the first required lookup finds nothing and throws.
   */
  @UiThread
  public ForsaleLookPriceTwoActivity_ViewBinding(ForsaleLookPriceTwoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * source is the root every id is searched under. Each required lookup throws
   * IllegalStateException if the id is absent or the view is not of the stated class. The quoted
   * description string is used only to name the failing field or method in that message.
   */
  @UiThread
  public ForsaleLookPriceTwoActivity_ViewBinding(final ForsaleLookPriceTwoActivity target,
      View source) {
    this.target = target;

    // Reused as a scratch slot for each clickable view while it is cast, remembered and given its
    // listener.
    View view;
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    target.title_back = Utils.findRequiredViewAsType(source, R.id.title_back, "field 'title_back'", ImageView.class);
    target.iv_pic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'iv_pic'", ImageView.class);
    target.titleBackButton = Utils.findRequiredViewAsType(source, R.id.title_back_button, "field 'titleBackButton'", RelativeLayout.class);
    // Clickable views take three steps: find the view untyped, cast it into the activity field,
    // then keep it here. The description names both the field and the method, so a failure message
    // covers both uses.
    view = Utils.findRequiredView(source, R.id.commit, "field 'commit' and method 'onClick'");
    target.commit = Utils.castView(view, R.id.commit, "field 'commit'", TextView.class);
    viewCommit = view;
    // The debouncing listener forwards taps to doClick and drops a rapid repeat tap. Every
    // listener in this constructor calls the same target.onClick, so the passed view is the only
    // thing that tells the thirteen sources apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Uses the captured constructor parameter, not this.target, so it does not depend on
        // this.target. unbind removes this listener, so no tap arrives after clearing.
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.commit_left, "field 'commit_left' and method 'onClick'");
    target.commit_left = Utils.castView(view, R.id.commit_left, "field 'commit_left'", TextView.class);
    viewCommitLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Display-only views: they are bound with a type check but get no listener. Each id must still
    // exist in the layout or construction fails.
    target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
    target.tv_price_yj = Utils.findRequiredViewAsType(source, R.id.tv_price_yj, "field 'tv_price_yj'", TextView.class);
    target.tv_maintain = Utils.findRequiredViewAsType(source, R.id.tv_maintain, "field 'tv_maintain'", TextView.class);
    target.tv_maintain2 = Utils.findRequiredViewAsType(source, R.id.tv_maintain2, "field 'tv_maintain2'", TextView.class);
    target.tv_maintain_only = Utils.findRequiredViewAsType(source, R.id.tv_maintain_only, "field 'tv_maintain_only'", TextView.class);
    target.tv_benifit = Utils.findRequiredViewAsType(source, R.id.tv_benifit, "field 'tv_benifit'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tv_cash_benifit = Utils.findRequiredViewAsType(source, R.id.tv_cash_benifit, "field 'tv_cash_benifit'", TextView.class);
    // The plain, two and only variants are all required, so the layout has to contain every one of
    // them even if only some are shown.
    target.tv_price_two = Utils.findRequiredViewAsType(source, R.id.tv_price_two, "field 'tv_price_two'", TextView.class);
    target.tv_price_two_only = Utils.findRequiredViewAsType(source, R.id.tv_price_two_only, "field 'tv_price_two_only'", TextView.class);
    target.tv_price_yj_two = Utils.findRequiredViewAsType(source, R.id.tv_price_yj_two, "field 'tv_price_yj_two'", TextView.class);
    target.tv_price_yj_two_only = Utils.findRequiredViewAsType(source, R.id.tv_price_yj_two_only, "field 'tv_price_yj_two_only'", TextView.class);
    target.tv_benifit_two = Utils.findRequiredViewAsType(source, R.id.tv_benifit_two, "field 'tv_benifit_two'", TextView.class);
    target.tv_benifit_two_only = Utils.findRequiredViewAsType(source, R.id.tv_benifit_two_only, "field 'tv_benifit_two_only'", TextView.class);
    target.tv_time_two = Utils.findRequiredViewAsType(source, R.id.tv_time_two, "field 'tv_time_two'", TextView.class);
    target.tv_time_two_only = Utils.findRequiredViewAsType(source, R.id.tv_time_two_only, "field 'tv_time_two_only'", TextView.class);
    target.tv_cash_benifit_two = Utils.findRequiredViewAsType(source, R.id.tv_cash_benifit_two, "field 'tv_cash_benifit_two'", TextView.class);
    target.tv_cash_benifit_two_only = Utils.findRequiredViewAsType(source, R.id.tv_cash_benifit_two_only, "field 'tv_cash_benifit_two_only'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_sale, "field 'tv_sale' and method 'onClick'");
    target.tv_sale = Utils.castView(view, R.id.tv_sale, "field 'tv_sale'", TextView.class);
    viewTvSale = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sale_right, "field 'tv_sale_right' and method 'onClick'");
    target.tv_sale_right = Utils.castView(view, R.id.tv_sale_right, "field 'tv_sale_right'", TextView.class);
    viewTvSaleRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.iv_tips = Utils.findRequiredViewAsType(source, R.id.iv_tips, "field 'iv_tips'", ImageView.class);
    // The frame and linear layouts are cast to their concrete container classes. A layout that
    // declares a different class for these ids fails the cast here.
    target.fl_all = Utils.findRequiredViewAsType(source, R.id.fl_all, "field 'fl_all'", FrameLayout.class);
    target.ll_all_type = Utils.findRequiredViewAsType(source, R.id.ll_all_type, "field 'll_all_type'", LinearLayout.class);
    target.ll_all_type_only = Utils.findRequiredViewAsType(source, R.id.ll_all_type_only, "field 'll_all_type_only'", LinearLayout.class);
    target.tv_effective_time = Utils.findRequiredViewAsType(source, R.id.tv_effective_time, "field 'tv_effective_time'", TextView.class);
    target.tv_jd_money_only = Utils.findRequiredViewAsType(source, R.id.tv_jd_money_only, "field 'tv_jd_money_only'", TextView.class);
    target.tv_xh_money_only = Utils.findRequiredViewAsType(source, R.id.tv_xh_money_only, "field 'tv_xh_money_only'", TextView.class);
    target.tv_jd_js_money = Utils.findRequiredViewAsType(source, R.id.tv_jd_js_money, "field 'tv_jd_js_money'", TextView.class);
    target.tv_jd_hs_money = Utils.findRequiredViewAsType(source, R.id.tv_jd_hs_money, "field 'tv_jd_hs_money'", TextView.class);
    target.tv_xh_js_money = Utils.findRequiredViewAsType(source, R.id.tv_xh_js_money, "field 'tv_xh_js_money'", TextView.class);
    target.tv_xh_hs_money = Utils.findRequiredViewAsType(source, R.id.tv_xh_hs_money, "field 'tv_xh_hs_money'", TextView.class);
    target.tv_jd_js_real_money = Utils.findRequiredViewAsType(source, R.id.tv_jd_js_real_money, "field 'tv_jd_js_real_money'", TextView.class);
    target.tv_xh_js_real_money = Utils.findRequiredViewAsType(source, R.id.tv_xh_js_real_money, "field 'tv_xh_js_real_money'", TextView.class);
    target.ll_jd = Utils.findRequiredViewAsType(source, R.id.ll_jd, "field 'll_jd'", LinearLayout.class);
    target.ll_xh = Utils.findRequiredViewAsType(source, R.id.ll_xh, "field 'll_xh'", LinearLayout.class);
    target.scroll_view = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scroll_view'", ScrollView.class);
    target.ll_make_up = Utils.findRequiredViewAsType(source, R.id.ll_make_up, "field 'll_make_up'", LinearLayout.class);
    target.tv_make_up = Utils.findRequiredViewAsType(source, R.id.tv_make_up, "field 'tv_make_up'", TextView.class);
    target.tv_make_up2 = Utils.findRequiredViewAsType(source, R.id.tv_make_up2, "field 'tv_make_up2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.text_service_money, "field 'text_service_money' and method 'onClick'");
    target.text_service_money = Utils.castView(view, R.id.text_service_money, "field 'text_service_money'", TextView.class);
    viewTextServiceMoney = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_service_money2, "field 'text_service_money2' and method 'onClick'");
    target.text_service_money2 = Utils.castView(view, R.id.text_service_money2, "field 'text_service_money2'", TextView.class);
    viewTextServiceMoney2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The product grid is bound without a listener. Any item handling it needs is set up outside
    // this binding.
    target.gv_product = Utils.findRequiredViewAsType(source, R.id.gv_product, "field 'gv_product'", GridView.class);
    // The whole butler container row is the tap target here, not its header image or text children
    // bound just below.
    view = Utils.findRequiredView(source, R.id.ll_butler_container, "field 'll_butler_container' and method 'onClick'");
    target.ll_butler_container = Utils.castView(view, R.id.ll_butler_container, "field 'll_butler_container'", LinearLayout.class);
    viewLlButlerContainer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The layout must use this circular image view class for this id, or the type check throws.
    target.civ_butler_header = Utils.findRequiredViewAsType(source, R.id.civ_butler_header, "field 'civ_butler_header'", CircleImageView.class);
    target.tv_butler_name = Utils.findRequiredViewAsType(source, R.id.tv_butler_name, "field 'tv_butler_name'", TextView.class);
    target.tv_butler_desc = Utils.findRequiredViewAsType(source, R.id.tv_butler_desc, "field 'tv_butler_desc'", TextView.class);
    // The description names only the method, so no activity field receives this view. The click
    // route and the viewTvPopChannel reference are all that is kept.
    view = Utils.findRequiredView(source, R.id.tv_pop_channel, "method 'onClick'");
    viewTvPopChannel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pop_profit, "method 'onClick'");
    viewTvPopProfit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pop_channel2, "method 'onClick'");
    viewTvPopChannel2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pop_profit2, "method 'onClick'");
    viewTvPopProfit2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Same listener-only pattern as the pop views: the storage-price texts are tappable but not
    // stored on the activity.
    view = Utils.findRequiredView(source, R.id.text_storage_price, "method 'onClick'");
    viewTextStoragePrice = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_storage_price2, "method 'onClick'");
    viewTextStoragePrice2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Subclasses overriding this must call it, as the annotation requires; otherwise the fields and
   * listeners below stay attached.
   */
  @Override
  @CallSuper
  public void unbind() {
    ForsaleLookPriceTwoActivity target = this.target;
    // Calling unbind twice, or after a failed clear, ends here with an exception instead of
    // silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before any other work so the binding is marked finished even as the views are being
    // released.
    this.target = null;

    // Nulls every view field set in the constructor, so the activity stops holding the view tree.
    // Code in the activity that reads these fields afterwards gets null.
    target.titleName = null;
    target.title_back = null;
    target.iv_pic = null;
    target.titleBackButton = null;
    target.commit = null;
    target.commit_left = null;
    target.tv_price = null;
    target.tv_price_yj = null;
    target.tv_maintain = null;
    target.tv_maintain2 = null;
    target.tv_maintain_only = null;
    target.tv_benifit = null;
    target.tv_time = null;
    target.tv_cash_benifit = null;
    target.tv_price_two = null;
    target.tv_price_two_only = null;
    target.tv_price_yj_two = null;
    target.tv_price_yj_two_only = null;
    target.tv_benifit_two = null;
    target.tv_benifit_two_only = null;
    target.tv_time_two = null;
    target.tv_time_two_only = null;
    target.tv_cash_benifit_two = null;
    target.tv_cash_benifit_two_only = null;
    target.tv_sale = null;
    target.tv_sale_right = null;
    target.tv_title = null;
    target.iv_tips = null;
    target.fl_all = null;
    target.ll_all_type = null;
    target.ll_all_type_only = null;
    target.tv_effective_time = null;
    target.tv_jd_money_only = null;
    target.tv_xh_money_only = null;
    target.tv_jd_js_money = null;
    target.tv_jd_hs_money = null;
    target.tv_xh_js_money = null;
    target.tv_xh_hs_money = null;
    target.tv_jd_js_real_money = null;
    target.tv_xh_js_real_money = null;
    target.ll_jd = null;
    target.ll_xh = null;
    target.scroll_view = null;
    target.ll_make_up = null;
    target.tv_make_up = null;
    target.tv_make_up2 = null;
    target.text_service_money = null;
    target.text_service_money2 = null;
    target.gv_product = null;
    target.ll_butler_container = null;
    target.civ_butler_header = null;
    target.tv_butler_name = null;
    target.tv_butler_desc = null;

    // Each listener is removed before the reference is dropped. This stops later taps reaching
    // onClick and releases the anonymous listeners that capture the activity.
    viewCommit.setOnClickListener(null);
    viewCommit = null;
    viewCommitLeft.setOnClickListener(null);
    viewCommitLeft = null;
    viewTvSale.setOnClickListener(null);
    viewTvSale = null;
    viewTvSaleRight.setOnClickListener(null);
    viewTvSaleRight = null;
    viewTextServiceMoney.setOnClickListener(null);
    viewTextServiceMoney = null;
    viewTextServiceMoney2.setOnClickListener(null);
    viewTextServiceMoney2 = null;
    viewLlButlerContainer.setOnClickListener(null);
    viewLlButlerContainer = null;
    viewTvPopChannel.setOnClickListener(null);
    viewTvPopChannel = null;
    viewTvPopProfit.setOnClickListener(null);
    viewTvPopProfit = null;
    viewTvPopChannel2.setOnClickListener(null);
    viewTvPopChannel2 = null;
    viewTvPopProfit2.setOnClickListener(null);
    viewTvPopProfit2 = null;
    viewTextStoragePrice.setOnClickListener(null);
    viewTextStoragePrice = null;
    viewTextStoragePrice2.setOnClickListener(null);
    viewTextStoragePrice2 = null;
  }
}
