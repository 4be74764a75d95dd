/*
 * Binds nine view fields of ConpousListActivity to ids in its layout: a MagicIndicator tab strip,
 * a ListView, an empty-state panel with its text, a TwinklingRefreshLayout and the title bar
 * views. Bindings follow a lookup-then-clear pattern: construct once after the layout is set, then
 * call unbind exactly once. A layout change that removes one of these ids or changes its view
 * class makes construction throw.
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

import net.lucode.hackware.magicindicator.MagicIndicator;

public class ConpousListActivity_ViewBinding implements Unbinder {
  private ConpousListActivity target;

  @UiThread
  public ConpousListActivity_ViewBinding(ConpousListActivity target) {
    // Defaults the search root to the decor view; the two-argument constructor can bind against
    // any other view hierarchy.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ConpousListActivity_ViewBinding(ConpousListActivity target, View source) {
    this.target = target;

    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    target.titleBackButton = Utils.findRequiredViewAsType(source, R.id.title_back_button, "field 'titleBackButton'", RelativeLayout.class);
    target.title_back = Utils.findRequiredViewAsType(source, R.id.title_back, "field 'title_back'", ImageView.class);
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
    target.lv_pay_bill = Utils.findRequiredViewAsType(source, R.id.lv_pay_bill, "field 'lv_pay_bill'", ListView.class);
    target.tv_empty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tv_empty'", TextView.class);
    target.ll_empty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'll_empty'", LinearLayout.class);
    // Field name and layout id differ here (refreshLayout and refresh); the quoted string only
    // labels the field in error messages.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refreshLayout'", TwinklingRefreshLayout.class);
    target.tv_suggest = Utils.findRequiredViewAsType(source, R.id.tv_suggest, "field 'tv_suggest'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ConpousListActivity target = this.target;
    // Clearing target first means a repeated call hits the null check and throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each field set in the constructor is nulled so the activity keeps no view references after
    // unbinding.
    target.titleName = null;
    target.titleBackButton = null;
    target.title_back = null;
    target.magicIndicator = null;
    target.lv_pay_bill = null;
    target.tv_empty = null;
    target.ll_empty = null;
    target.refreshLayout = null;
    target.tv_suggest = null;
  }
}
