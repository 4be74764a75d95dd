/*
 * Wires the CMSFragment layout into the fragment's fields. Each view is looked up by id in source,
 * checked against its declared type and stored on the target, and seven of them also get a click
 * listener that forwards to target.onClick. The constructor must run on the UI thread after the
 * layout is inflated, because every lookup is required and throws on a missing id. unbind reverses
 * all of this once: it nulls every field and detaches the seven listeners, after which the binding
 * cannot be used again.
 */
package live.feiyu.app.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import de.hdodenhof.circleimageview.CircleImageView;

import live.feiyu.app.R;
import live.feiyu.freshlayout.TwinklingRefreshLayout;

public class CMSFragment_ViewBinding implements Unbinder {
  private CMSFragment target;

  /**
   * Views that carry a listener are kept here as well as on the target, so unbind can still reach
   * them to remove the listeners after the target's fields are nulled.
   */
  private View ivShareHomeView;

  private View llNoNetView;

  private View netErrorView;

  private View ivCouponsView;

  private View tvBottomNewView;

  private View ivSearchView;

  private View flCartView;

  @UiThread
  public CMSFragment_ViewBinding(final CMSFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException, naming the field and method from the
    // description string, if the id is absent from source; castView fails the same way if the view
    // is not an ImageView.
    view = Utils.findRequiredView(source, R.id.iv_share_home, "field 'iv_share_home' and method 'onClick'");
    target.iv_share_home = Utils.castView(view, R.id.iv_share_home, "field 'iv_share_home'", ImageView.class);
    ivShareHomeView = view;
    // DebouncingOnClickListener ignores further clicks until it re-enables after the current one,
    // so a quick double tap reaches onClick once. The listener captures target, which is why
    // unbind must remove it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Fields that need no listener use findRequiredViewAsType, which does the lookup and the type
    // check in one step.
    target.llGoNet = Utils.findRequiredViewAsType(source, R.id.ll_go_net, "field 'llGoNet'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_no_net, "field 'llNoNet' and method 'onClick'");
    target.llNoNet = Utils.castView(view, R.id.ll_no_net, "field 'llNoNet'", LinearLayout.class);
    llNoNetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.ll_home_all = Utils.findRequiredViewAsType(source, R.id.ll_home_all, "field 'll_home_all'", LinearLayout.class);
    target.root_view = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'root_view'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.net_error, "field 'netError' and method 'onClick'");
    target.netError = Utils.castView(view, R.id.net_error, "field 'netError'", ImageView.class);
    netErrorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_coupons, "field 'iv_coupons' and method 'onClick'");
    target.iv_coupons = Utils.castView(view, R.id.iv_coupons, "field 'iv_coupons'", ImageView.class);
    ivCouponsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_bottom_new, "field 'tv_bottom_new' and method 'onClick'");
    target.tv_bottom_new = Utils.castView(view, R.id.tv_bottom_new, "field 'tv_bottom_new'", TextView.class);
    tvBottomNewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_search, "field 'iv_search' and method 'onClick'");
    target.iv_search = Utils.castView(view, R.id.iv_search, "field 'iv_search'", ImageView.class);
    ivSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tv_cart_num = Utils.findRequiredViewAsType(source, R.id.tv_cart_num, "field 'tv_cart_num'", TextView.class);
    view = Utils.findRequiredView(source, R.id.fl_cart, "field 'fl_cart' and method 'onClick'");
    target.fl_cart = Utils.castView(view, R.id.fl_cart, "field 'fl_cart'", FrameLayout.class);
    flCartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The remaining nine views are plain field bindings with no listener; the fragment drives them
    // itself.
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refreshLayout'", TwinklingRefreshLayout.class);
    target.fa_top = Utils.findRequiredViewAsType(source, R.id.fa_top, "field 'fa_top'", FloatingActionButton.class);
    target.fa_top_find = Utils.findRequiredViewAsType(source, R.id.fa_top_find, "field 'fa_top_find'", FloatingActionButton.class);
    target.fl_top_butler = Utils.findRequiredViewAsType(source, R.id.fl_top_butler, "field 'fl_top_butler'", FrameLayout.class);
    target.fa_top_butler = Utils.findRequiredViewAsType(source, R.id.fa_top_butler, "field 'fa_top_butler'", CircleImageView.class);
    target.fa_top_reserved = Utils.findRequiredViewAsType(source, R.id.fa_top_reserved, "field 'fa_top_reserved'", FloatingActionButton.class);
    target.iv_home_header = Utils.findRequiredViewAsType(source, R.id.iv_home_header, "field 'iv_home_header'", ImageView.class);
    target.skeleton_container = Utils.findRequiredViewAsType(source, R.id.skeleton_container, "field 'skeleton_container'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CMSFragment target = this.target;
    // A second call finds target already null and throws, so each binding must be unbound exactly
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing this.target first is what lets the check above catch a repeat call. The local copy
    // keeps the fragment reachable for the nulling below.
    this.target = null;

    // All 20 fields set in the constructor are nulled, so the fragment no longer references its
    // views. Any field added to the constructor must also be nulled here.
    target.iv_share_home = null;
    target.llGoNet = null;
    target.llNoNet = null;
    target.ll_home_all = null;
    target.root_view = null;
    target.netError = null;
    target.iv_coupons = null;
    target.tv_bottom_new = null;
    target.iv_search = null;
    target.tv_cart_num = null;
    target.fl_cart = null;
    target.rvList = null;
    target.refreshLayout = null;
    target.fa_top = null;
    target.fa_top_find = null;
    target.fl_top_butler = null;
    target.fa_top_butler = null;
    target.fa_top_reserved = null;
    target.iv_home_header = null;
    target.skeleton_container = null;

    // Removing each listener breaks the path from the view back to the fragment held by the
    // anonymous listener. Nulling the stored view then leaves this binding holding nothing.
    ivShareHomeView.setOnClickListener(null);
    ivShareHomeView = null;
    llNoNetView.setOnClickListener(null);
    llNoNetView = null;
    netErrorView.setOnClickListener(null);
    netErrorView = null;
    ivCouponsView.setOnClickListener(null);
    ivCouponsView = null;
    tvBottomNewView.setOnClickListener(null);
    tvBottomNewView = null;
    ivSearchView.setOnClickListener(null);
    ivSearchView = null;
    flCartView.setOnClickListener(null);
    flCartView = null;
  }
}
