/*
 * Fills BargainingOrderActivity's title text and back icon fields from a root view, and forwards
 * clicks on the back button to the activity's onClick. Unbind nulls both fields, detaches the
 * listener, and throws if called again.
 */
package live.feiyu.app.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import live.feiyu.app.R;

public class BargainingOrderActivity_ViewBinding implements Unbinder {
  private BargainingOrderActivity target;

  private View view2131297516;

  @UiThread
  public BargainingOrderActivity_ViewBinding(BargainingOrderActivity target) {
    // The decor view is used as the root, so the whole window is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BargainingOrderActivity_ViewBinding(final BargainingOrderActivity target, View source) {
    this.target = target;

    View view;
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    target.title_back = Utils.findRequiredViewAsType(source, R.id.title_back, "field 'title_back'", ImageView.class);
    // The activity has no field for the back button, so this view is kept only in view2131297516
    // for unbind, and the error text names just the method.
    view = Utils.findRequiredView(source, R.id.title_back_button, "method 'onClick'");
    view2131297516 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BargainingOrderActivity target = this.target;
    // Clearing target first makes any later unbind call throw instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleName = null;
    target.title_back = null;

    view2131297516.setOnClickListener(null);
    view2131297516 = null;
  }
}
