/*
 * Binds a list of plain label strings, passing each string with R.id.tv_label to helper.a; the
 * class adds nothing beyond the base constructor.
 */
package live.feiyu.app.adapter;

import android.content.Context;

import cn.udesk.baseadapter.ViewHolderHelper;
import cn.udesk.baseadapter.recyclerview.CommonRecycleViewAdapter;

import java.util.List;

import live.feiyu.app.R;

public class LivingLableRvAdapter extends CommonRecycleViewAdapter<String> {

    public LivingLableRvAdapter(Context context, int layoutId, List<String> dataList) {
        super(context, layoutId, dataList);
    }

    @Override
    public void convert(ViewHolderHelper helper, String data) {
        helper.a(R.id.tv_label, data);
    }
}
