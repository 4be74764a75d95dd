/*
 * Binds the mobile field, login button and back layout of the simulated login screen to the
 * activity's fields. Clicks are wired by the activity itself, not here.
 */
package live.feiyu.app.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import live.feiyu.app.R;

public class ImitateLoginActivity_ViewBinding implements Unbinder {
  private ImitateLoginActivity target;

  @UiThread
  public ImitateLoginActivity_ViewBinding(ImitateLoginActivity target) {
    // Uses the window's decor view as the search root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ImitateLoginActivity_ViewBinding(ImitateLoginActivity target, View source) {
    this.target = target;

    // Each lookup throws if its id is absent or the view is of another type.
    target.et_mobile = Utils.findRequiredViewAsType(source, R.id.et_mobile, "field 'et_mobile'", EditText.class);
    target.btn_login = Utils.findRequiredViewAsType(source, R.id.btn_login, "field 'btn_login'", Button.class);
    target.llBack = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'llBack'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ImitateLoginActivity target = this.target;
    // Unbinding twice throws, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_mobile = null;
    target.btn_login = null;
    target.llBack = null;
  }
}
