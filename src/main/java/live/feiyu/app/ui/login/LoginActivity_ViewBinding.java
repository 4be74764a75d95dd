/*
 * Connects LoginActivity's view fields to views found by id in a source view, and clears them
 * again. The one-argument constructor uses the activity window's decor view as the source. unbind
 * clears the stored activity first, so a second call throws, and then nulls every bound field.
 */
package live.feiyu.app.ui.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import live.feiyu.app.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // The decor view spans the whole window, so any id in the activity's layout can be found from
    // it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an error naming the quoted field if the id is absent or
    // the view has a different type.
    target.ll_top_logo = Utils.findRequiredViewAsType(source, R.id.ll_top_logo, "field 'll_top_logo'", LinearLayout.class);
    target.ll_title = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'll_title'", LinearLayout.class);
    target.iv_reset = Utils.findRequiredViewAsType(source, R.id.iv_reset, "field 'iv_reset'", ImageView.class);
    target.img_login_wx = Utils.findRequiredViewAsType(source, R.id.img_login_wx, "field 'img_login_wx'", ImageView.class);
    target.ll_bottom_all = Utils.findRequiredViewAsType(source, R.id.ll_bottom_all, "field 'll_bottom_all'", LinearLayout.class);
    target.tv_xieyi = Utils.findRequiredViewAsType(source, R.id.tv_xieyi, "field 'tv_xieyi'", TextView.class);
    target.tv_yinsi = Utils.findRequiredViewAsType(source, R.id.tv_yinsi, "field 'tv_yinsi'", TextView.class);
    target.cb_policy = Utils.findRequiredViewAsType(source, R.id.cb_policy, "field 'cb_policy'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // Stops the bindings from being cleared twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any repeated call hit the guard above.
    this.target = null;

    // Nulling each field means the activity no longer holds its views after unbinding.
    target.ll_top_logo = null;
    target.ll_title = null;
    target.iv_reset = null;
    target.img_login_wx = null;
    target.ll_bottom_all = null;
    target.tv_xieyi = null;
    target.tv_yinsi = null;
    target.cb_policy = null;
  }
}
