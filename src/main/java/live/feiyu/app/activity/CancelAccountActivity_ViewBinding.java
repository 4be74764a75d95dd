/*
 * Binds the CancelAccountActivity title views and recycler view to its fields, and routes taps on
 * the title back button and btn_next to its onClick; unbind reverses this. btn_next has no
 * activity field, so this object holds its only reference for removing the listener. unbind may
 * run once; a second call throws IllegalStateException.
 */
package live.feiyu.app.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import live.feiyu.app.R;

public class CancelAccountActivity_ViewBinding implements Unbinder {
  private CancelAccountActivity target;

  private View titleBackButtonView;
  private View btnNextView;

  /**
   * Searches the window's decor view, so setContentView must already have run.
   */
  @UiThread
  public CancelAccountActivity_ViewBinding(CancelAccountActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CancelAccountActivity_ViewBinding(final CancelAccountActivity target, View source) {
    this.target = target;

    View view;
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.title_back_button, "field 'titleBackButton' and method 'onClick'");
    target.titleBackButton = Utils.castView(view, R.id.title_back_button, "field 'titleBackButton'", RelativeLayout.class);
    titleBackButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.title_back = Utils.findRequiredViewAsType(source, R.id.title_back, "field 'title_back'", ImageView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // Found only so it can receive a listener; a missing btn_next id throws with a method-only
    // description.
    view = Utils.findRequiredView(source, R.id.btn_next, "method 'onClick'");
    btnNextView = view;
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
    // Setting target to null first is what makes a repeated call fail, before any fields are
    // touched.
    CancelAccountActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleName = null;
    target.titleBackButton = null;
    target.title_back = null;
    target.recyclerView = null;

    // Detaching both listeners removes the anonymous objects that capture the activity.
    titleBackButtonView.setOnClickListener(null);
    titleBackButtonView = null;
    btnNextView.setOnClickListener(null);
    btnNextView = null;
  }
}
