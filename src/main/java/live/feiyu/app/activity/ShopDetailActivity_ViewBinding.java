/*
 * Binds the shop detail activity's view fields to the views in its layout, and routes clicks on
 * sixteen of those views to the activity's single onClick method. The constructor looks up each
 * view by id, casts it to the field's declared type and assigns it into the activity. For each
 * clickable view it also keeps its own reference and attaches a debouncing listener. unbind
 * reverses this in one step: it nulls every activity field it assigned, then detaches the sixteen
 * listeners. The expected lifecycle is construct once after the layout exists, then call unbind
 * exactly once.
 */
package live.feiyu.app.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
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
import live.feiyu.app.view.ItemViewPagerLayout;
import live.feiyu.app.view.ProductAttributeLayout;
import live.feiyu.app.view.RatioImageView;

/**
 * One instance serves one activity instance and one view tree; its state is the target plus the
 * sixteen clickable views it wired, and it cannot be reused after unbind.
 */
public class ShopDetailActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind, and also serves as the flag that tells unbind
     * whether it has already run.
     */
    private ShopDetailActivity target;

    /**
     * These sixteen fields hold the clickable views separately from the activity's own fields,
     * because unbind nulls the activity's fields first and still needs these views to detach their
     * listeners; they also stay correct if the activity reassigns its field.
     */
    private View view2131296612;

    private View view2131296840;

    private View view2131296862;

    private View view2131296884;

    private View view2131296952;

    private View view2131296957;

    private View view2131296976;

    private View view2131297046;

    private View view2131297185;

    private View view2131297318;

    private View view2131297339;

    private View view2131297468;

    private View view2131297617;

    private View view2131297741;

    private View view2131297782;

    private View view2131297828;

    /**
     * Convenience form for binding a whole activity: it searches from the window's decor view, so
     * the layout must already be set on the activity or the first required lookup fails.
     */
    @UiThread
    public ShopDetailActivity_ViewBinding(ShopDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Every lookup here is required: Butter Knife's Utils throws IllegalStateException, naming the
     * field from the description string, when an id is absent under source or the view is not of
     * the expected class; source can be any view whose subtree contains all these ids.
     */
    @UiThread
    public ShopDetailActivity_ViewBinding(final ShopDetailActivity target, View source) {
        // Set before any lookup so that unbind can rely on target being non-null for as long as
        // this instance exists.
        this.target = target;

        // The quoted description string appears only in the exception message if the lookup fails;
        // it does not affect which view is found.
        target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
        target.titleBack = Utils.findRequiredViewAsType(source, R.id.title_back, "field 'titleBack'", ImageView.class);
        // Reused local for clickable views: each one is found untyped, cast and stored into the
        // activity field, remembered in this class's own field, then given its listener, always in
        // that order.
        View view;
        view = Utils.findRequiredView(source, R.id.iv_share, "field 'iv_share' and method 'onClick'");
        // castView checks the found view against ImageView, so changing the tag in the layout to
        // an unrelated type makes binding throw instead of producing a wrong field.
        target.iv_share = Utils.castView(view, R.id.iv_share, "field 'iv_share'", ImageView.class);
        // Remembered here before the listener is attached, so every view that gets a listener is
        // also one that unbind can later detach.
        view2131296884 = view;
        // Butter Knife's DebouncingOnClickListener calls doClick only while its shared enabled
        // flag is set and re-enables it on a posted main-thread message, so a rapid second tap on
        // this or any other bound view before then is ignored.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // All sixteen listeners call the same target.onClick with the clicked view, so the
                // activity must tell them apart by the view (for example its id); adding a
                // clickable view needs a field here, a listener here, a line in unbind and a
                // branch there.
                target.onClick(p0);
            }
        });
        target.titleBackButton = Utils.findRequiredViewAsType(source, R.id.title_back_button, "field 'titleBackButton'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.net_error, "field 'netError' and method 'onClick'");
        target.netError = Utils.castView(view, R.id.net_error, "field 'netError'", ImageView.class);
        view2131297185 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.salespriceTitle = Utils.findRequiredViewAsType(source, R.id.salesprice_title, "field 'salespriceTitle'", TextView.class);
        target.salePrice = Utils.findRequiredViewAsType(source, R.id.sale_price, "field 'salePrice'", TextView.class);
        target.discount = Utils.findRequiredViewAsType(source, R.id.discount, "field 'discount'", TextView.class);
        // Bound as a plain field with no listener, so a click on this image does not reach onClick
        // through this class.
        target.iv_add_shop = Utils.findRequiredViewAsType(source, R.id.iv_add_shop, "field 'iv_add_shop'", ImageView.class);
        target.showSalePrice = Utils.findRequiredViewAsType(source, R.id.show_sale_price, "field 'showSalePrice'", TextView.class);
        target.tv_cart_num = Utils.findRequiredViewAsType(source, R.id.tv_cart_num, "field 'tv_cart_num'", TextView.class);
        target.qualityLevel = Utils.findRequiredViewAsType(source, R.id.quality_level, "field 'qualityLevel'", TextView.class);
        target.isNewProduct = Utils.findRequiredViewAsType(source, R.id.is_new_product, "field 'isNewProduct'", TextView.class);
        target.carviewIsNewProduct = Utils.findRequiredViewAsType(source, R.id.carview_is_new_product, "field 'carviewIsNewProduct'", CardView.class);
        target.isReducePrice = Utils.findRequiredViewAsType(source, R.id.is_reduce_price, "field 'isReducePrice'", TextView.class);
        target.carviewIsReducePrice = Utils.findRequiredViewAsType(source, R.id.carview_is_reduce_price, "field 'carviewIsReducePrice'", CardView.class);
        // The field names and the layout ids differ here and in several later lines, so to find a
        // field's view in the layout, search by the id passed in, not by the field name.
        target.productAttributeLayout = Utils.findRequiredViewAsType(source, R.id.product_attribut_layout, "field 'productAttributeLayout'", ProductAttributeLayout.class);
        target.viewPagerLayout = Utils.findRequiredViewAsType(source, R.id.item_viewapger_layout, "field 'viewPagerLayout'", ItemViewPagerLayout.class);
        target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
        target.is_remind_time = Utils.findRequiredViewAsType(source, R.id.is_remind_time, "field 'is_remind_time'", TextView.class);
        target.text1 = Utils.findRequiredViewAsType(source, R.id.text1, "field 'text1'", TextView.class);
        target.text2 = Utils.findRequiredViewAsType(source, R.id.text2, "field 'text2'", TextView.class);
        target.creditImg = Utils.findRequiredViewAsType(source, R.id.credit_img, "field 'creditImg'", ImageView.class);
        target.brandImg = Utils.findRequiredViewAsType(source, R.id.brand_img, "field 'brandImg'", ImageView.class);
        target.brandName = Utils.findRequiredViewAsType(source, R.id.brand_name, "field 'brandName'", TextView.class);
        target.brandCum = Utils.findRequiredViewAsType(source, R.id.brand_cum, "field 'brandCum'", TextView.class);
        target.brandDesc = Utils.findRequiredViewAsType(source, R.id.brand_desc, "field 'brandDesc'", TextView.class);
        target.tvArrow = Utils.findRequiredViewAsType(source, R.id.tv_arrow, "field 'tvArrow'", TextView.class);
        target.ivArrow = Utils.findRequiredViewAsType(source, R.id.iv_arrow, "field 'ivArrow'", ImageView.class);
        // The clickable view is the LinearLayout; tvArrow and ivArrow above are bound as plain
        // fields without listeners.
        view = Utils.findRequiredView(source, R.id.ll_arrow, "field 'llArrow' and method 'onClick'");
        target.llArrow = Utils.castView(view, R.id.ll_arrow, "field 'llArrow'", LinearLayout.class);
        view2131296952 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.ll_brand_name = Utils.findRequiredViewAsType(source, R.id.ll_brand_name, "field 'll_brand_name'", LinearLayout.class);
        target.ll_vip = Utils.findRequiredViewAsType(source, R.id.ll_vip, "field 'll_vip'", LinearLayout.class);
        target.ll_cashback = Utils.findRequiredViewAsType(source, R.id.ll_cashback, "field 'll_cashback'", LinearLayout.class);
        // Only the RecyclerView reference is bound; nothing here sets its adapter or layout
        // manager.
        target.rcImgs = Utils.findRequiredViewAsType(source, R.id.rc_imgs, "field 'rcImgs'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.tv_home, "field 'tv_home' and method 'onClick'");
        target.tv_home = Utils.castView(view, R.id.tv_home, "field 'tv_home'", TextView.class);
        view2131297741 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The click handler goes on tv_cart; rl_cart, bound later as a RelativeLayout, has no
        // listener from this class.
        view = Utils.findRequiredView(source, R.id.tv_cart, "field 'tv_cart' and method 'onClick'");
        target.tv_cart = Utils.castView(view, R.id.tv_cart, "field 'tv_cart'", TextView.class);
        view2131297617 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.text_go_radio = Utils.findRequiredViewAsType(source, R.id.text_go_radio, "field 'text_go_radio'", TextView.class);
        target.text_go_radio2 = Utils.findRequiredViewAsType(source, R.id.text_go_radio2, "field 'text_go_radio2'", TextView.class);
        view = Utils.findRequiredView(source, R.id.text_go_container, "field 'text_go_container' and method 'onClick'");
        target.text_go_container = Utils.castView(view, R.id.text_go_container, "field 'text_go_container'", LinearLayout.class);
        view2131297468 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.buynow = Utils.findRequiredViewAsType(source, R.id.buynow, "field 'buynow'", TextView.class);
        // Field contentContainer is bound to the id content, not to an id named after the field.
        target.contentContainer = Utils.findRequiredViewAsType(source, R.id.content, "field 'contentContainer'", LinearLayout.class);
        target.llBrand = Utils.findRequiredViewAsType(source, R.id.ll_brand, "field 'llBrand'", LinearLayout.class);
        target.ll_remind = Utils.findRequiredViewAsType(source, R.id.ll_remind, "field 'll_remind'", LinearLayout.class);
        target.iv_remind_left = Utils.findRequiredViewAsType(source, R.id.iv_remind_left, "field 'iv_remind_left'", ImageView.class);
        target.isRemind = Utils.findRequiredViewAsType(source, R.id.is_remind, "field 'isRemind'", TextView.class);
        // banner is a ViewPager bound to vp_main, and group is a LinearLayout bound to
        // ll_main_dot; the names do not match the ids.
        target.banner = Utils.findRequiredViewAsType(source, R.id.vp_main, "field 'banner'", ViewPager.class);
        target.group = Utils.findRequiredViewAsType(source, R.id.ll_main_dot, "field 'group'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.iv_gantan, "field 'iv_gantan' and method 'onClick'");
        target.iv_gantan = Utils.castView(view, R.id.iv_gantan, "field 'iv_gantan'", ImageView.class);
        view2131296840 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.fl_im, "field 'fl_im' and method 'onClick'");
        target.fl_im = Utils.castView(view, R.id.fl_im, "field 'fl_im'", FrameLayout.class);
        view2131296612 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.fl_all = Utils.findRequiredViewAsType(source, R.id.fl_all, "field 'fl_all'", FrameLayout.class);
        target.ig_message = Utils.findRequiredViewAsType(source, R.id.ig_message, "field 'ig_message'", ImageView.class);
        target.ll_price = Utils.findRequiredViewAsType(source, R.id.ll_price, "field 'll_price'", LinearLayout.class);
        // Despite the prefix, this view must be a RelativeLayout in the layout, because castView
        // checks that exact class or a subclass of it.
        view = Utils.findRequiredView(source, R.id.rv_activity_price, "field 'rv_activity_price' and method 'onClick'");
        target.rv_activity_price = Utils.castView(view, R.id.rv_activity_price, "field 'rv_activity_price'", RelativeLayout.class);
        view2131297339 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tv_activity_price = Utils.findRequiredViewAsType(source, R.id.tv_activity_price, "field 'tv_activity_price'", TextView.class);
        target.tv_activity_new_price = Utils.findRequiredViewAsType(source, R.id.tv_activity_new_price, "field 'tv_activity_new_price'", TextView.class);
        target.tv_activity_sale_price = Utils.findRequiredViewAsType(source, R.id.tv_activity_sale_price, "field 'tv_activity_sale_price'", TextView.class);
        target.tv_notice_content = Utils.findRequiredViewAsType(source, R.id.tv_notice_content, "field 'tv_notice_content'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_notice_close, "field 'iv_notice_close' and method 'onClick'");
        target.iv_notice_close = Utils.castView(view, R.id.iv_notice_close, "field 'iv_notice_close'", ImageView.class);
        view2131296862 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tv_notice_name = Utils.findRequiredViewAsType(source, R.id.tv_notice_name, "field 'tv_notice_name'", TextView.class);
        target.iv_notice_icon = Utils.findRequiredViewAsType(source, R.id.iv_notice_icon, "field 'iv_notice_icon'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.ll_notice, "field 'll_notice' and method 'onClick'");
        target.ll_notice = Utils.castView(view, R.id.ll_notice, "field 'll_notice'", LinearLayout.class);
        view2131297046 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.ll_old_price = Utils.findRequiredViewAsType(source, R.id.ll_old_price, "field 'll_old_price'", LinearLayout.class);
        // Uses findRequiredView with no cast because the field is declared as a plain View, so any
        // view type under this id is accepted.
        target.view_line = Utils.findRequiredView(source, R.id.view_line, "field 'view_line'");
        target.tv_vip_title = Utils.findRequiredViewAsType(source, R.id.tv_vip_title, "field 'tv_vip_title'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_login, "field 'tv_login' and method 'onClick'");
        target.tv_login = Utils.castView(view, R.id.tv_login, "field 'tv_login'", TextView.class);
        view2131297782 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tv_vip1 = Utils.findRequiredViewAsType(source, R.id.tv_vip1, "field 'tv_vip1'", TextView.class);
        target.ll_vip1 = Utils.findRequiredViewAsType(source, R.id.ll_vip1, "field 'll_vip1'", LinearLayout.class);
        target.tv_vip2 = Utils.findRequiredViewAsType(source, R.id.tv_vip2, "field 'tv_vip2'", TextView.class);
        target.tv_vip3 = Utils.findRequiredViewAsType(source, R.id.tv_vip3, "field 'tv_vip3'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_open_vip, "field 'tv_open_vip' and method 'onClick'");
        target.tv_open_vip = Utils.castView(view, R.id.tv_open_vip, "field 'tv_open_vip'", TextView.class);
        view2131297828 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Neither buynow nor buynow_top gets a listener here; the clickable view nearby is
        // rl_buy_now, which is cast to LinearLayout despite its prefix.
        target.buynow_top = Utils.findRequiredViewAsType(source, R.id.buynow_top, "field 'buynow_top'", TextView.class);
        target.iv_vip_left = Utils.findRequiredViewAsType(source, R.id.iv_vip_left, "field 'iv_vip_left'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.rl_buy_now, "field 'rl_buy_now' and method 'onClick'");
        target.rl_buy_now = Utils.castView(view, R.id.rl_buy_now, "field 'rl_buy_now'", LinearLayout.class);
        view2131297318 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.rl_cart = Utils.findRequiredViewAsType(source, R.id.rl_cart, "field 'rl_cart'", RelativeLayout.class);
        target.scroll_view = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scroll_view'", ScrollView.class);
        target.iv_search_same = Utils.findRequiredViewAsType(source, R.id.iv_search_same, "field 'iv_search_same'", ImageView.class);
        target.ll_zj_container = Utils.findRequiredViewAsType(source, R.id.ll_zj_container, "field 'll_zj_container'", LinearLayout.class);
        // RatioImageView is a custom view type; the layout must declare this class (or a subclass)
        // under image_zj, or the cast fails.
        target.image_zj = Utils.findRequiredViewAsType(source, R.id.image_zj, "field 'image_zj'", RatioImageView.class);
        view = Utils.findRequiredView(source, R.id.ll_bargaining_container, "field 'll_bargaining_container' and method 'onClick'");
        target.ll_bargaining_container = Utils.castView(view, R.id.ll_bargaining_container, "field 'll_bargaining_container'", LinearLayout.class);
        view2131296957 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tv_suggest = Utils.findRequiredViewAsType(source, R.id.tv_suggest, "field 'tv_suggest'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_butler_container, "field 'll_butler_container' and method 'onClick'");
        target.ll_butler_container = Utils.castView(view, R.id.ll_butler_container, "field 'll_butler_container'", LinearLayout.class);
        view2131296976 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // CircleImageView comes from the hdodenhof circleimageview library, so the view under this
        // id must be that class or a subclass of it.
        target.civ_butler_header = Utils.findRequiredViewAsType(source, R.id.civ_butler_header, "field 'civ_butler_header'", CircleImageView.class);
        target.tv_butler_name = Utils.findRequiredViewAsType(source, R.id.tv_butler_name, "field 'tv_butler_name'", TextView.class);
        target.tv_butler_desc = Utils.findRequiredViewAsType(source, R.id.tv_butler_desc, "field 'tv_butler_desc'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copied to a local because the field is cleared just below, while the rest of the method
        // still needs the activity.
        ShopDetailActivity target = this.target;
        // A second call finds target already null and throws, so callers must call unbind exactly
        // once per binding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the field assignments below, so even a partly completed unbind is never
        // treated as still bound.
        this.target = null;

        // Every field assigned in the constructor is nulled, so activity code that runs after
        // unbind and touches any of them gets a NullPointerException.
        target.titleName = null;
        target.titleBack = null;
        target.iv_share = null;
        target.titleBackButton = null;
        target.netError = null;
        target.salespriceTitle = null;
        target.salePrice = null;
        target.discount = null;
        target.iv_add_shop = null;
        target.showSalePrice = null;
        target.tv_cart_num = null;
        target.qualityLevel = null;
        target.isNewProduct = null;
        target.carviewIsNewProduct = null;
        target.isReducePrice = null;
        target.carviewIsReducePrice = null;
        target.productAttributeLayout = null;
        target.viewPagerLayout = null;
        target.name = null;
        target.is_remind_time = null;
        target.text1 = null;
        target.text2 = null;
        target.creditImg = null;
        target.brandImg = null;
        target.brandName = null;
        target.brandCum = null;
        target.brandDesc = null;
        target.tvArrow = null;
        target.ivArrow = null;
        target.llArrow = null;
        target.ll_brand_name = null;
        target.ll_vip = null;
        target.ll_cashback = null;
        target.rcImgs = null;
        target.tv_home = null;
        target.tv_cart = null;
        target.text_go_radio = null;
        target.text_go_radio2 = null;
        target.text_go_container = null;
        target.buynow = null;
        target.contentContainer = null;
        target.llBrand = null;
        target.ll_remind = null;
        target.iv_remind_left = null;
        target.isRemind = null;
        target.banner = null;
        target.group = null;
        target.iv_gantan = null;
        target.fl_im = null;
        target.fl_all = null;
        target.ig_message = null;
        target.ll_price = null;
        target.rv_activity_price = null;
        target.tv_activity_price = null;
        target.tv_activity_new_price = null;
        target.tv_activity_sale_price = null;
        target.tv_notice_content = null;
        target.iv_notice_close = null;
        target.tv_notice_name = null;
        target.iv_notice_icon = null;
        target.ll_notice = null;
        target.ll_old_price = null;
        target.view_line = null;
        target.tv_vip_title = null;
        target.tv_login = null;
        target.tv_vip1 = null;
        target.ll_vip1 = null;
        target.tv_vip2 = null;
        target.tv_vip3 = null;
        target.tv_open_vip = null;
        target.buynow_top = null;
        target.iv_vip_left = null;
        target.rl_buy_now = null;
        target.rl_cart = null;
        target.scroll_view = null;
        target.iv_search_same = null;
        target.ll_zj_container = null;
        target.image_zj = null;
        target.ll_bargaining_container = null;
        target.tv_suggest = null;
        target.ll_butler_container = null;
        target.civ_butler_header = null;
        target.tv_butler_name = null;
        target.tv_butler_desc = null;

        // Each anonymous listener holds the activity through the captured final parameter, so
        // removing it drops the view's path back to the activity; the stored fields are used
        // because the matching activity fields were nulled above.
        view2131296884.setOnClickListener(null);
        view2131296884 = null;
        view2131297185.setOnClickListener(null);
        view2131297185 = null;
        view2131296952.setOnClickListener(null);
        view2131296952 = null;
        view2131297741.setOnClickListener(null);
        view2131297741 = null;
        view2131297617.setOnClickListener(null);
        view2131297617 = null;
        view2131297468.setOnClickListener(null);
        view2131297468 = null;
        view2131296840.setOnClickListener(null);
        view2131296840 = null;
        view2131296612.setOnClickListener(null);
        view2131296612 = null;
        view2131297339.setOnClickListener(null);
        view2131297339 = null;
        view2131296862.setOnClickListener(null);
        view2131296862 = null;
        view2131297046.setOnClickListener(null);
        view2131297046 = null;
        view2131297782.setOnClickListener(null);
        view2131297782 = null;
        view2131297828.setOnClickListener(null);
        view2131297828 = null;
        view2131297318.setOnClickListener(null);
        view2131297318 = null;
        view2131296957.setOnClickListener(null);
        view2131296957 = null;
        view2131296976.setOnClickListener(null);
        // After this line the binding holds no views and no target; binding a new view tree needs
        // a new instance.
        view2131296976 = null;
    }
}
