/*
 * Connects PayBillListActivity's view fields to the views in its layout, and later detaches them.
 * The one-argument constructor passes the window's decor view to the two-argument one. That
 * constructor finds each field's view by resource id and checks its class. unbind clears the held
 * activity and every field that was set, and it can succeed only once per binding.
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

public class PayBillListActivity_ViewBinding implements Unbinder {
  private PayBillListActivity target;

  @UiThread
  public PayBillListActivity_ViewBinding(PayBillListActivity target) {
    // The decor view spans the whole window, so any id in the activity's content layout can be
    // found under it. The layout must already be set on the window when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PayBillListActivity_ViewBinding(PayBillListActivity target, View source) {
    // Kept so unbind knows which object's fields to clear, and so a second unbind can be detected.
    this.target = target;

    // Each lookup fails at once if the id is missing under source or the view has a different
    // class. The quoted text names the field in that failure message.
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    target.title_back = Utils.findRequiredViewAsType(source, R.id.title_back, "field 'title_back'", ImageView.class);
    target.titleBackButton = Utils.findRequiredViewAsType(source, R.id.title_back_button, "field 'titleBackButton'", RelativeLayout.class);
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
    target.lv_pay_bill = Utils.findRequiredViewAsType(source, R.id.lv_pay_bill, "field 'lv_pay_bill'", ListView.class);
    target.tv_empty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tv_empty'", TextView.class);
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
    PayBillListActivity target = this.target;
    // A second call finds the target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the reference before clearing the fields is what makes any later call reach the
    // check above.
    this.target = null;

    // Nulling these releases the activity's hold on its views. From here on, any code that uses
    // one of these fields gets a NullPointerException.
    target.titleName = null;
    target.title_back = null;
    target.titleBackButton = null;
    target.magicIndicator = null;
    target.lv_pay_bill = null;
    target.tv_empty = null;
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
