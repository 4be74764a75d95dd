/*
 * Shows cancel-account reasons as single-choice checkboxes, with a free-text field visible only in
 * the last row, and reports the chosen key, its position and the typed text to a
 * CancelAccountItemClickEvent. The chosen key lives in reasonKey. A checkbox click stores it and
 * redraws all rows, so only the row with a matching key stays checked.
 */
package live.feiyu.app.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import live.feiyu.app.R;
import live.feiyu.app.bean.CancelAccountReasonBean;
import live.feiyu.app.event.CancelAccountItemClickEvent;

public class CancelAccountAdapter extends BaseQuickAdapter<CancelAccountReasonBean, BaseViewHolder> {
    private Context mContext;

    private String reasonKey="";
    private CancelAccountItemClickEvent clickEvent;

    public CancelAccountAdapter(Context mContext,int layoutResId, @Nullable List<CancelAccountReasonBean> data, CancelAccountItemClickEvent clickEvent){
        super(layoutResId, data);
        this.mContext=mContext;
        this.clickEvent=clickEvent;
    }

    @Override
    protected void convert(@NonNull final BaseViewHolder helper, final CancelAccountReasonBean item) {

        final CheckBox checkBox=helper.getView(R.id.tv_num);
        final EditText editText=helper.getView(R.id.edit_reason);
        // The CheckBox is a TextView, so the reason's value becomes its label.
        helper.setText(R.id.tv_num, item.getValue());
        // The previous watcher is kept in the EditText's tag under R.id.edit_reason and removed
        // first, so a recycled field doesn't pile up watchers that all write to clickEvent.
        Object oldWatcher=editText.getTag(R.id.edit_reason);
        if(oldWatcher instanceof TextWatcher){
            editText.removeTextChangedListener((TextWatcher) oldWatcher);
        }
        TextWatcher watcher=new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each edit sends the whole trimmed text, for example "  too busy " becomes "too
                // busy".
                String reason=editText.getText().toString().trim();
                clickEvent.setReason(reason);
            }
        };
        editText.addTextChangedListener(watcher);
        editText.setTag(R.id.edit_reason, watcher);
        // reasonKey starts empty, so no box is checked until the user taps one.
        if(!TextUtils.isEmpty(reasonKey)&&reasonKey.equals(item.getKey())){
            checkBox.setChecked(true);
        }else{
            checkBox.setChecked(false);
        }
        // Only the last row shows the text field; every other row hides it, since rows are
        // recycled.
        if(helper.getAdapterPosition()==getItemCount()-1){
            editText.setVisibility(View.VISIBLE);
        }else{
            editText.setVisibility(View.GONE);
        }
        checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reasonKey=item.getKey();
                clickEvent.setKey(reasonKey);
                clickEvent.setPosition(helper.getAdapterPosition());
                // The full redraw unchecks the previously chosen row.
                notifyDataSetChanged();
            }
        });

    }
}
