/*
 * Lets the user pick a brand type from a grid and hands the choice back to the calling screen with
 * result code 23, or skip the choice and open the for-sale confirmation screen. The list shown
 * comes from the "typeList" extra. It is read once in setRootView and shared through lstypebean by
 * the grid listener, the adapter and the inner popup. Both result paths put the same four extras:
 * brandTypeId, brandTypeName, brandTypeItemId and brandTypeItemName. The grid leaves the item pair
 * empty, while the popup fills it from a clicked size label.
 */
package live.feiyu.app.activity;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.donkingliang.labels.LabelsView;
import com.lxj.xpopup.core.CenterPopupView;

import java.util.List;

import live.feiyu.app.R;
import live.feiyu.app.adapter.BrandTypeGridAdapter;
import live.feiyu.app.base.dongdongbase.BaseActivity;
import live.feiyu.app.bean.BrandTypeListBean;

public class ChooseBrandTypeActivity extends BaseActivity {
    /**
     * Read from the launching intent in setRootView. The grid listener and the popup index it by
     * position, so it must hold an entry for each position they use.
     */
    private List<BrandTypeListBean> lstypebean;
    private BrandTypeGridAdapter brandTypeGridAdapter;

    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.title_back_button)
    RelativeLayout titleBackButton;
    @BindView(R.id.title_back)
    ImageView title_back;
    @BindView(R.id.tv_tip)
    TextView tv_tip;
    @BindView(R.id.gv_all_pic)
    GridView gv_all_pic;

    @Override
    public void setRootView() {
        super.setRootView();
        setContentView(R.layout.act_brand_type_choose);
        // The unchecked cast assumes the caller put a List of BrandTypeListBean under "typeList".
        // getSerializableExtra returns null when that key is absent.
        lstypebean = (List<BrandTypeListBean>) getIntent().getSerializableExtra("typeList");
    }

    @Override
    public void initWidget() {
        super.initWidget();
        titleName.setText(getString(R.string.title_name_text_29));
        title_back.setVisibility(View.VISIBLE);
        titleBackButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // Skipping the choice copies the caller's typeId, brandId, brandName, type_level_position
        // and type_level on to the confirmation screen. type_level_position falls back to 0 and
        // absent strings arrive as null, while mp_id is always sent empty.
        tv_tip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(mContext, ForsaleConfirmActivity.class)
                        .putExtra("typeId", getIntent().getStringExtra("typeId"))
                        .putExtra("brandId", getIntent().getStringExtra("brandId"))
                        .putExtra("brandName", getIntent().getStringExtra("brandName"))
                        .putExtra("type_level_position", getIntent().getIntExtra("type_level_position", 0))
                        .putExtra("type_level", getIntent().getStringExtra("type_level"))
                        .putExtra("mp_id", ""));
                // No setResult call is made on this path, so the caller gets the default cancelled
                // result, and this screen leaves the back stack once the confirmation screen
                // opens.
                finish();
            }
        });
        gv_all_pic.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                Intent intent = new Intent();
                intent.putExtra("brandTypeId", lstypebean.get(position).getId());
                intent.putExtra("brandTypeName", lstypebean.get(position).getName());
                // Empty strings mark that only a type, not a size item, was chosen from the grid.
                intent.putExtra("brandTypeItemId", "");
                intent.putExtra("brandTypeItemName", "");
                // 23 is the code the caller has to match. The popup sends the same code, so the
                // two paths differ only in whether the item extras are filled.
                setResult(23, intent);
                finish();
            }
        });
        // Runs after the listeners are attached. Building the adapter from lstypebean is what
        // fills the grid.
        setAllPicData(lstypebean);

    }

    /**
     * A new adapter is created on every call, so calling it again with another list redraws the
     * grid from that list.
     */
    public void setAllPicData(List<BrandTypeListBean> lstypebean) {
        brandTypeGridAdapter = new BrandTypeGridAdapter(mContext, lstypebean);
        gv_all_pic.setAdapter(brandTypeGridAdapter);
    }

    @Override
    public void initData() {
        super.initData();
    }

    /**
     * Index into lstypebean of the entry the popup shows. It defaults to 0, the first type, and
     * must point at a valid entry before the popup is created, because onCreate reads it for the
     * title and both type extras.
     */
    private  int typePosition;
    /**
     * Centred dialog that offers the size types of one brand type as labels. Picking a label
     * finishes the whole activity with the type-and-item result, while cancel only closes the
     * dialog.
     */
    class ChooseBrandTypePopup extends CenterPopupView {

        public ChooseBrandTypePopup(@NonNull Context context) {
            super(context);
        }

        @Override
        protected void onCreate() {
            super.onCreate();


            TextView tv_cancel = findViewById(R.id.tv_cancel);
            TextView tv_title = findViewById(R.id.tv_title);
            LabelsView item_labels = findViewById(R.id.item_labels);

            tv_title.setText(lstypebean.get(typePosition).getName());
            item_labels.setOnLabelClickListener(new LabelsView.OnLabelClickListener() {
                @Override
                public void onLabelClick(TextView label, Object data, int position) {
                    // Each label's data object is expected to be a SizeType. Any other type makes
                    // this cast throw.
                    BrandTypeListBean.SizeType sizeType = (BrandTypeListBean.SizeType) data;

                    Intent intent = new Intent();
                    intent.putExtra("brandTypeId", lstypebean.get(typePosition).getId());
                    intent.putExtra("brandTypeName", lstypebean.get(typePosition).getName());
                    intent.putExtra("brandTypeItemId", sizeType.getId());
                    intent.putExtra("brandTypeItemName", sizeType.getName());
                    setResult(23, intent);
                    // This finishes the enclosing activity, not just the popup, after the result
                    // has been set just above.
                    finish();

                }
            });
            tv_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
        }

        @Override
        protected int getImplLayoutId() {
            return R.layout.pop_choose_type;
        }
    }
}
