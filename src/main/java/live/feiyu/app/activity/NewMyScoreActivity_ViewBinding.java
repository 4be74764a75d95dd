/*
 * Connects NewMyScoreActivity's nine view fields to views in a layout. The one-argument
 * constructor uses the window's decor view as the root, and the two-argument constructor looks up
 * each id under the given root. Each lookup uses findRequiredViewAsType, which fails with the
 * quoted field name if a view is missing or has the wrong type. unbind clears the held target and
 * sets every bound field back to null.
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

public class NewMyScoreActivity_ViewBinding implements Unbinder {
  private NewMyScoreActivity target;

  @UiThread
  public NewMyScoreActivity_ViewBinding(NewMyScoreActivity target) {
    // The activity's window decor view is used as the root, so the content view must already be
    // set before this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewMyScoreActivity_ViewBinding(NewMyScoreActivity target, View source) {
    this.target = target;

    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    target.titleBackButton = Utils.findRequiredViewAsType(source, R.id.title_back_button, "field 'titleBackButton'", RelativeLayout.class);
    target.title_back = Utils.findRequiredViewAsType(source, R.id.title_back, "field 'title_back'", ImageView.class);
    target.lv_cashback = Utils.findRequiredViewAsType(source, R.id.lv_cashback, "field 'lv_cashback'", ListView.class);
    target.tv_empty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tv_empty'", TextView.class);
    target.tv_money = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tv_money'", TextView.class);
    target.tv_cashout = Utils.findRequiredViewAsType(source, R.id.tv_cashout, "field 'tv_cashout'", TextView.class);
    target.ll_empty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'll_empty'", LinearLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refreshLayout'", TwinklingRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewMyScoreActivity target = this.target;
    // A second call to unbind throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleName = null;
    target.titleBackButton = null;
    target.title_back = null;
    target.lv_cashback = null;
    target.tv_empty = null;
    target.tv_money = null;
    target.tv_cashout = null;
    target.ll_empty = null;
    target.refreshLayout = null;
  }
}
