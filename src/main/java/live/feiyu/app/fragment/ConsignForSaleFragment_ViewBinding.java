/*
 * Binds the ConsignForSaleFragment layout into its fields by id, type-checking each view. Eight of
 * the views get a debounced click listener that forwards every tap to the same target.onClick,
 * which tells them apart by the view passed in. The constructor runs on the UI thread after
 * inflation and throws at the first id that is missing or of the wrong type, leaving the earlier
 * fields already set. unbind then nulls all fields, detaches the eight listeners and marks the
 * binding spent; a second unbind throws.
 */
package live.feiyu.app.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.stx.xhb.xbanner.XBanner;
import com.stx.xmarqueeview.XMarqueeView;
import com.youth.banner.Banner;

import de.hdodenhof.circleimageview.CircleImageView;

import live.feiyu.app.R;
import live.feiyu.freshlayout.TwinklingRefreshLayout;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class ConsignForSaleFragment_ViewBinding implements Unbinder {
  private ConsignForSaleFragment target;

  /**
   * Kept only for unbind: each of these eight views had a listener installed, and the listener
   * must be removed after the target's fields are gone.
   */
  private View netErrorView;

  private View commitView;

  private View freeGuView;

  private View freeGuGoView;

  private View saleAgreeView;

  private View imView;

  private View noNetView;

  private View butlerContainerView;

  @UiThread
  public ConsignForSaleFragment_ViewBinding(final ConsignForSaleFragment target, View source) {
    this.target = target;

    View view;
    // Plain bindings use findRequiredViewAsType. Bindings that also need a listener split into
    // findRequiredView plus castView, so the raw View can be stored and given a listener.
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    // The description string names both the field and the onClick method, so the error for a
    // missing id says what the layout lacked.
    view = Utils.findRequiredView(source, R.id.net_error, "field 'netError' and method 'onClick'");
    target.netError = Utils.castView(view, R.id.net_error, "field 'netError'", ImageView.class);
    netErrorView = view;
    // The debouncing base class drops taps that arrive before it re-enables, so a rapid double tap
    // on commit or any other bound button is handled once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.commit, "field 'commit' and method 'onClick'");
    target.commit = Utils.castView(view, R.id.commit, "field 'commit'", Button.class);
    commitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_free_gu, "field 'bt_free_gu' and method 'onClick'");
    target.bt_free_gu = Utils.castView(view, R.id.bt_free_gu, "field 'bt_free_gu'", Button.class);
    freeGuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_free_gu_go, "field 'bt_free_gu_go' and method 'onClick'");
    target.bt_free_gu_go = Utils.castView(view, R.id.bt_free_gu_go, "field 'bt_free_gu_go'", Button.class);
    freeGuGoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Field names do not follow the ids here. Id refresh goes to content as a NestedScrollView,
    // while id content goes to content_container further down as a LinearLayout. Renaming an id or
    // a field means keeping both sides in step.
    target.content = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'content'", NestedScrollView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progressBar'", ProgressBar.class);
    target.marqueeView = Utils.findRequiredViewAsType(source, R.id.simpleMarqueeView, "field 'marqueeView'", XMarqueeView.class);
    view = Utils.findRequiredView(source, R.id.tv_sale_agree, "field 'tv_sale_agree' and method 'onClick'");
    target.tv_sale_agree = Utils.castView(view, R.id.tv_sale_agree, "field 'tv_sale_agree'", TextView.class);
    saleAgreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tv_forsale_num = Utils.findRequiredViewAsType(source, R.id.tv_forsale_num, "field 'tv_forsale_num'", TextView.class);
    // cb_agree gets no listener from this binding, unlike tv_sale_agree above; its checked state
    // is left for the fragment to read or handle.
    target.cb_agree = Utils.findRequiredViewAsType(source, R.id.cb_agree, "field 'cb_agree'", CheckBox.class);
    target.rv_forsale = Utils.findRequiredViewAsType(source, R.id.rv_forsale, "field 'rv_forsale'", RecyclerView.class);
    target.rv_forsale_team = Utils.findRequiredViewAsType(source, R.id.rv_forsale_team, "field 'rv_forsale_team'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.fl_im, "field 'fl_im' and method 'onClick'");
    target.fl_im = Utils.castView(view, R.id.fl_im, "field 'fl_im'", FrameLayout.class);
    imView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.iv_message = Utils.findRequiredViewAsType(source, R.id.iv_message, "field 'iv_message'", ImageView.class);
    target.iv_right = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'iv_right'", ImageView.class);
    target.iv_left = Utils.findRequiredViewAsType(source, R.id.iv_left, "field 'iv_left'", ImageView.class);
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
    target.gv_brand = Utils.findRequiredViewAsType(source, R.id.gv_brand, "field 'gv_brand'", GridView.class);
    // banner_forsale and banner_title are Banner views, while convenientBanners below is an
    // XBanner. The class passed must match the layout, or the lookup throws.
    target.banner_forsale = Utils.findRequiredViewAsType(source, R.id.banner_forsale, "field 'banner_forsale'", Banner.class);
    target.banner_title = Utils.findRequiredViewAsType(source, R.id.banner_title, "field 'banner_title'", Banner.class);
    view = Utils.findRequiredView(source, R.id.ll_no_net, "field 'llNoNet' and method 'onClick'");
    target.llNoNet = Utils.castView(view, R.id.ll_no_net, "field 'llNoNet'", LinearLayout.class);
    noNetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The whole butler container is the click target; the header, name and description views
    // inside it are bound without listeners.
    view = Utils.findRequiredView(source, R.id.ll_butler_container, "field 'll_butler_container' and method 'onClick'");
    target.ll_butler_container = Utils.castView(view, R.id.ll_butler_container, "field 'll_butler_container'", LinearLayout.class);
    butlerContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.civ_butler_header = Utils.findRequiredViewAsType(source, R.id.civ_butler_header, "field 'civ_butler_header'", CircleImageView.class);
    target.tv_butler_name = Utils.findRequiredViewAsType(source, R.id.tv_butler_name, "field 'tv_butler_name'", TextView.class);
    target.tv_butler_desc = Utils.findRequiredViewAsType(source, R.id.tv_butler_desc, "field 'tv_butler_desc'", TextView.class);
    // my_reflesh is the refresh layout, and it is distinct from the view with id refresh bound to
    // content above.
    target.my_reflesh = Utils.findRequiredViewAsType(source, R.id.my_reflesh, "field 'my_reflesh'", TwinklingRefreshLayout.class);
    target.content_container = Utils.findRequiredViewAsType(source, R.id.content, "field 'content_container'", LinearLayout.class);
    target.banner_container = Utils.findRequiredViewAsType(source, R.id.banner_container, "field 'banner_container'", LinearLayout.class);
    target.convenientBanners = Utils.findRequiredViewAsType(source, R.id.convenientBanners, "field 'convenientBanners'", XBanner.class);
    target.skeleton_container = Utils.findRequiredViewAsType(source, R.id.skeleton_container, "field 'skeleton_container'", LinearLayout.class);
    target.tv_suggest = Utils.findRequiredViewAsType(source, R.id.tv_suggest, "field 'tv_suggest'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ConsignForSaleFragment target = this.target;
    // this.target serves as the bound flag: it becomes null as soon as an unbind starts, so any
    // later use of unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All 32 view fields set in the constructor are nulled, so the fragment can outlive its views
    // without holding them. Any field added to the constructor needs a matching line here.
    target.titleName = null;
    target.netError = null;
    target.commit = null;
    target.bt_free_gu = null;
    target.bt_free_gu_go = null;
    target.content = null;
    target.progressBar = null;
    target.marqueeView = null;
    target.tv_sale_agree = null;
    target.tv_forsale_num = null;
    target.cb_agree = null;
    target.rv_forsale = null;
    target.rv_forsale_team = null;
    target.fl_im = null;
    target.iv_message = null;
    target.iv_right = null;
    target.iv_left = null;
    target.magicIndicator = null;
    target.gv_brand = null;
    target.banner_forsale = null;
    target.banner_title = null;
    target.llNoNet = null;
    target.ll_butler_container = null;
    target.civ_butler_header = null;
    target.tv_butler_name = null;
    target.tv_butler_desc = null;
    target.my_reflesh = null;
    target.content_container = null;
    target.banner_container = null;
    target.convenientBanners = null;
    target.skeleton_container = null;
    target.tv_suggest = null;

    // Listeners are removed through the stored views because the target fields are already null.
    // Removing them drops the fragment reference each anonymous listener captured.
    netErrorView.setOnClickListener(null);
    netErrorView = null;
    commitView.setOnClickListener(null);
    commitView = null;
    freeGuView.setOnClickListener(null);
    freeGuView = null;
    freeGuGoView.setOnClickListener(null);
    freeGuGoView = null;
    saleAgreeView.setOnClickListener(null);
    saleAgreeView = null;
    imView.setOnClickListener(null);
    imView = null;
    noNetView.setOnClickListener(null);
    noNetView = null;
    butlerContainerView.setOnClickListener(null);
    butlerContainerView = null;
  }
}
