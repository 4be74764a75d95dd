/*
 * A RecyclerView decoration that draws one drawable as item dividers. getItemOffsets reserves room
 * for the divider before every item except the first: above it in vertical mode, to its left in
 * horizontal mode. onDrawOver then paints the drawable on top of each visible child. The
 * drawable's intrinsic size sets both the reserved space and the divider thickness.
 */
package live.feiyu.app.decoration;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class GridItemDecoration extends RecyclerView.ItemDecoration{

    private Drawable mDrawable;
    /**
     * 分割线的方向 垂直/水平
     */
    private int orientation = LinearLayoutManager.VERTICAL;

    /**
     * 构造函数
     * @param context 上下文
     * @param resId 图片的res
     */
    public GridItemDecoration(Context context, int resId){
        // The resource is resolved once here, and orientation keeps its vertical default.
        mDrawable = context.getResources().getDrawable(resId);
    }

    /**
     * 构造函数
     * @param context 上下文
     * @param resId 图片的res
     * @param orientation  分割线的方向 垂直/水平
     */
    public GridItemDecoration(Context context, int resId, int orientation){
        mDrawable = context.getResources().getDrawable(resId);
        this.orientation = orientation;
    }


    /**
     * 构造函数
     * @param drawable 图片
     */
    public GridItemDecoration(Drawable drawable) {
        mDrawable = drawable;
    }


    /**
     * 设置分割线的偏移值
     */
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Without a drawable, no item gets any offset, so no space is reserved.
        if(mDrawable == null) return;
        // 第一个item不用设置偏移
        if(parent.getChildLayoutPosition(view) < 1) return;

        // An orientation value other than VERTICAL or HORIZONTAL leaves the offsets at zero.
        if(orientation == LinearLayoutManager.VERTICAL)
            outRect.top = mDrawable.getIntrinsicHeight();
        else if(orientation == LinearLayoutManager.HORIZONTAL)
            outRect.left = mDrawable.getIntrinsicWidth();
    }

    /**
     * 绘制分割线
     */
    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // Drawing runs after the children are drawn, so the dividers sit on top of the item
        // content.
        if(mDrawable == null) return;
        int childCount = parent.getChildCount();
        int width = parent.getWidth();
        for(int i = 0; i < childCount; i++){
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) child.getLayoutParams();
            // 顶部分割线的左边界
            int left = parent.getPaddingLeft() + child.getPaddingLeft();
            // 顶部分割线位于item上方，高度为图片高度
            int top = child.getTop()- layoutParams.topMargin - mDrawable.getIntrinsicHeight();
            // The horizontal strip ends where the child's top margin begins. For example, with top
            // 100, topMargin 8 and intrinsic height 2, it covers 90 to 92.
            int bottom = child.getTop()- layoutParams.topMargin;
            // 左侧分割线位于item左方，宽度为图片宽度
            int verticalBottom = child.getBottom() + layoutParams.bottomMargin;
            int horizontalRight = child.getLeft() - layoutParams.leftMargin;
            int horizontalLeft = horizontalRight - mDrawable.getIntrinsicWidth();
            // Every child, the first included, gets both a left and a top divider, whatever the
            // orientation is.
            int verticaRight = child.getTop() - layoutParams.topMargin;
            // 绘制item左侧的竖直分割线
            mDrawable.setBounds(horizontalLeft, verticaRight, horizontalRight, verticalBottom);
            mDrawable.draw(c);
            // 绘制item顶部的水平分割线
            mDrawable.setBounds(left, top, width, bottom);
            mDrawable.draw(c);
        }
    }
}
