/*
 * Binds GraphicIdentifyOrderActivity's views to its fields and routes clicks on the back button
 * and on quick_identifi_container to the activity's onClick. Both clickable views get a
 * DebouncingOnClickListener, which ignores clicks arriving in quick succession. They are also kept
 * here so unbind() can detach those listeners after nulling the fields. unbind() may run only once
 * per binding.
 */
package live.feiyu.app.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import live.feiyu.app.R;
import live.feiyu.freshlayout.TwinklingRefreshLayout;

public class GraphicIdentifyOrderActivity_ViewBinding implements Unbinder {
  private GraphicIdentifyOrderActivity target;

  /**
   * Held only for unbind(), which must remove its click listener. The activity's own
   * titleBackButton field is nulled separately.
   */
  private View titleBackButtonView;

  /**
   * quick_identifi_container has no field on the activity, so this is the only reference kept to
   * it.
   */
  private View quickIdentifiContainerView;

  @UiThread
  public GraphicIdentifyOrderActivity_ViewBinding(GraphicIdentifyOrderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GraphicIdentifyOrderActivity_ViewBinding(final GraphicIdentifyOrderActivity target,
      View source) {
    this.target = target;

    View view;
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    target.title_back = Utils.findRequiredViewAsType(source, R.id.title_back, "field 'title_back'", ImageView.class);
    // A plain lookup serves both the field and the click handler, so the message names both.
    // castView then checks the class.
    view = Utils.findRequiredView(source, R.id.title_back_button, "field 'titleBackButton' and method 'onClick'");
    target.titleBackButton = Utils.castView(view, R.id.title_back_button, "field 'titleBackButton'", RelativeLayout.class);
    titleBackButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // onClick switches on the clicked view's id, so both listeners can share it.
        target.onClick(clicked);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", ListView.class);
    target.identifi_number_text = Utils.findRequiredViewAsType(source, R.id.identifi_number_text, "field 'identifi_number_text'", TextView.class);
    target.data_container = Utils.findRequiredViewAsType(source, R.id.data_container, "field 'data_container'", FrameLayout.class);
    target.ll_empty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'll_empty'", LinearLayout.class);
    target.tv_empty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tv_empty'", TextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refreshLayout'", TwinklingRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.quick_identifi_container, "method 'onClick'");
    quickIdentifiContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GraphicIdentifyOrderActivity target = this.target;
    // A second unbind() finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleName = null;
    target.title_back = null;
    target.titleBackButton = null;
    target.recyclerView = null;
    target.identifi_number_text = null;
    target.data_container = null;
    target.ll_empty = null;
    target.tv_empty = null;
    target.refreshLayout = null;

    // Without removing the listeners, the views would still reach the activity through the
    // captured target after unbinding.
    titleBackButtonView.setOnClickListener(null);
    titleBackButtonView = null;
    quickIdentifiContainerView.setOnClickListener(null);
    quickIdentifiContainerView = null;
  }
}
