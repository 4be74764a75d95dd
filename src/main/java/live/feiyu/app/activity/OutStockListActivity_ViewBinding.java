/*
 * Connects an OutStockListActivity to its layout. The constructor looks up seven required views
 * under the given root and stores them in the activity's fields. The back-button container is both
 * stored and given a debouncing click listener that calls the activity's onClick. unbind later
 * nulls every stored field and removes that listener.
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
import live.feiyu.freshlayout.TwinklingRefreshLayout;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class OutStockListActivity_ViewBinding implements Unbinder {
  private OutStockListActivity target;

  private View viewTitleBackButton;

  @UiThread
  public OutStockListActivity_ViewBinding(OutStockListActivity target) {
    // Without an explicit root, views are searched under the decor view, so the activity's content
    // view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OutStockListActivity_ViewBinding(final OutStockListActivity target, View source) {
    this.target = target;

    View view;
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    target.title_back = Utils.findRequiredViewAsType(source, R.id.title_back, "field 'title_back'", ImageView.class);
    // Looked up once and used twice: cast into the titleBackButton field and kept for the click
    // listener.
    view = Utils.findRequiredView(source, R.id.title_back_button, "field 'titleBackButton' and method 'onClick'");
    // Throws if the view with this id is not a RelativeLayout, naming the field in the message.
    target.titleBackButton = Utils.castView(view, R.id.title_back_button, "field 'titleBackButton'", RelativeLayout.class);
    viewTitleBackButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
    target.ll_empty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'll_empty'", LinearLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refreshLayout'", TwinklingRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OutStockListActivity target = this.target;
    // A second unbind throws, because the first call has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleName = null;
    target.title_back = null;
    target.titleBackButton = null;
    target.magicIndicator = null;
    target.ll_empty = null;
    target.refreshLayout = null;
    target.recyclerView = null;

    // The listener is removed through the stored view, since the activity's titleBackButton field
    // was nulled just above.
    viewTitleBackButton.setOnClickListener(null);
    viewTitleBackButton = null;
  }
}
