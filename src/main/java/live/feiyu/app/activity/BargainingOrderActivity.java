/*
 * Shows a screen with a title bar whose back button closes the activity. setRootView installs the
 * layout. initWidget creates a loading dialog, sets the title text and makes the back icon
 * visible.
 */
package live.feiyu.app.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import live.feiyu.app.R;
import live.feiyu.app.base.dongdongbase.BaseActivity;
import live.feiyu.app.utils.LoadingProgressBarUtils;
import live.feiyu.app.view.LoadingDialog;

/**
 * @describe 议价订单
 */
public class BargainingOrderActivity extends BaseActivity {

    @BindView(R.id.title_back)
    ImageView title_back;
    @BindView(R.id.title_name)
    TextView titleName;
    private LoadingDialog loadingDialog;

    @Override
    public void setRootView() {
        super.setRootView();
        setContentView(R.layout.activity_bargaining_order_layout);
    }

    @Override
    public void initWidget() {
        super.initWidget();
        loadingDialog = LoadingProgressBarUtils.showLoadingToast(mContext, "");
        titleName.setText(getString(R.string.title_name_text_19));
        title_back.setVisibility(View.VISIBLE);
    }

    @OnClick({R.id.title_back_button})
    @Override
    public void onClick(View view) {
        // Only the back button's id is handled; a click from any other view does nothing.
        switch (view.getId()) {
            case R.id.title_back_button:
                finish();
                break;
        }
    }
}
