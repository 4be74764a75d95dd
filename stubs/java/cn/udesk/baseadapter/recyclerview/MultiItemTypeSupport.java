// Stand-in for Udesk's MultiItemTypeSupport (also named recyclerview.a_2 in the code, pointed here):
// maps an item to a view type and a view type to its row layout.
package cn.udesk.baseadapter.recyclerview;

public interface MultiItemTypeSupport<T> {
    int getLayoutId(int itemType);

    int getItemViewType(int position, T t);
}
