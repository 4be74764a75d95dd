/*
 * Wires an OversoldFindIssueActivity to its layout. The constructor looks up eight views by id and
 * stores them in the activity's fields. It then attaches debounced click listeners to the back
 * button, the subtract and add controls and the commit button. All four forward to the activity's
 * single onClick, which tells them apart by view id. unbind reverses this and may run only once;
 * afterwards the activity's view fields are null.
 */
package live.feiyu.app.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.photopicker.widget.BGASortableNinePhotoLayout;

import live.feiyu.app.R;

public class OversoldFindIssueActivity_ViewBinding implements Unbinder {
  private OversoldFindIssueActivity target;

  private View viewTitleBackButton;

  private View viewTvSubtract;

  private View viewTvAdd;

  private View viewCommit;

  /**
   * Uses the window's decor view as the search root, so the content view must already be set or
   * every lookup below fails.
   */
  @UiThread
  public OversoldFindIssueActivity_ViewBinding(OversoldFindIssueActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OversoldFindIssueActivity_ViewBinding(final OversoldFindIssueActivity target,
      View source) {
    this.target = target;

    // Reused for each click target. The per-target fields keep a reference to each view so unbind
    // can detach its listener later.
    View view;
    // Each required lookup throws if the id is absent or the view is not of the given class. The
    // quoted text names the member in that error.
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    target.title_back = Utils.findRequiredViewAsType(source, R.id.title_back, "field 'title_back'", ImageView.class);
    target.gv_level = Utils.findRequiredViewAsType(source, R.id.gv_level, "field 'gv_level'", GridView.class);
    target.mPhotosSnpl = Utils.findRequiredViewAsType(source, R.id.snpl_moment_add_photos_pz, "field 'mPhotosSnpl'", BGASortableNinePhotoLayout.class);
    target.edit_num = Utils.findRequiredViewAsType(source, R.id.edit_num, "field 'edit_num'", EditText.class);
    target.edit_price = Utils.findRequiredViewAsType(source, R.id.edit_price, "field 'edit_price'", EditText.class);
    target.et_message = Utils.findRequiredViewAsType(source, R.id.et_message, "field 'et_message'", EditText.class);
    target.gv_all_pic = Utils.findRequiredViewAsType(source, R.id.gv_all_pic, "field 'gv_all_pic'", GridView.class);
    view = Utils.findRequiredView(source, R.id.title_back_button, "method 'onClick'");
    viewTitleBackButton = view;
    // DebouncingOnClickListener drops a click that arrives right after one it already handled, so
    // a double tap on commit reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_subtract, "method 'onClick'");
    viewTvSubtract = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_add, "method 'onClick'");
    viewTvAdd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.commit, "method 'onClick'");
    viewCommit = view;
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
    OversoldFindIssueActivity target = this.target;
    // Clearing target before anything else makes a second unbind throw instead of running again on
    // a released activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleName = null;
    target.title_back = null;
    target.gv_level = null;
    target.mPhotosSnpl = null;
    target.edit_num = null;
    target.edit_price = null;
    target.et_message = null;
    target.gv_all_pic = null;

    // Removing each listener releases the anonymous class that captures the activity; the view
    // references are then dropped.
    viewTitleBackButton.setOnClickListener(null);
    viewTitleBackButton = null;
    viewTvSubtract.setOnClickListener(null);
    viewTvSubtract = null;
    viewTvAdd.setOnClickListener(null);
    viewTvAdd = null;
    viewCommit.setOnClickListener(null);
    viewCommit = null;
  }
}
