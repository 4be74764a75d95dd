/*
 * Binds each string in the list to the tv_mark text view of its row.
 */
package live.feiyu.app.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import live.feiyu.app.R;

public class BargainingPopAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    private Context mContext;

    public BargainingPopAdapter(Context mContext, int layoutResId, @Nullable List<String> data) {
        super(layoutResId, data);
        this.mContext = mContext;
    }

    /**
     * BaseQuickAdapter calls this once per bound row, with the string at that row's position.
     */
    @Override
    protected void convert(@NonNull BaseViewHolder helper, String item) {
        TextView tv_mark = helper.b(R.id.tv_mark);
        tv_mark.setText(item);



    }
}
