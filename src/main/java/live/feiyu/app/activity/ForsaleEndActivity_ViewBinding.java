/*
 * Assigns thirteen required views from a ForsaleEndActivity's layout to its @BindView fields, and
 * unbind() nulls them again. No listeners are attached here, because the activity sets its own in
 * initWidget and setListener. The fields hold valid views only between construction and the single
 * permitted unbind() call.
 */
package live.feiyu.app.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import de.hdodenhof.circleimageview.CircleImageView;

import live.feiyu.app.R;

public class ForsaleEndActivity_ViewBinding implements Unbinder {

    private ForsaleEndActivity target;

    @UiThread
    public ForsaleEndActivity_ViewBinding(ForsaleEndActivity target) {
        // Uses the decor view as the search root, so the content view must be set first or the
        // lookups throw.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ForsaleEndActivity_ViewBinding(ForsaleEndActivity target, View source) {
        this.target = target;
        // Each call throws IllegalStateException if the ID is missing or the view cannot be cast.
        // The quoted field name is used only for that message.
        target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
        target.tv_continue = Utils.findRequiredViewAsType(source, R.id.tv_continue, "field 'tv_continue'", TextView.class);
        target.tv_see = Utils.findRequiredViewAsType(source, R.id.tv_see, "field 'tv_see'", TextView.class);
        target.titleBackButton = Utils.findRequiredViewAsType(source, R.id.title_back_button, "field 'titleBackButton'", RelativeLayout.class);
        target.title_back = Utils.findRequiredViewAsType(source, R.id.title_back, "field 'title_back'", ImageView.class);
        target.iv_pic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'iv_pic'", ImageView.class);
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        target.tv_tip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tv_tip'", TextView.class);
        target.scroll_view = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scroll_view'", ScrollView.class);
        target.ll_butler_container = Utils.findRequiredViewAsType(source, R.id.ll_butler_container, "field 'll_butler_container'", LinearLayout.class);
        // The layout view with this ID must be a CircleImageView, matching the activity's field
        // type.
        target.civ_butler_header = Utils.findRequiredViewAsType(source, R.id.civ_butler_header, "field 'civ_butler_header'", CircleImageView.class);
        target.tv_butler_name = Utils.findRequiredViewAsType(source, R.id.tv_butler_name, "field 'tv_butler_name'", TextView.class);
        target.tv_butler_desc = Utils.findRequiredViewAsType(source, R.id.tv_butler_desc, "field 'tv_butler_desc'", TextView.class);
    }

    @Override // butterknife.Unbinder
    @CallSuper
    public void unbind() {
        ForsaleEndActivity target = this.target;
        if (target == null) {
            // Thrown on a repeated unbind(), because the first call cleared target.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        // Mirrors the constructor. Any field bound above must also be cleared here, or it keeps
        // its view after unbind.
        target.titleName = null;
        target.tv_continue = null;
        target.tv_see = null;
        target.titleBackButton = null;
        target.title_back = null;
        target.iv_pic = null;
        target.tv_title = null;
        target.tv_tip = null;
        target.scroll_view = null;
        target.ll_butler_container = null;
        target.civ_butler_header = null;
        target.tv_butler_name = null;
        target.tv_butler_desc = null;
    }
}
