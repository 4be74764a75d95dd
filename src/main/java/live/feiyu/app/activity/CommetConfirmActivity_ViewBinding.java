/*
 * Connects the view fields of CommetConfirmActivity to their views by id under a root view, and
 * clears them again on unbind. The one-argument constructor uses the window's decor view as the
 * root. The two-argument constructor does all lookups, including two sortable nine-photo layouts
 * and a marquee view from outside libraries. unbind nulls the same fields and can run only once.
 */
package live.feiyu.app.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bingoogolapple.photopicker.widget.BGASortableNinePhotoLayout;

import com.gongwen.marqueen.SimpleMarqueeView;

import live.feiyu.app.R;

public class CommetConfirmActivity_ViewBinding implements Unbinder {
  /**
   * Stays set until unbind, which uses null to detect a repeated call.
   */
  private CommetConfirmActivity target;

  @UiThread
  public CommetConfirmActivity_ViewBinding(CommetConfirmActivity target) {
    // The decor view covers the whole window, so every id in the activity's layout can be found
    // from it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommetConfirmActivity_ViewBinding(CommetConfirmActivity target, View source) {
    this.target = target;

    // Each lookup throws with the field name when the id is absent under the root or the view is
    // not of the given class, so layout and field types must agree.
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    target.commit = Utils.findRequiredViewAsType(source, R.id.commit, "field 'commit'", TextView.class);
    target.tv_red_des = Utils.findRequiredViewAsType(source, R.id.tv_red_des, "field 'tv_red_des'", TextView.class);
    target.tv_taobao_des = Utils.findRequiredViewAsType(source, R.id.tv_taobao_des, "field 'tv_taobao_des'", TextView.class);
    target.tv_red_status = Utils.findRequiredViewAsType(source, R.id.tv_red_status, "field 'tv_red_status'", TextView.class);
    target.tv_taobao_status = Utils.findRequiredViewAsType(source, R.id.tv_taobao_status, "field 'tv_taobao_status'", TextView.class);
    target.tv_comment_tip = Utils.findRequiredViewAsType(source, R.id.tv_comment_tip, "field 'tv_comment_tip'", TextView.class);
    target.tv_commet_red_tip = Utils.findRequiredViewAsType(source, R.id.tv_commet_red_tip, "field 'tv_commet_red_tip'", TextView.class);
    target.tv_go_red_cashback = Utils.findRequiredViewAsType(source, R.id.tv_go_red_cashback, "field 'tv_go_red_cashback'", TextView.class);
    target.tv_go_cashback = Utils.findRequiredViewAsType(source, R.id.tv_go_cashback, "field 'tv_go_cashback'", TextView.class);
    // This field is bound as a Button while the matching field below is bound as a TextView, so
    // each must stay that type in the layout.
    target.commit_xiaohongshu = Utils.findRequiredViewAsType(source, R.id.commit_xiaohongshu, "field 'commit_xiaohongshu'", Button.class);
    target.commit_taobao = Utils.findRequiredViewAsType(source, R.id.commit_taobao, "field 'commit_taobao'", TextView.class);
    target.tv_red_name = Utils.findRequiredViewAsType(source, R.id.tv_red_name, "field 'tv_red_name'", TextView.class);
    target.tv_taobao_name = Utils.findRequiredViewAsType(source, R.id.tv_taobao_name, "field 'tv_taobao_name'", TextView.class);
    target.titleBackButton = Utils.findRequiredViewAsType(source, R.id.title_back_button, "field 'titleBackButton'", RelativeLayout.class);
    target.ll_zm = Utils.findRequiredViewAsType(source, R.id.ll_zm, "field 'll_zm'", LinearLayout.class);
    target.title_back = Utils.findRequiredViewAsType(source, R.id.title_back, "field 'title_back'", ImageView.class);
    // The id and the field name differ here; the layout id snpl_moment_add_photos_pz fills
    // photosSnplpz, and the next line fills mPhotosSnpl from snpl_moment_add_photos.
    target.photosSnplpz = Utils.findRequiredViewAsType(source, R.id.snpl_moment_add_photos_pz, "field 'photosSnplpz'", BGASortableNinePhotoLayout.class);
    target.mPhotosSnpl = Utils.findRequiredViewAsType(source, R.id.snpl_moment_add_photos, "field 'mPhotosSnpl'", BGASortableNinePhotoLayout.class);
    // The marquee view is found by the id simpleMarqueeView and checked against the library class.
    target.marqueeView = Utils.findRequiredViewAsType(source, R.id.simpleMarqueeView, "field 'marqueeView'", SimpleMarqueeView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommetConfirmActivity target = this.target;
    // Calling unbind twice throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binding drops its reference to the activity before it clears the fields.
    this.target = null;

    // Nulls every bound field, including the photo layouts and the marquee, so the activity no
    // longer refers to its views.
    target.titleName = null;
    target.commit = null;
    target.tv_red_des = null;
    target.tv_taobao_des = null;
    target.tv_red_status = null;
    target.tv_taobao_status = null;
    target.tv_comment_tip = null;
    target.tv_commet_red_tip = null;
    target.tv_go_red_cashback = null;
    target.tv_go_cashback = null;
    target.commit_xiaohongshu = null;
    target.commit_taobao = null;
    target.tv_red_name = null;
    target.tv_taobao_name = null;
    target.titleBackButton = null;
    target.ll_zm = null;
    target.title_back = null;
    target.photosSnplpz = null;
    target.mPhotosSnpl = null;
    target.marqueeView = null;
  }
}
