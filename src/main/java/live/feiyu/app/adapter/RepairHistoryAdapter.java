/*
 * Renders a ListView of repair records, each showing status, creation time, send and return
 * shipping lines, memo and description. When a record has no usable send tracking number, its row
 * switches to an input form whose scan, company and submit actions go to the OnScanListener set by
 * the caller. The typed number and chosen company live in adapter-wide fields, so updateInputNo
 * and updateLogisticsCompany refresh every row that shows the form, and each of those rows shows
 * the same values.
 */
package live.feiyu.app.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.HashMap;
import java.util.List;

import live.feiyu.app.R;
import live.feiyu.app.bean.RepairStatusBean;
import live.feiyu.mylibrary.util.ObjectUtils;

public class RepairHistoryAdapter extends android.widget.BaseAdapter {
    private PayBillNewItemAdapter adapter;
    private Context mContext;
    // 填充数据的list
    private List<RepairStatusBean.MaintainInfo> lsct;
    // 用来导入布局
    private LayoutInflater inflater = null;
    private OnScanListener scanListener;
    /**
     * Shared by all rows: it fills every input form on rebind and is also written from the field
     * before the company picker opens.
     */
    private String inputNo = "";
    private String companyName = "";
    private HashMap<String, String> cacheData = new HashMap<>();

