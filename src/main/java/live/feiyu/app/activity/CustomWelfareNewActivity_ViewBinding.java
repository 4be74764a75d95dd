/*
 * Binds CustomWelfareNewActivity's title text, back icon and back-button container by id, and
 * clears those three references on unbind.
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

public class CustomWelfareNewActivity_ViewBinding implements Unbinder {
  private CustomWelfareNewActivity target;

  @UiThread
  public CustomWelfareNewActivity_ViewBinding(CustomWelfareNewActivity target) {
    // Searches from the decor view, so the content layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CustomWelfareNewActivity_ViewBinding(CustomWelfareNewActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is of another class, so layout edits
    // must keep these ids and types.
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    target.titleBack = Utils.findRequiredViewAsType(source, R.id.title_back, "field 'titleBack'", ImageView.class);
    target.titleBackButton = Utils.findRequiredViewAsType(source, R.id.title_back_button, "field 'titleBackButton'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomWelfareNewActivity target = this.target;
    // Throws on a second unbind, since target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleName = null;
    target.titleBack = null;
    target.titleBackButton = null;
  }
}
