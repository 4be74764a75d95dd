/*
 * Hosts five tab fragments in one container and switches among them by hiding the shown fragment
 * and showing or adding the chosen one. initData registers this activity with EventBus and a local
 * broadcast receiver that relays pushed messages as DataMyMessageEvent, and may ask a logged-in
 * member for a rating. onDestroy unregisters both. Events switch tabs, forward a profile refresh,
 * open a link saved before login, or return to the home tab. Static fields share state with other
 * screens: isForeground follows onResume/onPause, and intentUrl is used once after login.
 */
package live.feiyu.app;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;
import live.feiyu.app.app.GoHomeEvent;
import live.feiyu.app.base.dongdongbase.BaseActivity;
import live.feiyu.app.bean.BaseBean;
import live.feiyu.app.bean.HomePageCallback;
import live.feiyu.app.bean.RatingBean;
import live.feiyu.app.dialog.DialogControl;
import live.feiyu.app.event.DataMyEvent;
import live.feiyu.app.event.DataMyMessageEvent;
import live.feiyu.app.event.DataSynEvent;
import live.feiyu.app.event.HomeToMainEvent;
import live.feiyu.app.fragment.CMSFragment;
import live.feiyu.app.fragment.ConsignForSaleFragment;
import live.feiyu.app.fragment.MyNewFragment;
import live.feiyu.app.fragment.ProductMarketFragment;
import live.feiyu.app.fragment.ServiceFragment;
import live.feiyu.app.http.HttpUtils;
import live.feiyu.app.schemeutils.DispatchController;
import live.feiyu.app.schemeutils.utils.WmbbUtils;
import live.feiyu.app.utils.SharedPreferencesUtils;
import okhttp3.Response;

/**
 * 主页：首页、正品购、寄卖、服务、我的五个 tab
 */
public class MainActivity extends BaseActivity {
    /**
     * Action that messageReceiver is registered for; senders must broadcast locally with this
     * exact string.
     */
    public static final String MESSAGE_RECEIVED_ACTION = "com.example.jpushdemo.MESSAGE_RECEIVED_ACTION";
    /** 在前台时推送的自定义消息发到这里 */
    public static boolean isForeground = false;
    /** 游客去登录前记下的链接，登录后打开 */
    public static String intentUrl;
    /** 启动广告带来的链接，首页加载后打开 */
    public static String adUrl;
    /** 跳出应用后回来时置为 true */
    public static boolean isNeedClearUrl;

    /**
     * Fragments are created once with the activity and reused; index i means both fragments[i] and
     * the tab view tabIds[i], so both arrays must keep the same order and length.
     */
    private final Fragment[] fragments = {new CMSFragment(), new ProductMarketFragment(),
            new ConsignForSaleFragment(), new ServiceFragment(), new MyNewFragment()};
    private final int[] tabIds = {R.id.tab_home, R.id.tab_market, R.id.tab_consign, R.id.tab_service, R.id.tab_my};
    /**
     * -1 means no tab shown yet, so the first selectTab(0) has nothing to hide and is not skipped
     * as a repeat.
     */
    private int current = -1;

