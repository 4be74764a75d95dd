/*
 * Binds the activity's frameLayout field to the view with id root_container, looked up under the
 * window's decor view by default or under a given source view, and clears that field again on
 * unbind.
 */
package live.feiyu.app.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import live.feiyu.app.R;

public class ReservedActivity_ViewBinding implements Unbinder {
  private ReservedActivity target;

  @UiThread
  public ReservedActivity_ViewBinding(ReservedActivity target) {
    // Delegates to the two-argument constructor, so the lookup starts from the whole window's view
    // tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReservedActivity_ViewBinding(ReservedActivity target, View source) {
    this.target = target;

    target.frameLayout = Utils.findRequiredViewAsType(source, R.id.root_container, "field 'frameLayout'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReservedActivity target = this.target;
    // The first unbind nulls target, so any later call throws instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.frameLayout = null;
  }
}
