// Stand-in for Udesk's recycler OnItemClickListener (also named recyclerview.b_2 in the code, pointed
// here): a click or long click on a row, with the row's item and position.
package cn.udesk.baseadapter.recyclerview;

import android.view.View;
import android.view.ViewGroup;

public interface OnItemClickListener {
    void onItemClick(ViewGroup parent, View view, Object item, int position);

    boolean onItemLongClick(ViewGroup parent, View view, Object item, int position);
}
