/*
 * Binds SpecialSubjectActivity's views and clicks. The constructor looks up each view in the
 * source root, stores it in the activity's fields, and attaches debounced listeners that call the
 * activity's onClick for net_error, iv_share and ll_go_net. The three clicked views are kept so
 * that unbind can detach their listeners after nulling the fields. Binding must run after the
 * layout is set, and unbind may run only once.
 */
package live.feiyu.app.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import live.feiyu.app.R;
import live.feiyu.freshlayout.TwinklingRefreshLayout;

public class SpecialSubjectActivity_ViewBinding implements Unbinder {
  private SpecialSubjectActivity target;

  private View netErrorView;
  private View shareView;
  private View goNetView;

  @UiThread
  public SpecialSubjectActivity_ViewBinding(SpecialSubjectActivity target) {
    // Uses the window's decor view as the root, so setContentView must already have run or the
    // required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SpecialSubjectActivity_ViewBinding(final SpecialSubjectActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing or the view has another type, so a
    // layout change shows up at bind time rather than as a later null.
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    target.titleBack = Utils.findRequiredViewAsType(source, R.id.title_back, "field 'titleBack'", ImageView.class);
    target.titleBackButton = Utils.findRequiredViewAsType(source, R.id.title_back_button, "field 'titleBackButton'", RelativeLayout.class);
    target.llNoNet = Utils.findRequiredViewAsType(source, R.id.ll_no_net, "field 'llNoNet'", LinearLayout.class);
    // A view that is both a field and a click target is fetched once, cast, and kept so that its
    // listener can be removed in unbind.
    view = Utils.findRequiredView(source, R.id.net_error, "field 'netError' and method 'onClick'");
    target.netError = Utils.castView(view, R.id.net_error, "field 'netError'", ImageView.class);
    netErrorView = view;
    // DebouncingOnClickListener drops a second click that arrives before the main thread
    // re-enables clicks, so one quick double tap cannot start two reloads or two shares.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refreshLayout'", TwinklingRefreshLayout.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progressBar'", ProgressBar.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", LinearLayout.class);
    target.fa_top = Utils.findRequiredViewAsType(source, R.id.fa_top, "field 'fa_top'", FloatingActionButton.class);
    target.fa_top_find = Utils.findRequiredViewAsType(source, R.id.fa_top_find, "field 'fa_top_find'", FloatingActionButton.class);
    view = Utils.findRequiredView(source, R.id.iv_share, "field 'iv_share' and method 'onClick'");
    target.iv_share = Utils.castView(view, R.id.iv_share, "field 'iv_share'", ImageView.class);
    shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // ll_go_net has a click handler but no field, so only its view is kept.
    view = Utils.findRequiredView(source, R.id.ll_go_net, "method 'onClick'");
    goNetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SpecialSubjectActivity target = this.target;
    // Because target is nulled first, a second unbind throws instead of touching cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleName = null;
    target.titleBack = null;
    target.titleBackButton = null;
    target.llNoNet = null;
    target.netError = null;
    target.rvList = null;
    target.refreshLayout = null;
    target.progressBar = null;
    target.content = null;
    target.fa_top = null;
    target.fa_top_find = null;
    target.iv_share = null;

    // Removing the listeners drops the references to the activity that the anonymous listener
    // classes hold.
    netErrorView.setOnClickListener(null);
    netErrorView = null;
    shareView.setOnClickListener(null);
    shareView = null;
    goNetView.setOnClickListener(null);
    goNetView = null;
  }
}
