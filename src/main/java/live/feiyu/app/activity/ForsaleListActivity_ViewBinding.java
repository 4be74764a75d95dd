/*
 * Binds the views of a for-sale list screen into fields of ForsaleListActivity, following
 * ButterKnife's generated-binding pattern. The constructor looks up each view by resource id under
 * a root view and assigns it to the matching activity field. unbind() later nulls those fields and
 * the stored target. The layout must be in place before binding, since any missing id makes the
 * lookup throw, and unbind() may be called only once per binding.
 */
package live.feiyu.app.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import de.hdodenhof.circleimageview.CircleImageView;

import live.feiyu.app.R;
import live.feiyu.freshlayout.TwinklingRefreshLayout;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class ForsaleListActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled. unbind() sets this to null, which is how a repeated unbind()
   * is detected.
   */
  private ForsaleListActivity target;

  @UiThread
  public ForsaleListActivity_ViewBinding(ForsaleListActivity target) {
    // The window's decor view is the search root, so ids are looked up across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForsaleListActivity_ViewBinding(ForsaleListActivity target, View source) {
    this.target = target;

    // Each call finds the view by id and casts it to the given class. It throws
    // IllegalStateException naming the quoted field if the id is absent or the type differs. The
    // activity's fields must not be private, or this class could not assign them.
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    target.titleBackButton = Utils.findRequiredViewAsType(source, R.id.title_back_button, "field 'titleBackButton'", RelativeLayout.class);
    target.title_back = Utils.findRequiredViewAsType(source, R.id.title_back, "field 'title_back'", ImageView.class);
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
    target.lv_pay_bill = Utils.findRequiredViewAsType(source, R.id.lv_pay_bill, "field 'lv_pay_bill'", ListView.class);
    target.tv_empty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tv_empty'", TextView.class);
    target.tv_tip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tv_tip'", TextView.class);
    target.ll_empty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'll_empty'", LinearLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refreshLayout'", TwinklingRefreshLayout.class);
    target.tv_search = Utils.findRequiredViewAsType(source, R.id.tv_search, "field 'tv_search'", TextView.class);
    target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", EditText.class);
    target.ll_search_all = Utils.findRequiredViewAsType(source, R.id.ll_search_all, "field 'll_search_all'", LinearLayout.class);
    target.tv_suggest = Utils.findRequiredViewAsType(source, R.id.tv_suggest, "field 'tv_suggest'", TextView.class);
    target.ll_butler_container = Utils.findRequiredViewAsType(source, R.id.ll_butler_container, "field 'll_butler_container'", LinearLayout.class);
    target.civ_butler_header = Utils.findRequiredViewAsType(source, R.id.civ_butler_header, "field 'civ_butler_header'", CircleImageView.class);
    target.tv_butler_name = Utils.findRequiredViewAsType(source, R.id.tv_butler_name, "field 'tv_butler_name'", TextView.class);
    target.tv_butler_desc = Utils.findRequiredViewAsType(source, R.id.tv_butler_desc, "field 'tv_butler_desc'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ForsaleListActivity target = this.target;
    // A second unbind() finds target already null and throws rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // No listeners were set on these views, so clearing the fields is all that is needed to drop
    // the references to them.
    target.titleName = null;
    target.titleBackButton = null;
    target.title_back = null;
    target.magicIndicator = null;
    target.lv_pay_bill = null;
    target.tv_empty = null;
    target.tv_tip = null;
    target.ll_empty = null;
    target.refreshLayout = null;
    target.tv_search = null;
    target.et_search = null;
    target.ll_search_all = null;
    target.tv_suggest = null;
    target.ll_butler_container = null;
    target.civ_butler_header = null;
    target.tv_butler_name = null;
    target.tv_butler_desc = null;
  }
}
