/*
 * Binds QuicklyCashActivity's four @BindView fields by id from a source view, which defaults to
 * the window decor view, and sets them back to null on unbind.
 */
package live.feiyu.app.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import live.feiyu.app.R;

public class QuicklyCashActivity_ViewBinding implements Unbinder {
  private QuicklyCashActivity target;

  @UiThread
  public QuicklyCashActivity_ViewBinding(QuicklyCashActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QuicklyCashActivity_ViewBinding(QuicklyCashActivity target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is absent or the view has a different type.
    target.llPhone = Utils.findRequiredViewAsType(source, R.id.ll_phone, "field 'llPhone'", LinearLayout.class);
    target.igDelete = Utils.findRequiredViewAsType(source, R.id.ig_delete, "field 'igDelete'", ImageView.class);
    target.llStatus = Utils.findRequiredViewAsType(source, R.id.ll_status, "field 'llStatus'", LinearLayout.class);
    target.llAdd = Utils.findRequiredViewAsType(source, R.id.ll_add, "field 'llAdd'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QuicklyCashActivity target = this.target;
    // A second unbind throws because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llPhone = null;
    target.igDelete = null;
    target.llStatus = null;
    target.llAdd = null;
  }
}
