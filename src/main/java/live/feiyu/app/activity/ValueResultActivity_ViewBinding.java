/*
 * Binds ValueResultActivity's view fields to the views of its layout and releases them again. The
 * constructors look up each required id and assign it to the target's field, checking its type.
 * unbind clears the target reference and then sets every field to null.
 */
package live.feiyu.app.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.youth.banner.Banner;

import live.feiyu.app.R;

/**
 * The target is held until unbind, which allows exactly one release.
 */
public class ValueResultActivity_ViewBinding implements Unbinder {
  private ValueResultActivity target;

  @UiThread
  public ValueResultActivity_ViewBinding(ValueResultActivity target) {
    // Binding from the window's decor view covers the entire content the activity has set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ValueResultActivity_ViewBinding(ValueResultActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if an id is missing or has the wrong view type. The quoted
    // field name identifies the field in that error.
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    target.titleBackButton = Utils.findRequiredViewAsType(source, R.id.title_back_button, "field 'titleBackButton'", RelativeLayout.class);
    target.title_back = Utils.findRequiredViewAsType(source, R.id.title_back, "field 'title_back'", ImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_quelity = Utils.findRequiredViewAsType(source, R.id.tv_quelity, "field 'tv_quelity'", TextView.class);
    target.tv_huishou = Utils.findRequiredViewAsType(source, R.id.tv_huishou, "field 'tv_huishou'", TextView.class);
    target.tv_jimai = Utils.findRequiredViewAsType(source, R.id.tv_jimai, "field 'tv_jimai'", TextView.class);
    target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
    target.tv_tip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tv_tip'", TextView.class);
    target.tv_next_price = Utils.findRequiredViewAsType(source, R.id.tv_next_price, "field 'tv_next_price'", TextView.class);
    target.tv_commit = Utils.findRequiredViewAsType(source, R.id.tv_commit, "field 'tv_commit'", TextView.class);
    target.iv_pic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'iv_pic'", ImageView.class);
    target.banner2 = Utils.findRequiredViewAsType(source, R.id.banner2, "field 'banner2'", Banner.class);
    target.ll_content = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'll_content'", LinearLayout.class);
    target.image_top = Utils.findRequiredViewAsType(source, R.id.image_top, "field 'image_top'", ImageView.class);
    target.image_bottom = Utils.findRequiredViewAsType(source, R.id.image_bottom, "field 'image_bottom'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ValueResultActivity target = this.target;
    // A second unbind throws, because the target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so a repeated call is caught by the check above.
    this.target = null;

    // Nulling the fields stops the activity from keeping references to these views after
    // unbinding.
    target.titleName = null;
    target.titleBackButton = null;
    target.title_back = null;
    target.tv_name = null;
    target.tv_quelity = null;
    target.tv_huishou = null;
    target.tv_jimai = null;
    target.tv_price = null;
    target.tv_tip = null;
    target.tv_next_price = null;
    target.tv_commit = null;
    target.iv_pic = null;
    target.banner2 = null;
    target.ll_content = null;
    target.image_top = null;
    target.image_bottom = null;
  }
}
