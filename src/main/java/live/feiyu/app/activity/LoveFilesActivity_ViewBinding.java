/*
 * Connects each view field of LoveFilesActivity to its view by id, and clears those fields again
 * on unbind. The one-argument constructor searches the window's decor view, so the activity's
 * content must be set before it runs. The two-argument form searches under any given root view.
 */
package live.feiyu.app.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import live.feiyu.app.R;
import live.feiyu.app.view.GridViewInScrollView;

public class LoveFilesActivity_ViewBinding implements Unbinder {
  private LoveFilesActivity target;

  @UiThread
  public LoveFilesActivity_ViewBinding(LoveFilesActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoveFilesActivity_ViewBinding(LoveFilesActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is not found under source or the view is not of the
    // given class; the quoted field name appears in that error.
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_commit = Utils.findRequiredViewAsType(source, R.id.tv_commit, "field 'tv_commit'", TextView.class);
    target.titleBackButton = Utils.findRequiredViewAsType(source, R.id.title_back_button, "field 'titleBackButton'", RelativeLayout.class);
    target.title_back = Utils.findRequiredViewAsType(source, R.id.title_back, "field 'title_back'", ImageView.class);
    target.gv_brand = Utils.findRequiredViewAsType(source, R.id.gv_brand, "field 'gv_brand'", GridViewInScrollView.class);
    target.gv_type = Utils.findRequiredViewAsType(source, R.id.gv_type, "field 'gv_type'", GridView.class);
    target.tv_channel1 = Utils.findRequiredViewAsType(source, R.id.tv_channel1, "field 'tv_channel1'", TextView.class);
    target.tv_channel2 = Utils.findRequiredViewAsType(source, R.id.tv_channel2, "field 'tv_channel2'", TextView.class);
    target.ll_content = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'll_content'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoveFilesActivity target = this.target;
    // A second unbind throws instead of passing silently, because the first call already cleared
    // target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is nulled here, so the activity must not use these views
    // after unbind.
    target.titleName = null;
    target.tv_title = null;
    target.tv_commit = null;
    target.titleBackButton = null;
    target.title_back = null;
    target.gv_brand = null;
    target.gv_type = null;
    target.tv_channel1 = null;
    target.tv_channel2 = null;
    target.ll_content = null;
  }
}
