/*
 * Binds anchor rows with an avatar, a nickname and one of two follow checkboxes, chosen by whether
 * the anchor is live. A checkbox click sends a follow request of type "3" with the box's new
 * checked state. The outcome is routed as a message to a Handler shared by the whole adapter,
 * which shows a toast and posts HomeLivingRefreshEvent. Tapping the row calls goUrl if the user is
 * logged in. goUrl asks the server for a target URL, logs analytics based on that URL, then opens
 * it through WmbbUtils. followRes and baseBean are adapter fields shared by all rows, filled in
 * parseNetworkResponse and read in the matching onSuccess.
 */
package live.feiyu.app.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.Toast;

import okhttp3.Call;
import okhttp3.Response;

import cn.udesk.baseadapter.ViewHolderHelper;
import cn.udesk.baseadapter.recyclerview.CommonRecycleViewAdapter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import live.feiyu.app.MainActivity;
import live.feiyu.app.R;
import live.feiyu.app.bean.BaseBean;
import live.feiyu.app.bean.BaseCallback;
import live.feiyu.app.bean.FollowRes;
import live.feiyu.app.bean.GoWhereBean;
import live.feiyu.app.bean.HomeItemData;
import live.feiyu.app.bean.HomePageCallback;
import live.feiyu.app.event.HomeLivingRefreshEvent;
import live.feiyu.app.http.HttpUtils;
import live.feiyu.app.schemeutils.utils.WmbbUtils;
import live.feiyu.app.ui.login.LoginActivity;
import live.feiyu.app.utils.GlideLoader;
import live.feiyu.app.utils.SharedPreferencesUtils;
import live.feiyu.app.utils.ToastUtil;

public class HomeItemLiveMasterAdapter extends CommonRecycleViewAdapter<HomeItemData> {
    private FollowRes followRes;
    /**
     * Public and overwritten by every goUrl reply, so it holds the latest target returned by the
     * server.
     */
    public BaseBean<GoWhereBean> baseBean;
    public HomeItemLiveMasterAdapter(Context context, int layoutId, List<HomeItemData> datas) {
        super(context, layoutId, datas);
    }

