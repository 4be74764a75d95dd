/*
 * Shows search categories, each as a title above a LabelsView of its hot series, in reverse list
 * order. Series whose id appears among the supplied LabelsBean lids are marked as selected. A
 * label click becomes a selected or deselected report to the hosting context, which must implement
 * OnAllItemClick because the constructor casts it. The adapter reads lsLabels but never changes
 * it, so the selection seen on later binds depends on the contents of the list passed in.
 */
package live.feiyu.app.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.donkingliang.labels.LabelsView;

import java.util.ArrayList;
import java.util.List;

import live.feiyu.app.R;
import live.feiyu.app.bean.LabelsBean;
import live.feiyu.app.bean.SearchBean;

public class SearchAllTypeListAdapter extends android.widget.BaseAdapter {
    private Context mContext = null;
    private LayoutInflater inflater;
    private List<SearchBean> lsct;

    private OnAllItemClick onMyItemClick;
    private boolean isSetSelect=true;
    List<LabelsBean> lsLabels;

    public SearchAllTypeListAdapter(Context context, List<SearchBean> lsct, List<LabelsBean> lsLabels) {
        mContext = context;
        this.lsct = lsct;
        this.lsLabels=lsLabels;
        onMyItemClick=(OnAllItemClick)mContext;
        inflater = LayoutInflater.from(context);
        isSetSelect=true;

    }

    /**
     * Replaces only the category list; the label list kept from construction stays as it was.
     */
    public void onDateChange(List<SearchBean> datas) {
        this.lsct = datas;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return lsct.size();
    }

    @Override
    public Object getItem(int position) {
        // Rows are reversed: with three items, position 0 maps to index 2 and position 2 to index
        // 0. getItemId and getView use the same mapping.
        return lsct.get(lsct.size() - position - 1);
    }

    @Override
    public long getItemId(int position) {
        return lsct.size() - position - 1;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LabelsHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_search_alltype,
                    parent, false);
            holder = new LabelsHolder();
            holder.titleView = (TextView) convertView.findViewById(R.id.tv_type);
            holder.labelsView = (LabelsView) convertView.findViewById(R.id.item_labels);
            convertView.setTag(holder);

        } else {
            holder = (LabelsHolder) convertView.getTag();
        }
        final SearchBean searchBean = lsct.get(lsct.size() - position - 1);

        holder.titleView.setText(searchBean.getName());
        holder.labelsView.setLabels(searchBean.getHot_series(), new LabelsView.LabelTextProvider<SearchBean.HotSeries>() {
            @Override
            public CharSequence getLabelText(TextView textView, int i, SearchBean.HotSeries hotSeries) {
                return hotSeries.getShow_name();
            }

        });
        // Collects the indices of hot series whose id equals some lid. Because the outer loop runs
        // over the labels, indices come in label order, and a lid listed twice adds its index
        // twice. A category with no hot series skips setSelects.
        List<Integer> lsInt = new ArrayList<>();
        if(searchBean.getHot_series().size()>0){
            for (int j = 0; j < lsLabels.size(); j++) {
                for (int i = 0; i < searchBean.getHot_series().size(); i++) {
                    if (searchBean.getHot_series().get(i).getId().equals(lsLabels.get(j).getLid())) {
                        lsInt.add(i);
                    }
                }
            }
            holder.labelsView.setSelects(lsInt);
        }
        final LabelsHolder finalHolder = holder;
        holder.labelsView.setOnLabelClickListener(new LabelsView.OnLabelClickListener() {
            @Override
            public void onLabelClick(TextView textView, Object o, int i) {
                finalHolder.labelsView.getSelectLabelDatas();
                SearchBean.HotSeries hotSeries=(SearchBean.HotSeries)o;
                // an already chosen label is reported as deselected
                for (int j = 0; j < lsLabels.size(); j++) {
                    // Only the clicked series id is matched against the lids. The parent id, the
                    // series name and the category name are passed along in the report.
                    if (TextUtils.equals(hotSeries.getId(), lsLabels.get(j).getLid())){
                        onMyItemClick.clickAllItem(false,hotSeries.getId(),hotSeries.getParent_id(),hotSeries.getName(),searchBean.getName());

                        return;
                    }
                }
                onMyItemClick.clickAllItem(true,hotSeries.getId(),hotSeries.getParent_id(),hotSeries.getName(),searchBean.getName());

            }
        });
        holder.labelsView.setOnLabelSelectChangeListener(new LabelsView.OnLabelSelectChangeListener() {
            @Override
            public void onLabelSelectChange(TextView textView, Object o, boolean b, int i) {
            }
        });

        return convertView;
    }


    private class LabelsHolder{
        private  TextView titleView;
        private LabelsView labelsView;
    }
    public interface OnAllItemClick {
        void clickAllItem(boolean is_selected,String pid,String pParid,String series_name,String cat_name);
    }

}
