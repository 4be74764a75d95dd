/*
 * Connects GraphicPayResultActivity to its layout. The constructor finds each bound view in the
 * source view, assigns it to the activity's fields, and attaches debouncing click listeners that
 * forward to the activity's onClick. unbind reverses this by clearing those fields and removing
 * the listeners. The view2131297516, view2131297386 and view2131296404 fields keep the clickable
 * views so their listeners can be removed later.
 */
package live.feiyu.app.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import live.feiyu.app.R;

public class GraphicPayResultActivity_ViewBinding implements Unbinder {
  private GraphicPayResultActivity target;

  private View view2131297516;

  private View view2131297386;

  private View view2131296404;

  /**
   * Uses the window's decor view as the source, so the activity's content view must already be set
   * when this runs.
   */
  @UiThread
  public GraphicPayResultActivity_ViewBinding(GraphicPayResultActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GraphicPayResultActivity_ViewBinding(final GraphicPayResultActivity target, View source) {
    this.target = target;

    View view;
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    target.title_back = Utils.findRequiredViewAsType(source, R.id.title_back, "field 'title_back'", ImageView.class);
    // title_back_button needs both a field and a listener, so it is found once as a plain View and
    // then cast for the field.
    view = Utils.findRequiredView(source, R.id.title_back_button, "field 'titleBackButton' and method 'onClick'");
    target.titleBackButton = Utils.castView(view, R.id.title_back_button, "field 'titleBackButton'", RelativeLayout.class);
    view2131297516 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.desc_text = Utils.findRequiredViewAsType(source, R.id.desc_text, "field 'desc_text'", TextView.class);
    target.goods_image = Utils.findRequiredViewAsType(source, R.id.goods_image, "field 'goods_image'", ImageView.class);
    // see_btn and call_btn get listeners but no activity field; only the references kept here let
    // unbind reach them.
    view = Utils.findRequiredView(source, R.id.see_btn, "method 'onClick'");
    view2131297386 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.call_btn, "method 'onClick'");
    view2131296404 = view;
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
    GraphicPayResultActivity target = this.target;
    // target is cleared on the first call, so a second unbind throws instead of touching the views
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleName = null;
    target.title_back = null;
    target.titleBackButton = null;
    target.desc_text = null;
    target.goods_image = null;

    view2131297516.setOnClickListener(null);
    view2131297516 = null;
    view2131297386.setOnClickListener(null);
    view2131297386 = null;
    view2131296404.setOnClickListener(null);
    view2131296404 = null;
  }
}
