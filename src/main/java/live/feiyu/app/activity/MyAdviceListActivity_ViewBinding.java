/*
 * Binds six views of a MyAdviceListActivity layout into the activity's fields by id, and releases
 * them again in unbind. The one-argument constructor searches the window's decor view, and the
 * two-argument one searches any given root. unbind may run only once after construction, because
 * it clears the stored target first.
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

public class MyAdviceListActivity_ViewBinding implements Unbinder {
  private MyAdviceListActivity target;

  @UiThread
  public MyAdviceListActivity_ViewBinding(MyAdviceListActivity target) {
    // Uses the decor view as root, so the window must already hold its content view when this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyAdviceListActivity_ViewBinding(MyAdviceListActivity target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming the quoted field if the id is missing or the view
    // has another type.
    target.lv_advice = Utils.findRequiredViewAsType(source, R.id.lv_advice, "field 'lv_advice'", ListView.class);
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    target.titleBackButton = Utils.findRequiredViewAsType(source, R.id.title_back_button, "field 'titleBackButton'", RelativeLayout.class);
    target.title_back = Utils.findRequiredViewAsType(source, R.id.title_back, "field 'title_back'", ImageView.class);
    target.tv_add_address = Utils.findRequiredViewAsType(source, R.id.tv_add_address, "field 'tv_add_address'", TextView.class);
    target.ll_empty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'll_empty'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyAdviceListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields means a second unbind throws above instead of nulling the
    // fields again.
    this.target = null;

    target.lv_advice = null;
    target.titleName = null;
    target.titleBackButton = null;
    target.title_back = null;
    target.tv_add_address = null;
    target.ll_empty = null;
  }
}
