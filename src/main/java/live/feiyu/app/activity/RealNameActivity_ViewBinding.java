/*
 * Binds RealNameActivity's view fields to views found by id, and clears them again on unbind. The
 * one-argument constructor searches the activity's decor view, so it must run after setContentView
 * has inflated the layout. findRequiredViewAsType fails if any id is missing or is of another view
 * type.
 */
package live.feiyu.app.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import live.feiyu.app.R;

public class RealNameActivity_ViewBinding implements Unbinder {
  private RealNameActivity target;

  @UiThread
  public RealNameActivity_ViewBinding(RealNameActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RealNameActivity_ViewBinding(RealNameActivity target, View source) {
    this.target = target;
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'",TextView.class);
    target.titleBackButton = Utils.findRequiredViewAsType(source, R.id.title_back_button, "field 'titleBackButton'",RelativeLayout.class);
    target.title_back = Utils.findRequiredViewAsType(source, R.id.title_back, "field 'title_back'",ImageView.class);
    target.et_card = Utils.findRequiredViewAsType(source, R.id.et_card, "field 'et_card'",EditText.class);
    target.et_name = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'et_name'",EditText.class);
    target.tv_no_card = Utils.findRequiredViewAsType(source, R.id.tv_no_card, "field 'tv_no_card'",TextView.class);
    target.btn_band = Utils.findRequiredViewAsType(source, R.id.btn_band, "field 'btn_band'",Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RealNameActivity target = this.target;
    // A second unbind throws, since target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    // Nulling each field drops the activity's references to its views, so any later use of them
    // sees null.
    target.titleName = null;
    target.titleBackButton = null;
    target.title_back = null;
    target.et_card = null;
    target.et_name = null;
    target.tv_no_card = null;
    target.btn_band = null;
  }
}