    public RepairHistoryAdapter(Context context, List<RepairStatusBean.MaintainInfo> lsct) {
        this.mContext = context;
        this.lsct = lsct;
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * Stores the number and rebinds all rows so each visible input form shows it.
     */
    public void updateInputNo(String orderNum) {
        inputNo = orderNum;
        notifyDataSetChanged();
    }

    /**
     * Stores the company and rebinds, which refills both the company label and the number field
     * from the stored values.
     */
    public void updateLogisticsCompany(String company) {
        companyName = company;
        notifyDataSetChanged();
    }

    // 适配器中的数据改变时调用
    public void onDateChange(List<RepairStatusBean.MaintainInfo> lsct) {
        // Swaps the list reference without copying and redraws.
        this.lsct = lsct;
        this.notifyDataSetChanged();

    }

    @Override
    public int getCount() {
        return lsct.size();
    }

    @Override
    public Object getItem(int position) {
        return lsct.get(position);

    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    private class RepairViewHolder {
        private TextView sendStatusView;
        private TextView contentView;
        private TextView emptyView1;
        private TextView getStatusView;
        private TextView getNoView;
        private TextView emptyView;
        private TextView sendNoView;
        private TextView statusView;
        private TextView createTimeView;
        private TextView sendTimeView;
        private TextView getTimeView;
        private TextView descView;
        private LinearLayout sendTimeContainer;
        private LinearLayout getTimeContainer;
        private LinearLayout defaultContainer;
        private LinearLayout inputContainer;
        private LinearLayout tradeContainer;
        private ImageView scanIcon;
        private EditText orderNumInput;
        private TextView postNameView;
        private Button commitButton;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        RepairViewHolder holder = null;
        if (convertView == null) {
            // Inflated against the parent with attachToRoot false, so the root's layout attributes
            // apply while the ListView still attaches the row.
            convertView = inflater.inflate(R.layout.item_repair_status, parent, false);
            holder = new RepairViewHolder();
            holder.sendStatusView = (TextView) convertView.findViewById(R.id.tv_send_status);
            holder.contentView = (TextView) convertView.findViewById(R.id.tv_repair_content);
            holder.emptyView1 = (TextView) convertView.findViewById(R.id.tv_empty1);
            holder.getStatusView = (TextView) convertView.findViewById(R.id.tv_get_status);
            holder.getNoView = (TextView) convertView.findViewById(R.id.tv_get_no);
            holder.emptyView = (TextView) convertView.findViewById(R.id.tv_empty);
            holder.sendNoView = (TextView) convertView.findViewById(R.id.tv_send_no);
            holder.statusView = (TextView) convertView.findViewById(R.id.tv_status);
            holder.createTimeView = (TextView) convertView.findViewById(R.id.tv_creat_time);
            holder.sendTimeView = (TextView) convertView.findViewById(R.id.tv_send_status_time);
            holder.getTimeView = (TextView) convertView.findViewById(R.id.tv_get_status_time);
            holder.sendTimeContainer = (LinearLayout) convertView.findViewById(R.id.ll_send_status_time);
            holder.getTimeContainer = (LinearLayout) convertView.findViewById(R.id.ll_get_status_time);
            holder.descView = (TextView) convertView.findViewById(R.id.tv_descrip);

            holder.defaultContainer = (LinearLayout) convertView.findViewById(R.id.logistics_default_container);
            holder.inputContainer = (LinearLayout) convertView.findViewById(R.id.logistics_input_container);
            holder.scanIcon = (ImageView) convertView.findViewById(R.id.iv_saomiao);
            holder.orderNumInput = (EditText) convertView.findViewById(R.id.et_order_num);
            holder.tradeContainer = (LinearLayout) convertView.findViewById(R.id.ll_trade);
            holder.postNameView = (TextView) convertView.findViewById(R.id.tv_post_name);
            holder.commitButton = (Button) convertView.findViewById(R.id.commit);
            convertView.setTag(holder);
        } else {
            holder = (RepairViewHolder) convertView.getTag();
        }

        RepairStatusBean.MaintainInfo item = lsct.get(position);

        // The form appears for a null or empty number or the placeholder text "未知"; any other
        // value shows the default tracking layout.
        if (TextUtils.isEmpty(item.getFrom_post_no())|| item.getFrom_post_no().equals("未知")) {//发出物流单号为空
            holder.defaultContainer.setVisibility(View.GONE);
            holder.inputContainer.setVisibility(View.VISIBLE);
            holder.commitButton.setVisibility(View.VISIBLE);
            //填写快递单号
            holder.orderNumInput.setText(inputNo);
            holder.postNameView.setText(companyName);
            //扫描单号
            holder.scanIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    scanListener.onScan();
                }
            });
            // A final copy is needed because holder is assigned in two branches and so cannot be
            // captured by the anonymous listeners.
            final RepairViewHolder currentHolder = holder;
            //选择快递公司
            holder.tradeContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The typed number is saved before onSelect so the rebind caused by
                    // updateLogisticsCompany writes it back instead of an older value.
                    inputNo = currentHolder.orderNumInput.getText().toString();
                    scanListener.onSelect();
                }
            });
            //提交
            holder.commitButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //填写快递单号，选择快递公司等
                    scanListener.onCommit(currentHolder.orderNumInput.getText().toString(),currentHolder.postNameView.getText().toString());
                }
            });
        } else {
            // Rows with a tracking number keep only the default layout and hide the submit button.
            holder.defaultContainer.setVisibility(View.VISIBLE);
            holder.inputContainer.setVisibility(View.GONE);
            holder.commitButton.setVisibility(View.GONE);
        }

        holder.sendStatusView.setText(item.getFrom_post_status());
        holder.statusView.setText(item.getStatus_str());
        holder.createTimeView.setText(item.getAdd_time());

        // The send time row shows only when the time is both non-null and non-empty; otherwise it
        // is hidden.
        if (item.getFrom_post_time() != null)//有发出时间
        {
            if (!("".equals(item.getFrom_post_time()))) {
                holder.sendTimeContainer.setVisibility(View.VISIBLE);
                holder.sendTimeView.setText(item.getFrom_post_time());
            } else holder.sendTimeContainer.setVisibility(View.GONE);

        } else holder.sendTimeContainer.setVisibility(View.GONE);

        // Same rule as the send time, applied to the return time.
        if (item.getBack_post_time() != null)//有寄回时间
        {
            if (!("".equals(item.getBack_post_time()))) {
                holder.getTimeContainer.setVisibility(View.VISIBLE);
                holder.getTimeView.setText(item.getBack_post_time());
            } else holder.getTimeContainer.setVisibility(View.GONE);

        } else holder.getTimeContainer.setVisibility(View.GONE);

        // The memo and its emptyView1 label are shown together; without a memo the text is cleared
        // so a recycled row does not keep an old memo.
        if (ObjectUtils.isNotNull(item.getMaintain_memo())) {
            holder.emptyView1.setVisibility(View.VISIBLE);
            holder.contentView.setText(item.getMaintain_memo());
        } else {
            holder.emptyView1.setVisibility(View.GONE);
            holder.contentView.setText("");
        }

        if (ObjectUtils.isNotNull(item.getMaintain_desc()))
            holder.descView.setText(item.getMaintain_desc());
        else holder.descView.setText("");

        // The return shipping line is shown only when ObjectUtils.isNotNull accepts the return
        // number, and its status and "company  number" text are set only in that branch.
        if (ObjectUtils.isNotNull(item.getBack_post_no())) {
            holder.emptyView.setVisibility(View.VISIBLE);
            holder.getStatusView.setText(item.getBack_post_status());
            holder.getNoView.setText(item.getBack_post_company() + "  " + item.getBack_post_no());
        } else holder.emptyView.setVisibility(View.GONE);

        // The send line is always written as company, two spaces, then number, also in the
        // input-form case.
        holder.sendNoView.setText(item.getFrom_post_company() + "  " + item.getFrom_post_no());
        return convertView;
    }

    public void setOnScanListener(OnScanListener listener) {
        this.scanListener = listener;
    }

    /**
     * Callbacks for the input form: onScan for the scan icon, onSelect for the company row, and
     * onCommit with the typed number and the shown company.
     */
    public interface OnScanListener {
        void onScan();
        void onSelect();
        void onCommit(String orderNum, String company);
    }
}
