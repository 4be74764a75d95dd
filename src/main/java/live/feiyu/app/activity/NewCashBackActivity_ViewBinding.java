/*
 * Connects NewCashBackActivity's view fields to the views of its layout. The one-argument
 * constructor looks the views up in the window's decor view, while the two-argument one finds each
 * id in the given root and assigns the matching field. unbind releases the activity and sets every
 * bound field back to null.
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

public class NewCashBackActivity_ViewBinding implements Unbinder {
  private NewCashBackActivity target;

  @UiThread
  public NewCashBackActivity_ViewBinding(NewCashBackActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewCashBackActivity_ViewBinding(NewCashBackActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws with the quoted field name when the id is absent or the view
    // has a different type.
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    target.titleBackButton = Utils.findRequiredViewAsType(source, R.id.title_back_button, "field 'titleBackButton'", RelativeLayout.class);
    target.title_back = Utils.findRequiredViewAsType(source, R.id.title_back, "field 'title_back'", ImageView.class);
    target.lv_cashback = Utils.findRequiredViewAsType(source, R.id.lv_cashback, "field 'lv_cashback'", ListView.class);
    target.tv_empty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tv_empty'", TextView.class);
    target.tv_money = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tv_money'", TextView.class);
    target.tv_cashout = Utils.findRequiredViewAsType(source, R.id.tv_cashout, "field 'tv_cashout'", TextView.class);
    target.tv_money_wait = Utils.findRequiredViewAsType(source, R.id.tv_money_wait, "field 'tv_money_wait'", TextView.class);
    target.tv_notice = Utils.findRequiredViewAsType(source, R.id.tv_notice, "field 'tv_notice'", TextView.class);
    target.ll_empty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'll_empty'", LinearLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refreshLayout'", TwinklingRefreshLayout.class);
    target.tv_suggest = Utils.findRequiredViewAsType(source, R.id.tv_suggest, "field 'tv_suggest'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewCashBackActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleName = null;
    target.titleBackButton = null;
    target.title_back = null;
    target.lv_cashback = null;
    target.tv_empty = null;
    target.tv_money = null;
    target.tv_cashout = null;
    target.tv_money_wait = null;
    target.tv_notice = null;
    target.ll_empty = null;
    target.refreshLayout = null;
    target.tv_suggest = null;
  }
}
