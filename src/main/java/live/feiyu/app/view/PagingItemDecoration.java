/*
 * Gives each RecyclerView item spacing by its place in a paged grid, asking a caller-supplied
 * PageDecorationLastJudge which case applies. The constructor converts both sizes once, then
 * getItemOffsets checks the judge in a fixed order and the first match picks the offsets.
 */
package live.feiyu.app.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class PagingItemDecoration extends RecyclerView.ItemDecoration {
    PageDecorationLastJudge mPageDecorationLastJudge;
    private int paddingHV = 5;// 列间距大小，根据自己爱好
    private int paddingLR = 5;// 列间距大小，根据自己爱好

    public  PagingItemDecoration(Context context,  int heightPx, int widthPx, PageDecorationLastJudge pageDecorationLastJudge) {
        if(pageDecorationLastJudge == null){
            throw new IllegalArgumentException("pageDecorationLastJudge must be no null");
        }

        mPageDecorationLastJudge = pageDecorationLastJudge;
        paddingHV = MiscUtil.dipToPx(context, heightPx);
        paddingLR = MiscUtil.dipToPx(context, widthPx);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Returns RecyclerView.NO_POSITION (-1) for an item no longer in the adapter, and the
        // judge then receives -1.
        int pos = parent.getChildAdapterPosition(view); // item position

        // Order decides overlaps: a position that is both page-last and in the last row gets the
        // page-last offsets, because only the first true check applies.
        if(mPageDecorationLastJudge.isPageLast(pos) ){
            outRect.set(paddingHV, 0, paddingLR, 0);
        }else if (mPageDecorationLastJudge.isFirstColumn(pos)) {
            outRect.set(paddingLR, 0, paddingHV, 0);
        }else if(mPageDecorationLastJudge.isLastRow(pos)){
            outRect.set(paddingHV, 0, paddingHV, 0);
        }else if(mPageDecorationLastJudge.isLastColumn(pos) ){
            // Last-column items get no right gap but a bottom gap of paddingLR.
            outRect.set(paddingHV, 0, 0, paddingLR);
        }else {
            outRect.set(paddingHV, 0, paddingHV, paddingHV);
        }

    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
    }
}
