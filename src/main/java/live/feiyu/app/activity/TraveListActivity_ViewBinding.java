/*
 * Assigns TraveListActivity's annotated fields from its layout and clears them again in unbind. It
 * attaches no listeners, since the activity sets its own.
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

public class TraveListActivity_ViewBinding implements Unbinder {
    private TraveListActivity target;

    @UiThread
    public TraveListActivity_ViewBinding(TraveListActivity target) {
        // Looks the views up under the window's decor view, so it must run after setContentView.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public TraveListActivity_ViewBinding(TraveListActivity target, View source) {
        this.target = target;

        target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
        // findRequiredViewAsType throws if the id is missing or the view is not of the given
        // class, and the description string appears in that error.
        target.titleBackButton = Utils.findRequiredViewAsType(source, R.id.title_back_button, "field 'titleBackButton'", RelativeLayout.class);
        target.title_back = Utils.findRequiredViewAsType(source, R.id.title_back, "field 'title_back'", ImageView.class);
        target.lv_trave = Utils.findRequiredViewAsType(source, R.id.lv_trave, "field 'lv_trave'", ListView.class);
        target.tv_empty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tv_empty'", TextView.class);
        target.ll_empty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'll_empty'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TraveListActivity target = this.target;
        // Throws on a second unbind, because target is nulled right after this check.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleName = null;
        target.titleBackButton = null;
        target.title_back = null;
        target.lv_trave = null;
        target.tv_empty = null;
        target.ll_empty = null;
    }
}
