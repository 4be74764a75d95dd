/*
 * Connects ExpectProfitActivity to its inflated layout. The constructor looks up each annotated
 * view under source, stores it in the activity's fields, and attaches click listeners for the
 * eight ids that onClick handles. A required lookup throws if its id is missing or has the wrong
 * type, and the message names the field or method involved. The clickable views are also kept in
 * this object's own fields so unbind can detach their listeners; unbind then nulls both the
 * activity's fields and these references.
 */
package live.feiyu.app.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import live.feiyu.app.R;

public class ExpectProfitActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null in unbind, so a second unbind call sees null and throws.
   */
  private ExpectProfitActivity target;

  /**
   * These clickable views are kept only so unbind can remove their listeners later.
   */
  private View viewTvGoOn;
  private View viewTvCopy;
  private View viewTvPopChannel;
  private View viewTvPopProfit;
  private View viewTvLook;
  private View viewTitleBackButton;
  private View viewTextServiceMoney;
  private View viewTextStoragePrice;

  /**
   * Uses the window's decor view as the root, so the activity's layout must already be set with
   * setContentView before this constructor runs, or the lookups fail.
   */
  @UiThread
  public ExpectProfitActivity_ViewBinding(ExpectProfitActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExpectProfitActivity_ViewBinding(final ExpectProfitActivity target, View source) {
    this.target = target;

    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    target.title_back = Utils.findRequiredViewAsType(source, R.id.title_back, "field 'title_back'", ImageView.class);
    target.tv_num = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tv_num'", TextView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tv_money = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tv_money'", TextView.class);
    target.tv_fixed_price = Utils.findRequiredViewAsType(source, R.id.tv_fixed_price, "field 'tv_fixed_price'", TextView.class);
    target.tv_make_up = Utils.findRequiredViewAsType(source, R.id.tv_make_up, "field 'tv_make_up'", TextView.class);
    target.tv_yongjin = Utils.findRequiredViewAsType(source, R.id.tv_yongjin, "field 'tv_yongjin'", TextView.class);
    target.tv_service = Utils.findRequiredViewAsType(source, R.id.tv_service, "field 'tv_service'", TextView.class);
    target.tv_cangchu_money2 = Utils.findRequiredViewAsType(source, R.id.tv_cangchu_money2, "field 'tv_cangchu_money2'", TextView.class);
    target.tv_money_total = Utils.findRequiredViewAsType(source, R.id.tv_money_total, "field 'tv_money_total'", TextView.class);
    target.ll_cangchu_container = Utils.findRequiredViewAsType(source, R.id.ll_cangchu_container, "field 'll_cangchu_container'", LinearLayout.class);
    target.ll_make_up = Utils.findRequiredViewAsType(source, R.id.ll_make_up, "field 'll_make_up'", LinearLayout.class);
    target.iv_logo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'iv_logo'", ImageView.class);
    target.img_process = Utils.findRequiredViewAsType(source, R.id.img_process, "field 'img_process'", ImageView.class);
    // tv_go_on is both a bound field and a click target, so it is found once and then cast. The
    // other click ids are looked up only to attach a listener.
    View view;
    view = Utils.findRequiredView(source, R.id.tv_go_on, "field 'tv_go_on' and method 'onClick'");
    target.tv_go_on = Utils.castView(view, R.id.tv_go_on, "field 'tv_go_on'", TextView.class);
    viewTvGoOn = view;
    // Each listener forwards to the same onClick, which tells the views apart by id.
    // DebouncingOnClickListener filters out repeated rapid taps before doClick runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_copy, "method 'onClick'");
    viewTvCopy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pop_channel, "method 'onClick'");
    viewTvPopChannel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pop_profit, "method 'onClick'");
    viewTvPopProfit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_look, "method 'onClick'");
    viewTvLook = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.title_back_button, "method 'onClick'");
    viewTitleBackButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_service_money, "method 'onClick'");
    viewTextServiceMoney = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_storage_price, "method 'onClick'");
    viewTextStoragePrice = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ExpectProfitActivity target = this.target;
    // Prevents a second unbind, which would otherwise dereference view fields that were already
    // nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields drops its references to the views; any later use of these
    // fields in the activity will find null.
    target.titleName = null;
    target.title_back = null;
    target.tv_num = null;
    target.tv_title = null;
    target.tv_price = null;
    target.tv_time = null;
    target.tv_money = null;
    target.tv_fixed_price = null;
    target.tv_make_up = null;
    target.tv_yongjin = null;
    target.tv_service = null;
    target.tv_cangchu_money2 = null;
    target.tv_money_total = null;
    target.ll_cangchu_container = null;
    target.ll_make_up = null;
    target.iv_logo = null;
    target.img_process = null;
    target.tv_go_on = null;

    // Each listener is removed before its reference is dropped, so the view no longer holds a
    // listener that points back to the activity.
    viewTvGoOn.setOnClickListener(null);
    viewTvGoOn = null;
    viewTvCopy.setOnClickListener(null);
    viewTvCopy = null;
    viewTvPopChannel.setOnClickListener(null);
    viewTvPopChannel = null;
    viewTvPopProfit.setOnClickListener(null);
    viewTvPopProfit = null;
    viewTvLook.setOnClickListener(null);
    viewTvLook = null;
    viewTitleBackButton.setOnClickListener(null);
    viewTitleBackButton = null;
    viewTextServiceMoney.setOnClickListener(null);
    viewTextServiceMoney = null;
    viewTextStoragePrice.setOnClickListener(null);
    viewTextStoragePrice = null;
  }
}
