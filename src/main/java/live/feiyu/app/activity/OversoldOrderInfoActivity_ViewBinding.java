/*
 * Connects an OversoldOrderInfoActivity to its layout. The constructor fills nine view fields by
 * id and routes the back button's debounced clicks to the activity's onClick. unbind clears those
 * fields and the listener. These are the @BindView fields the activity reads in initWidget, so
 * binding has to happen after the layout is set.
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

public class OversoldOrderInfoActivity_ViewBinding implements Unbinder {
  private OversoldOrderInfoActivity target;

  private View viewTitleBackButton;

  @UiThread
  public OversoldOrderInfoActivity_ViewBinding(OversoldOrderInfoActivity target) {
    // Searches from the window's decor view, which holds the inflated content layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OversoldOrderInfoActivity_ViewBinding(final OversoldOrderInfoActivity target,
      View source) {
    this.target = target;

    View view;
    // Throws if the id is missing or the view is not a TextView. A layout without these ids
    // therefore fails at bind time rather than with a later null.
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    target.title_back = Utils.findRequiredViewAsType(source, R.id.title_back, "field 'title_back'", ImageView.class);
    target.tv_quality_level = Utils.findRequiredViewAsType(source, R.id.tv_quality_level, "field 'tv_quality_level'", TextView.class);
    target.tv_sale_price = Utils.findRequiredViewAsType(source, R.id.tv_sale_price, "field 'tv_sale_price'", TextView.class);
    target.tv_sale_price_title = Utils.findRequiredViewAsType(source, R.id.tv_sale_price_title, "field 'tv_sale_price_title'", TextView.class);
    target.tv_num = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tv_num'", TextView.class);
    target.ll_tips = Utils.findRequiredViewAsType(source, R.id.ll_tips, "field 'll_tips'", LinearLayout.class);
    target.tv_message = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'tv_message'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // The back button view is kept only in this binding, so unbind can remove its listener; the
    // activity has no field for it.
    view = Utils.findRequiredView(source, R.id.title_back_button, "method 'onClick'");
    viewTitleBackButton = view;
    // Debounced: a click arriving right after a handled one is dropped before it reaches onClick.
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
    OversoldOrderInfoActivity target = this.target;
    // Guards against a second unbind, which would otherwise run against a target that has already
    // been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleName = null;
    target.title_back = null;
    target.tv_quality_level = null;
    target.tv_sale_price = null;
    target.tv_sale_price_title = null;
    target.tv_num = null;
    target.ll_tips = null;
    target.tv_message = null;
    target.recyclerView = null;

    viewTitleBackButton.setOnClickListener(null);
    viewTitleBackButton = null;
  }
}
