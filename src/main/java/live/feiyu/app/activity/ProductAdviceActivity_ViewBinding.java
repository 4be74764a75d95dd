/*
 * Binds the nine views that ProductAdviceActivity marks with @BindView, looking each one up by id
 * in a source view and casting it, and clears them again in unbind. The one-argument constructor
 * uses the activity's window decor view as the source, so the content view must already be set
 * when binding happens.
 */
package live.feiyu.app.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bingoogolapple.photopicker.widget.BGASortableNinePhotoLayout;

import live.feiyu.app.R;

public class ProductAdviceActivity_ViewBinding implements Unbinder {
  private ProductAdviceActivity target;

  @UiThread
  public ProductAdviceActivity_ViewBinding(ProductAdviceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProductAdviceActivity_ViewBinding(ProductAdviceActivity target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is missing from the layout or the
    // view has a different type.
    target.et_descrip = Utils.findRequiredViewAsType(source, R.id.et_descrip, "field 'et_descrip'", EditText.class);
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    target.tv_commit = Utils.findRequiredViewAsType(source, R.id.tv_commit, "field 'tv_commit'", TextView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.titleBackButton = Utils.findRequiredViewAsType(source, R.id.title_back_button, "field 'titleBackButton'", RelativeLayout.class);
    target.title_back = Utils.findRequiredViewAsType(source, R.id.title_back, "field 'title_back'", ImageView.class);
    target.tv_link_type = Utils.findRequiredViewAsType(source, R.id.tv_link_type, "field 'tv_link_type'", TextView.class);
    target.et_link_num = Utils.findRequiredViewAsType(source, R.id.et_link_num, "field 'et_link_num'", EditText.class);
    target.photosSnplpz = Utils.findRequiredViewAsType(source, R.id.snpl_moment_add_photos_pz, "field 'photosSnplpz'", BGASortableNinePhotoLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProductAdviceActivity target = this.target;
    // Unbinding twice throws, because the first call nulls target; the view fields are then set to
    // null so the activity no longer holds the views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_descrip = null;
    target.titleName = null;
    target.tv_commit = null;
    target.tv_title = null;
    target.titleBackButton = null;
    target.title_back = null;
    target.tv_link_type = null;
    target.et_link_num = null;
    target.photosSnplpz = null;
  }
}
