/*
 * Connects ConpousActivity's six annotated view fields to the views with matching ids in its
 * layout, and clears them again. A constructor looks up each id under a root view and casts it to
 * the field's type. unbind drops the references so the activity no longer holds its views.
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

public class ConpousActivity_ViewBinding implements Unbinder {
  private ConpousActivity target;

  @UiThread
  public ConpousActivity_ViewBinding(ConpousActivity target) {
    // Uses the window's decor view as the root, so the activity must already have called
    // setContentView or every lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ConpousActivity_ViewBinding(ConpousActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent or the view is not of the given class,
    // and names the field in the message.
    target.lv_conpous = Utils.findRequiredViewAsType(source, R.id.lv_conpous, "field 'lv_conpous'", ListView.class);
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    target.titleBackButton = Utils.findRequiredViewAsType(source, R.id.title_back_button, "field 'titleBackButton'", RelativeLayout.class);
    target.title_back = Utils.findRequiredViewAsType(source, R.id.title_back, "field 'title_back'", ImageView.class);
    target.ll_empty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'll_empty'", LinearLayout.class);
    target.ll_content = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'll_content'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ConpousActivity target = this.target;
    // A second unbind fails fast instead of silently nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is nulled here, so none of them may be used after
    // unbinding.
    target.lv_conpous = null;
    target.titleName = null;
    target.titleBackButton = null;
    target.title_back = null;
    target.ll_empty = null;
    target.ll_content = null;
  }
}
