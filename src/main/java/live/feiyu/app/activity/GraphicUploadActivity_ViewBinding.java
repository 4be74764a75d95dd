/*
 * Binds GraphicUploadActivity's annotated fields to views found by id in a source view, and
 * forwards clicks on the back button and the submit container to the activity's onClick. unbind
 * reverses this by clearing the fields and both click listeners, and it can succeed only once.
 */
package live.feiyu.app.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import live.feiyu.app.R;

public class GraphicUploadActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private GraphicUploadActivity target;

  /**
   * The two clickable views are kept so unbind can remove their listeners.
   */
  private View titleBackButtonView;
  private View submitContainerView;

  @UiThread
  public GraphicUploadActivity_ViewBinding(GraphicUploadActivity target) {
    // Uses the activity's whole window as the view tree to search.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GraphicUploadActivity_ViewBinding(final GraphicUploadActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or the view has the wrong type, and names
    // the field in the message.
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    target.title_back = Utils.findRequiredViewAsType(source, R.id.title_back, "field 'title_back'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.title_back_button, "field 'titleBackButton' and method 'onClick'");
    target.titleBackButton = Utils.castView(view, R.id.title_back_button, "field 'titleBackButton'", RelativeLayout.class);
    titleBackButtonView = view;
    // DebouncingOnClickListener drops further clicks until the main thread has processed the first
    // one, so a quick double tap does not call onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.submit_text = Utils.findRequiredViewAsType(source, R.id.submit_text, "field 'submit_text'", TextView.class);
    target.brand_name_text = Utils.findRequiredViewAsType(source, R.id.brand_name_text, "field 'brand_name_text'", TextView.class);
    target.upload_num_text = Utils.findRequiredViewAsType(source, R.id.upload_num_text, "field 'upload_num_text'", TextView.class);
    target.upload_sum_text = Utils.findRequiredViewAsType(source, R.id.upload_sum_text, "field 'upload_sum_text'", TextView.class);
    target.desc_edit = Utils.findRequiredViewAsType(source, R.id.desc_edit, "field 'desc_edit'", EditText.class);
    target.input_num_text = Utils.findRequiredViewAsType(source, R.id.input_num_text, "field 'input_num_text'", TextView.class);
    view = Utils.findRequiredView(source, R.id.submit_container, "field 'submit_container' and method 'onClick'");
    target.submit_container = Utils.castView(view, R.id.submit_container, "field 'submit_container'", LinearLayout.class);
    submitContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GraphicUploadActivity target = this.target;
    // A second unbind fails here instead of touching views that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleName = null;
    target.title_back = null;
    target.titleBackButton = null;
    target.submit_text = null;
    target.brand_name_text = null;
    target.upload_num_text = null;
    target.upload_sum_text = null;
    target.desc_edit = null;
    target.input_num_text = null;
    target.submit_container = null;
    target.recyclerView = null;

    // Removing the listeners drops their references to the activity.
    titleBackButtonView.setOnClickListener(null);
    titleBackButtonView = null;
    submitContainerView.setOnClickListener(null);
    submitContainerView = null;
  }
}
