/*
 * Binds the member VIP screen's layout views to fields on a MemberVipActivity and clears them
 * again. The constructor finds each required view by id under a root view and writes the typed
 * reference into the activity; unbind() sets the same fields back to null. No listeners are
 * installed, so this binding holds only the activity reference. Binding must follow layout
 * inflation, and each instance can be unbound once.
 */
package live.feiyu.app.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.stx.xmarqueeview.XMarqueeView;

import de.hdodenhof.circleimageview.CircleImageView;

import live.feiyu.app.R;
import live.feiyu.app.view.VerticalProgressBar;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * ButterKnife Unbinder for the VIP screen; the caller keeps the instance and calls unbind() when
 * the views go away.
 */
public class MemberVipActivity_ViewBinding implements Unbinder {
  /**
   * Non-null between construction and unbind(); the null value is how unbind() detects a repeated
   * call.
   */
  private MemberVipActivity target;

  /**
   * Searches from the window's decor view, so this must run after the content view is set, or the
   * first required lookup throws.
   */
  @UiThread
  public MemberVipActivity_ViewBinding(MemberVipActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MemberVipActivity_ViewBinding(MemberVipActivity target, View source) {
    this.target = target;

    // Each lookup checks both that the id exists and that the view matches the class given, and
    // the quoted text names the field in the error.
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    target.title_back = Utils.findRequiredViewAsType(source, R.id.title_back, "field 'title_back'", ImageView.class);
    // Bound as the app's own VerticalProgressBar class, so the layout must declare that exact type
    // at pb_vip or the cast check fails.
    target.pb_vip = Utils.findRequiredViewAsType(source, R.id.pb_vip, "field 'pb_vip'", VerticalProgressBar.class);
    target.ll_pay = Utils.findRequiredViewAsType(source, R.id.ll_pay, "field 'll_pay'", LinearLayout.class);
    target.ll_pay_container = Utils.findRequiredViewAsType(source, R.id.ll_pay_container, "field 'll_pay_container'", LinearLayout.class);
    target.btn_deadline = Utils.findRequiredViewAsType(source, R.id.btn_deadline, "field 'btn_deadline'", Button.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_renew = Utils.findRequiredViewAsType(source, R.id.tv_renew, "field 'tv_renew'", TextView.class);
    target.tv_total_money = Utils.findRequiredViewAsType(source, R.id.tv_total_money, "field 'tv_total_money'", TextView.class);
    target.tv_desc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tv_desc'", TextView.class);
    target.tv_next_num = Utils.findRequiredViewAsType(source, R.id.tv_next_num, "field 'tv_next_num'", TextView.class);
    target.tv_current_num = Utils.findRequiredViewAsType(source, R.id.tv_current_num, "field 'tv_current_num'", TextView.class);
    target.rv_rights = Utils.findRequiredViewAsType(source, R.id.rv_rights, "field 'rv_rights'", RecyclerView.class);
    target.gv_rights = Utils.findRequiredViewAsType(source, R.id.gv_rights, "field 'gv_rights'", GridView.class);
    target.mv_trends = Utils.findRequiredViewAsType(source, R.id.mv_trends, "field 'mv_trends'", XMarqueeView.class);
    target.iv_avatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'iv_avatar'", CircleImageView.class);
    target.tv_year_money = Utils.findRequiredViewAsType(source, R.id.tv_year_money, "field 'tv_year_money'", TextView.class);
    target.iv_vip_call = Utils.findRequiredViewAsType(source, R.id.iv_vip_call, "field 'iv_vip_call'", ImageView.class);
    target.tv_next_num_level = Utils.findRequiredViewAsType(source, R.id.tv_next_num_level, "field 'tv_next_num_level'", TextView.class);
    target.tv_current_num_level = Utils.findRequiredViewAsType(source, R.id.tv_current_num_level, "field 'tv_current_num_level'", TextView.class);
    target.ll_vipcard_bg = Utils.findRequiredViewAsType(source, R.id.ll_vipcard_bg, "field 'll_vipcard_bg'", LinearLayout.class);
    // magicIndicator is bound from R.id.magic_indicator; keep the field name and id paired if
    // either is renamed.
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
    target.rv_rights_list = Utils.findRequiredViewAsType(source, R.id.rv_rights_list, "field 'rv_rights_list'", RecyclerView.class);
    target.scroll_view = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scroll_view'", NestedScrollView.class);
    target.tv_notice = Utils.findRequiredViewAsType(source, R.id.tv_notice, "field 'tv_notice'", TextView.class);
    target.ll_btn_butler = Utils.findRequiredViewAsType(source, R.id.ll_btn_butler, "field 'll_btn_butler'", LinearLayout.class);
    target.ll_vip_butler = Utils.findRequiredViewAsType(source, R.id.ll_vip_butler, "field 'll_vip_butler'", RelativeLayout.class);
    target.ll_butler_container = Utils.findRequiredViewAsType(source, R.id.ll_butler_container, "field 'll_butler_container'", LinearLayout.class);
    target.civ_butler_header = Utils.findRequiredViewAsType(source, R.id.civ_butler_header, "field 'civ_butler_header'", CircleImageView.class);
    target.tv_butler_name = Utils.findRequiredViewAsType(source, R.id.tv_butler_name, "field 'tv_butler_name'", TextView.class);
    target.tv_butler_desc = Utils.findRequiredViewAsType(source, R.id.tv_butler_desc, "field 'tv_butler_desc'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MemberVipActivity target = this.target;
    // A second call throws here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binding drops its activity reference before clearing fields, so it no longer pins the
    // activity.
    this.target = null;

    // All thirty-one fields set in the constructor are cleared here; any field added to the
    // constructor needs a matching line in this list.
    target.titleName = null;
    target.title_back = null;
    target.pb_vip = null;
    target.ll_pay = null;
    target.ll_pay_container = null;
    target.btn_deadline = null;
    target.tv_name = null;
    target.tv_renew = null;
    target.tv_total_money = null;
    target.tv_desc = null;
    target.tv_next_num = null;
    target.tv_current_num = null;
    target.rv_rights = null;
    target.gv_rights = null;
    target.mv_trends = null;
    target.iv_avatar = null;
    target.tv_year_money = null;
    target.iv_vip_call = null;
    target.tv_next_num_level = null;
    target.tv_current_num_level = null;
    target.ll_vipcard_bg = null;
    target.magicIndicator = null;
    target.rv_rights_list = null;
    target.scroll_view = null;
    target.tv_notice = null;
    target.ll_btn_butler = null;
    target.ll_vip_butler = null;
    target.ll_butler_container = null;
    target.civ_butler_header = null;
    target.tv_butler_name = null;
    target.tv_butler_desc = null;
  }
}
