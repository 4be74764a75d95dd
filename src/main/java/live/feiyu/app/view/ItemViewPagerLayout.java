/*
 * Shows a horizontally paged strip of shop product entries, one row of four per page, with radio
 * buttons below as page indicators. The constructors run init, which attaches a
 * PagingScrollHelper, a HorizontalPageLayoutManager and a PagingItemDecoration to the
 * RecyclerView, sizes it from the screen width and attaches the adapter last. setData appends
 * items, builds the indicators from the helper's page count and scrolls to the first page. The
 * helper's page changes return through onPageChange, which checks the matching button.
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
import live.feiyu.app.adapter.ItemViewpagerItemAdapter;
import live.feiyu.app.bean.ShopDetailRes;
import live.feiyu.app.utils.ScreenUtils;

public class ItemViewPagerLayout extends LinearLayout implements PagingScrollHelper.onPageChangeListener{

    private View rootView;
    private RecyclerView   recyclerView;
    private RadioGroup     radioGroup;
    private PagingScrollHelper scrollHelper;
    private Context mContext;
    private HorizontalPageLayoutManager horizontalPageLayoutManager = null;
    private PagingItemDecoration pagingItemDecoration = null;
    private ItemViewpagerItemAdapter adapter;
    /**
     * setData appends to this list and then calls notifyDataSetChanged, so items from earlier
     * calls remain.
     */
    List<ShopDetailRes.DataBeanX.BrandInfoBean.ProductBean.DataBean> dataBeanList;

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
     * margins and padding are read only in init during construction, so these setters do not alter
     * a layout that is already built.
     */
    public void setMargins(int margins) {
        this.margins = margins;
    }

    public int getPadding() {
        return padding;
    }

    public void setPadding(int padding) {
        this.padding = padding;
    }

    public ItemViewPagerLayout(Context context) {
        super(context);
        init(context);
    }

    public ItemViewPagerLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ItemViewPagerLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Public, so it can be called again, but that would inflate item_viewpager_layout into this
     * view a second time.
     */
    public void init(Context context) {
        mContext  = context;
        rootView = inflate(context, R.layout.item_viewpager_layout,this);
        recyclerView = rootView.findViewById(R.id.recyclerView);
        radioGroup = rootView.findViewById(R.id.radiogroup);
        scrollHelper = new PagingScrollHelper();

        dataBeanList = new ArrayList<>();
        adapter = new ItemViewpagerItemAdapter(R.layout.item_viewpager_item_view, dataBeanList);
        scrollHelper.setUpRecycleView(recyclerView);
        scrollHelper.setOnPageChangeListener(this);

        // 每页显示的列数和行数
        horizontalPageLayoutManager = new HorizontalPageLayoutManager(1, 4);
        pagingItemDecoration = new PagingItemDecoration(mContext, padding, padding, horizontalPageLayoutManager);


        recyclerView.setLayoutManager(horizontalPageLayoutManager);
        recyclerView.addItemDecoration(pagingItemDecoration);

        scrollHelper.updateLayoutManger();

        recyclerView.setHorizontalScrollBarEnabled(true);

        // Same cell-width formula as a four-item row, plus 58 dp for the space under each cell.
        // For example, if dipToPx yields 180 px for 60 and 174 px for 58, a 1080 px screen gives
        // (1080-180)/4+174 = 399 px.
        int height = (ScreenUtils.getScreenWidth(context)-MiscUtil.dipToPx(context,margins*2+padding*2*4))/4 + MiscUtil.dipToPx(context,58);

        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, height);
        layoutParams.setMargins(MiscUtil.dipToPx(context, margins), 0, MiscUtil.dipToPx(context, margins), 0);

        recyclerView.setLayoutParams(layoutParams);
        recyclerView.setAdapter(adapter);
    }

    public void setData(List<ShopDetailRes.DataBeanX.BrandInfoBean.ProductBean.DataBean> list) {
        // Appends rather than replaces, so calling setData twice shows both lists and increases
        // the page count.
        dataBeanList.addAll(list);
        adapter.notifyDataSetChanged();
        // Posted, so getPageCount is read on the UI thread only after this method, including the
        // scrollToPosition below, has returned.
        recyclerView.post(new Runnable() {
            @Override
            public void run() {
                radioGroup.removeAllViews();
                // The page count comes from the scroll helper, not from dividing the list size by
                // four. No button is checked here, so the selection is first set when onPageChange
                // fires.
                for (int i = 0; i < scrollHelper.getPageCount(); i++) {
                    RadioButton radioButton = new RadioButton(mContext);
                    RadioGroup.LayoutParams layoutParams = new RadioGroup.LayoutParams(MiscUtil.dipToPx(mContext,8),MiscUtil.dipToPx(mContext,2));
                    layoutParams.setMargins(7,0,7,0);
                    radioButton.setLayoutParams(layoutParams);
                    radioButton.setButtonDrawable(null);
                    radioButton.setBackgroundResource(R.drawable.item_viewpager_indicator);
                    radioButton.setId(i);
                    radioGroup.addView(radioButton);
                }
            }
        });
        // Runs before the posted indicator loop, so the scroll is requested before the buttons
        // exist.
        scrollHelper.scrollToPosition(0);
    }

    @Override
    public void onPageChange(int index) {
        // Selects the button whose id was set to the page index in setData.
        radioGroup.check(index);
    }

}
