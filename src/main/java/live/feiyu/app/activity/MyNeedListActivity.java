/*
 * Shows the signed-in user's list of find-goods requests, plus a floating service avatar and a
 * feedback row pinned as the list footer. The layout is set in setRootView and the widgets are
 * wired in initWidget, which also starts the service request. Each onResume runs getData again.
 * getData's parser stores the response in a field, and onSuccess then reads that field. Depending
 * on it, onSuccess fills the list, shows the empty view, or closes this screen and opens
 * MyNeedActivity. The last scroll position is saved when scrolling stops and reapplied after each
 * reload.
 */
package live.feiyu.app.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.support.design.widget.FloatingActionButton;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import okhttp3.Response;
import okhttp3.Call;

import cn.udesk.f.b_2;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.umeng.analytics.MobclickAgent;

import de.hdodenhof.circleimageview.CircleImageView;

import java.lang.reflect.Type;
import java.util.List;

import live.feiyu.app.R;
import live.feiyu.app.adapter.MyNeedListAdapter;
import live.feiyu.app.base.dongdongbase.BaseActivity;
import live.feiyu.app.bean.BaseBean;
import live.feiyu.app.bean.HomePageCallback;
import live.feiyu.app.bean.MineNewRes;
import live.feiyu.app.bean.NeedListBean;
import live.feiyu.app.dialog.DialogControl;
import live.feiyu.app.http.HttpUtils;
import live.feiyu.app.ui.login.LoginActivity;
import live.feiyu.app.utils.GlideLoader;
import live.feiyu.app.utils.LoadingProgressBarUtils;
import live.feiyu.app.utils.SharedPreferencesUtils;
import live.feiyu.app.utils.ToastUtil;
import live.feiyu.app.view.LoadingDialog;

public class MyNeedListActivity extends BaseActivity implements MyNeedListAdapter.OnMyItemClick {

