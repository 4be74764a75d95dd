/*
 * Finds twenty-five widgets of MyNeedActivity's screen inside a root view and assigns each to a
 * field of the activity; unbind() sets the same twenty-five fields back to null. No click or
 * change listeners are attached, so release only needs to clear fields. The single-argument
 * constructor delegates to the two-argument one with the window's decor view as the root.
 */
package live.feiyu.app.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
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

import com.donkingliang.labels.LabelsView;

import live.feiyu.app.R;
import live.feiyu.app.view.NumSeekBar2;

public class MyNeedActivity_ViewBinding implements Unbinder {
    /**
     * Holds the bound activity until unbind() clears it; null means the binding was already
     * released.
     */
    private MyNeedActivity target;

    @UiThread
    public MyNeedActivity_ViewBinding(MyNeedActivity target) {
        // Searching from the decor view covers the whole activity layout; the content view must be
        // set before this runs, or the required lookups throw.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MyNeedActivity_ViewBinding(MyNeedActivity target, View source) {
        this.target = target;

        // Each lookup throws an IllegalStateException naming the quoted field if the id is
        // missing, and the view's class must match the given type, so layout edits that rename an
        // id or change a widget class fail at bind time.
        target.et_descrip = Utils.findRequiredViewAsType(source, R.id.et_descrip, "field 'et_descrip'", EditText.class);
        target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
        target.tv_commit = Utils.findRequiredViewAsType(source, R.id.tv_commit, "field 'tv_commit'", TextView.class);
        target.tv_cancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tv_cancel'", TextView.class);
        target.titleBackButton = Utils.findRequiredViewAsType(source, R.id.title_back_button, "field 'titleBackButton'", RelativeLayout.class);
        target.title_back = Utils.findRequiredViewAsType(source, R.id.title_back, "field 'title_back'", ImageView.class);
        target.ll_show_time = Utils.findRequiredViewAsType(source, R.id.ll_show_time, "field 'll_show_time'", LinearLayout.class);
        // The id, not the field name, decides which view is found: photosSnplpz is filled from
        // snpl_moment_add_photos_pz.
        target.photosSnplpz = Utils.findRequiredViewAsType(source, R.id.snpl_moment_add_photos_pz, "field 'photosSnplpz'", BGASortableNinePhotoLayout.class);
        target.item_labels = Utils.findRequiredViewAsType(source, R.id.item_labels, "field 'item_labels'", LabelsView.class);
        target.labels_category_material = Utils.findRequiredViewAsType(source, R.id.labels_category_material, "field 'labels_category_material'", LabelsView.class);
        target.labels_category_color = Utils.findRequiredViewAsType(source, R.id.labels_category_color, "field 'labels_category_color'", LabelsView.class);
        target.gv_category = Utils.findRequiredViewAsType(source, R.id.gv_category, "field 'gv_category'", GridView.class);
        // et_brand is requested only as a TextView, so an EditText in the layout would also pass,
        // since EditText extends TextView; et_budget, et_color and et_material below require an
        // EditText.
        target.et_brand = Utils.findRequiredViewAsType(source, R.id.et_brand, "field 'et_brand'", TextView.class);
        target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
        target.et_budget = Utils.findRequiredViewAsType(source, R.id.et_budget, "field 'et_budget'", EditText.class);
        // The cast requires the layout to declare NumSeekBar2 or a subclass at this id, not a
        // plain SeekBar.
        target.seekBar = Utils.findRequiredViewAsType(source, R.id.seekBar, "field 'seekBar'", NumSeekBar2.class);
        target.fl_brand = Utils.findRequiredViewAsType(source, R.id.fl_brand, "field 'fl_brand'", FrameLayout.class);
        target.et_color = Utils.findRequiredViewAsType(source, R.id.et_color, "field 'et_color'", EditText.class);
        target.et_material = Utils.findRequiredViewAsType(source, R.id.et_material, "field 'et_material'", EditText.class);
        target.tv_suggest = Utils.findRequiredViewAsType(source, R.id.tv_suggest, "field 'tv_suggest'", TextView.class);
        // Here fl_all must be a FrameLayout in the layout; a different class makes the cast throw.
        target.fl_all = Utils.findRequiredViewAsType(source, R.id.fl_all, "field 'fl_all'", FrameLayout.class);
        target.tv_label1 = Utils.findRequiredViewAsType(source, R.id.tv_label1, "field 'tv_label1'", TextView.class);
        target.tv_label2 = Utils.findRequiredViewAsType(source, R.id.tv_label2, "field 'tv_label2'", TextView.class);
        target.ll_label1_container = Utils.findRequiredViewAsType(source, R.id.ll_label1_container, "field 'll_label1_container'", LinearLayout.class);
        target.ll_label2_container = Utils.findRequiredViewAsType(source, R.id.ll_label2_container, "field 'll_label2_container'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MyNeedActivity target = this.target;
        // A second call sees the null target and throws, so unbind() must run exactly once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Only the activity's fields need clearing, because this binding attached no listeners
        // that would need removing.
        target.et_descrip = null;
        target.titleName = null;
        target.tv_commit = null;
        target.tv_cancel = null;
        target.titleBackButton = null;
        target.title_back = null;
        target.ll_show_time = null;
        target.photosSnplpz = null;
        target.item_labels = null;
        target.labels_category_material = null;
        target.labels_category_color = null;
        target.gv_category = null;
        target.et_brand = null;
        target.tv_time = null;
        target.et_budget = null;
        target.seekBar = null;
        target.fl_brand = null;
        target.et_color = null;
        target.et_material = null;
        target.tv_suggest = null;
        target.fl_all = null;
        target.tv_label1 = null;
        target.tv_label2 = null;
        target.ll_label1_container = null;
        target.ll_label2_container = null;
    }
}
