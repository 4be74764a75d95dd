/*
 * Connects PayEndActivity's view fields to the views in its layout, and detaches them again. The
 * one-argument constructor searches from the window's decor view through the two-argument one,
 * which finds each field by resource id and checks its class. Lookups run one after another, so a
 * missing view throws before the later fields are set. unbind clears the activity reference and
 * those fields, and can succeed only once.
 */
package live.feiyu.app.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import live.feiyu.app.R;
import live.feiyu.app.view.MyListView;

public class PayEndActivity_ViewBinding implements Unbinder {
  private PayEndActivity target;

  @UiThread
  public PayEndActivity_ViewBinding(PayEndActivity target) {
    // setContentView must have run already, otherwise the ids below are not found under the decor
    // view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PayEndActivity_ViewBinding(PayEndActivity target, View source) {
    this.target = target;

    // Both lists are typed MyListView, so the views with these ids must be of that class or the
    // class check fails.
    target.lv_bill_detail = Utils.findRequiredViewAsType(source, R.id.lv_bill_detail, "field 'lv_bill_detail'", MyListView.class);
    target.lv_bill_detail_des = Utils.findRequiredViewAsType(source, R.id.lv_bill_detail_des, "field 'lv_bill_detail_des'", MyListView.class);
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    target.titleBackButton = Utils.findRequiredViewAsType(source, R.id.title_back_button, "field 'titleBackButton'", RelativeLayout.class);
    target.title_back = Utils.findRequiredViewAsType(source, R.id.title_back, "field 'title_back'", ImageView.class);
    target.tv_money_total = Utils.findRequiredViewAsType(source, R.id.tv_money_total, "field 'tv_money_total'", TextView.class);
    target.tv_chose_address = Utils.findRequiredViewAsType(source, R.id.tv_chose_address, "field 'tv_chose_address'", TextView.class);
    target.tv_result_title = Utils.findRequiredViewAsType(source, R.id.tv_result_title, "field 'tv_result_title'", TextView.class);
    target.tv_result_tip = Utils.findRequiredViewAsType(source, R.id.tv_result_tip, "field 'tv_result_tip'", TextView.class);
    target.tv_market_name = Utils.findRequiredViewAsType(source, R.id.tv_market_name, "field 'tv_market_name'", TextView.class);
    target.iv_loading = Utils.findRequiredViewAsType(source, R.id.iv_loading, "field 'iv_loading'", ImageView.class);
    target.ll_address_info = Utils.findRequiredViewAsType(source, R.id.ll_address_info, "field 'll_address_info'", LinearLayout.class);
    // PayEndActivity fills this RecyclerView with its result buttons only after a successful
    // reply.
    target.rv_button = Utils.findRequiredViewAsType(source, R.id.rv_button, "field 'rv_button'", RecyclerView.class);
    target.sv_all = Utils.findRequiredViewAsType(source, R.id.sv_all, "field 'sv_all'", ScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PayEndActivity target = this.target;
    // Stops a second unbind, since the target reference has already been dropped.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the activity's view fields are null, so no code that touches them may run later.
    target.lv_bill_detail = null;
    target.lv_bill_detail_des = null;
    target.titleName = null;
    target.titleBackButton = null;
    target.title_back = null;
    target.tv_money_total = null;
    target.tv_chose_address = null;
    target.tv_result_title = null;
    target.tv_result_tip = null;
    target.tv_market_name = null;
    target.iv_loading = null;
    target.ll_address_info = null;
    target.rv_button = null;
    target.sv_all = null;
  }
}
