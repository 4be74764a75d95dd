/*
 * Shows one row per SKU attribute group, each with a name label and a LabelsView of option chips.
 * The chosen option id is stored on the SKUBean itself, so selection state is shared with whoever
 * owns the list. Tapping a chip updates that id and posts an AdapterItemClickEvent on the default
 * EventBus. The event carries the row position when the choice changes, or -1 when the current
 * choice is tapped again. Redrawing is left to the subscriber.
 */
package live.feiyu.app.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.donkingliang.labels.LabelsView;

import de.greenrobot.event.EventBus;

import java.util.List;

import live.feiyu.app.R;
import live.feiyu.app.bean.SKUBean;
import live.feiyu.app.event.AdapterItemClickEvent;

public class ChooseForsaleParameterAdapter extends RecyclerView.Adapter<ChooseForsaleParameterAdapter.ForsaleParameterViewHolder> {

	private Context context;
	private List<SKUBean> items;

	private boolean selectable = true;

	public ChooseForsaleParameterAdapter(Context context, List<SKUBean> items) {
		this.items = items;
		this.context = context;
	}

	public ChooseForsaleParameterAdapter(Context context, boolean selectable, List<SKUBean> items) {
		this.items = items;
		this.context = context;
		this.selectable = selectable;
	}

	@NonNull
	@Override
	public ForsaleParameterViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_parameter_layout, parent, false);
		return new ForsaleParameterViewHolder(view);
	}

	@Override
	public int getItemViewType(int position) {
		return super.getItemViewType(position);
	}

	@Override
	@SuppressLint("RecyclerView")
	public void onBindViewHolder(@NonNull ForsaleParameterViewHolder holder, int position) {
		// The provider and listener below capture sku, means and position. Each bind installs new
		// ones, so a recycled holder always acts on the item it is currently showing.
		SKUBean sku = items.get(position);
		holder.label.setText(sku.getName());
		List<SKUBean.ParameterBean> means = sku.getList();
		holder.labelsView.setLabels(means, new LabelsView.LabelTextProvider<SKUBean.ParameterBean>(){
			@Override
			public CharSequence getLabelText(TextView label, int position, SKUBean.ParameterBean bean) {
				// equals is called on getSelectedId, so every SKU needs a non-null selected id
				// before it is bound. The chip whose id matches is marked selected as its text is
				// supplied.
				if (sku.getSelectedId().equals(bean.getId())) {
					label.setSelected(true);
				}

				return bean.getReal_val();
			}
		});
		holder.labelsView.setOnLabelClickListener(new LabelsView.OnLabelClickListener() {
			@Override
			public void onLabelClick(TextView label, Object data, int index) {
				// Example: row 2 with "a" selected. Tapping "b" stores "b" and posts 2, while
				// tapping "a" again changes nothing and posts -1.
				if (sku.getSelectedId().equals(means.get(index).getId())) {
					EventBus.getDefault().post(new AdapterItemClickEvent(-1));
				} else {
					sku.setSelectedId(means.get(index).getId());
					// The posted position is the one captured at bind time, which the lint
					// suppression on this method allows.
					EventBus.getDefault().post(new AdapterItemClickEvent(position));
				}

			}
		});

	}

	@Override
	public int getItemCount() {
		return items.size();
	}

	/**
	 * Caches the group title and the chip container so binding does no view lookups.
	 */
	class ForsaleParameterViewHolder extends RecyclerView.ViewHolder {

		private TextView label;
		private LabelsView labelsView;

		public ForsaleParameterViewHolder(@NonNull View itemView) {
			super(itemView);
			label = itemView.findViewById(R.id.tv_label);
			labelsView = itemView.findViewById(R.id.labels_view);
		}
	}

}
