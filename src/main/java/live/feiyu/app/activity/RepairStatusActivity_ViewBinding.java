/*
 * Binds RepairStatusActivity's views into its fields and sends clicks on six views to the
 * activity's onClick(View). Views the activity needs to read or change are cast into fields. Three
 * views (tv_copy, ll_trade, iv_saomiao) only get a click handler and have no field. Each clickable
 * view is also kept here so unbind can detach its listener. The constructor must run after the
 * content view exists, and unbind works once.
 */
package live.feiyu.app.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import de.hdodenhof.circleimageview.CircleImageView;

import live.feiyu.app.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class RepairStatusActivity_ViewBinding implements Unbinder {
  /**
   * This is the bound activity. A null value marks the bindings as already cleared.
   */
  private RepairStatusActivity target;

  /**
   * These views are referenced only so unbind can remove the listeners installed on them.
   */
  private View bindCardView;
  private View commitView;
  private View butlerContainerView;
  private View tvCopyView;
  private View llTradeView;
  private View ivSaomiaoView;

  @UiThread
  public RepairStatusActivity_ViewBinding(RepairStatusActivity target) {
    // The decor view covers the whole window, so every id below must be present once the content
    // view has been set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RepairStatusActivity_ViewBinding(final RepairStatusActivity target, View source) {
    this.target = target;

    View view;
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    target.title_back = Utils.findRequiredViewAsType(source, R.id.title_back, "field 'title_back'", ImageView.class);
    target.titleBackButton = Utils.findRequiredViewAsType(source, R.id.title_back_button, "field 'titleBackButton'", RelativeLayout.class);
    target.iv_pro = Utils.findRequiredViewAsType(source, R.id.iv_pro, "field 'iv_pro'", ImageView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_des = Utils.findRequiredViewAsType(source, R.id.tv_des, "field 'tv_des'", TextView.class);
    target.lv_repair = Utils.findRequiredViewAsType(source, R.id.lv_repair, "field 'lv_repair'", ListView.class);
    target.sv_to_repair = Utils.findRequiredViewAsType(source, R.id.sv_to_repair, "field 'sv_to_repair'", ScrollView.class);
    // MagicIndicator comes from a third-party library. Its id must still resolve to that exact
    // class, or castView inside findRequiredViewAsType throws.
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
    target.tv_chose_address = Utils.findRequiredViewAsType(source, R.id.tv_chose_address, "field 'tv_chose_address'", TextView.class);
    target.tv_post_name = Utils.findRequiredViewAsType(source, R.id.tv_post_name, "field 'tv_post_name'", TextView.class);
    target.tv_card_time = Utils.findRequiredViewAsType(source, R.id.tv_card_time, "field 'tv_card_time'", TextView.class);
    // The view is fetched without a type so it can be both stored in the tv_bind_card field and
    // given a listener.
    view = Utils.findRequiredView(source, R.id.tv_bind_card, "field 'tv_bind_card' and method 'onClick'");
    target.tv_bind_card = Utils.castView(view, R.id.tv_bind_card, "field 'tv_bind_card'", TextView.class);
    bindCardView = view;
    // The debouncing listener ignores a second click until it re-enables itself on the main
    // thread, so one tap leads to one onClick call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.et_order_num = Utils.findRequiredViewAsType(source, R.id.et_order_num, "field 'et_order_num'", EditText.class);
    target.et_descrip = Utils.findRequiredViewAsType(source, R.id.et_descrip, "field 'et_descrip'", EditText.class);
    target.ll_top = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'll_top'", LinearLayout.class);
    target.ll_card = Utils.findRequiredViewAsType(source, R.id.ll_card, "field 'll_card'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.commit, "field 'commit' and method 'onClick'");
    // commit is cast to Button here. If the layout used a different widget class for this id,
    // binding would fail with an exception.
    target.commit = Utils.castView(view, R.id.commit, "field 'commit'", Button.class);
    commitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_butler_container, "field 'll_butler_container' and method 'onClick'");
    target.ll_butler_container = Utils.castView(view, R.id.ll_butler_container, "field 'll_butler_container'", LinearLayout.class);
    butlerContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.civ_butler_header = Utils.findRequiredViewAsType(source, R.id.civ_butler_header, "field 'civ_butler_header'", CircleImageView.class);
    target.tv_butler_name = Utils.findRequiredViewAsType(source, R.id.tv_butler_name, "field 'tv_butler_name'", TextView.class);
    target.tv_butler_desc = Utils.findRequiredViewAsType(source, R.id.tv_butler_desc, "field 'tv_butler_desc'", TextView.class);
    // Unlike in RepairActivity, tv_copy and ll_trade have no field in this activity. Only their
    // clicks reach onClick, and the activity has to tell them apart by view id.
    view = Utils.findRequiredView(source, R.id.tv_copy, "method 'onClick'");
    tvCopyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_trade, "method 'onClick'");
    llTradeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_saomiao, "method 'onClick'");
    ivSaomiaoView = view;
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
    RepairStatusActivity target = this.target;
    // This check makes a second unbind call throw IllegalStateException instead of nulling fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Once these fields are nulled, any activity code that still uses them will meet null.
    target.titleName = null;
    target.title_back = null;
    target.titleBackButton = null;
    target.iv_pro = null;
    target.tv_title = null;
    target.tv_des = null;
    target.lv_repair = null;
    target.sv_to_repair = null;
    target.magicIndicator = null;
    target.tv_chose_address = null;
    target.tv_post_name = null;
    target.tv_card_time = null;
    target.tv_bind_card = null;
    target.et_order_num = null;
    target.et_descrip = null;
    target.ll_top = null;
    target.ll_card = null;
    target.commit = null;
    target.ll_butler_container = null;
    target.civ_butler_header = null;
    target.tv_butler_name = null;
    target.tv_butler_desc = null;

    // Each listener holds the final activity reference, so clearing it keeps the view tree from
    // holding the activity after unbind.
    bindCardView.setOnClickListener(null);
    bindCardView = null;
    commitView.setOnClickListener(null);
    commitView = null;
    butlerContainerView.setOnClickListener(null);
    butlerContainerView = null;
    tvCopyView.setOnClickListener(null);
    tvCopyView = null;
    llTradeView.setOnClickListener(null);
    llTradeView = null;
    ivSaomiaoView.setOnClickListener(null);
    ivSaomiaoView = null;
  }
}
