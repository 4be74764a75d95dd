/*
 * Callbacks that tell a paging item decoration where an adapter position sits.
 */
package live.feiyu.app.view;

public interface PageDecorationLastJudge {
    public boolean isPageLast(int pos);// 是否最后一个item
    public boolean isFirstColumn(int pos);//是否是每行的第一个
    public boolean isLastColumn(int pos);//是否是每行的最后一个
    public boolean isLastRow(int pos);//是否是最后一行
}
