/*
 * Looks up each view field of a BillDetailActivity in a view tree by id, casts it to the declared
 * type and stores it on the activity; six of those views also forward debounced clicks to the
 * activity's onClick. The constructor does all binding at once. unbind undoes it by nulling every
 * field, clearing each click listener and dropping the target, and can run only once per binding.
 * The view_ fields keep the clickable views so unbind can still reach them after the activity
 * fields are nulled.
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
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import live.feiyu.app.R;
import live.feiyu.app.view.MyListView;

/**
 * Binds the BillDetailActivity view fields and click handlers to their layout ids.
 */
public class BillDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled in unbind; null marks that the bindings were already
   * cleared.
   */
  private BillDetailActivity target;

  /**
   * Held apart from the activity fields because unbind nulls those fields before it clears these
   * listeners.
   */
  private View view_tv_open_vip;
  private View view_tv_chose_address;
  private View view_ll_open_vip;
  private View view_tv_goto_address;
  private View view_tvExpress;
  private View view_tvPickedUp;

  /**
   * Binds against the window's decor view, so every id must already be in the content view; create
   * this after setContentView.
   */
  @UiThread
  public BillDetailActivity_ViewBinding(BillDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BillDetailActivity_ViewBinding(final BillDetailActivity target, View source) {
    this.target = target;

    // Reused holder for each view that needs both a field and a click listener.
    View view;
    // findRequiredViewAsType throws if the id is missing or the view is not of the given class;
    // the quoted text names the field in that error.
    target.lv_bill_detail_des = Utils.findRequiredViewAsType(source, R.id.lv_bill_detail_des, "field 'lv_bill_detail_des'", MyListView.class);
    target.fl_all = Utils.findRequiredViewAsType(source, R.id.fl_all, "field 'fl_all'", FrameLayout.class);
    target.tv_pay_money = Utils.findRequiredViewAsType(source, R.id.tv_pay_money, "field 'tv_pay_money'", TextView.class);
    target.tv_count_money = Utils.findRequiredViewAsType(source, R.id.tv_count_money, "field 'tv_count_money'", TextView.class);
    target.tv_go_pay = Utils.findRequiredViewAsType(source, R.id.tv_go_pay, "field 'tv_go_pay'", TextView.class);
    target.ll_chose_conpous = Utils.findRequiredViewAsType(source, R.id.ll_chose_conpous, "field 'll_chose_conpous'", LinearLayout.class);
    target.tv_conpous_val = Utils.findRequiredViewAsType(source, R.id.tv_conpous_val, "field 'tv_conpous_val'", TextView.class);
    target.ll_vip = Utils.findRequiredViewAsType(source, R.id.ll_vip, "field 'll_vip'", LinearLayout.class);
    target.tv_vip2 = Utils.findRequiredViewAsType(source, R.id.tv_vip2, "field 'tv_vip2'", TextView.class);
    target.ll_vip1 = Utils.findRequiredViewAsType(source, R.id.ll_vip1, "field 'll_vip1'", LinearLayout.class);
    target.tv_vip1 = Utils.findRequiredViewAsType(source, R.id.tv_vip1, "field 'tv_vip1'", TextView.class);
    // For click views the lookup and cast are separate steps so the same View can also be kept in
    // its view_ field and given a listener.
    view = Utils.findRequiredView(source, R.id.ll_open_vip, "field 'll_open_vip' and method 'onClick'");
    target.ll_open_vip = Utils.castView(view, R.id.ll_open_vip, "field 'll_open_vip'", LinearLayout.class);
    view_ll_open_vip = view;
    // DebouncingOnClickListener drops a click that comes too soon after the previous one and
    // otherwise calls doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every click view here goes to the same target.onClick, which has to tell them apart by
        // the view's id.
        target.onClick(p0);
      }
    });
    // The ll_open_vip row and this text both route to onClick, so the activity sees two different
    // ids for the same kind of action.
    view = Utils.findRequiredView(source, R.id.tv_open_vip, "field 'tv_open_vip' and method 'onClick'");
    target.tv_open_vip = Utils.castView(view, R.id.tv_open_vip, "field 'tv_open_vip'", TextView.class);
    view_tv_open_vip = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.lv_bill_detail = Utils.findRequiredViewAsType(source, R.id.lv_bill_detail, "field 'lv_bill_detail'", MyListView.class);
    target.tv_market_name = Utils.findRequiredViewAsType(source, R.id.tv_market_name, "field 'tv_market_name'", TextView.class);
    target.ll_address_info = Utils.findRequiredViewAsType(source, R.id.ll_address_info, "field 'll_address_info'", LinearLayout.class);
    // Unlike most address views here, tv_chose_address gets a listener and a view_ field.
    view = Utils.findRequiredView(source, R.id.tv_chose_address, "field 'tv_chose_address' and method 'onClick'");
    target.tv_chose_address = Utils.castView(view, R.id.tv_chose_address, "field 'tv_chose_address'", TextView.class);
    view_tv_chose_address = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.et_message = Utils.findRequiredViewAsType(source, R.id.et_message, "field 'et_message'", EditText.class);
    target.iv_feiyu_check = Utils.findRequiredViewAsType(source, R.id.iv_feiyu_check, "field 'iv_feiyu_check'", ImageView.class);
    target.fl_feiyu = Utils.findRequiredViewAsType(source, R.id.fl_feiyu, "field 'fl_feiyu'", FrameLayout.class);
    target.fl_shunfeng = Utils.findRequiredViewAsType(source, R.id.fl_shunfeng, "field 'fl_shunfeng'", FrameLayout.class);
    // Same pattern; missing this id in the layout makes the constructor throw.
    view = Utils.findRequiredView(source, R.id.tv_goto_address, "field 'tv_goto_address' and method 'onClick'");
    target.tv_goto_address = Utils.castView(view, R.id.tv_goto_address, "field 'tv_goto_address'", TextView.class);
    view_tv_goto_address = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.iv_shunfen_check = Utils.findRequiredViewAsType(source, R.id.iv_shunfen_check, "field 'iv_shunfen_check'", ImageView.class);
    // Field names need not match ids: title_name binds titleName and title_back_button binds
    // titleBackButton.
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    target.titleBackButton = Utils.findRequiredViewAsType(source, R.id.title_back_button, "field 'titleBackButton'", RelativeLayout.class);
    target.title_back = Utils.findRequiredViewAsType(source, R.id.title_back, "field 'title_back'", ImageView.class);
    target.llPostType = Utils.findRequiredViewAsType(source, R.id.llPostType, "field 'llPostType'", LinearLayout.class);
    // tvExpress and tvPickedUp each get a listener and a view_ field like the views above.
    view = Utils.findRequiredView(source, R.id.tvExpress, "field 'tvExpress' and method 'onClick'");
    target.tvExpress = Utils.castView(view, R.id.tvExpress, "field 'tvExpress'", TextView.class);
    view_tvExpress = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvPickedUp, "field 'tvPickedUp' and method 'onClick'");
    target.tvPickedUp = Utils.castView(view, R.id.tvPickedUp, "field 'tvPickedUp'", TextView.class);
    view_tvPickedUp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvAddressTitle = Utils.findRequiredViewAsType(source, R.id.tvAddressTitle, "field 'tvAddressTitle'", TextView.class);
    target.tvChooseRight = Utils.findRequiredViewAsType(source, R.id.tvChooseRight, "field 'tvChooseRight'", TextView.class);
    // Last lookup; every required view has been found and cast before the constructor returns.
    target.llPackageType = Utils.findRequiredViewAsType(source, R.id.llPackageType, "field 'llPackageType'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BillDetailActivity target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is copied to a local and cleared first, so this binding counts as unbound from
    // here on.
    this.target = null;

    // Nulling the fields stops the activity from holding the views after unbind.
    target.lv_bill_detail_des = null;
    target.fl_all = null;
    target.tv_pay_money = null;
    target.tv_count_money = null;
    target.tv_go_pay = null;
    target.ll_chose_conpous = null;
    target.tv_conpous_val = null;
    target.ll_vip = null;
    target.tv_vip2 = null;
    target.ll_vip1 = null;
    target.tv_vip1 = null;
    target.ll_open_vip = null;
    target.tv_open_vip = null;
    target.lv_bill_detail = null;
    target.tv_market_name = null;
    target.ll_address_info = null;
    target.tv_chose_address = null;
    target.et_message = null;
    target.iv_feiyu_check = null;
    target.fl_feiyu = null;
    target.fl_shunfeng = null;
    target.tv_goto_address = null;
    target.iv_shunfen_check = null;
    target.titleName = null;
    target.titleBackButton = null;
    target.title_back = null;
    target.llPostType = null;
    target.tvExpress = null;
    target.tvPickedUp = null;
    target.tvAddressTitle = null;
    target.tvChooseRight = null;
    target.llPackageType = null;

    // Each anonymous listener holds the activity as target, so clearing it removes that link from
    // the view.
    view_tv_open_vip.setOnClickListener(null);
    view_tv_open_vip = null;
    view_tv_chose_address.setOnClickListener(null);
    view_tv_chose_address = null;
    view_ll_open_vip.setOnClickListener(null);
    view_ll_open_vip = null;
    view_tv_goto_address.setOnClickListener(null);
    view_tv_goto_address = null;
    view_tvExpress.setOnClickListener(null);
    view_tvExpress = null;
    view_tvPickedUp.setOnClickListener(null);
    view_tvPickedUp = null;
  }
}
