/*
 * Binds a MarketActivity to the views in its layout. The two-argument constructor finds each view
 * by its R.id, checks it against the declared widget type and stores it in a field of the
 * activity. For fourteen of those views it also installs a debouncing click listener that forwards
 * to the activity's single onClick(View). Those fourteen views are also kept in this object's own
 * fields, so unbind() can detach their listeners after it has cleared the activity's fields. The
 * binding is built on the UI thread once the layout exists, and unbind() works only once; a second
 * call throws.
 */
package live.feiyu.app.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import live.feiyu.app.R;
import live.feiyu.app.view.CharIndexView;
import live.feiyu.app.view.GridViewInScrollView;
import live.feiyu.freshlayout.TwinklingRefreshLayout;
import live.feiyu.mylibrary.widget.ScrollIndicatorView;

public class MarketActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields receive the views. unbind() sets this to null, and that null is how
   * a repeated unbind is detected.
   */
  private MarketActivity target;

  /**
   * Each viewNNN field holds one view that was given a click listener. It is kept here so unbind()
   * can remove the listener without reading the activity's fields, which unbind() nulls first.
   */
  private View view2131297016;

  private View view2131297185;

  private View view2131297639;

  private View view2131297642;

  private View view2131297640;

  private View view2131297643;

  private View view2131297553;

  private View view2131297556;

  private View view2131297552;

  private View view2131297554;

  private View view2131297555;

  private View view2131297582;

  private View view2131296879;

  private View view2131296884;

  @UiThread
  public MarketActivity_ViewBinding(MarketActivity target) {
    // Uses the window's decor view as the root, so every id is searched for across the whole
    // window. The activity's content must already be set, or the required lookups below throw.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Binds against an explicit root view. Each lookup searches only source and its descendants.
   */
  @UiThread
  public MarketActivity_ViewBinding(final MarketActivity target, View source) {
    this.target = target;

    // A reused scratch reference for each view that needs both a typed field and a listener.
    View view;
    // findRequiredViewAsType throws IllegalStateException when the id is absent from source or the
    // view is not of the requested class. The message names the field from the description string,
    // so a layout change that drops or retypes a view fails here at bind time rather than later as
    // a null field.
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    target.titleBack = Utils.findRequiredViewAsType(source, R.id.title_back, "field 'titleBack'", ImageView.class);
    target.titleBackButton = Utils.findRequiredViewAsType(source, R.id.title_back_button, "field 'titleBackButton'", RelativeLayout.class);
    // A view with a click handler is first fetched untyped, because the same View object is needed
    // for the listener. castView then checks its type and reports the field name on a mismatch.
    view = Utils.findRequiredView(source, R.id.ll_go_net, "field 'llGoNet' and method 'onClick'");
    target.llGoNet = Utils.castView(view, R.id.ll_go_net, "field 'llGoNet'", LinearLayout.class);
    // Kept so unbind() can still reach this view after target.llGoNet has been nulled.
    view2131297016 = view;
    // DebouncingOnClickListener shares one enabled flag across all its instances and re-enables it
    // on the next main-thread loop pass. Two taps in the same pass, even on different bound views,
    // therefore reach onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every listener in this class calls the same onClick, so the activity must tell the
        // sources apart by the passed view. For example, a tap on netError arrives with v set to
        // that ImageView.
        target.onClick(v);
      }
    });
    // llNoNet gets no listener. In this group only llGoNet and netError react to taps.
    target.llNoNet = Utils.findRequiredViewAsType(source, R.id.ll_no_net, "field 'llNoNet'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.net_error, "field 'netError' and method 'onClick'");
    target.netError = Utils.castView(view, R.id.net_error, "field 'netError'", ImageView.class);
    view2131297185 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    // The field name differs from the id name; the lookup goes by R.id.refresh, so renaming that
    // id means changing this line.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refreshLayout'", TwinklingRefreshLayout.class);
    target.scrollIndicatorview = Utils.findRequiredViewAsType(source, R.id.scroll_indicatorview, "field 'scrollIndicatorview'", ScrollIndicatorView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progressBar'", ProgressBar.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", LinearLayout.class);
    target.ll_empty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'll_empty'", LinearLayout.class);
    target.ll_brand = Utils.findRequiredViewAsType(source, R.id.ll_brand, "field 'll_brand'", LinearLayout.class);
    target.cb_brand = Utils.findRequiredViewAsType(source, R.id.cb_brand, "field 'cb_brand'", CheckBox.class);
    target.ll_price = Utils.findRequiredViewAsType(source, R.id.ll_price, "field 'll_price'", LinearLayout.class);
    target.cb_price = Utils.findRequiredViewAsType(source, R.id.cb_price, "field 'cb_price'", CheckBox.class);
    target.ll_can_buy = Utils.findRequiredViewAsType(source, R.id.ll_can_buy, "field 'll_can_buy'", LinearLayout.class);
    target.iv_can_buy = Utils.findRequiredViewAsType(source, R.id.iv_can_buy, "field 'iv_can_buy'", ImageView.class);
    target.cb_can_buy = Utils.findRequiredViewAsType(source, R.id.cb_can_buy, "field 'cb_can_buy'", CheckBox.class);
    target.ll_can_video = Utils.findRequiredViewAsType(source, R.id.ll_can_video, "field 'll_can_video'", LinearLayout.class);
    target.ll_four = Utils.findRequiredViewAsType(source, R.id.ll_four, "field 'll_four'", LinearLayout.class);
    target.iv_can_video = Utils.findRequiredViewAsType(source, R.id.iv_can_video, "field 'iv_can_video'", ImageView.class);
    // The field and the id are both spelled cb_can_vidio. Renaming either one alone breaks this
    // line.
    target.cb_can_vidio = Utils.findRequiredViewAsType(source, R.id.cb_can_vidio, "field 'cb_can_vidio'", CheckBox.class);
    target.gv_brand_top = Utils.findRequiredViewAsType(source, R.id.gv_brand_top, "field 'gv_brand_top'", GridViewInScrollView.class);
    target.rv_brand = Utils.findRequiredViewAsType(source, R.id.rv_brand, "field 'rv_brand'", RecyclerView.class);
    target.cv_brand = Utils.findRequiredViewAsType(source, R.id.cv_brand, "field 'cv_brand'", CharIndexView.class);
    target.tv_index = Utils.findRequiredViewAsType(source, R.id.tv_index, "field 'tv_index'", TextView.class);
    target.ll_bran_all = Utils.findRequiredViewAsType(source, R.id.ll_bran_all, "field 'll_bran_all'", LinearLayout.class);
    target.ll_pop_price = Utils.findRequiredViewAsType(source, R.id.ll_pop_price, "field 'll_pop_price'", LinearLayout.class);
    target.et_price_min = Utils.findRequiredViewAsType(source, R.id.et_price_min, "field 'et_price_min'", EditText.class);
    target.et_price_max = Utils.findRequiredViewAsType(source, R.id.et_price_max, "field 'et_price_max'", EditText.class);
    // The brand, price, confirm and clear views are looked up untyped and then cast, like llGoNet,
    // because each needs its own listener.
    view = Utils.findRequiredView(source, R.id.tv_chose_brand, "field 'tv_chose_brand' and method 'onClick'");
    target.tv_chose_brand = Utils.castView(view, R.id.tv_chose_brand, "field 'tv_chose_brand'", TextView.class);
    view2131297639 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_chose_price, "field 'tv_chose_price' and method 'onClick'");
    target.tv_chose_price = Utils.castView(view, R.id.tv_chose_price, "field 'tv_chose_price'", TextView.class);
    view2131297642 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_chose_confirm, "field 'tv_chose_confirm' and method 'onClick'");
    target.tv_chose_confirm = Utils.castView(view, R.id.tv_chose_confirm, "field 'tv_chose_confirm'", TextView.class);
    view2131297640 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_clear, "field 'tv_clear' and method 'onClick'");
    target.tv_clear = Utils.castView(view, R.id.tv_clear, "field 'tv_clear'", TextView.class);
    view2131297643 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The six price-range views from tv_2000 to tv_beyond_40000 follow the same pattern. All
    // forward to onClick, where only the view passed in distinguishes them.
    view = Utils.findRequiredView(source, R.id.tv_2000, "field 'tv_2000' and method 'onClick'");
    target.tv_2000 = Utils.castView(view, R.id.tv_2000, "field 'tv_2000'", TextView.class);
    view2131297553 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_5000, "field 'tv_5000' and method 'onClick'");
    target.tv_5000 = Utils.castView(view, R.id.tv_5000, "field 'tv_5000'", TextView.class);
    view2131297556 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_10000, "field 'tv_10000' and method 'onClick'");
    target.tv_10000 = Utils.castView(view, R.id.tv_10000, "field 'tv_10000'", TextView.class);
    view2131297552 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_20000, "field 'tv_20000' and method 'onClick'");
    target.tv_20000 = Utils.castView(view, R.id.tv_20000, "field 'tv_20000'", TextView.class);
    view2131297554 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_40000, "field 'tv_40000' and method 'onClick'");
    target.tv_40000 = Utils.castView(view, R.id.tv_40000, "field 'tv_40000'", TextView.class);
    view2131297555 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_beyond_40000, "field 'tv_beyond_40000' and method 'onClick'");
    target.tv_beyond_40000 = Utils.castView(view, R.id.tv_beyond_40000, "field 'tv_beyond_40000'", TextView.class);
    view2131297582 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_search, "field 'iv_search' and method 'onClick'");
    target.iv_search = Utils.castView(view, R.id.iv_search, "field 'iv_search'", ImageView.class);
    view2131296879 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // fa_top and fa_top_find are bound as fields only; no listener is attached to them here.
    target.fa_top = Utils.findRequiredViewAsType(source, R.id.fa_top, "field 'fa_top'", FloatingActionButton.class);
    target.fa_top_find = Utils.findRequiredViewAsType(source, R.id.fa_top_find, "field 'fa_top_find'", FloatingActionButton.class);
    view = Utils.findRequiredView(source, R.id.iv_share, "field 'iv_share' and method 'onClick'");
    target.iv_share = Utils.castView(view, R.id.iv_share, "field 'iv_share'", ImageView.class);
    view2131296884 = view;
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
    // The local copy is what the lines below use once the field itself is cleared.
    MarketActivity target = this.target;
    // A second call throws IllegalStateException, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Marks the binding as released before any view field is touched.
    this.target = null;

    // Nulling every view field drops the activity's references to the views. Code in the activity
    // that reads these fields after unbind() sees null.
    target.titleName = null;
    target.titleBack = null;
    target.titleBackButton = null;
    target.llGoNet = null;
    target.llNoNet = null;
    target.netError = null;
    target.rvList = null;
    target.refreshLayout = null;
    target.scrollIndicatorview = null;
    target.progressBar = null;
    target.content = null;
    target.ll_empty = null;
    target.ll_brand = null;
    target.cb_brand = null;
    target.ll_price = null;
    target.cb_price = null;
    target.ll_can_buy = null;
    target.iv_can_buy = null;
    target.cb_can_buy = null;
    target.ll_can_video = null;
    target.ll_four = null;
    target.iv_can_video = null;
    target.cb_can_vidio = null;
    target.gv_brand_top = null;
    target.rv_brand = null;
    target.cv_brand = null;
    target.tv_index = null;
    target.ll_bran_all = null;
    target.ll_pop_price = null;
    target.et_price_min = null;
    target.et_price_max = null;
    target.tv_chose_brand = null;
    target.tv_chose_price = null;
    target.tv_chose_confirm = null;
    target.tv_clear = null;
    target.tv_2000 = null;
    target.tv_5000 = null;
    target.tv_10000 = null;
    target.tv_20000 = null;
    target.tv_40000 = null;
    target.tv_beyond_40000 = null;
    target.iv_search = null;
    target.fa_top = null;
    target.fa_top_find = null;
    target.iv_share = null;

    // Listeners are removed through this object's own references, since the activity's fields were
    // nulled above. Each anonymous listener holds the activity, so leaving one attached would keep
    // the activity reachable from its view.
    view2131297016.setOnClickListener(null);
    view2131297016 = null;
    view2131297185.setOnClickListener(null);
    view2131297185 = null;
    view2131297639.setOnClickListener(null);
    view2131297639 = null;
    view2131297642.setOnClickListener(null);
    view2131297642 = null;
    view2131297640.setOnClickListener(null);
    view2131297640 = null;
    view2131297643.setOnClickListener(null);
    view2131297643 = null;
    view2131297553.setOnClickListener(null);
    view2131297553 = null;
    view2131297556.setOnClickListener(null);
    view2131297556 = null;
    view2131297552.setOnClickListener(null);
    view2131297552 = null;
    view2131297554.setOnClickListener(null);
    view2131297554 = null;
    view2131297555.setOnClickListener(null);
    view2131297555 = null;
    view2131297582.setOnClickListener(null);
    view2131297582 = null;
    view2131296879.setOnClickListener(null);
    view2131296879 = null;
    view2131296884.setOnClickListener(null);
    view2131296884 = null;
  }
}
