/*
 * Wires the detail screen's layout views into fields of a GraphicServiceDetailActivity and routes
 * clicks on six views to its single onClick(View) method, then undoes all of it in unbind. The
 * constructor looks up each view by id under a root view, casts it to the field's declared type
 * and stores it on the activity. Views that take clicks are also kept in private fields here so
 * that unbind can detach their listeners. The layout must already be inflated when the binding is
 * built, and unbind may run only once.
 */
package live.feiyu.app.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import de.hdodenhof.circleimageview.CircleImageView;

import live.feiyu.app.R;

public class GraphicServiceDetailActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled; unbind sets this to null, which is how a repeat unbind is
   * detected.
   */
  private GraphicServiceDetailActivity target;

  /**
   * Kept only so unbind can clear this view's click listener; each of the six View fields below
   * serves the same purpose for its own clickable view.
   */
  private View viewTitleBackButton;

  private View viewGemmologistContainer;

  private View viewCopyText;

  private View viewButlerContainer;

  private View viewEvaluationBtn;

  private View viewBusinessBtn;

  /**
   * Binds against the window's decor view, so it covers the whole hierarchy set by setContentView.
   */
  @UiThread
  public GraphicServiceDetailActivity_ViewBinding(GraphicServiceDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each required lookup throws IllegalStateException naming the quoted field or method when the
   * id is absent under source, and castView throws when the view found is not of the requested
   * class, so a layout missing any of these ids fails here rather than at first use.
   */
  @UiThread
  public GraphicServiceDetailActivity_ViewBinding(final GraphicServiceDetailActivity target,
      View source) {
    this.target = target;

    View view;
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    target.title_back = Utils.findRequiredViewAsType(source, R.id.title_back, "field 'title_back'", ImageView.class);
    // A view that is both a field and a click target is looked up once as a plain View, cast for
    // the field, and stored for later detaching.
    view = Utils.findRequiredView(source, R.id.title_back_button, "field 'titleBackButton' and method 'onClick'");
    target.titleBackButton = Utils.castView(view, R.id.title_back_button, "field 'titleBackButton'", RelativeLayout.class);
    viewTitleBackButton = view;
    // The debouncing listener drops a click that arrives while a previous one is still being
    // dispatched, so a double tap reaches onClick once; the activity tells the six sources apart
    // by v.getId().
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.content_container = Utils.findRequiredViewAsType(source, R.id.content_container, "field 'content_container'", NestedScrollView.class);
    target.btn_container = Utils.findRequiredViewAsType(source, R.id.btn_container, "field 'btn_container'", LinearLayout.class);
    target.identify_status_text = Utils.findRequiredViewAsType(source, R.id.identify_status_text, "field 'identify_status_text'", TextView.class);
    target.template_image = Utils.findRequiredViewAsType(source, R.id.template_image, "field 'template_image'", ImageView.class);
    target.brand_name_text = Utils.findRequiredViewAsType(source, R.id.brand_name_text, "field 'brand_name_text'", TextView.class);
    target.amount_text = Utils.findRequiredViewAsType(source, R.id.amount_text, "field 'amount_text'", TextView.class);
    // Same pattern: the gemmologist card is both a CardView field and a click source.
    view = Utils.findRequiredView(source, R.id.gemmologist_container, "field 'gemmologist_container' and method 'onClick'");
    target.gemmologist_container = Utils.castView(view, R.id.gemmologist_container, "field 'gemmologist_container'", CardView.class);
    viewGemmologistContainer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.avatar_image = Utils.findRequiredViewAsType(source, R.id.avatar_image, "field 'avatar_image'", ImageView.class);
    target.gemmologist_name_text = Utils.findRequiredViewAsType(source, R.id.gemmologist_name_text, "field 'gemmologist_name_text'", TextView.class);
    target.gemmologist_grade_text = Utils.findRequiredViewAsType(source, R.id.gemmologist_grade_text, "field 'gemmologist_grade_text'", TextView.class);
    target.gemmologist_info_text = Utils.findRequiredViewAsType(source, R.id.gemmologist_info_text, "field 'gemmologist_info_text'", TextView.class);
    target.identify_image = Utils.findRequiredViewAsType(source, R.id.identify_image, "field 'identify_image'", ImageView.class);
    target.identify_result_text = Utils.findRequiredViewAsType(source, R.id.identify_result_text, "field 'identify_result_text'", TextView.class);
    target.desc_text = Utils.findRequiredViewAsType(source, R.id.desc_text, "field 'desc_text'", TextView.class);
    target.declare_text = Utils.findRequiredViewAsType(source, R.id.declare_text, "field 'declare_text'", TextView.class);
    target.order_no_text = Utils.findRequiredViewAsType(source, R.id.order_no_text, "field 'order_no_text'", TextView.class);
    view = Utils.findRequiredView(source, R.id.copy_text, "field 'copy_text' and method 'onClick'");
    target.copy_text = Utils.castView(view, R.id.copy_text, "field 'copy_text'", TextView.class);
    viewCopyText = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.order_time_text = Utils.findRequiredViewAsType(source, R.id.order_time_text, "field 'order_time_text'", TextView.class);
    target.order_pay_type = Utils.findRequiredViewAsType(source, R.id.order_pay_type, "field 'order_pay_type'", TextView.class);
    target.order_money = Utils.findRequiredViewAsType(source, R.id.order_money, "field 'order_money'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // The butler row is bound as a LinearLayout and also forwards its clicks.
    view = Utils.findRequiredView(source, R.id.ll_butler_container, "field 'll_butler_container' and method 'onClick'");
    target.ll_butler_container = Utils.castView(view, R.id.ll_butler_container, "field 'll_butler_container'", LinearLayout.class);
    viewButlerContainer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.civ_butler_header = Utils.findRequiredViewAsType(source, R.id.civ_butler_header, "field 'civ_butler_header'", CircleImageView.class);
    target.tv_butler_name = Utils.findRequiredViewAsType(source, R.id.tv_butler_name, "field 'tv_butler_name'", TextView.class);
    target.tv_butler_desc = Utils.findRequiredViewAsType(source, R.id.tv_butler_desc, "field 'tv_butler_desc'", TextView.class);
    // The evaluation and business buttons have no field on the activity; they are looked up only
    // to attach the forwarder, and their only reference is held in this class.
    view = Utils.findRequiredView(source, R.id.evaluation_btn, "method 'onClick'");
    viewEvaluationBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.business_btn, "method 'onClick'");
    viewBusinessBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Clears in a fixed order: first drops the target so any later call fails fast, then nulls every
   * view field on the activity, then removes each click listener, whose anonymous class captures
   * the activity.
   */
  @Override
  @CallSuper
  public void unbind() {
    GraphicServiceDetailActivity target = this.target;
    // Guards against a second unbind, because the View fields below would already be null and the
    // setOnClickListener calls would throw NullPointerException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleName = null;
    target.title_back = null;
    target.titleBackButton = null;
    target.content_container = null;
    target.btn_container = null;
    target.identify_status_text = null;
    target.template_image = null;
    target.brand_name_text = null;
    target.amount_text = null;
    target.gemmologist_container = null;
    target.avatar_image = null;
    target.gemmologist_name_text = null;
    target.gemmologist_grade_text = null;
    target.gemmologist_info_text = null;
    target.identify_image = null;
    target.identify_result_text = null;
    target.desc_text = null;
    target.declare_text = null;
    target.order_no_text = null;
    target.copy_text = null;
    target.order_time_text = null;
    target.order_pay_type = null;
    target.order_money = null;
    target.recyclerView = null;
    target.ll_butler_container = null;
    target.civ_butler_header = null;
    target.tv_butler_name = null;
    target.tv_butler_desc = null;

    viewTitleBackButton.setOnClickListener(null);
    viewTitleBackButton = null;
    viewGemmologistContainer.setOnClickListener(null);
    viewGemmologistContainer = null;
    viewCopyText.setOnClickListener(null);
    viewCopyText = null;
    viewButlerContainer.setOnClickListener(null);
    viewButlerContainer = null;
    viewEvaluationBtn.setOnClickListener(null);
    viewEvaluationBtn = null;
    viewBusinessBtn.setOnClickListener(null);
    viewBusinessBtn = null;
  }
}
