/*
 * Binds the image search screen's views to the activity's fields and routes taps on the back
 * button to its onClick; unbind reverses all of it.
 */
package live.feiyu.app.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import live.feiyu.app.R;
import live.feiyu.freshlayout.TwinklingRefreshLayout;

public class ImageSearchResultActivity_ViewBinding implements Unbinder {
  private ImageSearchResultActivity target;

  /**
   * Kept so unbind can remove the listener from the same view.
   */
  private View view2131297516;

  @UiThread
  public ImageSearchResultActivity_ViewBinding(ImageSearchResultActivity target) {
    // Without an explicit root, the window's decor view is searched, so the content view must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ImageSearchResultActivity_ViewBinding(final ImageSearchResultActivity target,
      View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing from the layout or if the view has another
    // type.
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    target.title_back = Utils.findRequiredViewAsType(source, R.id.title_back, "field 'title_back'", ImageView.class);
    target.ll_empty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'll_empty'", LinearLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refreshLayout'", TwinklingRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.title_back_button, "method 'onClick'");
    view2131297516 = view;
    // The debouncing listener ignores further taps until the main thread processes its queued
    // re-enable, so a quick double tap calls onClick once.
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
    ImageSearchResultActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleName = null;
    target.title_back = null;
    target.ll_empty = null;
    target.refreshLayout = null;
    target.recyclerView = null;

    view2131297516.setOnClickListener(null);
    view2131297516 = null;
  }
}
