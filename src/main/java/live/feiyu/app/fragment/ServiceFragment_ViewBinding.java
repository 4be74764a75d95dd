/*
 * Connects `ServiceFragment` to its inflated layout, in the form the ButterKnife library uses. The
 * constructor finds each required view by id in `source`, casts it and assigns it to the
 * fragment's field. For six ids it also installs a debounced listener that forwards to
 * `target.onClick`. It keeps its own references to those clickable views so that `unbind` can
 * remove their listeners after clearing the fragment's fields.
 */
package live.feiyu.app.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import live.feiyu.app.R;
import live.feiyu.freshlayout.TwinklingRefreshLayout;

public class ServiceFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by `unbind`; a null value marks the bindings as already cleared.
   */
  private ServiceFragment target;

  /**
   * These references exist only so `unbind` can detach the click listeners, including those for
   * `card_2` and `card_3`, which have no fragment field.
   */
  private View card1View;
  private View card3View;
  private View llNoNetView;
  private View netErrorView;
  private View card2View;
  private View cardIdentifyView;

  /**
   * `findRequiredView` throws `IllegalStateException` when an id is missing from `source`; the
   * description string only names the field or method in that message.
   */
  @UiThread
  public ServiceFragment_ViewBinding(final ServiceFragment target, View source) {
    this.target = target;

    View view;
    target.img_title = Utils.findRequiredViewAsType(source, R.id.img_title, "field 'img_title'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.card_1, "field 'card1' and method 'onClick'");
    target.card1 = Utils.castView(view, R.id.card_1, "field 'card1'", CardView.class);
    card1View = view;
    // The debounced listener ignores further clicks until the main-thread post that follows the
    // first click has run, so a quick double tap opens one screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.card_identify, "field 'card_identify' and method 'onClick'");
    target.card_identify = Utils.castView(view, R.id.card_identify, "field 'card_identify'", CardView.class);
    cardIdentifyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.text_identify = Utils.findRequiredViewAsType(source, R.id.text_identify, "field 'text_identify'", TextView.class);
    target.img_welfare = Utils.findRequiredViewAsType(source, R.id.img_welfare, "field 'img_welfare'", ImageView.class);
    target.img_welfare2 = Utils.findRequiredViewAsType(source, R.id.img_welfare2, "field 'img_welfare2'", ImageView.class);
    target.img_identify_title = Utils.findRequiredViewAsType(source, R.id.img_identify_title, "field 'img_identify_title'", ImageView.class);
    target.rv_forsale_team = Utils.findRequiredViewAsType(source, R.id.rv_forsale_team, "field 'rv_forsale_team'", RecyclerView.class);
    target.img_identify_process = Utils.findRequiredViewAsType(source, R.id.img_identify_process, "field 'img_identify_process'", ImageView.class);
    target.img_about = Utils.findRequiredViewAsType(source, R.id.img_about, "field 'img_about'", ImageView.class);
    target.root_view = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'root_view'", NestedScrollView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progressBar'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.ll_no_net, "field 'llNoNet' and method 'onClick'");
    target.llNoNet = Utils.castView(view, R.id.ll_no_net, "field 'llNoNet'", LinearLayout.class);
    llNoNetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.net_error, "field 'netError' and method 'onClick'");
    target.netError = Utils.castView(view, R.id.net_error, "field 'netError'", ImageView.class);
    netErrorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.my_reflesh = Utils.findRequiredViewAsType(source, R.id.my_reflesh, "field 'my_reflesh'", TwinklingRefreshLayout.class);
    target.skeleton_container = Utils.findRequiredViewAsType(source, R.id.skeleton_container, "field 'skeleton_container'", LinearLayout.class);
    target.ll_butler_container = Utils.findRequiredViewAsType(source, R.id.ll_butler_container, "field 'll_butler_container'", LinearLayout.class);
    // Bound only for clicks; the fragment has no field for this view or for `card_3`.
    view = Utils.findRequiredView(source, R.id.card_2, "method 'onClick'");
    card2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.card_3, "method 'onClick'");
    card3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * A second call throws because `target` is already null; clearing it first turns a repeat call
   * into an error instead of a silent run.
   */
  @Override
  @CallSuper
  public void unbind() {
    ServiceFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img_title = null;
    target.card1 = null;
    target.card_identify = null;
    target.text_identify = null;
    target.img_welfare = null;
    target.img_welfare2 = null;
    target.img_identify_title = null;
    target.rv_forsale_team = null;
    target.img_identify_process = null;
    target.img_about = null;
    target.root_view = null;
    target.progressBar = null;
    target.llNoNet = null;
    target.netError = null;
    target.my_reflesh = null;
    target.skeleton_container = null;
    target.ll_butler_container = null;

    // Removing the listeners drops the anonymous classes that capture the fragment, so the views
    // no longer hold a reference to it.
    card1View.setOnClickListener(null);
    card1View = null;
    cardIdentifyView.setOnClickListener(null);
    cardIdentifyView = null;
    llNoNetView.setOnClickListener(null);
    llNoNetView = null;
    netErrorView.setOnClickListener(null);
    netErrorView = null;
    card2View.setOnClickListener(null);
    card2View = null;
    card3View.setOnClickListener(null);
    card3View = null;
  }
}