    @Override
    public void convert(ViewHolderHelper ViewHolderHelper, final HomeItemData item) {

        GlideLoader.displayRound(mContext, item.getAvatar_image_thumb(), (ImageView) ViewHolderHelper.a(R.id.avatar));

        ViewHolderHelper.a(R.id.nick_name, item.getNick_name());
        int is_favorite = item.getIs_favorite();
        final CheckBox cb_islike = (CheckBox) ViewHolderHelper.a(R.id.cb_islike);
        final CheckBox cbLiving = (CheckBox) ViewHolderHelper.a(R.id.cb_living);
        // An anchor whose is_living is "1" shows its follow state on cbLiving. Any other value,
        // including null, uses cb_islike.
        if ("1".equals(item.getIs_living())) {
            //直播中
            cbLiving.setChecked(is_favorite == 1);
            ViewHolderHelper.a(R.id.cb_islike, false);
            ViewHolderHelper.a(R.id.cb_living, true);
            cbLiving.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A CheckBox toggles before its click listener runs, so isChecked here is the
                    // new state. true asks to follow, false asks to unfollow.
                    follow(item.getId(), "3", cbLiving.isChecked());
                }
            });
        } else {
            cb_islike.setChecked(is_favorite == 1);
            ViewHolderHelper.a(R.id.cb_islike, true);
            ViewHolderHelper.a(R.id.cb_living, false);
            cb_islike.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    follow(item.getId(), "3", cb_islike.isChecked());
                }
            });
        }

        ViewHolderHelper.a(R.id.all, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if ("true".equals(SharedPreferencesUtils.getInstance(mContext).getIsLogin())) {

                    // goUrl runs only for logged-in users. Others see a toast and are sent to
                    // LoginActivity.
                    goUrl(item.getId());
                } else {
                    Intent intent = new Intent(mContext, LoginActivity.class);
                    Toast.makeText(mContext, mContext.getString(R.string.toast_login), Toast.LENGTH_SHORT).show();
                    mContext.startActivity(intent);
                }

            }
        });

    }

    public void goUrl(String id) {
        HttpUtils.getInstance().goWhere(id, new BaseCallback() {


            @Override
            public Object parseNetworkResponse(Response response, int id) throws Exception {
                String res = response.body().string();
                Gson gson = new Gson();
                Type listType = new TypeToken<BaseBean<GoWhereBean>>() {
                }.getType();
                baseBean = gson.fromJson(res, listType);
                return baseBean;

            }

            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtil.normalInfo(mContext, e.getMessage() + "");
            }

            @Override
            public void onSuccess(Object response, int id) {
                // Return code "0" opens the URL. Any other code shows the server's message, and
                // appending "" turns a null message into the text "null".
                if (baseBean.getReturnCode().equals("0")) {
                    String app_url = baseBean.getData().getApp_url();
					// The analytics event depends on the URL. A URL containing "masterDetail" logs
					// the details event. One containing "outApp" logs the live-room event, typed
					// douyin if it contains "snssdk" or taobao if it contains "taobao". Other URLs
					// log nothing, but every URL is still opened below.
					if (baseBean.getData().getApp_url().contains("masterDetail")) {
						MobclickAgent.onEvent(mContext, "switchToLiveDetails_anchorList_liveTab");
					} else if (baseBean.getData().getApp_url().contains("outApp")) {
						Map<String, Object> map = new HashMap<String, Object>();
						if (app_url.contains("snssdk")) {
							map.put("type", "douyin");
							MobclickAgent.onEventObject(mContext, "switchToLiveRoom_anchorList_liveTab", map);
						} else if (app_url.contains("taobao")) {
							map.put("type", "taobao");
							MobclickAgent.onEventObject(mContext, "switchToLiveRoom_anchorList_liveTab", map);
						}
					}
                    WmbbUtils.openWmbbScheme(mContext, baseBean.getData().getApp_url());
                } else {
                    ToastUtil.normalInfo(mContext, baseBean.getMessage() + "");
                }
            }

        });

    }

    public void follow(String liveId, String type, boolean remind) {
        // The checked state becomes the request flag: true sends 1, false sends 0.
        HttpUtils.getInstance(mContext).follow(liveId, type, remind ? 1 : 0, new HomePageCallback((MainActivity) mContext) {
            @Override
            public Object parseNetworkResponse(Response response, int id) throws Exception {
                String res = response.body().string();
                followRes = new Gson().fromJson(res, FollowRes.class);
                return followRes;
            }

            @Override
            public void onError(Call call, Exception e, int index) {
                handler.sendEmptyMessage(-1);
            }

            @Override
            public void onSuccess(Object response, int index) {
                // Only return code "0" produces a message. Other codes show nothing, and the
                // checkbox keeps the state the tap gave it.
                if (followRes.getReturnCode().equals("0")) {
                    if (!remind) {
                        handler.sendEmptyMessage(0);
                    } else {
                        handler.sendEmptyMessage(1);
                    }
                }
            }

        });
    }

    /**
     * Message 0 reports an unfollow, 1 a follow and -1 a failed request. The refresh event is
     * posted only for 0 and 1.
     */
    private Handler handler = new Handler() {
        @Override
        public void dispatchMessage(Message msg) {
            super.dispatchMessage(msg);
            switch (msg.what) {
                case 0:
                    ToastUtil.Infotoast(mContext, "取消关注");

                    break;
                case 1:
                    ToastUtil.Infotoast(mContext, "已关注");
                    break;
                case -1:
                    ToastUtil.Errortoast(mContext, "操作失败");
                    break;

            }
            if (msg.what == 0 || msg.what == 1) {
                EventBus.getDefault().post(new HomeLivingRefreshEvent());
            }
        }
    };

    /**
     * Item ids are plain positions, so an item's id changes whenever the list above it shifts.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

}
