/*
 * Binds 29 views of ChooseForsaleConfirmActivity's layout to the activity's fields by id and
 * releases them all on unbind. The views range from the grids and photo layouts to the agreement
 * checkbox. The constructor fills every field once up front, so the activity can use them from
 * then on. unbind both nulls the fields and forgets the target, so it can succeed only once.
 */
package live.feiyu.app.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bingoogolapple.photopicker.widget.BGASortableNinePhotoLayout;

import live.feiyu.app.R;

public class ChooseForsaleConfirmActivity_ViewBinding implements Unbinder {
  private ChooseForsaleConfirmActivity target;

  @UiThread
  public ChooseForsaleConfirmActivity_ViewBinding(ChooseForsaleConfirmActivity target) {
    // Searches from the window's decor view, which holds the activity's content only after the
    // layout has been set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChooseForsaleConfirmActivity_ViewBinding(ChooseForsaleConfirmActivity target,
      View source) {
    // Keeping the target lets unbind reach the fields later. It is the only state this object
    // holds.
    this.target = target;

    // Each call fails with an error naming the field if the id is not in the layout or the view is
    // not of the given class, so the layout must provide all 29 ids.
    target.gv_category = Utils.findRequiredViewAsType(source, R.id.gv_category, "field 'gv_category'", GridView.class);
    target.gv_level = Utils.findRequiredViewAsType(source, R.id.gv_level, "field 'gv_level'", GridView.class);
    target.gv_all_pic = Utils.findRequiredViewAsType(source, R.id.gv_all_pic, "field 'gv_all_pic'", GridView.class);
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    target.commit = Utils.findRequiredViewAsType(source, R.id.commit, "field 'commit'", TextView.class);
    target.tv_channel1 = Utils.findRequiredViewAsType(source, R.id.tv_channel1, "field 'tv_channel1'", TextView.class);
    target.tv_channel2 = Utils.findRequiredViewAsType(source, R.id.tv_channel2, "field 'tv_channel2'", TextView.class);
    target.tv_channel3 = Utils.findRequiredViewAsType(source, R.id.tv_channel3, "field 'tv_channel3'", TextView.class);
    target.titleBackButton = Utils.findRequiredViewAsType(source, R.id.title_back_button, "field 'titleBackButton'", RelativeLayout.class);
    target.ll_zm = Utils.findRequiredViewAsType(source, R.id.ll_zm, "field 'll_zm'", LinearLayout.class);
    target.title_back = Utils.findRequiredViewAsType(source, R.id.title_back, "field 'title_back'", ImageView.class);
    // et_brand and et_brand_type are bound as TextView, so the views behind these ids need only be
    // TextViews or subclasses of it.
    target.et_brand = Utils.findRequiredViewAsType(source, R.id.et_brand, "field 'et_brand'", TextView.class);
    // Two sortable nine-photo layouts are bound: mPhotosSnpl to snpl_moment_add_photos and
    // photosSnplpz to the _pz variant of that id. Mixing up the ids would swap the two photo
    // groups.
    target.mPhotosSnpl = Utils.findRequiredViewAsType(source, R.id.snpl_moment_add_photos, "field 'mPhotosSnpl'", BGASortableNinePhotoLayout.class);
    target.photosSnplpz = Utils.findRequiredViewAsType(source, R.id.snpl_moment_add_photos_pz, "field 'photosSnplpz'", BGASortableNinePhotoLayout.class);
    target.ll_all_pic = Utils.findRequiredViewAsType(source, R.id.ll_all_pic, "field 'll_all_pic'", LinearLayout.class);
    target.ll_chanel = Utils.findRequiredViewAsType(source, R.id.ll_chanel, "field 'll_chanel'", LinearLayout.class);
    target.tv_message = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'tv_message'", TextView.class);
    target.tv_brand_type = Utils.findRequiredViewAsType(source, R.id.tv_brand_type, "field 'tv_brand_type'", TextView.class);
    target.et_brand_type = Utils.findRequiredViewAsType(source, R.id.et_brand_type, "field 'et_brand_type'", TextView.class);
    // et_message is the only field bound as EditText, so the view under this id must be an
    // EditText or a subclass of it.
    target.et_message = Utils.findRequiredViewAsType(source, R.id.et_message, "field 'et_message'", EditText.class);
    target.cb_agree = Utils.findRequiredViewAsType(source, R.id.cb_agree, "field 'cb_agree'", CheckBox.class);
    target.tv_sale_agree = Utils.findRequiredViewAsType(source, R.id.tv_sale_agree, "field 'tv_sale_agree'", TextView.class);
    target.fl_brand_type = Utils.findRequiredViewAsType(source, R.id.fl_brand_type, "field 'fl_brand_type'", FrameLayout.class);
    target.fl_brand = Utils.findRequiredViewAsType(source, R.id.fl_brand, "field 'fl_brand'", FrameLayout.class);
    target.iv_brand_close = Utils.findRequiredViewAsType(source, R.id.iv_brand_close, "field 'iv_brand_close'", ImageView.class);
    target.iv_brand_type_close = Utils.findRequiredViewAsType(source, R.id.iv_brand_type_close, "field 'iv_brand_type_close'", ImageView.class);
    // The field name differs from its id: nestedScrollView is looked up under R.id.refresh, so
    // renaming that id in the layout has to be matched here.
    target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'nestedScrollView'", NestedScrollView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.ll_sku_container = Utils.findRequiredViewAsType(source, R.id.ll_sku_container, "field 'll_sku_container'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Taking a local copy lets the fields be cleared after target itself is set to null.
    ChooseForsaleConfirmActivity target = this.target;
    // A second unbind throws instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field lets the views be released with the layout even while the activity object
    // is still referenced.
    target.gv_category = null;
    target.gv_level = null;
    target.gv_all_pic = null;
    target.titleName = null;
    target.commit = null;
    target.tv_channel1 = null;
    target.tv_channel2 = null;
    target.tv_channel3 = null;
    target.titleBackButton = null;
    target.ll_zm = null;
    target.title_back = null;
    target.et_brand = null;
    target.mPhotosSnpl = null;
    target.photosSnplpz = null;
    target.ll_all_pic = null;
    target.ll_chanel = null;
    target.tv_message = null;
    target.tv_brand_type = null;
    target.et_brand_type = null;
    target.et_message = null;
    target.cb_agree = null;
    target.tv_sale_agree = null;
    target.fl_brand_type = null;
    target.fl_brand = null;
    target.iv_brand_close = null;
    target.iv_brand_type_close = null;
    target.nestedScrollView = null;
    target.recyclerView = null;
    target.ll_sku_container = null;
  }
}
