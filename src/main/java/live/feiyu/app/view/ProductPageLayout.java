/*
 * Inflates a layout holding a RecyclerView into itself and makes that list page vertically, using
 * a linear layout manager plus a PagerSnapHelper so each fling settles on one item. No adapter is
 * set in this class.
 */
package live.feiyu.app.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PagerSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import live.feiyu.app.R;

public class ProductPageLayout extends LinearLayout {
    private Context mContext;
    private View rootView;
    private RecyclerView recyclerView;

    public ProductPageLayout(Context context) {
        super(context);
        init(context);
    }

    public ProductPageLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ProductPageLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        mContext = context;
        // With this as the root, the inflated layout is attached as a child and this layout is
        // returned, so the lookup below searches this view.
        rootView = View.inflate(mContext, R.layout.product_page_view, this);
        recyclerView = rootView.findViewById(R.id.recyclerView);
        // The single-argument LinearLayoutManager constructor lays items out vertically.
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        PagerSnapHelper snapHelper = new PagerSnapHelper();
        snapHelper.attachToRecyclerView(recyclerView);
    }
}
