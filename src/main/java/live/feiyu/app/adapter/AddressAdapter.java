/*
 * Shows a list of saved addresses and handles three per-row actions: tapping the row, editing, and
 * deleting. getView binds each row and stores the row's position as a tag on its content area,
 * edit button and delete button. onClick reads that tag back to find the address. A content tap is
 * passed to the hosting context. An edit tap opens AddAddressActivity with the address id. A
 * delete tap sends a delete request through HttpUtils; on success the adapter posts an
 * AddressFreshEvent on the default EventBus and does not change its own list.
 */
package live.feiyu.app.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import okhttp3.Call;
import okhttp3.Response;

import com.google.gson.Gson;

import de.greenrobot.event.EventBus;

import java.util.List;

import live.feiyu.app.R;
import live.feiyu.app.activity.AddAddressActivity;
import live.feiyu.app.activity.AddressActivity;
import live.feiyu.app.base.AddressBean;
import live.feiyu.app.bean.AddressDetailBean;
import live.feiyu.app.bean.HomePageCallback;
import live.feiyu.app.event.AddressFreshEvent;
import live.feiyu.app.http.HttpUtils;
import live.feiyu.app.utils.ToastUtil;

public class AddressAdapter extends android.widget.BaseAdapter implements View.OnClickListener {
    private Context mContext;
    private List<AddressBean> lsbean;
    private LayoutInflater inflate;
    private OnMyItemClick onMyItemClick;
    private AddressDetailBean detailBean;

    public AddressAdapter(Context context, List<AddressBean> list) {
        this.mContext = context;
        this.lsbean = list;
        // The context must implement OnMyItemClick, or this cast throws ClassCastException when
        // the adapter is built.
        onMyItemClick = (OnMyItemClick) context;
        inflate = LayoutInflater.from(mContext);
    }

    @Override
    public int getCount() {
        return lsbean.size();
    }

    @Override
    public Object getItem(int i) {
        return lsbean.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        AddressViewHolder holder;
        if (view == null) {
            holder = new AddressViewHolder();
            view = inflate.inflate(R.layout.item_address, null);
            holder.addressView = (TextView) view.findViewById(R.id.tv_address);
            holder.nameView = (TextView) view.findViewById(R.id.tv_name);
            holder.phoneView = (TextView) view.findViewById(R.id.tv_phone);
            holder.defaultView = (TextView) view.findViewById(R.id.tv_isdefault);
            holder.editView = (TextView) view.findViewById(R.id.tv_edit);
            holder.menuView = (TextView) view.findViewById(R.id.tv_menu);
            holder.contentLayout = view.findViewById(R.id.ll_content);
            view.setTag(holder);
        } else {
            holder = (AddressViewHolder) view.getTag();
        }
        // The adapter is the click listener for every row, so onClick tells the three views apart
        // by id and the rows apart by tag.
        holder.editView.setOnClickListener(this);
        holder.menuView.setOnClickListener(this);
        holder.contentLayout.setOnClickListener(this);
        // Tags are set again on every bind, because a recycled view still carries the position of
        // the row it showed before.
        holder.contentLayout.setTag(i);
        holder.menuView.setTag(i);
        holder.editView.setTag(i);
        holder.addressView.setText(lsbean.get(i).getPosition());
        holder.nameView.setText(lsbean.get(i).getUser_name());
        holder.phoneView.setText(lsbean.get(i).getMobile());
        // The default marker shows only when is_default is exactly "1"; null or any other value
        // hides it.
        if ("1".equals(lsbean.get(i).getIs_default()))
            holder.defaultView.setVisibility(View.VISIBLE);
        else
            holder.defaultView.setVisibility(View.GONE);

        return view;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_content:
                // The tag is an Integer set in getView, so toString and parseInt give the same
                // position back, for example 2 becomes "2" and then 2.
                Integer position = Integer.parseInt(view.getTag().toString());
                onMyItemClick.clickItem(position);
                break;
            case R.id.tv_edit:
                Integer position2 = Integer.parseInt(view.getTag().toString());
                // The edit screen gets only the address id under the "id" extra, not the whole
                // bean.
                mContext.startActivity(new Intent(mContext, AddAddressActivity.class).putExtra("id", lsbean.get(position2).getId()));
                break;
            case R.id.tv_menu:
                Integer position3 = Integer.parseInt(view.getTag().toString());
                String id = lsbean.get(position3).getId();
                // The position goes with the id so the success callback can read the deleted
                // entry's default flag.
                deleteData(position3, id);
                break;
        }
    }

    public void deleteData(Integer position, String id) {
        // HomePageCallback is built with the context cast to AddressActivity, so this path fails
        // with ClassCastException if the adapter sits in any other context.
        HttpUtils.getInstance(mContext).deleteAddressData(id, new HomePageCallback((AddressActivity) mContext) {
            @Override
            public Object parseNetworkResponse(Response response, int id) throws Exception {
                String string = response.body().string();
                // The parsed result is returned, and onSuccess reads it from its response argument.
                AddressDetailBean parsed = new Gson().fromJson(string, AddressDetailBean.class);
                return parsed;
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtil.normalInfo(mContext, "网络异常");
            }

            @Override
            public void onSuccess(Object response, int id) {
                AddressDetailBean result = (AddressDetailBean) response;
                // Only returnCode "0" counts as success; any other code shows the server's message
                // as a toast.
                if ("0".equals(result.getReturnCode())) {
                    // The event carries the deleted entry's is_default value, read from the list
                    // when the response arrives. Listeners of the event are expected to refresh
                    // the list.
                    EventBus.getDefault().post(new AddressFreshEvent(lsbean.get(position).getIs_default()));

                } else {
                    ToastUtil.normalInfo(mContext, result.getMessage());
                }
            }
        });

    }

    private class AddressViewHolder {
        TextView addressView, nameView, phoneView, defaultView;
        TextView editView;
        TextView menuView;
        LinearLayout contentLayout;
    }

    /**
     * Implemented by the hosting context and called with the tapped row's position.
     */
    public interface OnMyItemClick {
        void clickItem(int i);
    }
}
