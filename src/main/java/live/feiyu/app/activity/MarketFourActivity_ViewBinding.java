/*
 * Binds the market screen's layout views to fields on a MarketFourActivity and routes clicks from
 * twelve views to its single onClick method. The constructor looks up each view by id under a root
 * view, writes the typed reference into the activity, and for the clickable views also keeps the
 * view here and installs a debouncing listener. unbind() reverses this: it clears every activity
 * field, detaches each listener and drops the kept views. Binding must happen after the layout is
 * inflated, and unbind may run only once per instance.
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

import de.hdodenhof.circleimageview.CircleImageView;

import live.feiyu.app.R;

/**
 * Implements ButterKnife's Unbinder, so the owner keeps the returned instance and calls unbind()
 * when its views are torn down.
 */
public class MarketFourActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity; non-null from construction until unbind(), which uses a null value to
   * detect a second call.
   */
  private MarketFourActivity target;

  /**
   * Each click-source field holds the view that received a listener so unbind() can detach it
   * later, including the net_error view, which has no matching field on the activity.
   */
  private View confirmClickView;

  private View clearClickView;

  private View price2000ClickView;

  private View price5000ClickView;

  private View price10000ClickView;

  private View price20000ClickView;

  private View price40000ClickView;

  private View beyond40000ClickView;

  private View clearConditionClickView;

  private View confirmConditionClickView;

  private View topButlerClickView;

  private View netErrorClickView;

  /**
   * Uses the window's decor view as the search root, so it must be called after the activity has
   * set its content view or the required lookups fail.
   */
  @UiThread
  public MarketFourActivity_ViewBinding(MarketFourActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MarketFourActivity_ViewBinding(final MarketFourActivity target, View source) {
    this.target = target;

    // Reused for each clickable view: it is found untyped first so the same reference can be cast
    // into the activity field and stored for listener removal.
    View view;
    // findRequiredViewAsType throws if the id is absent or the view is not of the given class; the
    // quoted description only feeds that error message.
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
    target.ll_can_buy = Utils.findRequiredViewAsType(source, R.id.ll_can_buy, "field 'll_can_buy'", LinearLayout.class);
    target.iv_can_buy = Utils.findRequiredViewAsType(source, R.id.iv_can_buy, "field 'iv_can_buy'", ImageView.class);
    target.cb_can_buy = Utils.findRequiredViewAsType(source, R.id.cb_can_buy, "field 'cb_can_buy'", CheckBox.class);
    target.ll_can_video = Utils.findRequiredViewAsType(source, R.id.ll_can_video, "field 'll_can_video'", LinearLayout.class);
    target.ll_four = Utils.findRequiredViewAsType(source, R.id.ll_four, "field 'll_four'", LinearLayout.class);
    target.iv_can_video = Utils.findRequiredViewAsType(source, R.id.iv_can_video, "field 'iv_can_video'", ImageView.class);
    target.cb_can_vidio = Utils.findRequiredViewAsType(source, R.id.cb_can_vidio, "field 'cb_can_vidio'", CheckBox.class);
    target.ll_pop_price = Utils.findRequiredViewAsType(source, R.id.ll_pop_price, "field 'll_pop_price'", LinearLayout.class);
    target.et_price_min = Utils.findRequiredViewAsType(source, R.id.et_price_min, "field 'et_price_min'", EditText.class);
    target.et_price_max = Utils.findRequiredViewAsType(source, R.id.et_price_max, "field 'et_price_max'", EditText.class);
    // Click targets are looked up with findRequiredView and then cast separately, so the error
    // text can name both the field and the onClick method it serves.
    view = Utils.findRequiredView(source, R.id.tv_chose_confirm, "field 'tv_chose_confirm' and method 'onClick'");
    target.tv_chose_confirm = Utils.castView(view, R.id.tv_chose_confirm, "field 'tv_chose_confirm'", TextView.class);
    // Stored before the listener is attached so that unbind() always has a reference to clear.
    confirmClickView = view;
    // DebouncingOnClickListener drops a repeat click that arrives before the previous one has
    // finished being dispatched, which stops a fast double tap from running onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener forwards to the same onClick with the clicked view, so the activity must
        // tell the sources apart by view id; the listener uses the final constructor parameter,
        // not this.target, and so does not read the field that unbind() clears.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_clear, "field 'tv_clear' and method 'onClick'");
    target.tv_clear = Utils.castView(view, R.id.tv_clear, "field 'tv_clear'", TextView.class);
    clearClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The five numbered price views and the beyond-40000 view follow the same find, cast, store
    // and listen pattern as the two buttons above, each with its own click-source field.
    view = Utils.findRequiredView(source, R.id.tv_2000, "field 'tv_2000' and method 'onClick'");
    target.tv_2000 = Utils.castView(view, R.id.tv_2000, "field 'tv_2000'", TextView.class);
    price2000ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_5000, "field 'tv_5000' and method 'onClick'");
    target.tv_5000 = Utils.castView(view, R.id.tv_5000, "field 'tv_5000'", TextView.class);
    price5000ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_10000, "field 'tv_10000' and method 'onClick'");
    target.tv_10000 = Utils.castView(view, R.id.tv_10000, "field 'tv_10000'", TextView.class);
    price10000ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_20000, "field 'tv_20000' and method 'onClick'");
    target.tv_20000 = Utils.castView(view, R.id.tv_20000, "field 'tv_20000'", TextView.class);
    price20000ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_40000, "field 'tv_40000' and method 'onClick'");
    target.tv_40000 = Utils.castView(view, R.id.tv_40000, "field 'tv_40000'", TextView.class);
    price40000ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_beyond_40000, "field 'tv_beyond_40000' and method 'onClick'");
    target.tv_beyond_40000 = Utils.castView(view, R.id.tv_beyond_40000, "field 'tv_beyond_40000'", TextView.class);
    beyond40000ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Plain lookups with no listener resume here; these views get no click handling from this
    // binding.
    target.fa_top = Utils.findRequiredViewAsType(source, R.id.fa_top, "field 'fa_top'", FloatingActionButton.class);
    target.fa_top_find = Utils.findRequiredViewAsType(source, R.id.fa_top_find, "field 'fa_top_find'", FloatingActionButton.class);
    target.ll_pop_condition = Utils.findRequiredViewAsType(source, R.id.ll_pop_condition, "field 'll_pop_condition'", LinearLayout.class);
    target.gv_condition = Utils.findRequiredViewAsType(source, R.id.gv_condition, "field 'gv_condition'", GridView.class);
    view = Utils.findRequiredView(source, R.id.tv_clear_condition, "field 'tv_clear_condition' and method 'onClick'");
    target.tv_clear_condition = Utils.castView(view, R.id.tv_clear_condition, "field 'tv_clear_condition'", TextView.class);
    clearConditionClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ll_empty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'll_empty'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_chose_confirm_condition, "field 'tv_chose_confirm_condition' and method 'onClick'");
    target.tv_chose_confirm_condition = Utils.castView(view, R.id.tv_chose_confirm_condition, "field 'tv_chose_confirm_condition'", TextView.class);
    confirmConditionClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The field is named vlabels but is bound from R.id.labels, so a rename on either side must
    // keep this pairing.
    target.vlabels = Utils.findRequiredViewAsType(source, R.id.labels, "field 'vlabels'", LabelsView.class);
    target.fa_top_butler = Utils.findRequiredViewAsType(source, R.id.fa_top_butler, "field 'fa_top_butler'", CircleImageView.class);
    view = Utils.findRequiredView(source, R.id.fl_top_butler, "field 'fl_top_butler' and method 'onClick'");
    target.fl_top_butler = Utils.castView(view, R.id.fl_top_butler, "field 'fl_top_butler'", FrameLayout.class);
    topButlerClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Bound only for its click: no activity field receives this view, so netErrorClickView is the
    // sole reference kept to it.
    view = Utils.findRequiredView(source, R.id.net_error, "method 'onClick'");
    netErrorClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MarketFourActivity target = this.target;
    // A second call fails at once instead of dereferencing activity fields or listener views that
    // were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field loop so the binding no longer points at the activity even if a
    // later step throws.
    this.target = null;

    // Nulling each field releases the view references held by the activity; after this the
    // activity must not touch these fields without binding again.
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
    target.fa_top_butler = null;
    target.fl_top_butler = null;

    // Listeners are removed before the references are dropped, so a late click on a view that is
    // still attached cannot reach onClick on an unbound activity.
    confirmClickView.setOnClickListener(null);
    confirmClickView = null;
    clearClickView.setOnClickListener(null);
    clearClickView = null;
    price2000ClickView.setOnClickListener(null);
    price2000ClickView = null;
    price5000ClickView.setOnClickListener(null);
    price5000ClickView = null;
    price10000ClickView.setOnClickListener(null);
    price10000ClickView = null;
    price20000ClickView.setOnClickListener(null);
    price20000ClickView = null;
    price40000ClickView.setOnClickListener(null);
    price40000ClickView = null;
    beyond40000ClickView.setOnClickListener(null);
    beyond40000ClickView = null;
    clearConditionClickView.setOnClickListener(null);
    clearConditionClickView = null;
    confirmConditionClickView.setOnClickListener(null);
    confirmConditionClickView = null;
    topButlerClickView.setOnClickListener(null);
    topButlerClickView = null;
    netErrorClickView.setOnClickListener(null);
    netErrorClickView = null;
  }
}
