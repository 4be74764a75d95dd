/*
 * Shows a horizontally paged strip of product items, one row of four per page, with a row of radio
 * buttons below that marks the current page. Every constructor calls init, which wires the
 * adapter, a PagingScrollHelper, a HorizontalPageLayoutManager and a PagingItemDecoration onto the
 * RecyclerView, then sizes it from the screen width. setData replaces the items, returns to the
 * first page and rebuilds one indicator button per page. PagingScrollHelper reports page changes
 * back through onPageChange, which checks the button whose id equals the page index.
 */
package live.feiyu.app.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import java.util.ArrayList;
import java.util.List;

import live.feiyu.app.R;
import live.feiyu.app.adapter.HomepCompainPageAdapter;
import live.feiyu.app.bean.HomeItemData;
import live.feiyu.app.utils.ScreenUtils;

public class HomeItemViewPagerLayout extends LinearLayout implements PagingScrollHelper.onPageChangeListener{

    private View rootView;
    private RecyclerView   recyclerView;
    private RadioGroup     radioGroup;
    private PagingScrollHelper scrollHelper;
    private Context mContext;
    private HorizontalPageLayoutManager horizontalPageLayoutManager = null;
    private PagingItemDecoration pagingItemDecoration = null;
    private HomepCompainPageAdapter adapter;
    /**
     * Starts as the empty list handed to the adapter in init; setData later points this field at
     * the caller's list.
     */
    List<HomeItemData.ProductsBean> dataBeanList;

    /**
     * 左右距离
     */
    private int margins = 10;
    /**
     * 每个item左右距离
     */
    private int padding = 5;


    public int getMargins() {
        return margins;
    }

    /**
     * margins is read only inside init, which runs from the constructor, so calling this
     * afterwards does not change the RecyclerView's margins or height.
     */
    public void setMargins(int margins) {
        this.margins = margins;
    }

    public int getPadding() {
        return padding;
    }

    /**
     * padding feeds the item decoration and the height formula only in init; a later call changes
     * neither.
     */
    public void setPadding(int padding) {
        this.padding = padding;
    }

    public HomeItemViewPagerLayout(Context context) {
        super(context);
        init(context);
    }

    public HomeItemViewPagerLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public HomeItemViewPagerLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Called from every constructor. updateLayoutManger is called only after setLayoutManager and
     * addItemDecoration, once the paged manager is in place.
     */
    private void init(Context context) {
        mContext  = context;
        rootView = inflate(context, R.layout.item_viewpager_layout,this);
        recyclerView = rootView.findViewById(R.id.recyclerView);
        radioGroup = rootView.findViewById(R.id.radiogroup);
        scrollHelper = new PagingScrollHelper();

        dataBeanList = new ArrayList<>();
        adapter = new HomepCompainPageAdapter(mContext, R.layout.home_compaign_item_view, dataBeanList);
        recyclerView.setAdapter(adapter);
        scrollHelper.setUpRecycleView(recyclerView);
        scrollHelper.setOnPageChangeListener(this);

        // 每页显示的列数和行数
        horizontalPageLayoutManager = new HorizontalPageLayoutManager(1, 4);
        pagingItemDecoration = new PagingItemDecoration(mContext, padding, padding, horizontalPageLayoutManager);


        recyclerView.setLayoutManager(horizontalPageLayoutManager);
        recyclerView.addItemDecoration(pagingItemDecoration);

        scrollHelper.updateLayoutManger();

        recyclerView.setHorizontalScrollBarEnabled(true);

        // Sizes one square cell from the screen width minus the outer margins and both paddings of
        // four items, then adds 40 dp. For example, margins*2+padding*2*4 = 60; if dipToPx gives
        // 180 px for that and 120 px for 40, a 1080 px screen yields (1080-180)/4+120 = 345 px.
        int height = (ScreenUtils.getScreenWidth(mContext)- MiscUtil.dipToPx(mContext,margins*2+padding*2*4))/4 + MiscUtil.dipToPx(mContext,40);

        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, height);
        // The same margins value, converted with dipToPx, is applied on both sides so the height
        // formula above matches the space actually used.
        layoutParams.setMargins(MiscUtil.dipToPx(mContext, margins), 0, MiscUtil.dipToPx(mContext, margins), 0);

        recyclerView.setLayoutParams(layoutParams);
    }

    public void setData(final List<HomeItemData.ProductsBean> products) {
        dataBeanList = products;
        adapter.replaceAll(products);

        // Returns to the first page so the view agrees with the first indicator, which is checked
        // below.
        scrollHelper.scrollToPosition(0);

        // Indicator rebuilding is deferred with post, so it runs on the UI thread after setData
        // returns.
        recyclerView.post(new Runnable() {
            @Override
            public void run() {
                radioGroup.removeAllViews();
                //数据长度
                int dataCount = products.size();
                // Rounds the page count up. For example, 10 items give 10/4 = 2 full pages,
                // remainder 2 adds 1, so 3 buttons; 8 items give exactly 2 buttons.
                int pageCount = dataCount/4;
                int judgeMath = dataCount%4;
                int mathRadom = judgeMath==0?0:1;

                for (int i = 0; i < pageCount+mathRadom; i++) {
                    RadioButton radioButton = new RadioButton(mContext);
                    RadioGroup.LayoutParams layoutParams = new RadioGroup.LayoutParams(MiscUtil.dipToPx(mContext,8),MiscUtil.dipToPx(mContext,2));
                    // These margins are raw pixels, unlike the 8x2 size, which goes through
                    // dipToPx.
                    layoutParams.setMargins(7,0,7,0);
                    radioButton.setLayoutParams(layoutParams);
                    radioButton.setButtonDrawable(null);
                    radioButton.setBackgroundResource(R.drawable.item_viewpager_indicator);
                    // Button ids equal page indexes starting at 0, which lets check(0) and
                    // onPageChange select a button by page number.
                    radioButton.setId(i);
                    radioGroup.addView(radioButton);
                }
                radioGroup.check(0);
            }
        });
        requestLayout();
    }

    @Override
    public void onPageChange(int index) {
        // index comes from PagingScrollHelper and selects the button whose id was set to that
        // page.
        radioGroup.check(index);
    }

}
