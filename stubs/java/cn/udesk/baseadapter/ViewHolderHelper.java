// Stand-in for Udesk's ViewHolderHelper (the "universal adapter" view holder): a row's view cache and
// setters, used by the recycler and the list adapters. The one-letter members are the obfuscated names
// the code calls: a(id) getView, a() getConvertView, c() the bound position, a(id, text) setText,
// a(id, res) setImageResource, b(id, color) setBackgroundColor, c(id, res) setBackgroundRes,
// d(id, color) setTextColor, a(id, bool) setVisible, a(id, listener) setOnClickListener.
package cn.udesk.baseadapter;

import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public class ViewHolderHelper extends RecyclerView.ViewHolder {
    private final SparseArray<View> views = new SparseArray<>();
    private int position;

    public ViewHolderHelper(View itemView) {
        super(itemView);
    }

    public void updatePosition(int position) {
        this.position = position;
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        View view = views.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            views.put(viewId, view);
        }
        return (T) view;
    }

    public <T extends View> T a(int viewId) {
        return getView(viewId);
    }

    public View getConvertView() {
        return itemView;
    }

    public View a() {
        return itemView;
    }

    public int c() {
        return position;
    }

    public ViewHolderHelper setText(int viewId, String text) {
        TextView view = getView(viewId);
        view.setText(text);
        return this;
    }

    public ViewHolderHelper a(int viewId, String text) {
        return setText(viewId, text);
    }

    public ViewHolderHelper a(int viewId, int resId) {
        ImageView view = getView(viewId);
        view.setImageResource(resId);
        return this;
    }

    public ViewHolderHelper b(int viewId, int color) {
        getView(viewId).setBackgroundColor(color);
        return this;
    }

    public ViewHolderHelper c(int viewId, int backgroundRes) {
        getView(viewId).setBackgroundResource(backgroundRes);
        return this;
    }

    public ViewHolderHelper d(int viewId, int textColor) {
        TextView view = getView(viewId);
        view.setTextColor(textColor);
        return this;
    }

    public ViewHolderHelper setVisible(int viewId, boolean visible) {
        getView(viewId).setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }

    public ViewHolderHelper a(int viewId, boolean visible) {
        return setVisible(viewId, visible);
    }

    public ViewHolderHelper setOnClickListener(int viewId, View.OnClickListener listener) {
        getView(viewId).setOnClickListener(listener);
        return this;
    }

    public ViewHolderHelper a(int viewId, View.OnClickListener listener) {
        return setOnClickListener(viewId, listener);
    }
}
