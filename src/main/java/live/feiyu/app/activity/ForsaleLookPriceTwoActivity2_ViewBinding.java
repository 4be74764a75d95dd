/*
 * Binds ForsaleLookPriceTwoActivity2's view fields to the views found in a given view tree, and
 * sends clicks from thirteen of those views to the activity's single onClick method. The
 * constructor does all lookups and listener setup in one pass, writing straight into the
 * activity's fields, so the activity can use them once construction returns. unbind reverses this:
 * it nulls every bound field, detaches every listener and drops this object's own references. The
 * two steps must run in that order, and unbind may run only once.
 */
package live.feiyu.app.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import de.hdodenhof.circleimageview.CircleImageView;

import live.feiyu.app.R;
import live.feiyu.app.view.ReceivingLinearLayout;

/**
 * Implements Unbinder so the owning activity can keep this object and call unbind when its views
 * should no longer be used.
 */
public class ForsaleLookPriceTwoActivity2_ViewBinding implements Unbinder {
    /**
     * The only link back to the activity. unbind sets it to null, and that null is how a second
     * unbind call is detected.
     */
    private ForsaleLookPriceTwoActivity2 target;
    /**
     * These thirteen fields hold the views that get click listeners, typed as plain View. unbind
     * uses them to remove each listener. For the views bound only for clicks, such as
     * tv_pop_channel, this field is the sole reference kept.
     */
    private View view2131296474;
    private View view2131296476;
    private View view2131297898;
    private View view2131297903;
    private View view2131297480;
    private View view2131297481;
    private View view2131296976;
    private View view2131297848;
    private View view2131297850;
    private View view2131297849;
    private View view2131297851;
    private View view2131297489;
    private View view2131297490;

