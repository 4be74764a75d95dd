/*
 * Connects BindCardActivity's annotated view fields to the views in its layout, and later clears
 * them. The one-argument constructor searches the activity's decor view, so it has to run after
 * the content view is set. The two-argument constructor looks up each id under the given root, and
 * ButterKnife's required lookup throws if a view is missing or has the wrong type. unbind nulls
 * every field and may be called only once.
 */
package live.feiyu.app.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import live.feiyu.app.R;

public class BindCardActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are bound; unbind sets this to null, so a later unbind call can detect
   * it.
   */
  private BindCardActivity target;

  @UiThread
  public BindCardActivity_ViewBinding(BindCardActivity target) {
    // Uses the window's decor view as the search root, which covers the layout set in setRootView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindCardActivity_ViewBinding(BindCardActivity target, View source) {
    this.target = target;

    // Each lookup casts the found view to the field's declared class. The quoted field name
    // appears in the error message if the id is missing.
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    target.titleBackButton = Utils.findRequiredViewAsType(source, R.id.title_back_button, "field 'titleBackButton'", RelativeLayout.class);
    target.title_back = Utils.findRequiredViewAsType(source, R.id.title_back, "field 'title_back'", ImageView.class);
    target.iv_bank = Utils.findRequiredViewAsType(source, R.id.iv_bank, "field 'iv_bank'", ImageView.class);
    target.ll_card = Utils.findRequiredViewAsType(source, R.id.ll_card, "field 'll_card'", LinearLayout.class);
    target.bt_change_card = Utils.findRequiredViewAsType(source, R.id.bt_change_card, "field 'bt_change_card'", LinearLayout.class);
    target.bt_relieve_card = Utils.findRequiredViewAsType(source, R.id.bt_relieve_card, "field 'bt_relieve_card'", LinearLayout.class);
    target.bt_add_card = Utils.findRequiredViewAsType(source, R.id.bt_add_card, "field 'bt_add_card'", LinearLayout.class);
    target.ll_bank_card = Utils.findRequiredViewAsType(source, R.id.ll_bank_card, "field 'll_bank_card'", FrameLayout.class);
    target.tv_tip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tv_tip'", TextView.class);
    target.tv_notice = Utils.findRequiredViewAsType(source, R.id.tv_notice, "field 'tv_notice'", TextView.class);
    target.tv_bank_num = Utils.findRequiredViewAsType(source, R.id.tv_bank_num, "field 'tv_bank_num'", TextView.class);
    target.rv_card = Utils.findRequiredViewAsType(source, R.id.rv_card, "field 'rv_card'", RelativeLayout.class);
    target.tv_empty_bank = Utils.findRequiredViewAsType(source, R.id.tv_empty_bank, "field 'tv_empty_bank'", TextView.class);
    target.tv_bank_name = Utils.findRequiredViewAsType(source, R.id.tv_bank_name, "field 'tv_bank_name'", TextView.class);
    target.tv_bank_type = Utils.findRequiredViewAsType(source, R.id.tv_bank_type, "field 'tv_bank_type'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BindCardActivity target = this.target;
    // A second unbind finds target already null and throws rather than running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped first, so this binding object no longer holds the activity once the
    // views are cleared.
    this.target = null;

    // Nulling the view fields releases the activity's references to the views after unbind.
    target.titleName = null;
    target.titleBackButton = null;
    target.title_back = null;
    target.iv_bank = null;
    target.ll_card = null;
    target.bt_change_card = null;
    target.bt_relieve_card = null;
    target.bt_add_card = null;
    target.ll_bank_card = null;
    target.tv_tip = null;
    target.tv_notice = null;
    target.tv_bank_num = null;
    target.rv_card = null;
    target.tv_empty_bank = null;
    target.tv_bank_name = null;
    target.tv_bank_type = null;
  }
}
