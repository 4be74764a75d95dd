/*
 * Binds a list of image URL strings for BaseQuickAdapter, loading each into the iv_forsale view of
 * the layout passed in; that layout must contain a view with that id.
 */
package live.feiyu.app.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import live.feiyu.app.R;
import live.feiyu.app.utils.GlideLoader;

public class ForsaleTeamAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    private Context mContext;

    public ForsaleTeamAdapter(Context context, int layoutResId, @Nullable List<String> data) {
        super(layoutResId, data);
        mContext = context;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, String item) {
        ImageView image = (ImageView) helper.getView(R.id.iv_forsale);
        GlideLoader.GlideOptions(mContext,item,image);

    }
}
