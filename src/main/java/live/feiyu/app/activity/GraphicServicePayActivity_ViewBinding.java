/*
 * Binds the pay screen's title views, price texts and pay button into a GraphicServicePayActivity
 * and sends clicks on the back button and the pay button to its onClick, which tells them apart by
 * id. A lookup throws IllegalStateException when a required id is missing or has another view
 * type. unbind clears the fields and both listeners once and throws if called again.
 */
package live.feiyu.app.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import live.feiyu.app.R;

public class GraphicServicePayActivity_ViewBinding implements Unbinder {
  private GraphicServicePayActivity target;

  /**
   * Held only so unbind can remove the listeners; the activity keeps its own cast references.
   */
  private View viewTitleBackButton;

  private View viewPayBtn;

  /**
   * Uses the window's decor view as root, so it must run after setContentView or the lookups fail.
   */
  @UiThread
  public GraphicServicePayActivity_ViewBinding(GraphicServicePayActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GraphicServicePayActivity_ViewBinding(final GraphicServicePayActivity target, View source
  ) {
    this.target = target;

    View view;
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    target.title_back = Utils.findRequiredViewAsType(source, R.id.title_back, "field 'title_back'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.title_back_button, "field 'titleBackButton' and method 'onClick'");
    target.titleBackButton = Utils.castView(view, R.id.title_back_button, "field 'titleBackButton'", RelativeLayout.class);
    viewTitleBackButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.goods_image = Utils.findRequiredViewAsType(source, R.id.goods_image, "field 'goods_image'", ImageView.class);
    target.service_name = Utils.findRequiredViewAsType(source, R.id.service_name, "field 'service_name'", TextView.class);
    target.discount_title_text = Utils.findRequiredViewAsType(source, R.id.discount_title_text, "field 'discount_title_text'", TextView.class);
    target.total_amount_text = Utils.findRequiredViewAsType(source, R.id.total_amount_text, "field 'total_amount_text'", TextView.class);
    target.discount_amount_text = Utils.findRequiredViewAsType(source, R.id.discount_amount_text, "field 'discount_amount_text'", TextView.class);
    target.after_discount_amount_text = Utils.findRequiredViewAsType(source, R.id.after_discount_amount_text, "field 'after_discount_amount_text'", TextView.class);
    target.actual_amount_text = Utils.findRequiredViewAsType(source, R.id.actual_amount_text, "field 'actual_amount_text'", TextView.class);
    // The pay button is looked up once and stored both as the activity's Button field and here;
    // its debounced listener ignores a second tap that arrives while the first is still
    // dispatching, so a quick double tap sends one pay request.
    view = Utils.findRequiredView(source, R.id.pay_btn, "field 'pay_btn' and method 'onClick'");
    target.pay_btn = Utils.castView(view, R.id.pay_btn, "field 'pay_btn'", Button.class);
    viewPayBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Nulls the target first so a second unbind throws, then the activity's view fields, then
   * detaches both listeners, whose anonymous classes capture the activity.
   */
  @Override
  @CallSuper
  public void unbind() {
    GraphicServicePayActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleName = null;
    target.title_back = null;
    target.titleBackButton = null;
    target.goods_image = null;
    target.service_name = null;
    target.discount_title_text = null;
    target.total_amount_text = null;
    target.discount_amount_text = null;
    target.after_discount_amount_text = null;
    target.actual_amount_text = null;
    target.pay_btn = null;

    viewTitleBackButton.setOnClickListener(null);
    viewTitleBackButton = null;
    viewPayBtn.setOnClickListener(null);
    viewPayBtn = null;
  }
}
