/*
 * Wires a SearchResultActivity to its layout. The constructor finds each required view by id under
 * a root view and assigns it to an activity field. For thirteen views it installs a debouncing
 * listener that forwards the click to the activity's single onClick. Views that are both fields
 * and click sources are looked up once and cast, and each click source is also kept in a private
 * field here so unbind can detach its listener after the activity's fields are nulled. Binding
 * must run on the UI thread, and unbind may be called only once.
 */
package live.feiyu.app.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.donkingliang.labels.LabelsView;
import com.youth.banner.Banner;

import de.hdodenhof.circleimageview.CircleImageView;

import live.feiyu.app.R;
import live.feiyu.app.view.CharIndexView;
import live.feiyu.app.view.GridViewInScrollView;

public class SearchResultActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null here means the bindings are already
   * released.
   */
  private SearchResultActivity target;

  /**
   * Each private view field below holds one click source, set in the constructor and read only by
   * unbind to remove its listener, so all of them must stay non-null between the two.
   */
  private View view2131297640;

  private View view2131297643;

  private View view2131297553;

  private View view2131297556;

  private View view2131297552;

  private View view2131297554;

  private View view2131297555;

  private View view2131297582;

  private View view2131297644;

  private View view2131297641;

  private View view2131296617;

  private View view2131297633;

  private View view2131297185;

  @UiThread
  public SearchResultActivity_ViewBinding(SearchResultActivity target) {
    // The one-argument form roots all lookups at the window's decor view, which finds the views
    // only once the activity's content view is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchResultActivity_ViewBinding(final SearchResultActivity target, View source) {
    // The parameter is final because every anonymous listener below captures it.
    this.target = target;

    View view;
    // A missing id or a view of a different class makes the lookup throw IllegalStateException
    // with the field named in the message, so the constructor stops at the first mismatch and
    // leaves every later field unassigned.
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    target.titleBackButton = Utils.findRequiredViewAsType(source, R.id.title_back_button, "field 'titleBackButton'", RelativeLayout.class);
    target.title_back = Utils.findRequiredViewAsType(source, R.id.title_back, "field 'title_back'", ImageView.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progressBar'", ProgressBar.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", LinearLayout.class);
    target.ll_price = Utils.findRequiredViewAsType(source, R.id.ll_price, "field 'll_price'", LinearLayout.class);
    target.cb_price = Utils.findRequiredViewAsType(source, R.id.cb_price, "field 'cb_price'", CheckBox.class);
    target.ll_condition = Utils.findRequiredViewAsType(source, R.id.ll_condition, "field 'll_condition'", LinearLayout.class);
    target.cb_condition = Utils.findRequiredViewAsType(source, R.id.cb_condition, "field 'cb_condition'", CheckBox.class);
    // The rows from ll_can_buy to ll_new_online are bound mostly as a layout, an ImageView and a
    // CheckBox each, with no listener attached in this class.
    target.ll_can_buy = Utils.findRequiredViewAsType(source, R.id.ll_can_buy, "field 'll_can_buy'", LinearLayout.class);
    target.iv_can_buy = Utils.findRequiredViewAsType(source, R.id.iv_can_buy, "field 'iv_can_buy'", ImageView.class);
    target.cb_can_buy = Utils.findRequiredViewAsType(source, R.id.cb_can_buy, "field 'cb_can_buy'", CheckBox.class);
    target.ll_can_video = Utils.findRequiredViewAsType(source, R.id.ll_can_video, "field 'll_can_video'", LinearLayout.class);
    target.ll_four = Utils.findRequiredViewAsType(source, R.id.ll_four, "field 'll_four'", LinearLayout.class);
    target.iv_can_video = Utils.findRequiredViewAsType(source, R.id.iv_can_video, "field 'iv_can_video'", ImageView.class);
    target.cb_can_vidio = Utils.findRequiredViewAsType(source, R.id.cb_can_vidio, "field 'cb_can_vidio'", CheckBox.class);
    target.ll_new_online = Utils.findRequiredViewAsType(source, R.id.ll_new_online, "field 'll_new_online'", LinearLayout.class);
    target.iv_new_online = Utils.findRequiredViewAsType(source, R.id.iv_new_online, "field 'iv_new_online'", ImageView.class);
    target.cb_new_online = Utils.findRequiredViewAsType(source, R.id.cb_new_online, "field 'cb_new_online'", CheckBox.class);
    target.cb_down = Utils.findRequiredViewAsType(source, R.id.cb_down, "field 'cb_down'", CheckBox.class);
    target.cb_can_up = Utils.findRequiredViewAsType(source, R.id.cb_can_up, "field 'cb_can_up'", CheckBox.class);
    // ll_pop_price and its two EditTexts are plain fields; nothing here reads or validates their
    // text.
    target.ll_pop_price = Utils.findRequiredViewAsType(source, R.id.ll_pop_price, "field 'll_pop_price'", LinearLayout.class);
    target.et_price_min = Utils.findRequiredViewAsType(source, R.id.et_price_min, "field 'et_price_min'", EditText.class);
    target.et_price_max = Utils.findRequiredViewAsType(source, R.id.et_price_max, "field 'et_price_max'", EditText.class);
    // For a view that is both a field and a click source, findRequiredView fetches it untyped once
    // and castView checks its class for the field. The same reference is kept for unbind, so the
    // field and the listener always refer to one view.
    view = Utils.findRequiredView(source, R.id.tv_chose_confirm, "field 'tv_chose_confirm' and method 'onClick'");
    target.tv_chose_confirm = Utils.castView(view, R.id.tv_chose_confirm, "field 'tv_chose_confirm'", TextView.class);
    view2131297640 = view;
    // Every listener calls the same target.onClick with the clicked view, and that view is what
    // distinguishes the thirteen sources inside the one handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // tv_clear follows the same find, cast, store and listen sequence, with its own stored
    // reference.
    view = Utils.findRequiredView(source, R.id.tv_clear, "field 'tv_clear' and method 'onClick'");
    target.tv_clear = Utils.castView(view, R.id.tv_clear, "field 'tv_clear'", TextView.class);
    view2131297643 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // tv_2000 through tv_beyond_40000 are six more click sources bound the same way, each with its
    // own private reference for unbind.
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
    // fa_top and fa_top_find get fields but no listener is attached to them in this class.
    target.fa_top = Utils.findRequiredViewAsType(source, R.id.fa_top, "field 'fa_top'", FloatingActionButton.class);
    target.fa_top_find = Utils.findRequiredViewAsType(source, R.id.fa_top_find, "field 'fa_top_find'", FloatingActionButton.class);
    target.ll_pop_condition = Utils.findRequiredViewAsType(source, R.id.ll_pop_condition, "field 'll_pop_condition'", LinearLayout.class);
    target.gv_condition = Utils.findRequiredViewAsType(source, R.id.gv_condition, "field 'gv_condition'", GridView.class);
    // tv_clear_condition and tv_chose_confirm_condition below are bound like tv_clear and
    // tv_chose_confirm, but as separate views with separate listeners.
    view = Utils.findRequiredView(source, R.id.tv_clear_condition, "field 'tv_clear_condition' and method 'onClick'");
    target.tv_clear_condition = Utils.castView(view, R.id.tv_clear_condition, "field 'tv_clear_condition'", TextView.class);
    view2131297644 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.ll_empty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'll_empty'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_chose_confirm_condition, "field 'tv_chose_confirm_condition' and method 'onClick'");
    target.tv_chose_confirm_condition = Utils.castView(view, R.id.tv_chose_confirm_condition, "field 'tv_chose_confirm_condition'", TextView.class);
    view2131297641 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // gv_brand_top and cv_brand use this app's own view classes, so the layout must declare
    // exactly those classes or the type check throws.
    target.vlabels = Utils.findRequiredViewAsType(source, R.id.labels, "field 'vlabels'", LabelsView.class);
    target.convenientBanners = Utils.findRequiredViewAsType(source, R.id.convenientBanners, "field 'convenientBanners'", Banner.class);
    target.ll_brand = Utils.findRequiredViewAsType(source, R.id.ll_brand, "field 'll_brand'", LinearLayout.class);
    target.cb_brand = Utils.findRequiredViewAsType(source, R.id.cb_brand, "field 'cb_brand'", CheckBox.class);
    target.gv_brand_top = Utils.findRequiredViewAsType(source, R.id.gv_brand_top, "field 'gv_brand_top'", GridViewInScrollView.class);
    target.rv_brand = Utils.findRequiredViewAsType(source, R.id.rv_brand, "field 'rv_brand'", RecyclerView.class);
    target.cv_brand = Utils.findRequiredViewAsType(source, R.id.cv_brand, "field 'cv_brand'", CharIndexView.class);
    target.tv_index = Utils.findRequiredViewAsType(source, R.id.tv_index, "field 'tv_index'", TextView.class);
    target.ll_bran_all = Utils.findRequiredViewAsType(source, R.id.ll_bran_all, "field 'll_bran_all'", LinearLayout.class);
    // fa_top_butler is a field only; the listener sits on fl_top_butler rather than on
    // fa_top_butler.
    target.fa_top_butler = Utils.findRequiredViewAsType(source, R.id.fa_top_butler, "field 'fa_top_butler'", CircleImageView.class);
    view = Utils.findRequiredView(source, R.id.fl_top_butler, "field 'fl_top_butler' and method 'onClick'");
    target.fl_top_butler = Utils.castView(view, R.id.fl_top_butler, "field 'fl_top_butler'", FrameLayout.class);
    view2131296617 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // tv_center_butler is another click source that forwards to the same onClick.
    view = Utils.findRequiredView(source, R.id.tv_center_butler, "field 'tv_center_butler' and method 'onClick'");
    target.tv_center_butler = Utils.castView(view, R.id.tv_center_butler, "field 'tv_center_butler'", TextView.class);
    view2131297633 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tv_suggest = Utils.findRequiredViewAsType(source, R.id.tv_suggest, "field 'tv_suggest'", TextView.class);
    // net_error is bound only for its click, with no activity field, so the private reference is
    // the only handle on it.
    view = Utils.findRequiredView(source, R.id.net_error, "method 'onClick'");
    view2131297185 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Detaches the activity from its views: target is cleared first, then every activity field, then
   * every listener, using the private references that outlive the nulled fields.
   */
  @Override
  @CallSuper
  public void unbind() {
    SearchResultActivity target = this.target;
    // A second call throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // This list mirrors the fields assigned in the constructor, one entry each, so a field added
    // there must be nulled here too or the activity keeps holding that view.
    target.titleName = null;
    target.titleBackButton = null;
    target.title_back = null;
    target.rvList = null;
    target.progressBar = null;
    target.content = null;
    target.ll_price = null;
    target.cb_price = null;
    target.ll_condition = null;
    target.cb_condition = null;
    target.ll_can_buy = null;
    target.iv_can_buy = null;
    target.cb_can_buy = null;
    target.ll_can_video = null;
    target.ll_four = null;
    target.iv_can_video = null;
    target.cb_can_vidio = null;
    target.ll_new_online = null;
    target.iv_new_online = null;
    target.cb_new_online = null;
    target.cb_down = null;
    target.cb_can_up = null;
    target.ll_pop_price = null;
    target.et_price_min = null;
    target.et_price_max = null;
    target.tv_chose_confirm = null;
    target.tv_clear = null;
    target.tv_2000 = null;
    target.tv_5000 = null;
    target.tv_10000 = null;
    target.tv_20000 = null;
    target.tv_40000 = null;
    target.tv_beyond_40000 = null;
    target.fa_top = null;
    target.fa_top_find = null;
    target.ll_pop_condition = null;
    target.gv_condition = null;
    target.tv_clear_condition = null;
    target.ll_empty = null;
    target.tv_chose_confirm_condition = null;
    target.vlabels = null;
    target.convenientBanners = null;
    target.ll_brand = null;
    target.cb_brand = null;
    target.gv_brand_top = null;
    target.rv_brand = null;
    target.cv_brand = null;
    target.tv_index = null;
    target.ll_bran_all = null;
    target.fa_top_butler = null;
    target.fl_top_butler = null;
    target.tv_center_butler = null;
    target.tv_suggest = null;

    // Listener removal relies on the stored references because fields such as tv_chose_confirm
    // were just nulled. Clearing each listener also drops the anonymous class's hold on the
    // activity.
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
    view2131297644.setOnClickListener(null);
    view2131297644 = null;
    view2131297641.setOnClickListener(null);
    view2131297641 = null;
    view2131296617.setOnClickListener(null);
    view2131296617 = null;
    view2131297633.setOnClickListener(null);
    view2131297633 = null;
    // Skipping any one of these removals would leave that view able to call onClick on an activity
    // whose fields are now null.
    view2131297185.setOnClickListener(null);
    view2131297185 = null;
  }
}
