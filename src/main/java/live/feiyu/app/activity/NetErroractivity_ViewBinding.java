/*
 * Fills the two title-bar fields of NetErroractivity by view id and clears them in unbind. The
 * one-argument constructor uses the window's decor view as the search root, and
 * findRequiredViewAsType fails at once if a view is missing or has another type. A second unbind
 * throws, since the first one nulls the target.
 */
package live.feiyu.app.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import live.feiyu.app.R;

public class NetErroractivity_ViewBinding implements Unbinder {
  private NetErroractivity target;

  @UiThread
  public NetErroractivity_ViewBinding(NetErroractivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NetErroractivity_ViewBinding(NetErroractivity target, View source) {
    this.target = target;

    target.titleBackButton = Utils.findRequiredViewAsType(source, R.id.title_back_button, "field 'titleBackButton'", RelativeLayout.class);
    target.titleBack = Utils.findRequiredViewAsType(source, R.id.title_back, "field 'titleBack'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NetErroractivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBackButton = null;
    target.titleBack = null;
  }
}
