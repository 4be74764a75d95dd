/*
 * Binds fifteen views of the income layout, including the refresh container, into
 * MyIncomeActivity's fields by id, and nulls them all on unbind. The one-argument constructor uses
 * the window's decor view as root, and the two-argument one takes any root view. Lookups run in
 * the constructor, so the activity's fields are usable only after it returns, and unbind may run
 * only once.
 */
package live.feiyu.app.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import live.feiyu.app.R;
import live.feiyu.freshlayout.TwinklingRefreshLayout;

public class MyIncomeActivity_ViewBinding implements Unbinder {
  private MyIncomeActivity target;

  @UiThread
  public MyIncomeActivity_ViewBinding(MyIncomeActivity target) {
    // setContentView must already have run, or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyIncomeActivity_ViewBinding(MyIncomeActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an exception naming the quoted field when the id is absent
    // or the view has another class, so a layout missing any of these ids stops binding.
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    target.titleBackButton = Utils.findRequiredViewAsType(source, R.id.title_back_button, "field 'titleBackButton'", RelativeLayout.class);
    target.title_back = Utils.findRequiredViewAsType(source, R.id.title_back, "field 'title_back'", ImageView.class);
    target.lv_benifit = Utils.findRequiredViewAsType(source, R.id.lv_benifit, "field 'lv_benifit'", ListView.class);
    target.tv_empty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tv_empty'", TextView.class);
    target.tv_money = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tv_money'", TextView.class);
    target.tv_all_money = Utils.findRequiredViewAsType(source, R.id.tv_all_money, "field 'tv_all_money'", TextView.class);
    target.tv_money_ing = Utils.findRequiredViewAsType(source, R.id.tv_money_ing, "field 'tv_money_ing'", TextView.class);
    target.tv_notice = Utils.findRequiredViewAsType(source, R.id.tv_notice, "field 'tv_notice'", TextView.class);
    target.tv_look = Utils.findRequiredViewAsType(source, R.id.tv_look, "field 'tv_look'", TextView.class);
    target.tv_go_on = Utils.findRequiredViewAsType(source, R.id.tv_go_on, "field 'tv_go_on'", TextView.class);
    target.tv_money_wait = Utils.findRequiredViewAsType(source, R.id.tv_money_wait, "field 'tv_money_wait'", TextView.class);
    target.ll_empty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'll_empty'", LinearLayout.class);
    target.ll_all = Utils.findRequiredViewAsType(source, R.id.ll_all, "field 'll_all'", LinearLayout.class);
    // The R.id.refresh view must be a TwinklingRefreshLayout, since the activity sets its header,
    // footer and listeners in initWidget.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refreshLayout'", TwinklingRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyIncomeActivity target = this.target;
    // A second unbind finds target null and throws, because the stored target is cleared before
    // the fields are.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleName = null;
    target.titleBackButton = null;
    target.title_back = null;
    target.lv_benifit = null;
    target.tv_empty = null;
    target.tv_money = null;
    target.tv_all_money = null;
    target.tv_money_ing = null;
    target.tv_notice = null;
    target.tv_look = null;
    target.tv_go_on = null;
    target.tv_money_wait = null;
    target.ll_empty = null;
    target.ll_all = null;
    target.refreshLayout = null;
  }
}
