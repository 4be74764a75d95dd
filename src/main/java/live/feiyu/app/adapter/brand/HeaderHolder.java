/*
 * Holds the tv_header text view of an item_header view, which both brand adapters fill with a
 * row's header letter.
 */
package live.feiyu.app.adapter.brand;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import live.feiyu.app.R;

public class HeaderHolder extends RecyclerView.ViewHolder {
    public final TextView tv_header;

    public HeaderHolder(View itemView) {
        super(itemView);
        tv_header = itemView.findViewById(R.id.tv_header);
    }

}
