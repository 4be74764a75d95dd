/*
 * Binds FastSaleGuideActivity's fields and click handling to its layout. The constructor looks up
 * each required view by id inside source and assigns it to a field on the activity. It then
 * attaches a debouncing listener to eight clickable views, and each listener forwards to the
 * activity's single onClick. The private View fields keep those clickable views so that unbind can
 * detach their listeners afterwards. unbind works once per binding, and a second call throws
 * IllegalStateException.
 */
package live.feiyu.app.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import live.feiyu.app.R;

public class FastSaleGuideActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind clears it; a null value marks the binding as already cleared.
   */
  private FastSaleGuideActivity target;

  /**
   * Each of these eight fields holds a clickable view only so that unbind can remove its listener
   * later.
   */
  private View imgGuide2Click;
  private View imgGuide4Click;
  private View imgGuide6Click;
  private View ivWxClick;
  private View ivCallClick;
  private View titleBackButtonClick;
  private View textSubmitLeftClick;
  private View textSubmitRightClick;

  @UiThread
  public FastSaleGuideActivity_ViewBinding(FastSaleGuideActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's content must already be
    // set or the required lookups below throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FastSaleGuideActivity_ViewBinding(final FastSaleGuideActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from source or the view is not of the
    // given class, so a layout that drops one of these ids fails here instead of leaving a null
    // field.
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    target.title_back = Utils.findRequiredViewAsType(source, R.id.title_back, "field 'title_back'", ImageView.class);
    target.img_guide1 = Utils.findRequiredViewAsType(source, R.id.img_guide1, "field 'img_guide1'", ImageView.class);
    // For a view that is both a field and a click target, it is found once, cast for the field,
    // kept for unbind, and then given its listener.
    view = Utils.findRequiredView(source, R.id.img_guide2, "field 'img_guide2' and method 'onClick'");
    target.img_guide2 = Utils.castView(view, R.id.img_guide2, "field 'img_guide2'", ImageView.class);
    imgGuide2Click = view;
    // The debouncing listener drops repeat clicks until it re-enables itself on the main thread,
    // so a quick double tap reaches onClick once; onClick tells the views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.img_guide3 = Utils.findRequiredViewAsType(source, R.id.img_guide3, "field 'img_guide3'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.img_guide4, "field 'img_guide4' and method 'onClick'");
    target.img_guide4 = Utils.castView(view, R.id.img_guide4, "field 'img_guide4'", ImageView.class);
    imgGuide4Click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.img_guide5 = Utils.findRequiredViewAsType(source, R.id.img_guide5, "field 'img_guide5'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.img_guide6, "field 'img_guide6' and method 'onClick'");
    target.img_guide6 = Utils.castView(view, R.id.img_guide6, "field 'img_guide6'", ImageView.class);
    imgGuide6Click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.img_guide7 = Utils.findRequiredViewAsType(source, R.id.img_guide7, "field 'img_guide7'", ImageView.class);
    target.img_guide8 = Utils.findRequiredViewAsType(source, R.id.img_guide8, "field 'img_guide8'", ImageView.class);
    target.card_only = Utils.findRequiredViewAsType(source, R.id.card_only, "field 'card_only'", CardView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_name_lable = Utils.findRequiredViewAsType(source, R.id.tv_name_lable, "field 'tv_name_lable'", TextView.class);
    target.tv_only_des = Utils.findRequiredViewAsType(source, R.id.tv_only_des, "field 'tv_only_des'", TextView.class);
    target.civ_only = Utils.findRequiredViewAsType(source, R.id.civ_only, "field 'civ_only'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_wx, "field 'iv_wx' and method 'onClick'");
    target.iv_wx = Utils.castView(view, R.id.iv_wx, "field 'iv_wx'", ImageView.class);
    ivWxClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_call, "field 'iv_call' and method 'onClick'");
    target.iv_call = Utils.castView(view, R.id.iv_call, "field 'iv_call'", ImageView.class);
    ivCallClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // title_back_button and the two submit views are bound for clicks only: no activity field
    // receives them, so unbind only clears their listeners.
    view = Utils.findRequiredView(source, R.id.title_back_button, "method 'onClick'");
    titleBackButtonClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_submit_left, "method 'onClick'");
    textSubmitLeftClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_submit_right, "method 'onClick'");
    textSubmitRightClick = view;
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
    FastSaleGuideActivity target = this.target;
    // Makes a second unbind fail loudly instead of calling setOnClickListener on click views that
    // were already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else, so a repeated call trips the guard above.
    this.target = null;

    // Nulling the activity's view fields drops its references to the view hierarchy.
    target.titleName = null;
    target.title_back = null;
    target.img_guide1 = null;
    target.img_guide2 = null;
    target.img_guide3 = null;
    target.img_guide4 = null;
    target.img_guide5 = null;
    target.img_guide6 = null;
    target.img_guide7 = null;
    target.img_guide8 = null;
    target.card_only = null;
    target.tv_title = null;
    target.tv_name = null;
    target.tv_name_lable = null;
    target.tv_only_des = null;
    target.civ_only = null;
    target.iv_wx = null;
    target.iv_call = null;

    // Each anonymous listener captures target, so removing the listeners stops the views from
    // keeping the activity reachable.
    imgGuide2Click.setOnClickListener(null);
    imgGuide2Click = null;
    imgGuide4Click.setOnClickListener(null);
    imgGuide4Click = null;
    imgGuide6Click.setOnClickListener(null);
    imgGuide6Click = null;
    ivWxClick.setOnClickListener(null);
    ivWxClick = null;
    ivCallClick.setOnClickListener(null);
    ivCallClick = null;
    titleBackButtonClick.setOnClickListener(null);
    titleBackButtonClick = null;
    textSubmitLeftClick.setOnClickListener(null);
    textSubmitLeftClick = null;
    textSubmitRightClick.setOnClickListener(null);
    textSubmitRightClick = null;
  }
}
