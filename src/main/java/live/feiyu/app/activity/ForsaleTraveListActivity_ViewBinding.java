/*
 * Binds the six view fields of ForsaleTraveListActivity to their ids through ButterKnife and
 * releases them again on unbind. The one-argument constructor searches from the window's decor
 * view, so it finds the views only after setContentView has run.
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

public class ForsaleTraveListActivity_ViewBinding implements Unbinder {
    private ForsaleTraveListActivity target;

    @UiThread
    public ForsaleTraveListActivity_ViewBinding(ForsaleTraveListActivity target) {
        // Delegates with the decor view as root, so every id below is looked up across the whole
        // window content.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ForsaleTraveListActivity_ViewBinding(ForsaleTraveListActivity target, View source) {
        this.target = target;

        // Each lookup throws, naming the field, if no view with that id exists under source or if
        // the view has a different type.
        target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
        target.titleBackButton = Utils.findRequiredViewAsType(source, R.id.title_back_button, "field 'titleBackButton'", RelativeLayout.class);
        target.title_back = Utils.findRequiredViewAsType(source, R.id.title_back, "field 'title_back'", ImageView.class);
        target.lv_trave = Utils.findRequiredViewAsType(source, R.id.lv_trave, "field 'lv_trave'", ListView.class);
        target.tv_empty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tv_empty'", TextView.class);
        target.ll_empty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'll_empty'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ForsaleTraveListActivity target = this.target;
        // Clearing target before the fields makes a second unbind throw instead of running again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling every field lets the activity drop its view references once bindings are
        // cleared.
        target.titleName = null;
        target.titleBackButton = null;
        target.title_back = null;
        target.lv_trave = null;
        target.tv_empty = null;
        target.ll_empty = null;
    }
}
