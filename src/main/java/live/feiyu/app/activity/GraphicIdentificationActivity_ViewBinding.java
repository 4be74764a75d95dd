/*
 * Looks up the views of GraphicIdentificationActivity's layout by id and stores them in the
 * activity's fields, then clears them again. The two-argument constructor does the lookups under a
 * given source view, and the one-argument form passes the window's decor view. unbind() drops the
 * target and nulls the same nine fields, and it may run only once per binding.
 */
package live.feiyu.app.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import live.feiyu.app.R;
import live.feiyu.app.view.CharIndexView;
import live.feiyu.app.view.GridViewInScrollView;

public class GraphicIdentificationActivity_ViewBinding implements Unbinder {
  private GraphicIdentificationActivity target;

  @UiThread
  public GraphicIdentificationActivity_ViewBinding(GraphicIdentificationActivity target) {
    // The decor view is the root of the whole window, so the activity's content view must already
    // be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GraphicIdentificationActivity_ViewBinding(GraphicIdentificationActivity target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is absent under source or the view is not of the given class,
    // and the message names the field. One failure stops the remaining assignments.
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    target.titleBackButton = Utils.findRequiredViewAsType(source, R.id.title_back_button, "field 'titleBackButton'", RelativeLayout.class);
    target.title_back = Utils.findRequiredViewAsType(source, R.id.title_back, "field 'title_back'", ImageView.class);
    target.lv_types = Utils.findRequiredViewAsType(source, R.id.lv_types, "field 'lv_types'", ListView.class);
    target.identification_img = Utils.findRequiredViewAsType(source, R.id.identification_img, "field 'identification_img'", ImageView.class);
    target.gv_brand_top = Utils.findRequiredViewAsType(source, R.id.gv_brand_top, "field 'gv_brand_top'", GridViewInScrollView.class);
    target.cv_brand = Utils.findRequiredViewAsType(source, R.id.cv_brand, "field 'cv_brand'", CharIndexView.class);
    target.rv_brand = Utils.findRequiredViewAsType(source, R.id.rv_brand, "field 'rv_brand'", RecyclerView.class);
    target.root_view = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'root_view'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GraphicIdentificationActivity target = this.target;
    // A second call finds target already null and throws, so each binding is unbound exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields leaves the activity holding no references to its views.
    target.titleName = null;
    target.titleBackButton = null;
    target.title_back = null;
    target.lv_types = null;
    target.identification_img = null;
    target.gv_brand_top = null;
    target.cv_brand = null;
    target.rv_brand = null;
    target.root_view = null;
  }
}
