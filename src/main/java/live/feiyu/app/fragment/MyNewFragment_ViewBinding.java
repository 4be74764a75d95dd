/*
 * Connects a fragment's layout to the fields and click handler of MyNewFragment. The constructor
 * looks up each view by resource id in the inflated source view and stores it in the matching
 * target field. Sixteen of those views also get a click listener that forwards the clicked view to
 * the fragment's single onClick method. The binder keeps its own references to those sixteen views
 * so that unbind can detach the listeners later. The constructor must run once the layout has been
 * inflated, and unbind must run once, before the views are dropped.
 */
package live.feiyu.app.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.stx.xmarqueeview.XMarqueeView;

import de.hdodenhof.circleimageview.CircleImageView;

import live.feiyu.app.R;
import live.feiyu.app.view.GridViewInScrollView;
import live.feiyu.freshlayout.TwinklingRefreshLayout;

/**
 * Holds one fragment and the clickable views wired to it for the lifetime of one inflated layout.
 * As an Unbinder, it lets the owner release all of them with a single unbind call.
 */
public class MyNewFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled first thing in unbind. A null value here is how a second
   * unbind call is detected.
   */
  private MyNewFragment target;

  /**
   * Each view field below is a private copy of a clickable view. The target's own fields are
   * nulled in unbind before the listeners are removed, and ll_call_phone has no target field at
   * all, so unbind needs these copies to reach every view it must clear.
   */
  private View myNameView;

  private View llTotalMoneyView;

  private View llMyScoreView;

  private View ivWxView;

  private View ivCallView;

  private View ivCloseNoticeView;

  private View ivVipView;

  private View llMemberCouponsView;

  private View llMemberIncomeView;

  private View flImView;

  private View llHandleVipView;

  private View imgBannerView;

  private View llOversoldView;

  private View tvSvipShoppingView;

  private View tvSvipConsignmentView;

  private View llCallPhoneView;

  /**
   * Assumes source already contains every id listed below. ButterKnife's findRequiredView throws
   * IllegalStateException for a missing view, and castView throws for a view of the wrong class.
   * Either failure stops binding partway, leaving earlier fields set and later ones unset.
   */
  @UiThread
  public MyNewFragment_ViewBinding(final MyNewFragment target, View source) {
    this.target = target;

    // Reused for each clickable view. It holds the found view long enough to cast it, store it in
    // the target and attach a listener.
    View view;
    // The quoted description is only used in the exception message if the view is missing or has
    // the wrong type. It names the field that was being bound.
    target.myAvatar = Utils.findRequiredViewAsType(source, R.id.my_avatar, "field 'myAvatar'", CircleImageView.class);
    // Views that are both stored and clickable are found untyped first, because the listener and
    // the private copy take a plain View. The cast to the field's type is done separately on the
    // next line.
    view = Utils.findRequiredView(source, R.id.my_name, "field 'myName' and method 'onClick'");
    target.myName = Utils.castView(view, R.id.my_name, "field 'myName'", TextView.class);
    myNameView = view;
    // DebouncingOnClickListener overrides onClick and calls doClick only when its shared enabled
    // flag is set. It clears that flag on a click and re-enables it on a later main-thread post,
    // so rapid repeat clicks are dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener in this constructor calls the same onClick and passes along the clicked
        // view. The fragment therefore has to tell the sixteen views apart by that view, for
        // example by its id.
        target.onClick(p0);
      }
    });
    target.llInfo = Utils.findRequiredViewAsType(source, R.id.ll_info, "field 'llInfo'", LinearLayout.class);
    // The description string keeps the underscore field name ll_total_money, matching the fragment
    // field. Renaming the field in the fragment means updating this assignment and the one in
    // unbind together.
    view = Utils.findRequiredView(source, R.id.ll_total_money, "field 'll_total_money' and method 'onClick'");
    target.ll_total_money = Utils.castView(view, R.id.ll_total_money, "field 'll_total_money'", LinearLayout.class);
    llTotalMoneyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Plain display fields are bound with findRequiredViewAsType, which finds and casts in one
    // call and attaches no listener. They are still required, so a layout without total_money
    // fails here.
    target.totalMoney = Utils.findRequiredViewAsType(source, R.id.total_money, "field 'totalMoney'", TextView.class);
    target.myScore = Utils.findRequiredViewAsType(source, R.id.my_score, "field 'myScore'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_my_score, "field 'll_my_score' and method 'onClick'");
    target.ll_my_score = Utils.castView(view, R.id.ll_my_score, "field 'll_my_score'", LinearLayout.class);
    llMyScoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_name_lable = Utils.findRequiredViewAsType(source, R.id.tv_name_lable, "field 'tv_name_lable'", TextView.class);
    target.tv_only_des = Utils.findRequiredViewAsType(source, R.id.tv_only_des, "field 'tv_only_des'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_wx, "field 'iv_wx' and method 'onClick'");
    target.iv_wx = Utils.castView(view, R.id.iv_wx, "field 'iv_wx'", ImageView.class);
    ivWxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_call, "field 'iv_call' and method 'onClick'");
    target.iv_call = Utils.castView(view, R.id.iv_call, "field 'iv_call'", ImageView.class);
    ivCallView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The notice close button is wired like the other click targets. Any hiding of ll_notice would
    // happen in the fragment's onClick, which is not visible in this class.
    view = Utils.findRequiredView(source, R.id.iv_close_notice, "field 'iv_close_notice' and method 'onClick'");
    target.iv_close_notice = Utils.castView(view, R.id.iv_close_notice, "field 'iv_close_notice'", ImageView.class);
    ivCloseNoticeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ig_message = Utils.findRequiredViewAsType(source, R.id.ig_message, "field 'ig_message'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_vip, "field 'iv_vip' and method 'onClick'");
    target.iv_vip = Utils.castView(view, R.id.iv_vip, "field 'iv_vip'", ImageView.class);
    ivVipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.memberCoupons = Utils.findRequiredViewAsType(source, R.id.member_coupons, "field 'memberCoupons'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_member_coupons, "field 'll_member_coupons' and method 'onClick'");
    target.ll_member_coupons = Utils.castView(view, R.id.ll_member_coupons, "field 'll_member_coupons'", LinearLayout.class);
    llMemberCouponsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.member_income = Utils.findRequiredViewAsType(source, R.id.member_income, "field 'member_income'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_member_income, "field 'll_member_income' and method 'onClick'");
    target.ll_member_income = Utils.castView(view, R.id.ll_member_income, "field 'll_member_income'", LinearLayout.class);
    llMemberIncomeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // ll_buy is only stored, not clickable. Its children, such as fl_im just below, carry their
    // own listeners.
    target.ll_buy = Utils.findRequiredViewAsType(source, R.id.ll_buy, "field 'll_buy'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.fl_im, "field 'fl_im' and method 'onClick'");
    target.fl_im = Utils.castView(view, R.id.fl_im, "field 'fl_im'", FrameLayout.class);
    flImView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The sale grid is cast to a plain GridView, while the buy and app grids are cast to
    // GridViewInScrollView. Changing a grid's class in the layout XML without matching it here
    // makes castView throw at bind time.
    target.gridviewServiceSale = Utils.findRequiredViewAsType(source, R.id.gridview_service_sale, "field 'gridviewServiceSale'", GridView.class);
    target.gridview_service_buy = Utils.findRequiredViewAsType(source, R.id.gridview_service_buy, "field 'gridview_service_buy'", GridViewInScrollView.class);
    target.llServiceSale = Utils.findRequiredViewAsType(source, R.id.ll_service_sale, "field 'llServiceSale'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_handle_vip, "field 'll_handle_vip' and method 'onClick'");
    target.ll_handle_vip = Utils.castView(view, R.id.ll_handle_vip, "field 'll_handle_vip'", LinearLayout.class);
    llHandleVipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ll_only = Utils.findRequiredViewAsType(source, R.id.ll_only, "field 'll_only'", LinearLayout.class);
    target.ll_notice = Utils.findRequiredViewAsType(source, R.id.ll_notice, "field 'll_notice'", LinearLayout.class);
    target.civ_only = Utils.findRequiredViewAsType(source, R.id.civ_only, "field 'civ_only'", CircleImageView.class);
    // The banner image is both stored and clickable. Clicks reach onClick with the ImageView
    // itself as the argument.
    view = Utils.findRequiredView(source, R.id.img_banner, "field 'imgBanner' and method 'onClick'");
    target.imgBanner = Utils.castView(view, R.id.img_banner, "field 'imgBanner'", ImageView.class);
    imgBannerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.gridviewServiceApp = Utils.findRequiredViewAsType(source, R.id.gridview_service_app, "field 'gridviewServiceApp'", GridViewInScrollView.class);
    target.serviceApp = Utils.findRequiredViewAsType(source, R.id.service_app, "field 'serviceApp'", CardView.class);
    target.tv_notice = Utils.findRequiredViewAsType(source, R.id.tv_notice, "field 'tv_notice'", TextView.class);
    // myReflesh is bound under that exact spelling, which must match both the fragment field and
    // the R.id.my_reflesh resource name.
    target.myReflesh = Utils.findRequiredViewAsType(source, R.id.my_reflesh, "field 'myReflesh'", TwinklingRefreshLayout.class);
    // Both marquee views are bound as XMarqueeView from the xmarqueeview library. The fragment is
    // expected to supply their content after binding.
    target.mv_forsale = Utils.findRequiredViewAsType(source, R.id.mv_forsale, "field 'mv_forsale'", XMarqueeView.class);
    target.mv_order = Utils.findRequiredViewAsType(source, R.id.mv_order, "field 'mv_order'", XMarqueeView.class);
    target.tv_vip_card = Utils.findRequiredViewAsType(source, R.id.tv_vip_card, "field 'tv_vip_card'", TextView.class);
    target.iv_vip_card = Utils.findRequiredViewAsType(source, R.id.iv_vip_card, "field 'iv_vip_card'", ImageView.class);
    target.root_view = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'root_view'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_oversold, "field 'll_oversold' and method 'onClick'");
    target.ll_oversold = Utils.castView(view, R.id.ll_oversold, "field 'll_oversold'", LinearLayout.class);
    llOversoldView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_cart_num = Utils.findRequiredViewAsType(source, R.id.tv_cart_num, "field 'tv_cart_num'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_svip_shopping, "field 'tv_svip_shopping' and method 'onClick'");
    target.tv_svip_shopping = Utils.castView(view, R.id.tv_svip_shopping, "field 'tv_svip_shopping'", TextView.class);
    tvSvipShoppingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_svip_consignment, "field 'tv_svip_consignment' and method 'onClick'");
    target.tv_svip_consignment = Utils.castView(view, R.id.tv_svip_consignment, "field 'tv_svip_consignment'", TextView.class);
    tvSvipConsignmentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // ll_call_phone is the only clickable view with no field on the fragment, which is why the
    // description mentions only the method. The private llCallPhoneView copy is the sole reference
    // this class keeps to it.
    view = Utils.findRequiredView(source, R.id.ll_call_phone, "method 'onClick'");
    llCallPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * CallSuper requires any subclass that overrides unbind to call this version, so that fields and
   * listeners are still cleared. The method releases the target's 42 view fields and the 16
   * listeners set up in the constructor.
   */
  @Override
  @CallSuper
  public void unbind() {
    MyNewFragment target = this.target;
    // A second unbind, or an unbind after a failed constructor that never set target, ends here
    // with IllegalStateException. Clearing is therefore never repeated on views that have already
    // been released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clears the binder's own reference before touching any views, so even a failure further down
    // leaves the binder marked as unbound.
    this.target = null;

    // Nulls every field assigned in the constructor, in the same order. A field added to the
    // constructor also needs a line here, or the fragment will keep holding that view after
    // unbind.
    target.myAvatar = null;
    target.myName = null;
    target.llInfo = null;
    target.ll_total_money = null;
    target.totalMoney = null;
    target.myScore = null;
    target.ll_my_score = null;
    target.tv_name = null;
    target.tv_name_lable = null;
    target.tv_only_des = null;
    target.iv_wx = null;
    target.iv_call = null;
    target.iv_close_notice = null;
    target.ig_message = null;
    target.iv_vip = null;
    target.memberCoupons = null;
    target.ll_member_coupons = null;
    target.member_income = null;
    target.ll_member_income = null;
    target.ll_buy = null;
    target.fl_im = null;
    target.gridviewServiceSale = null;
    target.gridview_service_buy = null;
    target.llServiceSale = null;
    target.ll_handle_vip = null;
    target.ll_only = null;
    target.ll_notice = null;
    target.civ_only = null;
    target.imgBanner = null;
    target.gridviewServiceApp = null;
    target.serviceApp = null;
    target.tv_notice = null;
    target.myReflesh = null;
    target.mv_forsale = null;
    target.mv_order = null;
    target.tv_vip_card = null;
    target.iv_vip_card = null;
    target.root_view = null;
    target.ll_oversold = null;
    target.tv_cart_num = null;
    target.tv_svip_shopping = null;
    target.tv_svip_consignment = null;

    // Listeners are removed through the private copies rather than the target's fields, since
    // those fields were just set to null. Removing the listener also drops each view's reference
    // to the anonymous listener, which holds the target.
    myNameView.setOnClickListener(null);
    myNameView = null;
    llTotalMoneyView.setOnClickListener(null);
    llTotalMoneyView = null;
    llMyScoreView.setOnClickListener(null);
    llMyScoreView = null;
    ivWxView.setOnClickListener(null);
    ivWxView = null;
    ivCallView.setOnClickListener(null);
    ivCallView = null;
    ivCloseNoticeView.setOnClickListener(null);
    ivCloseNoticeView = null;
    ivVipView.setOnClickListener(null);
    ivVipView = null;
    llMemberCouponsView.setOnClickListener(null);
    llMemberCouponsView = null;
    llMemberIncomeView.setOnClickListener(null);
    llMemberIncomeView = null;
    flImView.setOnClickListener(null);
    flImView = null;
    llHandleVipView.setOnClickListener(null);
    llHandleVipView = null;
    imgBannerView.setOnClickListener(null);
    imgBannerView = null;
    llOversoldView.setOnClickListener(null);
    llOversoldView = null;
    tvSvipShoppingView.setOnClickListener(null);
    tvSvipShoppingView = null;
    tvSvipConsignmentView.setOnClickListener(null);
    tvSvipConsignmentView = null;
    // The last pair clears the view that has no target field. All sixteen copies end up null, so
    // any later use of this binder would throw NullPointerException.
    llCallPhoneView.setOnClickListener(null);
    llCallPhoneView = null;
  }
}
