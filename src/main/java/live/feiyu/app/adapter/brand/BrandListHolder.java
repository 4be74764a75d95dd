/*
 * Holds the name text, the choose marker and the choose row of a pop_brand_content item, looked up
 * once in the constructor. Both brand adapters bind through these public final fields.
 */
package live.feiyu.app.adapter.brand;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import live.feiyu.app.R;

public class BrandListHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public final TextView tv_name;
        public final ImageView iv_choose;
        public final LinearLayout ll_choose;

        /**
         * All three lookups run once per holder; BrandListChooseAdapter checks iv_choose for null
         * before changing selection in its payload bind.
         */
        public BrandListHolder(View itemView) {
            super(itemView);
            tv_name = itemView.findViewById(R.id.tv_name);
            iv_choose = itemView.findViewById(R.id.iv_choose);
            ll_choose = itemView.findViewById(R.id.ll_choose);
        }

        @Override
        public void onClick(View v) {
            tv_name.setOnClickListener(this);
            ll_choose.setOnClickListener(this);
        }

    }
