/*
 * Connects a SearchActivity to the views of its layout. The constructor looks up each required
 * view by id under a root view and stores it in an activity field. It also hooks one clickable
 * view to the activity's onClick, and unbind later reverses all of this. Binding runs on the UI
 * thread after the layout exists, and unbind may run only once.
 */
package live.feiyu.app.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.donkingliang.labels.LabelsView;

import live.feiyu.app.R;

public class SearchActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null here marks the binding as already released.
   */
  private SearchActivity target;

  /**
   * Kept only so unbind can detach the click listener, since the clicked view has no field on the
   * activity.
   */
  private View view2131297325;

  @UiThread
  public SearchActivity_ViewBinding(SearchActivity target) {
    // Roots the lookups at the window's decor view, so the content view must already be set or
    // every required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchActivity_ViewBinding(final SearchActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws IllegalStateException naming the field if the id is missing or
    // the view has another class, so a layout mismatch stops binding here instead of surfacing
    // later as a null field.
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    target.titleBackButton = Utils.findRequiredViewAsType(source, R.id.title_back_button, "field 'titleBackButton'", RelativeLayout.class);
    target.title_back = Utils.findRequiredViewAsType(source, R.id.title_back, "field 'title_back'", ImageView.class);
    target.lv_types = Utils.findRequiredViewAsType(source, R.id.lv_types, "field 'lv_types'", ListView.class);
    target.gv_brand = Utils.findRequiredViewAsType(source, R.id.gv_brand, "field 'gv_brand'", GridView.class);
    target.vlabels = Utils.findRequiredViewAsType(source, R.id.labels, "field 'vlabels'", LabelsView.class);
    target.ll_type = Utils.findRequiredViewAsType(source, R.id.ll_type, "field 'll_type'", LinearLayout.class);
    target.tv_search = Utils.findRequiredViewAsType(source, R.id.tv_search, "field 'tv_search'", TextView.class);
    target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", EditText.class);
    target.ll_search_all = Utils.findRequiredViewAsType(source, R.id.ll_search_all, "field 'll_search_all'", LinearLayout.class);
    target.tv_suggest = Utils.findRequiredViewAsType(source, R.id.tv_suggest, "field 'tv_suggest'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_photo, "method 'onClick'");
    view2131297325 = view;
    // The debouncing listener drops a click that arrives while an earlier one is still being
    // handled, so a rapid double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchActivity target = this.target;
    // A second call throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleName = null;
    target.titleBackButton = null;
    target.title_back = null;
    target.lv_types = null;
    target.gv_brand = null;
    target.vlabels = null;
    target.ll_type = null;
    target.tv_search = null;
    target.et_search = null;
    target.ll_search_all = null;
    target.tv_suggest = null;

    // Removing the listener also drops the anonymous listener's hold on the activity it captured.
    view2131297325.setOnClickListener(null);
    view2131297325 = null;
  }
}
