/*
 * Looks up each view field of a BillInfoActivity in a view tree by id, casts it to the declared
 * type and stores it on the activity; thirteen of those views also forward debounced clicks to the
 * activity's onClick. The constructor binds everything in one pass, and unbind nulls every field,
 * clears each click listener and drops the target. The view_ fields keep the clickable views so
 * unbind can reach them after the activity fields are gone; unbind may run only once.
 */
package live.feiyu.app.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import live.feiyu.app.R;
import live.feiyu.app.view.MyListView;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Binds the BillInfoActivity view fields and click handlers to their layout ids.
 */
public class BillInfoActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind sets it to null and a second unbind then throws.
   */
  private BillInfoActivity target;

  /**
   * One field per view with a listener, so unbind can remove it without going through the
   * activity.
   */
  private View view_tv_del;
  private View view_tv_tel;
  private View view_tv_cancal;
  private View view_tv_yes;
  private View view_tv_tousu;
  private View view_tv_copy;
  private View view_tv_fix;
  private View view_tv_go_pay;
  private View view_iv_status_pic;
  private View view_tv_trave;
  private View view_tv_open_vip;
  private View view_ll_butler_container;
  private View view_imagePickingCode;

  /**
   * Uses the window's decor view as the search root, so the content view must be set first.
   */
  @UiThread
  public BillInfoActivity_ViewBinding(BillInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Fields and listeners are set in this order; a missing or wrongly typed view throws partway,
   * leaving later fields unset.
   */
  @UiThread
  public BillInfoActivity_ViewBinding(final BillInfoActivity target, View source) {
    this.target = target;

    // Reused for each view that gets both a field and a click listener.
    View view;
    // Plain fields use findRequiredViewAsType, which finds and casts in one call.
    target.lv_bill_detail = Utils.findRequiredViewAsType(source, R.id.lv_bill_detail, "field 'lv_bill_detail'", MyListView.class);
    target.lv_bill_detail_des = Utils.findRequiredViewAsType(source, R.id.lv_bill_detail_des, "field 'lv_bill_detail_des'", MyListView.class);
    target.title_back = Utils.findRequiredViewAsType(source, R.id.title_back, "field 'title_back'", ImageView.class);
    target.titleBackButton = Utils.findRequiredViewAsType(source, R.id.title_back_button, "field 'titleBackButton'", RelativeLayout.class);
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    target.fl_all = Utils.findRequiredViewAsType(source, R.id.fl_all, "field 'fl_all'", LinearLayout.class);
    // Click views use findRequiredView then castView, keeping the raw View for the listener and
    // the view_ field.
    view = Utils.findRequiredView(source, R.id.tv_tel, "field 'tv_tel' and method 'onClick'");
    // Cast to ImageView, so the view with id tv_tel in the layout must be an ImageView.
    target.tv_tel = Utils.castView(view, R.id.tv_tel, "field 'tv_tel'", ImageView.class);
    view_tv_tel = view;
    // Clicks too close together are dropped by DebouncingOnClickListener before onClick runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All thirteen click views share the one onClick, which has to branch on the view's id.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_go_pay, "field 'tv_go_pay' and method 'onClick'");
    target.tv_go_pay = Utils.castView(view, R.id.tv_go_pay, "field 'tv_go_pay'", TextView.class);
    view_tv_go_pay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_yes, "field 'tv_yes' and method 'onClick'");
    target.tv_yes = Utils.castView(view, R.id.tv_yes, "field 'tv_yes'", TextView.class);
    view_tv_yes = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tousu, "field 'tv_tousu' and method 'onClick'");
    target.tv_tousu = Utils.castView(view, R.id.tv_tousu, "field 'tv_tousu'", TextView.class);
    view_tv_tousu = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancal, "field 'tv_cancal' and method 'onClick'");
    target.tv_cancal = Utils.castView(view, R.id.tv_cancal, "field 'tv_cancal'", TextView.class);
    view_tv_cancal = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_del, "field 'tv_del' and method 'onClick'");
    target.tv_del = Utils.castView(view, R.id.tv_del, "field 'tv_del'", TextView.class);
    view_tv_del = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // An image view bound as clickable, handled by the same onClick as the text buttons.
    view = Utils.findRequiredView(source, R.id.iv_status_pic, "field 'iv_status_pic' and method 'onClick'");
    target.iv_status_pic = Utils.castView(view, R.id.iv_status_pic, "field 'iv_status_pic'", ImageView.class);
    view_iv_status_pic = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_result_title = Utils.findRequiredViewAsType(source, R.id.tv_result_title, "field 'tv_result_title'", TextView.class);
    target.ll_address_info = Utils.findRequiredViewAsType(source, R.id.ll_address_info, "field 'll_address_info'", LinearLayout.class);
    target.tv_pay_money = Utils.findRequiredViewAsType(source, R.id.tv_pay_money, "field 'tv_pay_money'", TextView.class);
    target.tv_order_no = Utils.findRequiredViewAsType(source, R.id.tv_order_no, "field 'tv_order_no'", TextView.class);
    // tv_copy follows the same find, cast, store and listen steps.
    view = Utils.findRequiredView(source, R.id.tv_copy, "field 'tv_copy' and method 'onClick'");
    target.tv_copy = Utils.castView(view, R.id.tv_copy, "field 'tv_copy'", TextView.class);
    view_tv_copy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tv_market_name = Utils.findRequiredViewAsType(source, R.id.tv_market_name, "field 'tv_market_name'", TextView.class);
    target.tv_money_total = Utils.findRequiredViewAsType(source, R.id.tv_money_total, "field 'tv_money_total'", TextView.class);
    // Bound as a field only, with no listener, so clicks on it do not reach onClick through this
    // binding.
    target.tv_chose_address = Utils.findRequiredViewAsType(source, R.id.tv_chose_address, "field 'tv_chose_address'", TextView.class);
    target.tv_from = Utils.findRequiredViewAsType(source, R.id.tv_from, "field 'tv_from'", TextView.class);
    target.tv_tips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tv_tips'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_fix, "field 'tv_fix' and method 'onClick'");
    target.tv_fix = Utils.castView(view, R.id.tv_fix, "field 'tv_fix'", TextView.class);
    view_tv_fix = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_trave, "field 'tv_trave' and method 'onClick'");
    target.tv_trave = Utils.castView(view, R.id.tv_trave, "field 'tv_trave'", TextView.class);
    view_tv_trave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_open_vip, "field 'tv_open_vip' and method 'onClick'");
    target.tv_open_vip = Utils.castView(view, R.id.tv_open_vip, "field 'tv_open_vip'", TextView.class);
    view_tv_open_vip = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ll_vip = Utils.findRequiredViewAsType(source, R.id.ll_vip, "field 'll_vip'", LinearLayout.class);
    target.tv_vip2 = Utils.findRequiredViewAsType(source, R.id.tv_vip2, "field 'tv_vip2'", TextView.class);
    target.tv_vip3 = Utils.findRequiredViewAsType(source, R.id.tv_vip3, "field 'tv_vip3'", TextView.class);
    // The whole butler row is clickable, not just its header image or name.
    view = Utils.findRequiredView(source, R.id.ll_butler_container, "field 'll_butler_container' and method 'onClick'");
    target.ll_butler_container = Utils.castView(view, R.id.ll_butler_container, "field 'll_butler_container'", LinearLayout.class);
    view_ll_butler_container = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.scroll_view = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scroll_view'", ScrollView.class);
    // The view must be a CircleImageView from the circleimageview library, or the cast throws.
    target.civ_butler_header = Utils.findRequiredViewAsType(source, R.id.civ_butler_header, "field 'civ_butler_header'", CircleImageView.class);
    target.tv_butler_name = Utils.findRequiredViewAsType(source, R.id.tv_butler_name, "field 'tv_butler_name'", TextView.class);
    target.tv_butler_desc = Utils.findRequiredViewAsType(source, R.id.tv_butler_desc, "field 'tv_butler_desc'", TextView.class);
    target.llPickingCode = Utils.findRequiredViewAsType(source, R.id.llPickingCode, "field 'llPickingCode'", LinearLayout.class);
    target.tvSelfTakeStatus = Utils.findRequiredViewAsType(source, R.id.tvSelfTakeStatus, "field 'tvSelfTakeStatus'", TextView.class);
    target.tvAddressTitle = Utils.findRequiredViewAsType(source, R.id.tvAddressTitle, "field 'tvAddressTitle'", TextView.class);
    target.llQRCode = Utils.findRequiredViewAsType(source, R.id.llQRCode, "field 'llQRCode'", LinearLayout.class);
    // Last click binding; imagePickingCode sits inside llQRCode in the field order but is bound on
    // its own id.
    view = Utils.findRequiredView(source, R.id.imagePickingCode, "field 'imagePickingCode' and method 'onClick'");
    target.imagePickingCode = Utils.castView(view, R.id.imagePickingCode, "field 'imagePickingCode'", ImageView.class);
    view_imagePickingCode = view;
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
    BillInfoActivity target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The local copy lets the fields be nulled after the binding itself is marked as cleared.
    this.target = null;

    // Every field set in the constructor is nulled here, so the activity no longer references its
    // views.
    target.lv_bill_detail = null;
    target.lv_bill_detail_des = null;
    target.title_back = null;
    target.titleBackButton = null;
    target.titleName = null;
    target.fl_all = null;
    target.tv_tel = null;
    target.tv_go_pay = null;
    target.tv_yes = null;
    target.tv_tousu = null;
    target.tv_cancal = null;
    target.tv_del = null;
    target.iv_status_pic = null;
    target.tv_result_title = null;
    target.ll_address_info = null;
    target.tv_pay_money = null;
    target.tv_order_no = null;
    target.tv_copy = null;
    target.tv_time = null;
    target.tv_market_name = null;
    target.tv_money_total = null;
    target.tv_chose_address = null;
    target.tv_from = null;
    target.tv_tips = null;
    target.tv_fix = null;
    target.tv_trave = null;
    target.tv_open_vip = null;
    target.ll_vip = null;
    target.tv_vip2 = null;
    target.tv_vip3 = null;
    target.ll_butler_container = null;
    target.scroll_view = null;
    target.civ_butler_header = null;
    target.tv_butler_name = null;
    target.tv_butler_desc = null;
    target.llPickingCode = null;
    target.tvSelfTakeStatus = null;
    target.tvAddressTitle = null;
    target.llQRCode = null;
    target.imagePickingCode = null;

    // The listeners are cleared in a different order from binding; each view_ field is used once
    // and then nulled.
    view_tv_del.setOnClickListener(null);
    view_tv_del = null;
    view_tv_tel.setOnClickListener(null);
    view_tv_tel = null;
    view_tv_cancal.setOnClickListener(null);
    view_tv_cancal = null;
    view_tv_yes.setOnClickListener(null);
    view_tv_yes = null;
    view_tv_tousu.setOnClickListener(null);
    view_tv_tousu = null;
    view_tv_copy.setOnClickListener(null);
    view_tv_copy = null;
    view_tv_fix.setOnClickListener(null);
    view_tv_fix = null;
    view_tv_go_pay.setOnClickListener(null);
    view_tv_go_pay = null;
    view_iv_status_pic.setOnClickListener(null);
    view_iv_status_pic = null;
    view_tv_trave.setOnClickListener(null);
    view_tv_trave = null;
    view_tv_open_vip.setOnClickListener(null);
    view_tv_open_vip = null;
    view_ll_butler_container.setOnClickListener(null);
    view_ll_butler_container = null;
    view_imagePickingCode.setOnClickListener(null);
    view_imagePickingCode = null;
  }
}
