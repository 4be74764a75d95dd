/*
 * Butter Knife binding for AddCardActivity: the constructor fills the activity's @BindView fields
 * from a view tree and unbind clears them. The one-argument constructor searches the window's
 * decor view, and the two-argument one searches a given root. unbind works only once, because a
 * second call finds no target and throws.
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

public class AddCardActivity_ViewBinding implements Unbinder {
  private AddCardActivity target;

  @UiThread
  public AddCardActivity_ViewBinding(AddCardActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddCardActivity_ViewBinding(AddCardActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when an id is missing or has a different view type; the quoted
    // field name appears in that error.
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    target.titleBackButton = Utils.findRequiredViewAsType(source, R.id.title_back_button, "field 'titleBackButton'", RelativeLayout.class);
    target.title_back = Utils.findRequiredViewAsType(source, R.id.title_back, "field 'title_back'", ImageView.class);
    target.et_card = Utils.findRequiredViewAsType(source, R.id.et_card, "field 'et_card'", EditText.class);
    target.tv_ocr = Utils.findRequiredViewAsType(source, R.id.tv_ocr, "field 'tv_ocr'", TextView.class);
    target.btn_band = Utils.findRequiredViewAsType(source, R.id.btn_band, "field 'btn_band'", Button.class);
    target.tv_bind_tip = Utils.findRequiredViewAsType(source, R.id.tv_bind_tip, "field 'tv_bind_tip'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddCardActivity target = this.target;
    // The target is null after the first unbind, so this guard makes a second call fail.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so the binding no longer holds the
    // activity.
    this.target = null;

    target.titleName = null;
    target.titleBackButton = null;
    target.title_back = null;
    target.et_card = null;
    target.tv_ocr = null;
    target.btn_band = null;
    target.tv_bind_tip = null;
  }
}
