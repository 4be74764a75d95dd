/*
 * Connects the member VIP payment screen's widgets to the fields of MemberVipPayActivity and
 * releases them again. The constructor looks up each view by resource id under a root view and
 * casts it to the field's type, and unbind() later clears the same fields. The target reference is
 * the only shared state. It is set at binding and nulled at unbinding, so unbind can run once per
 * binding.
 */
package live.feiyu.app.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import de.hdodenhof.circleimageview.CircleImageView;

import live.feiyu.app.R;

public class MemberVipPayActivity_ViewBinding implements Unbinder {
    /**
     * Activity whose fields are filled in; it is null once unbind() has run, which is how a second
     * unbind call is detected.
     */
    private MemberVipPayActivity target;

    /**
     * Uses the window's decor view as the search root, so any view in the activity's whole window
     * can be found.
     */
    @UiThread
    public MemberVipPayActivity_ViewBinding(MemberVipPayActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MemberVipPayActivity_ViewBinding(MemberVipPayActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent under source or the view is not of the given
        // class, and the quoted text names the field in that error. All fifteen fields are set
        // before the constructor returns, so the activity can use them right after binding.
        target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
        target.title_back = Utils.findRequiredViewAsType(source, R.id.title_back, "field 'title_back'", ImageView.class);
        target.iv_vip_call = Utils.findRequiredViewAsType(source, R.id.iv_vip_call, "field 'iv_vip_call'", ImageView.class);
        target.cb_ali = Utils.findRequiredViewAsType(source, R.id.cb_ali, "field 'cb_ali'", CheckBox.class);
        target.cb_wx = Utils.findRequiredViewAsType(source, R.id.cb_wx, "field 'cb_wx'", CheckBox.class);
        target.ll_chose_anthor = Utils.findRequiredViewAsType(source, R.id.ll_chose_anthor, "field 'll_chose_anthor'", LinearLayout.class);
        target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        target.iv_avatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'iv_avatar'", CircleImageView.class);
        target.rv_rights = Utils.findRequiredViewAsType(source, R.id.rv_rights, "field 'rv_rights'", RecyclerView.class);
        target.rv_vip_level = Utils.findRequiredViewAsType(source, R.id.rv_vip_level, "field 'rv_vip_level'", RecyclerView.class);
        target.ll_pay = Utils.findRequiredViewAsType(source, R.id.ll_pay, "field 'll_pay'", LinearLayout.class);
        target.tv_master = Utils.findRequiredViewAsType(source, R.id.tv_master, "field 'tv_master'", TextView.class);
        target.iv_master = Utils.findRequiredViewAsType(source, R.id.iv_master, "field 'iv_master'", ImageView.class);
        target.gv_rights = Utils.findRequiredViewAsType(source, R.id.gv_rights, "field 'gv_rights'", GridView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MemberVipPayActivity target = this.target;
        // A second call finds the field already null and throws instead of clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Dropping every view reference means the activity no longer holds its views after
        // unbinding, so it must not use these fields afterwards.
        target.titleName = null;
        target.title_back = null;
        target.iv_vip_call = null;
        target.cb_ali = null;
        target.cb_wx = null;
        target.ll_chose_anthor = null;
        target.tv_name = null;
        target.tv_title = null;
        target.iv_avatar = null;
        target.rv_rights = null;
        target.rv_vip_level = null;
        target.ll_pay = null;
        target.tv_master = null;
        target.iv_master = null;
        target.gv_rights = null;
    }
}
