/*
 * Binds ReservationOrderActivity's title bar, empty-state layout and RecyclerView into its fields.
 * It also routes clicks on the back button to onClick(View) through a debouncing listener. The
 * back button view is kept here so unbind can remove its listener after nulling the activity's
 * fields. unbind may be called once.
 */
package live.feiyu.app.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import live.feiyu.app.R;

public class ReservationOrderActivity_ViewBinding implements Unbinder {
  private ReservationOrderActivity target;

  private View titleBackButtonView;

  @UiThread
  public ReservationOrderActivity_ViewBinding(ReservationOrderActivity target) {
    // The one-argument form searches the window's decor view, so setContentView must already have
    // run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReservationOrderActivity_ViewBinding(final ReservationOrderActivity target, View source) {
    this.target = target;

    View view;
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    // The back button is both stored in a field and given a listener, so it is fetched untyped
    // first and then cast. A missing id or a wrong type throws.
    view = Utils.findRequiredView(source, R.id.title_back_button, "field 'titleBackButton' and method 'onClick'");
    target.titleBackButton = Utils.castView(view, R.id.title_back_button, "field 'titleBackButton'", RelativeLayout.class);
    titleBackButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.title_back = Utils.findRequiredViewAsType(source, R.id.title_back, "field 'title_back'", ImageView.class);
    target.ll_empty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'll_empty'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReservationOrderActivity target = this.target;
    // A second unbind call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleName = null;
    target.titleBackButton = null;
    target.title_back = null;
    target.ll_empty = null;
    target.recyclerView = null;

    // Removing the listener drops its captured reference to the activity.
    titleBackButtonView.setOnClickListener(null);
    titleBackButtonView = null;
  }
}
