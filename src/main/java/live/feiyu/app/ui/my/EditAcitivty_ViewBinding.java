/*
 * Binds the profile screen's views into an EditAcitivty and sends clicks on fourteen row views to
 * its onClick. The constructor first looks up two required text views. It then attaches one
 * debouncing listener per id in the ids array. Last, it fills six more layout fields. unbind
 * clears those fields and detaches every listener, and it may run only once per binding.
 */
package live.feiyu.app.ui.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import live.feiyu.app.R;

/**
 * Butter Knife binding for the profile screen: the version, cache and row fields, and every row of
 * the @OnClick list going to onClick.
 */
public class EditAcitivty_ViewBinding implements Unbinder {
  private EditAcitivty target;

  /**
   * Views that got click listeners, kept so unbind can detach them; null after unbind.
   */
  private View[] clickViews;

  @UiThread
  public EditAcitivty_ViewBinding(EditAcitivty target) {
    // Binding against the decor view lets the lookups reach any view in the activity's window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditAcitivty_ViewBinding(final EditAcitivty target, View source) {
    this.target = target;

    target.appVersion = Utils.findRequiredViewAsType(source, R.id.app_version, "field 'appVersion'", TextView.class);
    target.tv_cache_size = Utils.findRequiredViewAsType(source, R.id.tv_cache_size, "field 'tv_cache_size'", TextView.class);
    // Every id here must exist in source; findRequiredView throws otherwise, naming onClick in its
    // message.
    int[] ids = {R.id.ll_back, R.id.ll_avater, R.id.ll_edit_name, R.id.ll_bind_phone, R.id.ll_pay, R.id.quit_login, R.id.ll_band_card, R.id.current_version, R.id.ll_star, R.id.tv_suggest, R.id.ll_cache, R.id.ll_real_name, R.id.llselectsex, R.id.ll_more};
    clickViews = new View[ids.length];
    for (int i = 0; i < ids.length; i++) {
      clickViews[i] = Utils.findRequiredView(source, ids[i], "method 'onClick'");
      // The debouncing listener ignores a click that arrives before the previous one has been
      // handled, so a quick double tap runs onClick once.
      clickViews[i].setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
    }
    // These rows are all in the required id list above, so the lookups here find them; castView
    // only checks the view type.
    target.current_version = Utils.castView(source.findViewById(R.id.current_version), R.id.current_version, "field 'current_version'", LinearLayout.class);
    target.ll_band_card = Utils.castView(source.findViewById(R.id.ll_band_card), R.id.ll_band_card, "field 'll_band_card'", LinearLayout.class);
    target.ll_star = Utils.castView(source.findViewById(R.id.ll_star), R.id.ll_star, "field 'll_star'", LinearLayout.class);
    target.ll_real_name = Utils.castView(source.findViewById(R.id.ll_real_name), R.id.ll_real_name, "field 'll_real_name'", LinearLayout.class);
    target.ll_cache = Utils.castView(source.findViewById(R.id.ll_cache), R.id.ll_cache, "field 'll_cache'", LinearLayout.class);
    target.tv_suggest = Utils.castView(source.findViewById(R.id.tv_suggest), R.id.tv_suggest, "field 'tv_suggest'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EditAcitivty target = this.target;
    // target is nulled on the first call, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.appVersion = null;
    target.current_version = null;
    target.ll_band_card = null;
    target.ll_star = null;
    target.ll_real_name = null;
    target.ll_cache = null;
    target.tv_suggest = null;
    target.tv_cache_size = null;

    // Listeners are removed so the views stop holding the anonymous listeners that reference the
    // activity.
    for (View view : clickViews) {
      view.setOnClickListener(null);
    }
    clickViews = null;
  }
}