    /**
     * Forwards the "message" extra of each matching local broadcast to EventBus subscribers as a
     * DataMyMessageEvent.
     */
    private final BroadcastReceiver messageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            EventBus.getDefault().post(new DataMyMessageEvent(intent.getStringExtra("message")));
        }
    };

    @Override
    public void setRootView() {
        super.setRootView();
        setContentView(R.layout.activity_main);
    }

    @Override
    public void initData() {
        // Overwrites the static adUrl on every launch, with null when the intent has no "adurl"
        // extra.
        adUrl = getIntent().getStringExtra("adurl");
        // Paired with the unregister calls in onDestroy.
        EventBus.getDefault().register(this);
        LocalBroadcastManager.getInstance(this).registerReceiver(messageReceiver, new IntentFilter(MESSAGE_RECEIVED_ACTION));
        askRating();
    }

    /**
     * 会员还没评价过管家服务时，弹一次评价框
     */
    private void askRating() {
        // Sends no request unless the stored login flag is the string "true" and
        // DialogControl.isShowComment is set.
        if (!"true".equals(SharedPreferencesUtils.getInstance(this).getIsLogin()) || !DialogControl.isShowComment) {
            return;
        }
        // The reply arrives later, so onSuccess checks isShowComment and the activity state again.
        HttpUtils.getInstance(this).getRatingStatus(new HomePageCallback(this) {
            @Override
            public Object parseNetworkResponse(Response response, int id) throws Exception {
                // The anonymous TypeToken subclass keeps the generic type BaseBean<RatingBean> for
                // Gson to parse into.
                return new Gson().fromJson(response.body().string(), new TypeToken<BaseBean<RatingBean>>() {
                }.getType());
            }

            @Override
            public void onSuccess(Object response, int id) {
                BaseBean<RatingBean> rating = (BaseBean<RatingBean>) response;
                // Opens the dialog only if the return code is "0", data is present,
                // is_can_service_rate is 1, isShowComment is still set and the activity is not
                // finishing, so no dialog goes to a closing screen.
                if ("0".equals(rating.getReturnCode()) && rating.getData() != null
                        && rating.getData().getIs_can_service_rate() == 1 && DialogControl.isShowComment && !isFinishing()) {
                    DialogControl.openCommentDialog(MainActivity.this, rating.getData().getRate_desc());
                }
            }
        });
    }

    @Override
    public void initWidget() {
        // Every tab view uses this activity as its click listener; widgetClick maps the clicked id
        // back to its index.
        for (int id : tabIds) {
            findViewById(id).setOnClickListener(this);
        }
        // Shows the home tab before the launching intent is dispatched.
        selectTab(0);
        // 从外部链接（feiyulive://…）打开时，交给链接分发
        DispatchController.getInstance().dispatch(this, getIntent());
    }

    @Override
    public void widgetClick(View v) {
        // Linear search over tabIds; a click on any view not in tabIds changes nothing.
        for (int i = 0; i < tabIds.length; i++) {
            if (v.getId() == tabIds[i]) {
                selectTab(i);
            }
        }
    }

    public void selectTab(int index) {
        // Reselecting the current tab or an index outside 0 to 4 returns without change; this also
        // rejects digits 5 to 9 from onDataSynEvent.
        if (index == current || index < 0 || index >= fragments.length) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // Hiding keeps the previous fragment added with its state instead of removing it.
        if (current >= 0) {
            transaction.hide(fragments[current]);
        }
        // The first visit adds the fragment to main_container; later visits only show it again.
        if (fragments[index].isAdded()) {
            transaction.show(fragments[index]);
        } else {
            transaction.add(R.id.main_container, fragments[index]);
        }
        // commitAllowingStateLoss lets the switch run even after the activity state has been
        // saved, though that change may be lost if the state is restored.
        transaction.commitAllowingStateLoss();
        // Set right after scheduling the commit, so a repeat call with the same index is ignored
        // before the transaction runs.
        current = index;
        // Colors the selected label colorApp and the rest color66; each tab id must be a TextView
        // or the cast throws.
        for (int i = 0; i < tabIds.length; i++) {
            ((TextView) findViewById(tabIds[i])).setTextColor(getResources().getColor(i == index ? R.color.colorApp : R.color.color66));
        }
    }

    /**
     * content 是数字时切到那个 tab（0 首页，1 正品购，2 寄卖，3 服务，4 我的），"name"（退出登录后）交给我的 tab
     * 刷新资料，其他内容是别的页面的
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onDataSynEvent(DataSynEvent event) {
        // The pattern matches exactly one digit: "3" selects index 3, the service tab, while "12"
        // or "" fall through to the "name" check and "9" passes here but selectTab rejects it.
        if (event.getContent() != null && event.getContent().matches("\\d")) {
            selectTab(Integer.parseInt(event.getContent()));
        } else if ("name".equals(event.getContent())) {
            EventBus.getDefault().post(new DataMyEvent("name"));
        }
    }

    /**
     * 登录后打开登录前记下的链接
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onHomeToMainEvent(HomeToMainEvent event) {
        if (!TextUtils.isEmpty(intentUrl)) {
            // Clears the static field before opening, so the saved link opens once even if another
            // HomeToMainEvent arrives.
            String url = intentUrl;
            intentUrl = null;
            WmbbUtils.openWmbbScheme(this, url);
        }
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onGoHomeEvent(GoHomeEvent event) {
        selectTab(0);
    }

    @Override
    protected void onResume() {
        // Static so other code can tell whether this screen is in front.
        isForeground = true;
        super.onResume();
    }

    @Override
    protected void onPause() {
        isForeground = false;
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        // Without this the LocalBroadcastManager would keep the receiver, and through it this
        // activity, after destruction.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(messageReceiver);
        super.onDestroy();
    }
}
