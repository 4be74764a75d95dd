/*
 * Connects an OrderHistoryActivity to its layout. The constructor looks up five required views
 * under the given root and stores them in the activity's fields. It also sends clicks on the
 * back-button container to the activity's onClick through a debouncing listener. unbind later
 * nulls those fields and detaches that listener.
 */
package live.feiyu.app.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import live.feiyu.app.R;
import live.feiyu.freshlayout.TwinklingRefreshLayout;

public class OrderHistoryActivity_ViewBinding implements Unbinder {
  private OrderHistoryActivity target;

  private View viewTitleBackButton;

  @UiThread
  public OrderHistoryActivity_ViewBinding(OrderHistoryActivity target) {
    // With no explicit root, views are searched under the window's decor view, so the activity's
    // content view must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderHistoryActivity_ViewBinding(final OrderHistoryActivity target, View source) {
    this.target = target;

    View view;
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    target.title_back = Utils.findRequiredViewAsType(source, R.id.title_back, "field 'title_back'", ImageView.class);
    target.ll_empty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'll_empty'", LinearLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refreshLayout'", TwinklingRefreshLayout.class);
    target.lv_pay_bill = Utils.findRequiredViewAsType(source, R.id.lv_pay_bill, "field 'lv_pay_bill'", ListView.class);
    // The back-button container is looked up only for its click; it is not stored in any activity
    // field.
    view = Utils.findRequiredView(source, R.id.title_back_button, "method 'onClick'");
    // Kept so that unbind can remove the click listener later.
    viewTitleBackButton = view;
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
    OrderHistoryActivity target = this.target;
    // A second unbind throws rather than passing silently, because the first call already set
    // target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleName = null;
    target.title_back = null;
    target.ll_empty = null;
    target.refreshLayout = null;
    target.lv_pay_bill = null;

    viewTitleBackButton.setOnClickListener(null);
    viewTitleBackButton = null;
  }
}
