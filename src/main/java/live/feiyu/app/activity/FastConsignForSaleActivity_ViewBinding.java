/*
 * Binds the views of FastConsignForSaleActivity to its fields and sends clicks on five views to
 * the activity's single onClick, then undoes all of it in unbind. The constructor finds each view
 * by id under the source view and casts it to the field's type. For the clickable views, it also
 * keeps the plain View in a private field so unbind can detach the listener later. The target
 * reference doubles as the "still bound" flag, so unbind may run only once per binding.
 */
package live.feiyu.app.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import live.feiyu.app.R;
import live.feiyu.freshlayout.TwinklingRefreshLayout;

public class FastConsignForSaleActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity. It becomes null once unbind has run, and that is how a second unbind is
   * detected.
   */
  private FastConsignForSaleActivity target;

  /**
   * This field and the next four hold the clickable views only so unbind can remove their
   * listeners. The activity fields hold the same views cast to their concrete types.
   */
  private View tvTitleRightView;

  private View ivWxView;

  private View ivCallView;

  private View textSubmitView;

  private View titleBackButtonView;

  @UiThread
  public FastConsignForSaleActivity_ViewBinding(FastConsignForSaleActivity target) {
    // The window's decor view is the search root, so every id below must exist somewhere in the
    // activity's whole window hierarchy, or the required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FastConsignForSaleActivity_ViewBinding(final FastConsignForSaleActivity target,
      View source) {
    this.target = target;

    View view;
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    target.title_back = Utils.findRequiredViewAsType(source, R.id.title_back, "field 'title_back'", ImageView.class);
    // For clickable views, findRequiredView returns the plain View first so the listener and the
    // stored reference can use it; castView then narrows it for the field. The description string
    // only feeds the error message when the id is missing or the type is wrong.
    view = Utils.findRequiredView(source, R.id.tv_title_right, "field 'tv_title_right' and method 'onClick'");
    target.tv_title_right = Utils.castView(view, R.id.tv_title_right, "field 'tv_title_right'", TextView.class);
    tvTitleRightView = view;
    // DebouncingOnClickListener calls doClick. All five listeners forward to the same
    // target.onClick, which has to tell the views apart by their id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.card_only = Utils.findRequiredViewAsType(source, R.id.card_only, "field 'card_only'", CardView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_name_lable = Utils.findRequiredViewAsType(source, R.id.tv_name_lable, "field 'tv_name_lable'", TextView.class);
    target.tv_only_des = Utils.findRequiredViewAsType(source, R.id.tv_only_des, "field 'tv_only_des'", TextView.class);
    target.civ_only = Utils.findRequiredViewAsType(source, R.id.civ_only, "field 'civ_only'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_wx, "field 'iv_wx' and method 'onClick'");
    target.iv_wx = Utils.castView(view, R.id.iv_wx, "field 'iv_wx'", ImageView.class);
    ivWxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_call, "field 'iv_call' and method 'onClick'");
    target.iv_call = Utils.castView(view, R.id.iv_call, "field 'iv_call'", ImageView.class);
    ivCallView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.cb_choose_all = Utils.findRequiredViewAsType(source, R.id.cb_choose_all, "field 'cb_choose_all'", CheckBox.class);
    target.text_selected_num = Utils.findRequiredViewAsType(source, R.id.text_selected_num, "field 'text_selected_num'", TextView.class);
    view = Utils.findRequiredView(source, R.id.text_submit, "field 'text_submit' and method 'onClick'");
    target.text_submit = Utils.castView(view, R.id.text_submit, "field 'text_submit'", TextView.class);
    textSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.ll_bottom_container = Utils.findRequiredViewAsType(source, R.id.ll_bottom_container, "field 'll_bottom_container'", LinearLayout.class);
    target.ll_empty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'll_empty'", LinearLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refreshLayout'", TwinklingRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // title_back_button has no field on the activity. It is looked up only to attach the click
    // handler, so titleBackButtonView is its only reference here.
    view = Utils.findRequiredView(source, R.id.title_back_button, "method 'onClick'");
    titleBackButtonView = view;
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
    FastConsignForSaleActivity target = this.target;
    // Failing fast here reports a double unbind instead of silently nulling fields that are
    // already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first marks the binding as released before any field is touched.
    this.target = null;

    target.titleName = null;
    target.title_back = null;
    target.tv_title_right = null;
    target.card_only = null;
    target.tv_title = null;
    target.tv_name = null;
    target.tv_name_lable = null;
    target.tv_only_des = null;
    target.civ_only = null;
    target.iv_wx = null;
    target.iv_call = null;
    target.cb_choose_all = null;
    target.text_selected_num = null;
    target.text_submit = null;
    target.ll_bottom_container = null;
    target.ll_empty = null;
    target.refreshLayout = null;
    target.recyclerView = null;

    // Removing the listeners means the views, if they outlive the activity, no longer hold the
    // anonymous listeners that capture target.
    tvTitleRightView.setOnClickListener(null);
    tvTitleRightView = null;
    ivWxView.setOnClickListener(null);
    ivWxView = null;
    ivCallView.setOnClickListener(null);
    ivCallView = null;
    textSubmitView.setOnClickListener(null);
    textSubmitView = null;
    titleBackButtonView.setOnClickListener(null);
    titleBackButtonView = null;
  }
}
