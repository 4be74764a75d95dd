/*
 * Connects each bound field of MaintainCompareActivity to its view by id, and clears them again on
 * unbind. The one-argument constructor searches the activity window's decor view, so the content
 * view must already be set. Each lookup throws if its id is missing or the view has another type,
 * and the field name in the message identifies which one failed.
 */
package live.feiyu.app.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import live.feiyu.app.R;

public class MaintainCompareActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; null marks the bindings as cleared.
   */
  private MaintainCompareActivity target;

  @UiThread
  public MaintainCompareActivity_ViewBinding(MaintainCompareActivity target) {
    // The decor view is the window's root, so it contains every view from act_maintain_compare.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MaintainCompareActivity_ViewBinding(MaintainCompareActivity target, View source) {
    this.target = target;

    // The description string is used only in the error message for a missing view or a wrong type.
    target.fl_all = Utils.findRequiredViewAsType(source, R.id.fl_all, "field 'fl_all'", FrameLayout.class);
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    target.title_back = Utils.findRequiredViewAsType(source, R.id.title_back, "field 'title_back'", ImageView.class);
    target.titleBackButton = Utils.findRequiredViewAsType(source, R.id.title_back_button, "field 'titleBackButton'", RelativeLayout.class);
    target.iv_pic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'iv_pic'", ImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_bm = Utils.findRequiredViewAsType(source, R.id.tv_bm, "field 'tv_bm'", TextView.class);
    target.tv_fine_before = Utils.findRequiredViewAsType(source, R.id.tv_fine_before, "field 'tv_fine_before'", TextView.class);
    target.tv_fine_after = Utils.findRequiredViewAsType(source, R.id.tv_fine_after, "field 'tv_fine_after'", TextView.class);
    target.tv_price_before = Utils.findRequiredViewAsType(source, R.id.tv_price_before, "field 'tv_price_before'", TextView.class);
    target.tv_price_after = Utils.findRequiredViewAsType(source, R.id.tv_price_after, "field 'tv_price_after'", TextView.class);
    target.beforeView = Utils.findRequiredViewAsType(source, R.id.beforeView, "field 'beforeView'", LinearLayout.class);
    target.afterView = Utils.findRequiredViewAsType(source, R.id.afterView, "field 'afterView'", LinearLayout.class);
    target.rc_imgs_before = Utils.findRequiredViewAsType(source, R.id.rc_imgs_before, "field 'rc_imgs_before'", RecyclerView.class);
    target.rc_imgs_after = Utils.findRequiredViewAsType(source, R.id.rc_imgs_after, "field 'rc_imgs_after'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MaintainCompareActivity target = this.target;
    // A second unbind throws instead of silently doing nothing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared first, so a later call sees the bindings as gone.
    this.target = null;

    // Nulling the fields drops the activity's references to its views.
    target.fl_all = null;
    target.titleName = null;
    target.title_back = null;
    target.titleBackButton = null;
    target.iv_pic = null;
    target.tv_name = null;
    target.tv_title = null;
    target.tv_bm = null;
    target.tv_fine_before = null;
    target.tv_fine_after = null;
    target.tv_price_before = null;
    target.tv_price_after = null;
    target.beforeView = null;
    target.afterView = null;
    target.rc_imgs_before = null;
    target.rc_imgs_after = null;
  }
}
