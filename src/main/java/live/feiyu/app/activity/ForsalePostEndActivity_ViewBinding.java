/*
 * Looks up the five views named by ForsalePostEndActivity's fields and stores them in those
 * fields, with a type check on each. unbind later nulls the same five. No listeners are attached
 * here; the activity sets its own click handlers once its views are bound.
 */
package live.feiyu.app.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import live.feiyu.app.R;

public class ForsalePostEndActivity_ViewBinding implements Unbinder {
  private ForsalePostEndActivity target;

  @UiThread
  public ForsalePostEndActivity_ViewBinding(ForsalePostEndActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForsalePostEndActivity_ViewBinding(ForsalePostEndActivity target, View source) {
    this.target = target;

    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    target.tv_continu = Utils.findRequiredViewAsType(source, R.id.tv_continu, "field 'tv_continu'", TextView.class);
    target.tv_see = Utils.findRequiredViewAsType(source, R.id.tv_see, "field 'tv_see'", TextView.class);
    target.titleBackButton = Utils.findRequiredViewAsType(source, R.id.title_back_button, "field 'titleBackButton'", RelativeLayout.class);
    target.title_back = Utils.findRequiredViewAsType(source, R.id.title_back, "field 'title_back'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ForsalePostEndActivity target = this.target;
    // A second unbind throws rather than repeating the clear, because target was set to null the
    // first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleName = null;
    target.tv_continu = null;
    target.tv_see = null;
    target.titleBackButton = null;
    target.title_back = null;
  }
}
