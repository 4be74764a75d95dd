/*
 * Fills SearchTypeActivity's @BindView fields by looking up each view id in a given view tree, and
 * unbind sets those fields back to null.
 */
package live.feiyu.app.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import live.feiyu.app.R;

public class SearchTypeActivity_ViewBinding implements Unbinder {
    private SearchTypeActivity target;

    @UiThread
    public SearchTypeActivity_ViewBinding(SearchTypeActivity target) {
        // With only the activity given, the window's decor view is the root, so lookups search the
        // whole content layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SearchTypeActivity_ViewBinding(SearchTypeActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view has another type, and the quoted
        // field name labels that error.
        target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
        target.titleBackButton = Utils.findRequiredViewAsType(source, R.id.title_back_button, "field 'titleBackButton'", RelativeLayout.class);
        target.title_back = Utils.findRequiredViewAsType(source, R.id.title_back, "field 'title_back'", ImageView.class);
        target.lv_types = Utils.findRequiredViewAsType(source, R.id.lv_types, "field 'lv_types'", ListView.class);
        target.rv_type = Utils.findRequiredViewAsType(source, R.id.rv_type, "field 'rv_type'", RecyclerView.class);
        target.gv_brand = Utils.findRequiredViewAsType(source, R.id.gv_brand, "field 'gv_brand'", GridView.class);
        target.tv_search = Utils.findRequiredViewAsType(source, R.id.tv_search, "field 'tv_search'", TextView.class);
        target.search_container = Utils.findRequiredViewAsType(source, R.id.search_container, "field 'search_container'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SearchTypeActivity target = this.target;
        // A second unbind throws, because the first one clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this, the activity's null checks on gv_brand and lv_types in its network callback
        // see null and skip their updates.
        target.titleName = null;
        target.titleBackButton = null;
        target.title_back = null;
        target.lv_types = null;
        target.rv_type = null;
        target.gv_brand = null;
        target.tv_search = null;
        target.search_container = null;
    }
}
