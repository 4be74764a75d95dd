/*
 * Binds eleven views of the ChooseBrandActivity layout to the matching fields of that activity and
 * releases them later. The constructor resolves each id under a root view and casts it to the
 * field's type; unbind nulls those same fields and drops the target reference, so calling it twice
 * on one instance throws.
 */
package live.feiyu.app.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import live.feiyu.app.R;
import live.feiyu.app.view.CharIndexView;

public class ChooseBrandActivity_ViewBinding implements Unbinder {

    /**
     * Non-null from construction until unbind; the null check in unbind relies on this.
     */
    private ChooseBrandActivity target;

    @UiThread
    public ChooseBrandActivity_ViewBinding(ChooseBrandActivity target) {
        // Uses the window's decor view as the search root, which only contains the views once the
        // content view has been set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ChooseBrandActivity_ViewBinding(ChooseBrandActivity target, View source) {
        this.target = target;

        // Each lookup fails at bind time if the id is not in the layout or the view is not of the
        // requested class, naming the field in the error.
        target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", EditText.class);
        target.tv_cancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tv_cancel'", TextView.class);
        target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
        target.titleBackButton = Utils.findRequiredViewAsType(source, R.id.title_back_button, "field 'titleBackButton'", RelativeLayout.class);
        target.title_back = Utils.findRequiredViewAsType(source, R.id.title_back, "field 'title_back'", ImageView.class);
        target.rv_brand = Utils.findRequiredViewAsType(source, R.id.rv_brand, "field 'rv_brand'", RecyclerView.class);
        target.lv_brand_select = Utils.findRequiredViewAsType(source, R.id.lv_brand_select, "field 'lv_brand_select'", ListView.class);
        target.cv_brand = Utils.findRequiredViewAsType(source, R.id.cv_brand, "field 'cv_brand'", CharIndexView.class);
        target.tv_index = Utils.findRequiredViewAsType(source, R.id.tv_index, "field 'tv_index'", TextView.class);
        target.tv_ok = Utils.findRequiredViewAsType(source, R.id.tv_ok, "field 'tv_ok'", TextView.class);
        target.ll_bran_all = Utils.findRequiredViewAsType(source, R.id.ll_bran_all, "field 'll_bran_all'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ChooseBrandActivity target = this.target;
        // Guards against a second unbind after the target was already detached.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.et_search = null;
        target.tv_cancel = null;
        target.titleName = null;
        target.titleBackButton = null;
        target.title_back = null;
        target.rv_brand = null;
        target.lv_brand_select = null;
        target.cv_brand = null;
        target.tv_index = null;
        target.tv_ok = null;
        target.ll_bran_all = null;
    }
}
