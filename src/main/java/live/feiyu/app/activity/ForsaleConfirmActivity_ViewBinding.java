/*
 * Binds a ForsaleConfirmActivity's fields to views in its layout. The constructor finds
 * twenty-nine required views by resource ID and assigns each one, cast to the declared widget
 * type, to a field of the activity. unbind() later sets every one of those fields back to null. No
 * click listeners are attached here. The fields are only usable between construction and unbind(),
 * and unbind() may be called once.
 */
package live.feiyu.app.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bingoogolapple.photopicker.widget.BGASortableNinePhotoLayout;

import live.feiyu.app.R;

public class ForsaleConfirmActivity_ViewBinding implements Unbinder {

    /**
     * Activity whose fields are filled. unbind() nulls it, which also guards against a second
     * unbind.
     */
    private ForsaleConfirmActivity target;

    @UiThread
    public ForsaleConfirmActivity_ViewBinding(ForsaleConfirmActivity target) {
        // Searches the window's decor view, so setContentView must have run before this
        // constructor or every required lookup throws.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ForsaleConfirmActivity_ViewBinding(ForsaleConfirmActivity target, View source) {
        this.target = target;
        // findRequiredViewAsType throws IllegalStateException if the ID is missing from source or
        // the view cannot be cast. The quoted field name is used only in that message.
        target.gv_category = Utils.findRequiredViewAsType(source, R.id.gv_category, "field 'gv_category'", GridView.class);
        target.gv_level = Utils.findRequiredViewAsType(source, R.id.gv_level, "field 'gv_level'", GridView.class);
        target.gv_all_pic = Utils.findRequiredViewAsType(source, R.id.gv_all_pic, "field 'gv_all_pic'", GridView.class);
        target.commit = Utils.findRequiredViewAsType(source, R.id.commit, "field 'commit'", TextView.class);
        target.tv_channel1 = Utils.findRequiredViewAsType(source, R.id.tv_channel1, "field 'tv_channel1'", TextView.class);
        target.tv_channel2 = Utils.findRequiredViewAsType(source, R.id.tv_channel2, "field 'tv_channel2'", TextView.class);
        target.tv_channel3 = Utils.findRequiredViewAsType(source, R.id.tv_channel3, "field 'tv_channel3'", TextView.class);
        // The title_back_button view is cast to RelativeLayout, so the layout element with this ID
        // must be a RelativeLayout or a subclass of it.
        target.titleBackButton = Utils.findRequiredViewAsType(source, R.id.title_back_button, "field 'titleBackButton'", RelativeLayout.class);
        target.ll_zm = Utils.findRequiredViewAsType(source, R.id.ll_zm, "field 'll_zm'", LinearLayout.class);
        target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
        target.title_back = Utils.findRequiredViewAsType(source, R.id.title_back, "field 'title_back'", ImageView.class);
        // Cast to TextView, so an EditText in the layout also passes because EditText extends
        // TextView. Through this field, though, the activity only sees TextView methods, unlike
        // et_message below, which is typed EditText.
        target.et_brand = Utils.findRequiredViewAsType(source, R.id.et_brand, "field 'et_brand'", TextView.class);
        // The field name differs from the resource ID here and on the next line. Renaming the
        // layout ID means changing the R.id reference, not the field.
        target.mPhotosSnpl = Utils.findRequiredViewAsType(source, R.id.snpl_moment_add_photos, "field 'mPhotosSnpl'", BGASortableNinePhotoLayout.class);
        target.photosSnplpz = Utils.findRequiredViewAsType(source, R.id.snpl_moment_add_photos_pz, "field 'photosSnplpz'", BGASortableNinePhotoLayout.class);
        target.ll_all_pic = Utils.findRequiredViewAsType(source, R.id.ll_all_pic, "field 'll_all_pic'", LinearLayout.class);
        target.ll_chanel = Utils.findRequiredViewAsType(source, R.id.ll_chanel, "field 'll_chanel'", LinearLayout.class);
        target.tv_cannel_tip = Utils.findRequiredViewAsType(source, R.id.tv_cannel_tip, "field 'tv_cannel_tip'", TextView.class);
        target.tv_tip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tv_tip'", TextView.class);
        target.tv_message = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'tv_message'", TextView.class);
        target.tv_brand_type = Utils.findRequiredViewAsType(source, R.id.tv_brand_type, "field 'tv_brand_type'", TextView.class);
        target.et_brand_type = Utils.findRequiredViewAsType(source, R.id.et_brand_type, "field 'et_brand_type'", TextView.class);
        target.et_message = Utils.findRequiredViewAsType(source, R.id.et_message, "field 'et_message'", EditText.class);
        target.cb_agree = Utils.findRequiredViewAsType(source, R.id.cb_agree, "field 'cb_agree'", CheckBox.class);
        target.ll_xieyi = Utils.findRequiredViewAsType(source, R.id.ll_xieyi, "field 'll_xieyi'", LinearLayout.class);
        target.tv_sale_agree = Utils.findRequiredViewAsType(source, R.id.tv_sale_agree, "field 'tv_sale_agree'", TextView.class);
        target.tv_brand_title = Utils.findRequiredViewAsType(source, R.id.tv_brand_title, "field 'tv_brand_title'", TextView.class);
        target.tv_level_title = Utils.findRequiredViewAsType(source, R.id.tv_level_title, "field 'tv_level_title'", TextView.class);
        target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", LinearLayout.class);
        // Last lookup. Any view added to this binding must also be nulled in unbind() below.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    }

    @Override // butterknife.Unbinder
    @CallSuper
    public void unbind() {
        ForsaleConfirmActivity target = this.target;
        // Reached on a second unbind(), because target was nulled by the first.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Nulled before the fields so the object counts as unbound from here on.
        this.target = null;
        // This list mirrors the constructor. A field bound above but left out here would keep its
        // view after unbind.
        target.gv_category = null;
        target.gv_level = null;
        target.gv_all_pic = null;
        target.commit = null;
        target.tv_channel1 = null;
        target.tv_channel2 = null;
        target.tv_channel3 = null;
        target.titleBackButton = null;
        target.ll_zm = null;
        target.titleName = null;
        target.title_back = null;
        target.et_brand = null;
        target.mPhotosSnpl = null;
        target.photosSnplpz = null;
        target.ll_all_pic = null;
        target.ll_chanel = null;
        target.tv_cannel_tip = null;
        target.tv_tip = null;
        target.tv_message = null;
        target.tv_brand_type = null;
        target.et_brand_type = null;
        target.et_message = null;
        target.cb_agree = null;
        target.ll_xieyi = null;
        target.tv_sale_agree = null;
        target.tv_brand_title = null;
        target.tv_level_title = null;
        target.content = null;
        target.recyclerView = null;
    }
}
