/*
 * Binds AddAddressActivity's nine annotated view fields to views found by ID and clears them on
 * unbind. The one-argument constructor searches the window's decor view, while the two-argument
 * one searches any given root. unbind works once; a second call throws IllegalStateException.
 */
package live.feiyu.app.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import live.feiyu.app.R;

public class AddAddressActivity_ViewBinding implements Unbinder {
  private AddAddressActivity target;

  @UiThread
  public AddAddressActivity_ViewBinding(AddAddressActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddAddressActivity_ViewBinding(AddAddressActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field, when an ID is missing from source or the
    // view has another type, so the layout must contain all nine IDs.
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    target.titleBackButton = Utils.findRequiredViewAsType(source, R.id.title_back_button, "field 'titleBackButton'", RelativeLayout.class);
    target.title_back = Utils.findRequiredViewAsType(source, R.id.title_back, "field 'title_back'", ImageView.class);
    target.tv_add_address = Utils.findRequiredViewAsType(source, R.id.tv_add_address, "field 'tv_add_address'", TextView.class);
    target.tv_chose_area = Utils.findRequiredViewAsType(source, R.id.tv_chose_area, "field 'tv_chose_area'", TextView.class);
    target.cb_isdefault = Utils.findRequiredViewAsType(source, R.id.cb_isdefault, "field 'cb_isdefault'", CheckBox.class);
    target.et_address_detail = Utils.findRequiredViewAsType(source, R.id.et_address_detail, "field 'et_address_detail'", EditText.class);
    target.et_phone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'et_phone'", EditText.class);
    target.et_name = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'et_name'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddAddressActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any later unbind call hit the guard above.
    this.target = null;

    // Nulling each field drops the activity's references to its views.
    target.titleName = null;
    target.titleBackButton = null;
    target.title_back = null;
    target.tv_add_address = null;
    target.tv_chose_area = null;
    target.cb_isdefault = null;
    target.et_address_detail = null;
    target.et_phone = null;
    target.et_name = null;
  }
}
