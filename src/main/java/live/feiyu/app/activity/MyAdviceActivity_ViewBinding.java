/*
 * Binds the feedback form's widgets to the fields of MyAdviceActivity and clears them on unbind.
 * The constructor looks up each of the ten views by resource id under a root view, failing with
 * the quoted field name if one is missing or of another type. unbind() sets the same ten fields to
 * null. The target reference is set at binding and cleared at unbinding, so unbind may run once.
 */
package live.feiyu.app.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bingoogolapple.photopicker.widget.BGASortableNinePhotoLayout;

import live.feiyu.app.R;

public class MyAdviceActivity_ViewBinding implements Unbinder {
    /**
     * Null after unbind(), which marks the bindings as already cleared.
     */
    private MyAdviceActivity target;

    @UiThread
    public MyAdviceActivity_ViewBinding(MyAdviceActivity target) {
        // Searches the window's decor view, so the activity's content layout must already be set
        // before binding, or the lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MyAdviceActivity_ViewBinding(MyAdviceActivity target, View source) {
        this.target = target;

        target.et_name = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'et_name'", EditText.class);
        target.et_phone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'et_phone'", EditText.class);
        target.et_descrip = Utils.findRequiredViewAsType(source, R.id.et_descrip, "field 'et_descrip'", EditText.class);
        target.tv_commit = Utils.findRequiredViewAsType(source, R.id.tv_commit, "field 'tv_commit'", TextView.class);
        target.tv_order_no = Utils.findRequiredViewAsType(source, R.id.tv_order_no, "field 'tv_order_no'", TextView.class);
        target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
        target.titleBackButton = Utils.findRequiredViewAsType(source, R.id.title_back_button, "field 'titleBackButton'", RelativeLayout.class);
        target.title_back = Utils.findRequiredViewAsType(source, R.id.title_back, "field 'title_back'", ImageView.class);
        target.ll_oder_no = Utils.findRequiredViewAsType(source, R.id.ll_oder_no, "field 'll_oder_no'", LinearLayout.class);
        // The photo grid's resource id differs from its field name; the quoted name is what
        // appears in a lookup error.
        target.photosSnplpz = Utils.findRequiredViewAsType(source, R.id.snpl_moment_add_photos_pz, "field 'photosSnplpz'", BGASortableNinePhotoLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MyAdviceActivity target = this.target;
        // Throws on a second call instead of clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.et_name = null;
        target.et_phone = null;
        target.et_descrip = null;
        target.tv_commit = null;
        target.tv_order_no = null;
        target.titleName = null;
        target.titleBackButton = null;
        target.title_back = null;
        target.ll_oder_no = null;
        target.photosSnplpz = null;
    }
}
