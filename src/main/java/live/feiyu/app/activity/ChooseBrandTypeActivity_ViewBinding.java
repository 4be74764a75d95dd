/*
 * Looks up the five views of ChooseBrandTypeActivity by id and stores them in its fields, then
 * clears them again on unbind. The fields are assigned directly, which is why the activity
 * declares them without private.
 */
package live.feiyu.app.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import live.feiyu.app.R;

public class ChooseBrandTypeActivity_ViewBinding implements Unbinder {
  private ChooseBrandTypeActivity target;

  @UiThread
  public ChooseBrandTypeActivity_ViewBinding(ChooseBrandTypeActivity target) {
    // Uses the window's decor view as the search root, so it must run after the layout has been
    // set, or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChooseBrandTypeActivity_ViewBinding(ChooseBrandTypeActivity target, View source) {
    this.target = target;

    // Each required lookup throws, naming the field, when the id is missing from the layout or the
    // view has another type.
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    target.titleBackButton = Utils.findRequiredViewAsType(source, R.id.title_back_button, "field 'titleBackButton'", RelativeLayout.class);
    target.title_back = Utils.findRequiredViewAsType(source, R.id.title_back, "field 'title_back'", ImageView.class);
    target.tv_tip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tv_tip'", TextView.class);
    target.gv_all_pic = Utils.findRequiredViewAsType(source, R.id.gv_all_pic, "field 'gv_all_pic'", GridView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChooseBrandTypeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind throw rather than null the fields twice.
    this.target = null;

    target.titleName = null;
    target.titleBackButton = null;
    target.title_back = null;
    target.tv_tip = null;
    target.gv_all_pic = null;
  }
}
