/*
 * Connects a HomeLivingFragment's annotated fields to views under a root view. The constructor
 * looks up each view by id, casts it to the field's type and stores it in the fragment. It also
 * routes clicks on net_error through a debounced listener to target.onClick. unbind nulls every
 * field and removes that listener, and can succeed once per binding.
 */
package live.feiyu.app.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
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

import net.lucode.hackware.magicindicator.MagicIndicator;

public class HomeLivingFragment_ViewBinding implements Unbinder {
  /**
   * Null after unbind; this is the check that rejects a second unbind.
   */
  private HomeLivingFragment target;

  /**
   * Holds the net_error view so unbind can detach its click listener.
   */
  private View view2131297185;

  @UiThread public HomeLivingFragment_ViewBinding(final HomeLivingFragment target, View source) {
    this.target = target;

    View view;
    // A missing id fails with an exception whose message names the field in the description
    // string.
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    target.title_back = Utils.findRequiredViewAsType(source, R.id.title_back, "field 'title_back'", ImageView.class);
    target.titleBackButton = Utils.findRequiredViewAsType(source, R.id.title_back_button, "field 'titleBackButton'", RelativeLayout.class);
    target.llNoNet = Utils.findRequiredViewAsType(source, R.id.ll_no_net, "field 'llNoNet'", LinearLayout.class);
    // The net_error view is looked up once and used for both the field and the click listener.
    view = Utils.findRequiredView(source, R.id.net_error, "field 'netError' and method 'onClick'");
    target.netError = Utils.castView(view, R.id.net_error, "field 'netError'", ImageView.class);
    view2131297185 = view;
    // ButterKnife's DebouncingOnClickListener drops a rapid repeat tap, so a double tap does not
    // start two requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refreshLayout'", TwinklingRefreshLayout.class);
    target.magic_indicator_follow = Utils.findRequiredViewAsType(source, R.id.magic_indicator_follow, "field 'magic_indicator_follow'", MagicIndicator.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progressBar'", ProgressBar.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", LinearLayout.class);
    target.tv_empty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tv_empty'", TextView.class);
    target.iv_empty = Utils.findRequiredViewAsType(source, R.id.iv_empty, "field 'iv_empty'", ImageView.class);
    target.tv_suggest = Utils.findRequiredViewAsType(source, R.id.tv_suggest, "field 'tv_suggest'", TextView.class);
  }

  @Override @CallSuper public void unbind() {
    HomeLivingFragment target = this.target;
    // A second call throws instead of clearing fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleName = null;
    target.title_back = null;
    target.titleBackButton = null;
    target.llNoNet = null;
    target.netError = null;
    target.rvList = null;
    target.refreshLayout = null;
    target.magic_indicator_follow = null;
    target.progressBar = null;
    target.content = null;
    target.tv_empty = null;
    target.iv_empty = null;
    target.tv_suggest = null;

    // Removing the listener stops the view from keeping a reference to the fragment after unbind.
    view2131297185.setOnClickListener(null);
    view2131297185 = null;
  }
}