    /**
     * Filled by the service request's parser and null until that response arrives; the butler
     * click hands it to the WeChat dialog as it is.
     */
    private MineNewRes.CwmServiceWechat cwmServiceWechat;
    /**
     * The whole parsed service response. Its code must parse to 0 before the avatar is shown.
     */
    private BaseBean<MineNewRes.CwmServiceWechat> baseBean;
    @BindView(R.id.title_back_button)
    RelativeLayout titleBackButton;
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.lv_advice)
    ListView lv_advice;
    @BindView(R.id.tv_add_need)
    TextView tv_add_need;
    @BindView(R.id.ll_empty)
    LinearLayout ll_empty;
    @BindView(R.id.fa_top_find)
    FloatingActionButton fa_top_find;// 找货按钮
    @BindView(R.id.fa_top_butler)//管家头像
            CircleImageView fa_top_butler;
    @BindView(R.id.fl_top_butler)
    FrameLayout fl_top_butler;// 管家布局
    TextView tv_suggest;//提意见
    @BindView(R.id.title_back)
    ImageView title_back;
    View bottom_view;// 底部提意见条目
    /**
     * Set by getData's parser and read back in onSuccess instead of the callback argument.
     */
    private BaseBean<NeedListBean> needListBean;
    private MyNeedListAdapter adapter;
    /**
     * Items from the latest list response. The item click uses its size to tell data rows from the
     * footer.
     */
    private List<NeedListBean.NeedData> lsbean;
    private LoadingDialog loadingDialog;
    /**
     * Written only when scrolling stops and reapplied after every adapter rebuild.
     */
    private int listPosition = 0;//存放listView的滚动位置，onResume时调用。

    @Override
    public void setRootView() {
        super.setRootView();
        setContentView(R.layout.act_myneed_list);
        // Created once here and reused by every getData call, which shows it and dismisses it on a
        // response or an error.
        loadingDialog = LoadingProgressBarUtils.showLoadingToast(mContext, "");
        MobclickAgent.onEvent(mContext, "click_MeFindGoods");
    }

    @Override
    public void initWidget() {
        super.initWidget();
        //1、置顶管家布局
        fl_top_butler.bringToFront();
        //2、listView底部添加跳转提意见的条目
        bottom_view = LayoutInflater.from(mContext).inflate(R.layout.bottom_advice, null);
        tv_suggest = (TextView) bottom_view.findViewById(R.id.tv_suggest);
        lv_advice.addFooterView(bottom_view);
        lv_advice.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The footer comes after the data rows. With 3 items it sits at position 3 and
                // fails this check, so only positions 0 to 2 open a detail page with their needId.
                if (position < lsbean.size()) {
                    startActivity(new Intent(mContext, MyNeedActivity.class).putExtra("needId", lsbean.get(position).getId()));
                    MobclickAgent.onEvent(mContext, "click_MeFindGoods_Shop"); //点击我的找货列表中的商店
                }
            }
        });
        titleName.setText("我的找货");
        title_back.setVisibility(View.VISIBLE);

        //3、listView监听
        lv_advice.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Saving only in the idle state avoids a write on every scroll frame. getData
                // passes the saved value to setSelection after it rebuilds the adapter.
                if (scrollState == SCROLL_STATE_IDLE) {
                    listPosition = lv_advice.getFirstVisiblePosition();
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });

        getPopCwmService();
    }


    @Override
    @OnClick({R.id.title_back_button, R.id.tv_add_need, R.id.tv_suggest, R.id.fl_top_butler, R.id.fa_top_find})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_back_button:
                finish();
                break;
            case R.id.fa_top_find:  // 找货按钮
                // Login state is stored as text, so only the exact string "true" counts as logged
                // in. Anything else shows the login toast and opens LoginActivity.
                if ("true".equals(SharedPreferencesUtils.getInstance(mContext).getIsLogin())) {
                    startActivity(new Intent(mContext, MyNeedActivity.class));
                } else {
                    Intent intent = new Intent(mContext, LoginActivity.class);
                    Toast.makeText(mContext, getString(R.string.toast_login), Toast.LENGTH_SHORT).show();
                    mContext.startActivity(intent);
                }
                break;
            case R.id.fl_top_butler://管家
                // cwmServiceWechat stays null until the service response has been parsed, and it
                // is passed on unchanged.
                DialogControl.openWechatDialog(mContext, cwmServiceWechat, "1");
                break;
            case R.id.tv_add_need:
                startActivity(new Intent(this, MyNeedActivity.class));
                break;
            case R.id.tv_suggest://意见反馈
                startActivity(new Intent(mContext, ProductAdviceActivity.class).putExtra("functionId", "13").putExtra("functionName", "我的找货"));
                break;
        }
    }

    private void getPopCwmService() {
        HttpUtils.getInstance(mContext).getPopCwmService_V555("2", "2", new HomePageCallback((MyNeedListActivity) mContext) {
            @Override
            public void onSuccess(Object o, int id) {
                // A nonzero code returns at once and leaves the butler layout's visibility
                // unchanged.
                if (Integer.parseInt(baseBean.getCode()) != 0) {
                    return;
                }
                Handler mHandler = new Handler();
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // The layout is hidden when the response, its data or the avatar URL is
                        // missing. Otherwise it is shown and the avatar is loaded into the round
                        // image.
                        if (baseBean == null || cwmServiceWechat == null || TextUtils.isEmpty(cwmServiceWechat.getAvater_image())) {//无管家头像时隐藏
                            fl_top_butler.setVisibility(View.GONE);
                        } else {
                            fl_top_butler.setVisibility(View.VISIBLE);
                            GlideLoader.loadRoundImage(mContext, cwmServiceWechat.getAvater_image(), fa_top_butler);
                        }
                    }
                });
            }

            @Override
            public Object parseNetworkResponse(Response response, int id) throws Exception {
                String responseBody = response.body().string();
                Gson gson = new Gson();
                //第一层解析
                Type type = new TypeToken<BaseBean<MineNewRes.CwmServiceWechat>>() {
                }.getType();

                // Both results are kept in fields because onSuccess reads them from there, not
                // from its argument.
                baseBean = gson.fromJson(responseBody, type);
                cwmServiceWechat = baseBean.getData();
                return cwmServiceWechat;
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The list is fetched again every time the screen comes back to the front.
        getData();
        // A token-out flag of 2 is moved to 3. Other values are left as they are.
        if (SharedPreferencesUtils.getInstance(MyNeedListActivity.this).getIsTokenOut() == 2) {
            SharedPreferencesUtils.getInstance(MyNeedListActivity.this).setIsTokenOut(3);
        }
    }

    private void getData() {
        loadingDialog.show();
        HttpUtils.getInstance(mContext).getMyNeedListData(new HomePageCallback(MyNeedListActivity.this) {
            @Override
            public Object parseNetworkResponse(Response response, int id) throws Exception {
                // Dismissed as soon as a response arrives and before parsing, so the dialog is
                // already gone even if parsing then throws.
                loadingDialog.dismiss();
                String responseBody = response.body().string();
                Gson gson = new Gson();
                //第一层解析
                Type type = new TypeToken<BaseBean<NeedListBean>>() {
                }.getType();
                needListBean = gson.fromJson(responseBody, type);
                return needListBean;
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                loadingDialog.dismiss();
                ToastUtil.normalInfo(MyNeedListActivity.this, "网络异常");
            }

            @SuppressLint("RestrictedApi")
            @Override
            public void onSuccess(Object o, int id) {
                // Reads the field set by the parser rather than the argument o.
                if ("0".equals(needListBean.getReturnCode())) {
                    fa_top_find.setVisibility(View.VISIBLE);
                    lsbean = needListBean.getData().getData();
                    // The adapter is rebuilt on every load and the saved position is reapplied.
                    // For example, if row 5 was at the top when scrolling stopped, setSelection(5)
                    // brings it back to the top.
                    if (lsbean.size() > 0) {
                        ll_empty.setVisibility(View.GONE);
                        lv_advice.setVisibility(View.VISIBLE);
                        adapter = new MyNeedListAdapter(MyNeedListActivity.this, lsbean);
                        lv_advice.setAdapter(adapter);
                        lv_advice.setSelection(listPosition);
                    } else {
                        ll_empty.setVisibility(View.VISIBLE);
                        lv_advice.setVisibility(View.GONE);
                        jumpMyNeedActivity();
                    }
                } else {
                    ToastUtil.normalInfo(MyNeedListActivity.this, needListBean.getMessage());
                    jumpMyNeedActivity();
                }
            }
        });
    }

    private void jumpMyNeedActivity() {
        // finish only marks this activity to close, so the startActivity below still runs and
        // MyNeedActivity opens in its place.
        finish();
        startActivity(new Intent(mContext, MyNeedActivity.class));
    }

    /**
     * Required by MyNeedListAdapter.OnMyItemClick. Row taps are handled by the ListView item
     * listener instead.
     */
    @Override
    public void clickItem(int position) {

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // An exception from either call is printed and swallowed. One thrown by the first call
        // also skips the super call.
        try {
            b_2.a(this, requestCode, permissions, grantResults);
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
