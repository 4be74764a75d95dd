/*
 * Looks up views by id under a root view with ButterKnife's helpers, stores 43 of them in the
 * activity's fields, and sends clicks on fifteen views to the activity's single onClick method.
 * Eleven of the clickable views also get an activity field; the other four are bound for their
 * click handler alone and are reachable only through this class. Each clickable view is kept here
 * as a plain View with a debounced listener. unbind() later nulls the activity fields, then
 * detaches every listener through those references, once per binding.
 */
package live.feiyu.app.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.donkingliang.labels.LabelsView;

import live.feiyu.app.R;
import live.feiyu.app.view.CharIndexView;
import live.feiyu.app.view.GridViewInScrollView;
import live.feiyu.freshlayout.TwinklingRefreshLayout;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class OversoldFindActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. unbind() nulls it first and checks it to refuse a second call.
   */
  private OversoldFindActivity target;

  /**
   * Each View field here holds a clickable view in untyped form so unbind() can detach its
   * listener; none of them is read anywhere else in this class.
   */
  private View titleBackButtonView;

  private View textPopStartTimeView;

  private View textPopEndTimeView;

  private View tv2000View;

  private View tv5000View;

  private View tv10000View;

  private View tv20000View;

  private View tv40000View;

  private View tvBeyond40000View;

  private View tvClearView;

  private View tvChoseConfirmView;

  /**
   * This field and the three after it are the only references to their views in the binding,
   * because the constructor assigns no activity field for them.
   */
  private View tvChoseConfirmConditionView;

  private View tvClearConditionView;

  private View tvClearEffectiveTimeView;

  private View tvConfirmEffectiveTimeView;

  /**
   * Binds against the window's decor view, so the activity's content view must already be set;
   * otherwise every required lookup below throws.
   */
  @UiThread
  public OversoldFindActivity_ViewBinding(OversoldFindActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Lookups run in one pass and each is required. A missing id or wrong class throws
   * IllegalStateException naming the field or method from the description string, and stops
   * binding partway. target is final so the anonymous listeners can capture it.
   */
  @UiThread
  public OversoldFindActivity_ViewBinding(final OversoldFindActivity target, View source) {
    this.target = target;

    View view;
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    target.title_back = Utils.findRequiredViewAsType(source, R.id.title_back, "field 'title_back'", ImageView.class);
    // For clickable views the plain View comes first so it can be stored for unbind(); castView
    // then checks its class and narrows it for the activity field.
    view = Utils.findRequiredView(source, R.id.title_back_button, "field 'titleBackButton' and method 'onClick'");
    target.titleBackButton = Utils.castView(view, R.id.title_back_button, "field 'titleBackButton'", RelativeLayout.class);
    titleBackButtonView = view;
    // DebouncingOnClickListener hands the click to doClick, then ignores clicks on any debounced
    // view until a runnable it posts re-enables them, so a double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener in this constructor forwards to the same onClick with the clicked view,
        // so the activity must branch on that view to tell fifteen sources apart.
        target.onClick(p0);
      }
    });
    // Library widgets such as MagicIndicator, LabelsView and TwinklingRefreshLayout, and app views
    // such as GridViewInScrollView and CharIndexView, use the same typed lookup; castView fails if
    // the layout puts a different class at that id.
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
    target.ll_empty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'll_empty'", LinearLayout.class);
    // The error description names the field, so a missing view at id refresh would be reported as
    // refreshLayout.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refreshLayout'", TwinklingRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.ll_four = Utils.findRequiredViewAsType(source, R.id.ll_four, "field 'll_four'", LinearLayout.class);
    target.ll_brand = Utils.findRequiredViewAsType(source, R.id.ll_brand, "field 'll_brand'", LinearLayout.class);
    target.cb_brand = Utils.findRequiredViewAsType(source, R.id.cb_brand, "field 'cb_brand'", CheckBox.class);
    target.ll_price = Utils.findRequiredViewAsType(source, R.id.ll_price, "field 'll_price'", LinearLayout.class);
    target.cb_price = Utils.findRequiredViewAsType(source, R.id.cb_price, "field 'cb_price'", CheckBox.class);
    target.ll_effective_time = Utils.findRequiredViewAsType(source, R.id.ll_effective_time, "field 'll_effective_time'", LinearLayout.class);
    target.cb_effective_time = Utils.findRequiredViewAsType(source, R.id.cb_effective_time, "field 'cb_effective_time'", CheckBox.class);
    target.ll_pop_effective_time = Utils.findRequiredViewAsType(source, R.id.ll_pop_effective_time, "field 'll_pop_effective_time'", LinearLayout.class);
    // The start and end time views are clickable and also stored on the activity, so each gets
    // both a field and a kept reference.
    view = Utils.findRequiredView(source, R.id.text_pop_start_time, "field 'text_pop_start_time' and method 'onClick'");
    target.text_pop_start_time = Utils.castView(view, R.id.text_pop_start_time, "field 'text_pop_start_time'", TextView.class);
    textPopStartTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_pop_end_time, "field 'text_pop_end_time' and method 'onClick'");
    target.text_pop_end_time = Utils.castView(view, R.id.text_pop_end_time, "field 'text_pop_end_time'", TextView.class);
    textPopEndTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ll_condition = Utils.findRequiredViewAsType(source, R.id.ll_condition, "field 'll_condition'", LinearLayout.class);
    target.cb_condition = Utils.findRequiredViewAsType(source, R.id.cb_condition, "field 'cb_condition'", CheckBox.class);
    target.ll_can_buy = Utils.findRequiredViewAsType(source, R.id.ll_can_buy, "field 'll_can_buy'", LinearLayout.class);
    target.ll_can_video = Utils.findRequiredViewAsType(source, R.id.ll_can_video, "field 'll_can_video'", LinearLayout.class);
    target.ll_new_online = Utils.findRequiredViewAsType(source, R.id.ll_new_online, "field 'll_new_online'", LinearLayout.class);
    target.ll_bran_all = Utils.findRequiredViewAsType(source, R.id.ll_bran_all, "field 'll_bran_all'", LinearLayout.class);
    // The expected class is GridViewInScrollView, so the layout must place that class or a
    // subclass at gv_brand_top; a plain GridView there would fail the cast check.
    target.gv_brand_top = Utils.findRequiredViewAsType(source, R.id.gv_brand_top, "field 'gv_brand_top'", GridViewInScrollView.class);
    target.rv_brand = Utils.findRequiredViewAsType(source, R.id.rv_brand, "field 'rv_brand'", RecyclerView.class);
    target.cv_brand = Utils.findRequiredViewAsType(source, R.id.cv_brand, "field 'cv_brand'", CharIndexView.class);
    target.tv_index = Utils.findRequiredViewAsType(source, R.id.tv_index, "field 'tv_index'", TextView.class);
    target.ll_pop_price = Utils.findRequiredViewAsType(source, R.id.ll_pop_price, "field 'll_pop_price'", LinearLayout.class);
    target.cb_down = Utils.findRequiredViewAsType(source, R.id.cb_down, "field 'cb_down'", CheckBox.class);
    target.cb_can_up = Utils.findRequiredViewAsType(source, R.id.cb_can_up, "field 'cb_can_up'", CheckBox.class);
    target.et_price_min = Utils.findRequiredViewAsType(source, R.id.et_price_min, "field 'et_price_min'", EditText.class);
    target.et_price_max = Utils.findRequiredViewAsType(source, R.id.et_price_max, "field 'et_price_max'", EditText.class);
    // Six views, tv_2000 through tv_beyond_40000, follow the identical pattern; each needs its own
    // kept reference because unbind() detaches them one by one.
    view = Utils.findRequiredView(source, R.id.tv_2000, "field 'tv_2000' and method 'onClick'");
    target.tv_2000 = Utils.castView(view, R.id.tv_2000, "field 'tv_2000'", TextView.class);
    tv2000View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_5000, "field 'tv_5000' and method 'onClick'");
    target.tv_5000 = Utils.castView(view, R.id.tv_5000, "field 'tv_5000'", TextView.class);
    tv5000View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_10000, "field 'tv_10000' and method 'onClick'");
    target.tv_10000 = Utils.castView(view, R.id.tv_10000, "field 'tv_10000'", TextView.class);
    tv10000View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_20000, "field 'tv_20000' and method 'onClick'");
    target.tv_20000 = Utils.castView(view, R.id.tv_20000, "field 'tv_20000'", TextView.class);
    tv20000View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_40000, "field 'tv_40000' and method 'onClick'");
    target.tv_40000 = Utils.castView(view, R.id.tv_40000, "field 'tv_40000'", TextView.class);
    tv40000View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_beyond_40000, "field 'tv_beyond_40000' and method 'onClick'");
    target.tv_beyond_40000 = Utils.castView(view, R.id.tv_beyond_40000, "field 'tv_beyond_40000'", TextView.class);
    tvBeyond40000View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tv_clear and tv_chose_confirm below are the last clickable views that also receive an
    // activity field.
    view = Utils.findRequiredView(source, R.id.tv_clear, "field 'tv_clear' and method 'onClick'");
    target.tv_clear = Utils.castView(view, R.id.tv_clear, "field 'tv_clear'", TextView.class);
    tvClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_chose_confirm, "field 'tv_chose_confirm' and method 'onClick'");
    target.tv_chose_confirm = Utils.castView(view, R.id.tv_chose_confirm, "field 'tv_chose_confirm'", TextView.class);
    tvChoseConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Field and id differ here: the view at id labels lands in vlabels, and the description names
    // vlabels in any error.
    target.vlabels = Utils.findRequiredViewAsType(source, R.id.labels, "field 'vlabels'", LabelsView.class);
    target.ll_pop_condition = Utils.findRequiredViewAsType(source, R.id.ll_pop_condition, "field 'll_pop_condition'", LinearLayout.class);
    target.gv_condition = Utils.findRequiredViewAsType(source, R.id.gv_condition, "field 'gv_condition'", GridView.class);
    // From here on the description reads only method 'onClick': the view is found but never cast
    // or assigned to the activity, and the field set next is the sole handle unbind() has to
    // remove its listener.
    view = Utils.findRequiredView(source, R.id.tv_chose_confirm_condition, "method 'onClick'");
    tvChoseConfirmConditionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_clear_condition, "method 'onClick'");
    tvClearConditionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_clear_effective_time, "method 'onClick'");
    tvClearEffectiveTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_confirm_effective_time, "method 'onClick'");
    tvConfirmEffectiveTimeView = view;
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
    // Reading this.target into a local and nulling it before anything else makes a second call
    // throw at the null check rather than re-clear views.
    OversoldFindActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls all 43 activity fields. The four listener-only views do not appear here since the
    // constructor gave them no field, and activity code reading these fields after unbind() gets
    // null.
    target.titleName = null;
    target.title_back = null;
    target.titleBackButton = null;
    target.magicIndicator = null;
    target.ll_empty = null;
    target.refreshLayout = null;
    target.recyclerView = null;
    target.ll_four = null;
    target.ll_brand = null;
    target.cb_brand = null;
    target.ll_price = null;
    target.cb_price = null;
    target.ll_effective_time = null;
    target.cb_effective_time = null;
    target.ll_pop_effective_time = null;
    target.text_pop_start_time = null;
    target.text_pop_end_time = null;
    target.ll_condition = null;
    target.cb_condition = null;
    target.ll_can_buy = null;
    target.ll_can_video = null;
    target.ll_new_online = null;
    target.ll_bran_all = null;
    target.gv_brand_top = null;
    target.rv_brand = null;
    target.cv_brand = null;
    target.tv_index = null;
    target.ll_pop_price = null;
    target.cb_down = null;
    target.cb_can_up = null;
    target.et_price_min = null;
    target.et_price_max = null;
    target.tv_2000 = null;
    target.tv_5000 = null;
    target.tv_10000 = null;
    target.tv_20000 = null;
    target.tv_40000 = null;
    target.tv_beyond_40000 = null;
    target.tv_clear = null;
    target.tv_chose_confirm = null;
    target.vlabels = null;
    target.ll_pop_condition = null;
    target.gv_condition = null;

    // All fifteen listeners are detached through the kept references, because the activity fields
    // are already null and four views never had one; an attached listener would keep the captured
    // activity reachable. A clickable view added to the constructor needs a matching pair of lines
    // here.
    titleBackButtonView.setOnClickListener(null);
    titleBackButtonView = null;
    textPopStartTimeView.setOnClickListener(null);
    textPopStartTimeView = null;
    textPopEndTimeView.setOnClickListener(null);
    textPopEndTimeView = null;
    tv2000View.setOnClickListener(null);
    tv2000View = null;
    tv5000View.setOnClickListener(null);
    tv5000View = null;
    tv10000View.setOnClickListener(null);
    tv10000View = null;
    tv20000View.setOnClickListener(null);
    tv20000View = null;
    tv40000View.setOnClickListener(null);
    tv40000View = null;
    tvBeyond40000View.setOnClickListener(null);
    tvBeyond40000View = null;
    tvClearView.setOnClickListener(null);
    tvClearView = null;
    tvChoseConfirmView.setOnClickListener(null);
    tvChoseConfirmView = null;
    tvChoseConfirmConditionView.setOnClickListener(null);
    tvChoseConfirmConditionView = null;
    tvClearConditionView.setOnClickListener(null);
    tvClearConditionView = null;
    tvClearEffectiveTimeView.setOnClickListener(null);
    tvClearEffectiveTimeView = null;
    tvConfirmEffectiveTimeView.setOnClickListener(null);
    tvConfirmEffectiveTimeView = null;
  }
}
