/*
 * Binds MyNeedListActivity's view fields and click handlers using ButterKnife's Utils. The
 * constructor looks up every id in a source view and stores the results on the target. It routes
 * five views' clicks to the target's single onClick method. unbind reverses this: it nulls the
 * fields, detaches the listeners, and can run only once per binding.
 */
package live.feiyu.app.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.FloatingActionButton;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import de.hdodenhof.circleimageview.CircleImageView;

import live.feiyu.app.R;

public class MyNeedListActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private MyNeedListActivity target;

  /**
   * Each view with a click binding is kept in a field like this so unbind can remove its listener.
   */
  private View titleBackButtonView;

  private View addNeedView;

  private View findView;

  private View butlerView;

  private View suggestView;

  @UiThread
  public MyNeedListActivity_ViewBinding(MyNeedListActivity target) {
    // Uses the window's decor view as the root in which every id is looked up.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyNeedListActivity_ViewBinding(final MyNeedListActivity target, View source) {
    this.target = target;

    View view;
    // The findRequired calls throw if an id is missing from source or the view has the wrong type,
    // and the message names the field or method that needed it.
    target.lv_advice = Utils.findRequiredViewAsType(source, R.id.lv_advice, "field 'lv_advice'", ListView.class);
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.title_back_button, "field 'titleBackButton' and method 'onClick'");
    target.titleBackButton = Utils.castView(view, R.id.title_back_button, "field 'titleBackButton'", RelativeLayout.class);
    titleBackButtonView = view;
    // Every wired view funnels into the same onClick, which tells them apart by view id.
    // DebouncingOnClickListener drops taps repeated in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.title_back = Utils.findRequiredViewAsType(source, R.id.title_back, "field 'title_back'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_add_need, "field 'tv_add_need' and method 'onClick'");
    target.tv_add_need = Utils.castView(view, R.id.tv_add_need, "field 'tv_add_need'", TextView.class);
    addNeedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.ll_empty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'll_empty'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.fa_top_find, "field 'fa_top_find' and method 'onClick'");
    target.fa_top_find = Utils.castView(view, R.id.fa_top_find, "field 'fa_top_find'", FloatingActionButton.class);
    findView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.fa_top_butler = Utils.findRequiredViewAsType(source, R.id.fa_top_butler, "field 'fa_top_butler'", CircleImageView.class);
    view = Utils.findRequiredView(source, R.id.fl_top_butler, "field 'fl_top_butler' and method 'onClick'");
    target.fl_top_butler = Utils.castView(view, R.id.fl_top_butler, "field 'fl_top_butler'", FrameLayout.class);
    butlerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Only the click is bound for this id. The activity sets its own tv_suggest field from the
    // footer view it inflates.
    view = Utils.findRequiredView(source, R.id.tv_suggest, "method 'onClick'");
    suggestView = view;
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
    MyNeedListActivity target = this.target;
    // target is cleared before anything else, so any later call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lv_advice = null;
    target.titleName = null;
    target.titleBackButton = null;
    target.title_back = null;
    target.tv_add_need = null;
    target.ll_empty = null;
    target.fa_top_find = null;
    target.fa_top_butler = null;
    target.fl_top_butler = null;

    // Listeners are removed from the stored views so they no longer hold the anonymous listeners
    // that reference the activity.
    titleBackButtonView.setOnClickListener(null);
    titleBackButtonView = null;
    addNeedView.setOnClickListener(null);
    addNeedView = null;
    findView.setOnClickListener(null);
    findView = null;
    butlerView.setOnClickListener(null);
    butlerView = null;
    suggestView.setOnClickListener(null);
    suggestView = null;
  }
}
