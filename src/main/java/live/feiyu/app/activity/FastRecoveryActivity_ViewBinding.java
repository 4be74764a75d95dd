/*
 * Looks up FastRecoveryActivity's views by id inside a view tree, stores them in the activity's
 * fields and sends clicks on five of them to the activity's one onClick method. The constructor
 * does all lookups and wiring. unbind undoes that work: it clears the activity's fields and
 * detaches the listeners. The binding keeps the target and the five clicked views so that unbind
 * can reach them. unbind can run only once, because it sets the target to null.
 */
package live.feiyu.app.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import live.feiyu.app.R;

public class FastRecoveryActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how a second unbind is detected.
   */
  private FastRecoveryActivity target;

  /**
   * These five View fields exist only so unbind can remove the click listeners attached in the
   * constructor.
   */
  private View view2131297598;

  private View view2131297596;

  private View view2131296903;

  private View view2131296817;

  private View view2131297516;

  @UiThread
  public FastRecoveryActivity_ViewBinding(FastRecoveryActivity target) {
    // Searches the window's decor view, so the activity's content layout must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FastRecoveryActivity_ViewBinding(final FastRecoveryActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has the wrong type; the
    // description string names the field in that error.
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    target.title_back = Utils.findRequiredViewAsType(source, R.id.title_back, "field 'title_back'", ImageView.class);
    // A single lookup serves both the field and the click listener, so both always refer to the
    // same view.
    view = Utils.findRequiredView(source, R.id.tv_btn_recovery, "field 'tv_btn_recovery' and method 'onClick'");
    target.tv_btn_recovery = Utils.castView(view, R.id.tv_btn_recovery, "field 'tv_btn_recovery'", TextView.class);
    view2131297598 = view;
    // The debouncing listener drops clicks that arrive while an earlier click is still being
    // handled, so a double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_btn_cancel, "field 'tv_btn_cancel' and method 'onClick'");
    target.tv_btn_cancel = Utils.castView(view, R.id.tv_btn_cancel, "field 'tv_btn_cancel'", TextView.class);
    view2131297596 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.iv_process = Utils.findRequiredViewAsType(source, R.id.iv_process, "field 'iv_process'", ImageView.class);
    target.iv_shop = Utils.findRequiredViewAsType(source, R.id.iv_shop, "field 'iv_shop'", ImageView.class);
    target.tv_shop_title = Utils.findRequiredViewAsType(source, R.id.tv_shop_title, "field 'tv_shop_title'", TextView.class);
    target.tv_shop_time = Utils.findRequiredViewAsType(source, R.id.tv_shop_time, "field 'tv_shop_time'", TextView.class);
    target.tv_shop_num = Utils.findRequiredViewAsType(source, R.id.tv_shop_num, "field 'tv_shop_num'", TextView.class);
    target.tv_tip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tv_tip'", TextView.class);
    target.civ_only = Utils.findRequiredViewAsType(source, R.id.civ_only, "field 'civ_only'", ImageView.class);
    target.tv_nickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tv_nickname'", TextView.class);
    target.ll_butler_container = Utils.findRequiredViewAsType(source, R.id.ll_butler_container, "field 'll_butler_container'", LinearLayout.class);
    target.ll_recovery = Utils.findRequiredViewAsType(source, R.id.ll_recovery, "field 'll_recovery'", LinearLayout.class);
    target.text_recovery_price = Utils.findRequiredViewAsType(source, R.id.text_recovery_price, "field 'text_recovery_price'", TextView.class);
    // iv_wx, iv_call and title_back_button get only a listener and no activity field. onClick must
    // tell them apart by the clicked view's id.
    view = Utils.findRequiredView(source, R.id.iv_wx, "method 'onClick'");
    view2131296903 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_call, "method 'onClick'");
    view2131296817 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // This is a different id from title_back looked up above: that view only gets a field, and
    // this one only gets a listener.
    view = Utils.findRequiredView(source, R.id.title_back_button, "method 'onClick'");
    view2131297516 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FastRecoveryActivity target = this.target;
    // A second call fails here instead of clearing the fields again.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.titleName = null;
    target.title_back = null;
    target.tv_btn_recovery = null;
    target.tv_btn_cancel = null;
    target.iv_process = null;
    target.iv_shop = null;
    target.tv_shop_title = null;
    target.tv_shop_time = null;
    target.tv_shop_num = null;
    target.tv_tip = null;
    target.civ_only = null;
    target.tv_nickname = null;
    target.ll_butler_container = null;
    target.ll_recovery = null;
    target.text_recovery_price = null;

    // Removing the listeners breaks the reference each view holds to the activity through its
    // anonymous listener.
    view2131297598.setOnClickListener(null);
    view2131297598 = null;
    view2131297596.setOnClickListener(null);
    view2131297596 = null;
    view2131296903.setOnClickListener(null);
    view2131296903 = null;
    view2131296817.setOnClickListener(null);
    view2131296817 = null;
    view2131297516.setOnClickListener(null);
    view2131297516 = null;
  }
}
