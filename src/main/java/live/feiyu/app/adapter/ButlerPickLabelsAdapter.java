/*
 * Binds a list of plain strings, setting each one as the text of the row's quality_level view,
 * while BaseQuickAdapter creates and recycles the row holders.
 */
package live.feiyu.app.adapter;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import live.feiyu.app.R;

/**
 * 展示标签列表
 */
public class ButlerPickLabelsAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public ButlerPickLabelsAdapter(int layoutResId, @Nullable List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, String item) {
        TextView quality_level=helper.getView(R.id.quality_level);
        quality_level.setText(item);
    }
}