    /**
     * Convenience constructor for an activity. It must run on the UI thread, after the layout has
     * been inflated into the window.
     */
    @UiThread
    public ForsaleLookPriceTwoActivity2_ViewBinding(ForsaleLookPriceTwoActivity2 target) {
        // Uses the window's decor view as the search root, so lookups cover the whole activity
        // window. If the layout is not yet set, the first required lookup fails.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ForsaleLookPriceTwoActivity2_ViewBinding(final ForsaleLookPriceTwoActivity2 target, View source) {
        // Stored before any lookup so unbind can always reach the activity that was bound.
        this.target = target;
        // findRequiredViewAsType finds the id under source and casts it to the given class. A
        // missing id or a view of another type throws IllegalStateException, and the quoted
        // description names the field in the message.
        target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
        target.title_back = Utils.findRequiredViewAsType(source, R.id.title_back, "field 'title_back'", ImageView.class);
        target.iv_pic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'iv_pic'", ImageView.class);
        // titleBackButton is bound as a RelativeLayout with no click listener here, so any click
        // handling for it must be set by the activity itself.
        target.titleBackButton = Utils.findRequiredViewAsType(source, R.id.title_back_button, "field 'titleBackButton'", RelativeLayout.class);
        // A clickable view is found untyped first and kept in its own field, then cast for the
        // activity. The untyped reference stays here so unbind can clear the listener even after
        // the activity's field is nulled.
        view2131296474 = Utils.findRequiredView(source, R.id.commit, "field 'commit' and method 'onClick'");
        target.commit = Utils.castView(view2131296474, R.id.commit, "field 'commit'", TextView.class);
        // DebouncingOnClickListener drops repeat clicks. Its enabled flag is shared by every
        // instance, so a second tap on any of these thirteen views before the first click's
        // re-enable is posted back to the main thread is ignored.
        view2131296474.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Every listener forwards the clicked view itself. The activity's onClick must
                // therefore tell sources apart by the view or its id.
                target.onClick(p0);
            }
        });
        // commitViewShow is display-only and sits beside the clickable commit view. It gets no
        // listener.
        target.commitViewShow = Utils.findRequiredViewAsType(source, R.id.commitViewShow, "field 'commitViewShow'", TextView.class);
        // commit_left follows the same find, cast and listen pattern as commit, and both reach the
        // same onClick.
        view2131296476 = Utils.findRequiredView(source, R.id.commit_left, "field 'commit_left' and method 'onClick'");
        target.commit_left = Utils.castView(view2131296476, R.id.commit_left, "field 'commit_left'", TextView.class);
        view2131296476.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The price, benefit and time text views are bound for display only. Their content is set
        // elsewhere by the activity.
        target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
        target.tv_price_delete = Utils.findRequiredViewAsType(source, R.id.tv_price_delete, "field 'tv_price_delete'", TextView.class);
        target.tv_price_yj = Utils.findRequiredViewAsType(source, R.id.tv_price_yj, "field 'tv_price_yj'", TextView.class);
        target.tv_maintain = Utils.findRequiredViewAsType(source, R.id.tv_maintain, "field 'tv_maintain'", TextView.class);
        target.tv_maintain2 = Utils.findRequiredViewAsType(source, R.id.tv_maintain2, "field 'tv_maintain2'", TextView.class);
        target.tv_maintain_only = Utils.findRequiredViewAsType(source, R.id.tv_maintain_only, "field 'tv_maintain_only'", TextView.class);
        target.tv_benifit = Utils.findRequiredViewAsType(source, R.id.tv_benifit, "field 'tv_benifit'", TextView.class);
        target.tv_benifit_delete = Utils.findRequiredViewAsType(source, R.id.tv_benifit_delete, "field 'tv_benifit_delete'", TextView.class);
        target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
        target.huishouView = Utils.findRequiredViewAsType(source, R.id.huishouView, "field 'huishouView'", TextView.class);
        target.tv_cash_benifit = Utils.findRequiredViewAsType(source, R.id.tv_cash_benifit, "field 'tv_cash_benifit'", TextView.class);
        // The _two and _only variants are separate views with distinct ids. Each one needs its own
        // matching id in the layout, or construction throws.
        target.tv_price_two = Utils.findRequiredViewAsType(source, R.id.tv_price_two, "field 'tv_price_two'", TextView.class);
        target.tv_price_two_only = Utils.findRequiredViewAsType(source, R.id.tv_price_two_only, "field 'tv_price_two_only'", TextView.class);
        target.tv_price_yj_two = Utils.findRequiredViewAsType(source, R.id.tv_price_yj_two, "field 'tv_price_yj_two'", TextView.class);
        target.tv_price_yj_two_only = Utils.findRequiredViewAsType(source, R.id.tv_price_yj_two_only, "field 'tv_price_yj_two_only'", TextView.class);
        target.tv_benifit_two = Utils.findRequiredViewAsType(source, R.id.tv_benifit_two, "field 'tv_benifit_two'", TextView.class);
        target.tv_benifit_two_only = Utils.findRequiredViewAsType(source, R.id.tv_benifit_two_only, "field 'tv_benifit_two_only'", TextView.class);
        target.tv_time_two = Utils.findRequiredViewAsType(source, R.id.tv_time_two, "field 'tv_time_two'", TextView.class);
        target.tv_time_two_only = Utils.findRequiredViewAsType(source, R.id.tv_time_two_only, "field 'tv_time_two_only'", TextView.class);
        target.tv_cash_benifit_two = Utils.findRequiredViewAsType(source, R.id.tv_cash_benifit_two, "field 'tv_cash_benifit_two'", TextView.class);
        target.tv_cash_benifit_two_only = Utils.findRequiredViewAsType(source, R.id.tv_cash_benifit_two_only, "field 'tv_cash_benifit_two_only'", TextView.class);
        // tv_sale and tv_sale_right are both clickable. They share onClick, so the handler decides
        // their behaviour by which view was passed.
        view2131297898 = Utils.findRequiredView(source, R.id.tv_sale, "field 'tv_sale' and method 'onClick'");
        target.tv_sale = Utils.castView(view2131297898, R.id.tv_sale, "field 'tv_sale'", TextView.class);
        view2131297898.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view2131297903 = Utils.findRequiredView(source, R.id.tv_sale_right, "field 'tv_sale_right' and method 'onClick'");
        target.tv_sale_right = Utils.castView(view2131297903, R.id.tv_sale_right, "field 'tv_sale_right'", TextView.class);
        view2131297903.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Plain typed lookups resume here. Their order does not matter, because each reads only
        // source and writes only one field.
        target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        target.tv_bm = Utils.findRequiredViewAsType(source, R.id.tv_bm, "field 'tv_bm'", TextView.class);
        target.iv_tips = Utils.findRequiredViewAsType(source, R.id.iv_tips, "field 'iv_tips'", ImageView.class);
        // fl_all is bound as a FrameLayout. Changing the layout element to a type that is not a
        // FrameLayout makes the cast fail at bind time.
        target.fl_all = Utils.findRequiredViewAsType(source, R.id.fl_all, "field 'fl_all'", FrameLayout.class);
        // The field name receivingLinearLayout differs from its id ll_all_type. Renaming either
        // one means updating this line, and the layout element must be a ReceivingLinearLayout or
        // a subclass.
        target.receivingLinearLayout = Utils.findRequiredViewAsType(source, R.id.ll_all_type, "field 'receivingLinearLayout'", ReceivingLinearLayout.class);
        target.ll_all_type_only = Utils.findRequiredViewAsType(source, R.id.ll_all_type_only, "field 'll_all_type_only'", LinearLayout.class);
        target.tv_effective_time = Utils.findRequiredViewAsType(source, R.id.tv_effective_time, "field 'tv_effective_time'", TextView.class);
        target.tv_jd_money_only = Utils.findRequiredViewAsType(source, R.id.tv_jd_money_only, "field 'tv_jd_money_only'", TextView.class);
        target.tv_xh_money_only = Utils.findRequiredViewAsType(source, R.id.tv_xh_money_only, "field 'tv_xh_money_only'", TextView.class);
        target.tv_jd_js_money = Utils.findRequiredViewAsType(source, R.id.tv_jd_js_money, "field 'tv_jd_js_money'", TextView.class);
        target.tv_jd_hs_money = Utils.findRequiredViewAsType(source, R.id.tv_jd_hs_money, "field 'tv_jd_hs_money'", TextView.class);
        target.tv_xh_js_money = Utils.findRequiredViewAsType(source, R.id.tv_xh_js_money, "field 'tv_xh_js_money'", TextView.class);
        target.tv_xh_hs_money = Utils.findRequiredViewAsType(source, R.id.tv_xh_hs_money, "field 'tv_xh_hs_money'", TextView.class);
        target.tv_jd_js_real_money = Utils.findRequiredViewAsType(source, R.id.tv_jd_js_real_money, "field 'tv_jd_js_real_money'", TextView.class);
        target.tv_xh_js_real_money = Utils.findRequiredViewAsType(source, R.id.tv_xh_js_real_money, "field 'tv_xh_js_real_money'", TextView.class);
        target.ll_jd = Utils.findRequiredViewAsType(source, R.id.ll_jd, "field 'll_jd'", LinearLayout.class);
        target.ll_xh = Utils.findRequiredViewAsType(source, R.id.ll_xh, "field 'll_xh'", LinearLayout.class);
        // scroll_view must be a ScrollView in the layout. Another scrolling container of a
        // different class fails the cast.
        target.scroll_view = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scroll_view'", ScrollView.class);
        target.ll_make_up = Utils.findRequiredViewAsType(source, R.id.ll_make_up, "field 'll_make_up'", LinearLayout.class);
        target.tv_make_up = Utils.findRequiredViewAsType(source, R.id.tv_make_up, "field 'tv_make_up'", TextView.class);
        target.tv_make_up2 = Utils.findRequiredViewAsType(source, R.id.tv_make_up2, "field 'tv_make_up2'", TextView.class);
        target.textView1 = Utils.findRequiredViewAsType(source, R.id.textView1, "field 'textView1'", TextView.class);
        target.textView2 = Utils.findRequiredViewAsType(source, R.id.textView2, "field 'textView2'", TextView.class);
        // text_service_money and text_service_money2 are both bound as fields and as click
        // sources. The activity gets typed TextViews, and the listeners are kept here for unbind.
        view2131297480 = Utils.findRequiredView(source, R.id.text_service_money, "field 'text_service_money' and method 'onClick'");
        target.text_service_money = Utils.castView(view2131297480, R.id.text_service_money, "field 'text_service_money'", TextView.class);
        view2131297480.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view2131297481 = Utils.findRequiredView(source, R.id.text_service_money2, "field 'text_service_money2' and method 'onClick'");
        target.text_service_money2 = Utils.castView(view2131297481, R.id.text_service_money2, "field 'text_service_money2'", TextView.class);
        view2131297481.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.priceTvShow = Utils.findRequiredViewAsType(source, R.id.priceTvShow, "field 'priceTvShow'", TextView.class);
        target.maintainView = Utils.findRequiredViewAsType(source, R.id.maintainView, "field 'maintainView'", LinearLayout.class);
        target.tv_yh_show = Utils.findRequiredViewAsType(source, R.id.tv_yh_show, "field 'tv_yh_show'", TextView.class);
        target.tv_view_name = Utils.findRequiredViewAsType(source, R.id.tv_view_name, "field 'tv_view_name'", TextView.class);
        target.tvWashPrice = Utils.findRequiredViewAsType(source, R.id.tvWashPrice, "field 'tvWashPrice'", TextView.class);
        target.tvMarketWashPrice = Utils.findRequiredViewAsType(source, R.id.tvMarketWashPrice, "field 'tvMarketWashPrice'", TextView.class);
        target.img_yh = Utils.findRequiredViewAsType(source, R.id.img_yh, "field 'img_yh'", ImageView.class);
        target.cb_policyImg = Utils.findRequiredViewAsType(source, R.id.cb_policyImg, "field 'cb_policyImg'", ImageView.class);
        // cb_policy is a CheckBox with no listener attached here. Its checked state is only
        // readable through the field.
        target.cb_policy = Utils.findRequiredViewAsType(source, R.id.cb_policy, "field 'cb_policy'", CheckBox.class);
        target.viewScheduleShow = Utils.findRequiredViewAsType(source, R.id.viewScheduleShow, "field 'viewScheduleShow'", LinearLayout.class);
        target.submitViewShow = Utils.findRequiredViewAsType(source, R.id.submitViewShow, "field 'submitViewShow'", LinearLayout.class);
        // viewLineShow uses findRequiredView without a cast, so any View subclass in the layout
        // satisfies it.
        target.viewLineShow = Utils.findRequiredView(source, R.id.viewLineShow, "field 'viewLineShow'");
        target.partDescImg = Utils.findRequiredViewAsType(source, R.id.partDescImg, "field 'partDescImg'", ImageView.class);
        target.tv_part_name = Utils.findRequiredViewAsType(source, R.id.tv_part_name, "field 'tv_part_name'", TextView.class);
        // The id rc_imgs maps to the field rcImgs. The view must be the support-library
        // RecyclerView class imported above, not another RecyclerView class.
        target.rcImgs = Utils.findRequiredViewAsType(source, R.id.rc_imgs, "field 'rcImgs'", RecyclerView.class);
        target.gv_product = Utils.findRequiredViewAsType(source, R.id.gv_product, "field 'gv_product'", GridView.class);
        target.tv_grid_text = Utils.findRequiredViewAsType(source, R.id.tv_grid_text, "field 'tv_grid_text'", TextView.class);
        // The whole ll_butler_container LinearLayout is a click target. Taps on its children, such
        // as the butler name or header, reach onClick unless those children handle clicks
        // themselves.
        view2131296976 = Utils.findRequiredView(source, R.id.ll_butler_container, "field 'll_butler_container' and method 'onClick'");
        target.ll_butler_container = Utils.castView(view2131296976, R.id.ll_butler_container, "field 'll_butler_container'", LinearLayout.class);
        view2131296976.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // civ_butler_header must be a CircleImageView in the layout, or the cast fails.
        target.civ_butler_header = Utils.findRequiredViewAsType(source, R.id.civ_butler_header, "field 'civ_butler_header'", CircleImageView.class);
        target.tv_butler_name = Utils.findRequiredViewAsType(source, R.id.tv_butler_name, "field 'tv_butler_name'", TextView.class);
        target.tv_butler_desc = Utils.findRequiredViewAsType(source, R.id.tv_butler_desc, "field 'tv_butler_desc'", TextView.class);
        // From here on, the views are bound for clicks only. No activity field receives them, and
        // the description mentions only the method, so a missing id throws with a message about
        // onClick.
        view2131297848 = Utils.findRequiredView(source, R.id.tv_pop_channel, "method 'onClick'");
        view2131297848.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // tv_pop_profit, tv_pop_channel2 and tv_pop_profit2 repeat the same click-only pattern.
        // Each keeps its own field so unbind can detach it.
        view2131297850 = Utils.findRequiredView(source, R.id.tv_pop_profit, "method 'onClick'");
        view2131297850.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view2131297849 = Utils.findRequiredView(source, R.id.tv_pop_channel2, "method 'onClick'");
        view2131297849.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view2131297851 = Utils.findRequiredView(source, R.id.tv_pop_profit2, "method 'onClick'");
        view2131297851.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // text_storage_price and text_storage_price2 are click-only as well. onClick receives them
        // with no matching activity field to compare against, so it can only identify them by id.
        view2131297489 = Utils.findRequiredView(source, R.id.text_storage_price, "method 'onClick'");
        view2131297489.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view2131297490 = Utils.findRequiredView(source, R.id.text_storage_price2, "method 'onClick'");
        view2131297490.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copied to a local so the activity can still be reached after the field is cleared on the
        // next lines.
        ForsaleLookPriceTwoActivity2 target = this.target;
        // A second call throws here, because the first call left target null. Callers must invoke
        // unbind exactly once.
        if (target == null) {throw new IllegalStateException("Bindings already cleared.");}
        // Cleared before the activity's fields, so this binding no longer holds the activity even
        // if a later step throws.
        this.target = null;

        // Every bound activity field is set to null, so the activity no longer references the view
        // tree. Code that reads these fields after unbind gets a NullPointerException.
        target.titleName = null;
        target.title_back = null;
        target.iv_pic = null;
        target.titleBackButton = null;
        target.commit = null;
        target.commitViewShow = null;
        target.commit_left = null;
        target.tv_price = null;
        target.tv_price_delete = null;
        target.tv_price_yj = null;
        target.tv_maintain = null;
        target.tv_maintain2 = null;
        target.tv_maintain_only = null;
        target.tv_benifit = null;
        target.tv_benifit_delete = null;
        target.tv_time = null;
        target.huishouView = null;
        target.tv_cash_benifit = null;
        target.tv_price_two = null;
        target.tv_price_two_only = null;
        target.tv_price_yj_two = null;
        target.tv_price_yj_two_only = null;
        target.tv_benifit_two = null;
        target.tv_benifit_two_only = null;
        target.tv_time_two = null;
        target.tv_time_two_only = null;
        target.tv_cash_benifit_two = null;
        target.tv_cash_benifit_two_only = null;
        target.tv_sale = null;
        target.tv_sale_right = null;
        target.tv_name = null;
        target.tv_title = null;
        target.tv_bm = null;
        target.iv_tips = null;
        target.fl_all = null;
        target.receivingLinearLayout = null;
        target.ll_all_type_only = null;
        target.tv_effective_time = null;
        target.tv_jd_money_only = null;
        target.tv_xh_money_only = null;
        target.tv_jd_js_money = null;
        target.tv_jd_hs_money = null;
        target.tv_xh_js_money = null;
        target.tv_xh_hs_money = null;
        target.tv_jd_js_real_money = null;
        target.tv_xh_js_real_money = null;
        target.ll_jd = null;
        target.ll_xh = null;
        target.scroll_view = null;
        target.ll_make_up = null;
        target.tv_make_up = null;
        target.tv_make_up2 = null;
        target.textView1 = null;
        target.textView2 = null;
        target.text_service_money = null;
        target.text_service_money2 = null;
        target.priceTvShow = null;
        target.maintainView = null;
        target.tv_yh_show = null;
        target.tv_view_name = null;
        target.tvWashPrice = null;
        target.tvMarketWashPrice = null;
        target.img_yh = null;
        target.cb_policyImg = null;
        target.cb_policy = null;
        target.viewScheduleShow = null;
        target.submitViewShow = null;
        target.viewLineShow = null;
        target.partDescImg = null;
        target.tv_part_name = null;
        target.rcImgs = null;
        target.gv_product = null;
        target.tv_grid_text = null;
        // ll_butler_container is nulled along with the display fields. Its listener is still
        // attached until the matching stored view is cleared below.
        target.ll_butler_container = null;
        target.civ_butler_header = null;
        target.tv_butler_name = null;
        target.tv_butler_desc = null;

        // Removing each listener breaks the view-to-activity link, because every anonymous
        // listener captured target. Without it, the views would keep the activity reachable.
        view2131296474.setOnClickListener(null);
        // Each stored view reference is dropped after its listener is removed. That order matters,
        // because setOnClickListener is called on the reference before it is nulled.
        view2131296474 = null;
        view2131296476.setOnClickListener(null);
        view2131296476 = null;
        view2131297898.setOnClickListener(null);
        view2131297898 = null;
        view2131297903.setOnClickListener(null);
        view2131297903 = null;
        view2131297480.setOnClickListener(null);
        view2131297480 = null;
        view2131297481.setOnClickListener(null);
        view2131297481 = null;
        view2131296976.setOnClickListener(null);
        view2131296976 = null;
        // The click-only views are cleared only here, because no activity field ever held them.
        view2131297848.setOnClickListener(null);
        view2131297848 = null;
        view2131297850.setOnClickListener(null);
        view2131297850 = null;
        view2131297849.setOnClickListener(null);
        view2131297849 = null;
        view2131297851.setOnClickListener(null);
        view2131297851 = null;
        // The last two stored views are cleared the same way. After this, the binding holds no
        // views and no activity.
        view2131297489.setOnClickListener(null);
        view2131297489 = null;
        view2131297490.setOnClickListener(null);
        view2131297490 = null;
    }
}
