/*
 * Binds fields of an AppointmentSentOrderActivity to views found under a root view and sends
 * clicks on five of those views to the activity's onClick; unbind reverses all of it. The
 * two-argument constructor does every lookup and wires each listener. The one-argument constructor
 * only passes the window's decor view in as the root. Each clickable view is also kept in a field
 * of this class so unbind can detach its listener after the activity fields are nulled, and unbind
 * may run only once.
 */
package live.feiyu.app.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import live.feiyu.app.R;
import live.feiyu.app.view.MyListView;

public class AppointmentSentOrderActivity_ViewBinding implements Unbinder {
  private AppointmentSentOrderActivity target;

  /**
   * These five View fields exist only so unbind can clear the listeners; they are null after
   * unbind.
   */
  private View view2131297671;

  private View view2131296474;

  private View view2131297567;

  private View view2131297098;

  private View view2131297076;

  @UiThread
  public AppointmentSentOrderActivity_ViewBinding(AppointmentSentOrderActivity target) {
    // Using the decor view lets the lookups search the whole window, so the activity's content
    // must already be in place when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AppointmentSentOrderActivity_ViewBinding(final AppointmentSentOrderActivity target,
      View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent under the root or the view is not of the given class;
    // the quoted text only names the field in that error message.
    target.lv_bill_detail = Utils.findRequiredViewAsType(source, R.id.lv_bill_detail, "field 'lv_bill_detail'", MyListView.class);
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    target.title_back = Utils.findRequiredViewAsType(source, R.id.title_back, "field 'title_back'", ImageView.class);
    target.titleBackButton = Utils.findRequiredViewAsType(source, R.id.title_back_button, "field 'titleBackButton'", RelativeLayout.class);
    target.tv_chose_address = Utils.findRequiredViewAsType(source, R.id.tv_chose_address, "field 'tv_chose_address'", TextView.class);
    target.tv_market_name = Utils.findRequiredViewAsType(source, R.id.tv_market_name, "field 'tv_market_name'", TextView.class);
    // A clickable view is found once, cast into the activity field, saved here for unbind, then
    // given its listener, so field and listener always refer to the same view.
    view = Utils.findRequiredView(source, R.id.tv_copy, "field 'tv_copy' and method 'onClick'");
    target.tv_copy = Utils.castView(view, R.id.tv_copy, "field 'tv_copy'", TextView.class);
    view2131297671 = view;
    // All five listeners call the same target.onClick, which must tell the views apart by id; the
    // debouncing base class drops rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.commit, "field 'commit' and method 'onClick'");
    target.commit = Utils.castView(view, R.id.commit, "field 'commit'", TextView.class);
    view2131296474 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_post_name = Utils.findRequiredViewAsType(source, R.id.tv_post_name, "field 'tv_post_name'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_add_pro, "field 'tv_add_pro' and method 'onClick'");
    target.tv_add_pro = Utils.castView(view, R.id.tv_add_pro, "field 'tv_add_pro'", TextView.class);
    view2131297567 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_trade, "field 'll_trade' and method 'onClick'");
    target.ll_trade = Utils.castView(view, R.id.ll_trade, "field 'll_trade'", LinearLayout.class);
    view2131297098 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ll_address_info = Utils.findRequiredViewAsType(source, R.id.ll_address_info, "field 'll_address_info'", LinearLayout.class);
    target.fl_all = Utils.findRequiredViewAsType(source, R.id.fl_all, "field 'fl_all'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_selete_address, "field 'll_selete_address' and method 'onClick'");
    target.ll_selete_address = Utils.castView(view, R.id.ll_selete_address, "field 'll_selete_address'", LinearLayout.class);
    view2131297076 = view;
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
    AppointmentSentOrderActivity target = this.target;
    // A second unbind finds target already null and throws, so unbind is single-use.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields drops its references to views that may outlive this binding.
    target.lv_bill_detail = null;
    target.titleName = null;
    target.title_back = null;
    target.titleBackButton = null;
    target.tv_chose_address = null;
    target.tv_market_name = null;
    target.tv_copy = null;
    target.commit = null;
    target.tv_post_name = null;
    target.tv_add_pro = null;
    target.ll_trade = null;
    target.ll_address_info = null;
    target.fl_all = null;
    target.ll_selete_address = null;

    // Each anonymous listener captures the final target parameter, so a listener left on a view
    // would keep the activity reachable.
    view2131297671.setOnClickListener(null);
    view2131297671 = null;
    view2131296474.setOnClickListener(null);
    view2131296474 = null;
    view2131297567.setOnClickListener(null);
    view2131297567 = null;
    view2131297098.setOnClickListener(null);
    view2131297098 = null;
    view2131297076.setOnClickListener(null);
    view2131297076 = null;
  }
}
