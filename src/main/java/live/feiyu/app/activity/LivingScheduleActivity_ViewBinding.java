/*
 * Binds seventeen views of the live schedule screen to its activity's fields. Taps on the share
 * icon, the back button and the network-error image all go to the one onClick method, which must
 * tell them apart by id. The constructor sets everything up in one pass. unbind clears each field,
 * detaches the three listeners, and may be called only once.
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

public class LivingScheduleActivity_ViewBinding implements Unbinder {
  private LivingScheduleActivity target;

  /**
   * The three clicked views are kept here, apart from the activity's fields, so unbind can remove
   * their listeners even after those fields are nulled.
   */
  private View view2131296884;

  private View view2131297516;

  private View view2131297185;

  @UiThread
  public LivingScheduleActivity_ViewBinding(LivingScheduleActivity target) {
    // The decor view is the search root, so setContentView must have run before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LivingScheduleActivity_ViewBinding(final LivingScheduleActivity target, View source) {
    this.target = target;

    View view;
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    target.titleBack = Utils.findRequiredViewAsType(source, R.id.title_back, "field 'titleBack'", ImageView.class);
    // Clickable views are found once as plain views and then cast to the field's type, so the same
    // reference serves the field, the stored view and the listener.
    view = Utils.findRequiredView(source, R.id.iv_share, "field 'iv_share' and method 'onClick'");
    target.iv_share = Utils.castView(view, R.id.iv_share, "field 'iv_share'", ImageView.class);
    view2131296884 = view;
    // Debounced: taps after the first are dropped until the main thread runs its queued re-enable
    // step.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.title_back_button, "field 'titleBackButton' and method 'onClick'");
    // The back button is bound as a RelativeLayout; if the view at this id has another type, the
    // cast throws.
    target.titleBackButton = Utils.castView(view, R.id.title_back_button, "field 'titleBackButton'", RelativeLayout.class);
    view2131297516 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Taps on the network-error image reach the same onClick as the other two clickable views.
    view = Utils.findRequiredView(source, R.id.net_error, "field 'netError' and method 'onClick'");
    target.netError = Utils.castView(view, R.id.net_error, "field 'netError'", ImageView.class);
    view2131297185 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The remaining views are fields only, with no listeners; each lookup throws if its id is
    // missing or the view's type differs.
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", TwinklingRefreshLayout.class);
    target.livingStatus = Utils.findRequiredViewAsType(source, R.id.living_status, "field 'livingStatus'", TextView.class);
    target.livingStatus2 = Utils.findRequiredViewAsType(source, R.id.living_status2, "field 'livingStatus2'", TextView.class);
    target.isRemind = Utils.findRequiredViewAsType(source, R.id.is_remind, "field 'isRemind'", TextView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", LinearLayout.class);
    target.ll_remind = Utils.findRequiredViewAsType(source, R.id.ll_remind, "field 'll_remind'", LinearLayout.class);
    target.ll_living = Utils.findRequiredViewAsType(source, R.id.ll_living, "field 'll_living'", LinearLayout.class);
    target.iv_remind_left = Utils.findRequiredViewAsType(source, R.id.iv_remind_left, "field 'iv_remind_left'", ImageView.class);
    target.iv_living_right = Utils.findRequiredViewAsType(source, R.id.iv_living_right, "field 'iv_living_right'", TextView.class);
    target.iv_living_left = Utils.findRequiredViewAsType(source, R.id.iv_living_left, "field 'iv_living_left'", ImageView.class);
    target.tv_suggest = Utils.findRequiredViewAsType(source, R.id.tv_suggest, "field 'tv_suggest'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LivingScheduleActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind throw at the check above.
    this.target = null;

    target.titleName = null;
    target.titleBack = null;
    target.iv_share = null;
    target.titleBackButton = null;
    target.netError = null;
    target.rvList = null;
    target.refresh = null;
    target.livingStatus = null;
    target.livingStatus2 = null;
    target.isRemind = null;
    target.content = null;
    target.ll_remind = null;
    target.ll_living = null;
    target.iv_remind_left = null;
    target.iv_living_right = null;
    target.iv_living_left = null;
    target.tv_suggest = null;

    // Listeners are removed through the stored views, and then those references are dropped too.
    view2131296884.setOnClickListener(null);
    view2131296884 = null;
    view2131297516.setOnClickListener(null);
    view2131297516 = null;
    view2131297185.setOnClickListener(null);
    view2131297185 = null;
  }
}
