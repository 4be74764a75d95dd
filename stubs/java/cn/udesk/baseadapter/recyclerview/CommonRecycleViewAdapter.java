// Stand-in for Udesk's CommonRecycleViewAdapter on recyclerview-v7: each row is inflated from one layout
// id (or the multi-type layout of its type), handed to createView once and to convert on every bind;
// clicks on a row go to the OnItemClickListener.
package cn.udesk.baseadapter.recyclerview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import cn.udesk.baseadapter.ViewHolderHelper;

public abstract class CommonRecycleViewAdapter<T> extends RecyclerView.Adapter<ViewHolderHelper> {
    protected Context mContext;
    protected List<T> mDatas;
    protected int mLayoutId;
    private OnItemClickListener onItemClickListener;

    public CommonRecycleViewAdapter(Context context, int layoutId, List<T> datas) {
        this.mContext = context;
        this.mLayoutId = layoutId;
        this.mDatas = datas == null ? new ArrayList<T>() : datas;
    }

    public abstract void convert(ViewHolderHelper helper, T t);

    /** Called once for each new row, with its view type. */
    public void createView(ViewHolderHelper helper, int viewType) {
    }

    protected int layoutOf(int viewType) {
        return mLayoutId;
    }

    @Override
    public ViewHolderHelper onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(layoutOf(viewType), parent, false);
        final ViewHolderHelper helper = new ViewHolderHelper(view);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = helper.getAdapterPosition();
                if (onItemClickListener != null && position != RecyclerView.NO_POSITION) {
                    onItemClickListener.onItemClick((ViewGroup) v.getParent(), v, mDatas.get(position), position);
                }
            }
        });
        view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                int position = helper.getAdapterPosition();
                return onItemClickListener != null && position != RecyclerView.NO_POSITION
                        && onItemClickListener.onItemLongClick((ViewGroup) v.getParent(), v, mDatas.get(position), position);
            }
        });
        createView(helper, viewType);
        return helper;
    }

    @Override
    public void onBindViewHolder(ViewHolderHelper helper, int position) {
        helper.updatePosition(position);
        convert(helper, mDatas.get(position));
    }

    protected int getPosition(RecyclerView.ViewHolder viewHolder) {
        return viewHolder.getAdapterPosition();
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    public void replaceAll(List<T> elements) {
        mDatas.clear();
        mDatas.addAll(elements);
        notifyDataSetChanged();
    }

    public void addAll(List<T> elements) {
        mDatas.addAll(elements);
        notifyDataSetChanged();
    }

    public void clear() {
        mDatas.clear();
        notifyDataSetChanged();
    }
}
