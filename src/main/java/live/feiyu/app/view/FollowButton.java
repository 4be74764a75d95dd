/*
 * Toggles a reservation state for an entity, shown as one of two icons, by calling the follow
 * endpoint on tap. setData supplies the entity id, type and current status before use. A tap by a
 * logged-in user calls followStart and starts follow; a logged-out user is sent to the login
 * screen. The network callback clears isLoad and posts a code to handler, which updates status and
 * the icon, shows a toast, notifies FollowCallBack and, on success, posts HomeLivingRefreshEvent.
 * The context must be a ReservedActivity, since follow casts it for the callback.
 */
package live.feiyu.app.view;

import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import okhttp3.Call;
import okhttp3.Response;

import com.google.gson.Gson;

import de.greenrobot.event.EventBus;

import live.feiyu.app.R;
import live.feiyu.app.activity.ReservedActivity;
import live.feiyu.app.bean.FollowRes;
import live.feiyu.app.bean.HomePageCallback;
import live.feiyu.app.event.HomeLivingRefreshEvent;
import live.feiyu.app.http.HttpUtils;
import live.feiyu.app.ui.login.LoginActivity;
import live.feiyu.app.utils.SharedPreferencesUtils;
import live.feiyu.app.utils.ToastUtil;
import live.feiyu.freshlayout.util.DensityUtil;

public class FollowButton extends FrameLayout {
    private Context mContext;
    private int imgWidth;
    private int imgHeight;
    private ImageView imageView;
    private String entity_id, entity_type;
    /**
     * True while a request is in flight; taps are ignored until the callback clears it, so
     * repeated taps send one request.
     */
    private boolean isLoad = false;
    /**
     * 1 shows the zan icon and anything else the gray one; after a successful request handler sets
     * it to 0 or 1.
     */
    private int status = 0;
    private FollowCallBack followCallBack;

    public FollowButton(@NonNull Context context) {
        this(context, null);
    }

    public FollowButton(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FollowButton(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.FollowButton, defStyleAttr, 0);
        // The TypedArray is recycled in finally, so it is released even if a dimension read
        // throws.
        try {
            imgWidth = (int) typedArray.getDimensionPixelSize(2, DensityUtil.dp2px(context, 8.0F));//默认8dp
            imgHeight = (int) typedArray.getDimensionPixelSize(1, DensityUtil.dp2px(context, 8.0F));//默认8dp
        } finally {
            typedArray.recycle();
        }

        View view = View.inflate(context, R.layout.follow_button_layout, this);
        // The image is sized from the attributes and centered in the frame, replacing the params
        // it had from the inflated layout.
        final LayoutParams lp = new LayoutParams(imgWidth, imgHeight);
        lp.gravity = Gravity.CENTER;
        imageView = (ImageView) view.findViewById(R.id.img);
        imageView.setLayoutParams(lp);

        view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Login state is stored as the string "true"; any other value, including null,
                // counts as logged out.
                if ("true".equals(SharedPreferencesUtils.getInstance(mContext).getIsLogin())) {
                    if (isLoad) {
                        return;
                    }
                    if (followCallBack != null) {
                        followCallBack.followStart();
                    }
                    follow(entity_id, entity_type);
                } else {
                    Intent intent = new Intent(mContext, LoginActivity.class);
                    Toast.makeText(mContext, mContext.getString(R.string.toast_login), Toast.LENGTH_SHORT).show();
                    mContext.startActivity(intent);
                }
            }
        });

    }

    public void setData(String entity_id, String entity_type, int status) {
        this.entity_id = entity_id;
        this.entity_type = entity_type;
        this.status = status;
        if (status == 1) {
            imageView.setImageResource(R.drawable.zan);
        } else {
            imageView.setImageResource(R.drawable.no_zan_gray);
        }
    }

    /**
     * Unlike setData, this leaves the entity id and type unchanged.
     */
    public void setStatus(int status) {
        this.status = status;
        if (status == 1) {
            imageView.setImageResource(R.drawable.zan);
        } else {
            imageView.setImageResource(R.drawable.no_zan_gray);
        }
    }

    private FollowRes followRes;

    /**
     * Requests the opposite of the current status: status 0 asks for 1, and any other status asks
     * for 0. parseNetworkResponse stores the parsed reply in followRes, which onSuccess then
     * reads.
     */
    public void follow(String id, String type) {
        isLoad = true;
        HttpUtils.getInstance(mContext).follow(id, type, status == 0 ? 1 : 0, new HomePageCallback((ReservedActivity) mContext) {


            @Override
            public Object parseNetworkResponse(Response response, int id) throws Exception {
                String bt = response.body().string();
                followRes = new Gson().fromJson(bt, FollowRes.class);
                return followRes;
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                isLoad = false;
                handler.sendEmptyMessage(-1);
            }

            // A return code other than "0" clears isLoad and is reported as a failure.
            @Override
            public void onSuccess(Object response, int id) {
                isLoad = false;
                // A return code of "0" while status is 1 means the reservation was cancelled, so
                // code 0 is sent; with any other status, code 1 marks it reserved.
                if (followRes.getReturnCode().equals("0")) {
                    if (status == 1) {
                        handler.sendEmptyMessage(0);
                    } else {
                        handler.sendEmptyMessage(1);
                    }
                } else {
                    handler.sendEmptyMessage(-1);
                }
            }
        });
    }

    /**
     * Messages run on the looper of the thread that created this view, so icon, status and toast
     * changes happen there, whichever thread delivers the HTTP callback. Codes are -1 for failure,
     * 0 for cancelled and 1 for reserved.
     */
    private Handler handler = new Handler() {
        @Override
        public void dispatchMessage(Message msg) {
            super.dispatchMessage(msg);
            switch (msg.what) {
                case -1:
                    if (followCallBack != null) {
                        followCallBack.followFail();
                    }
                    ToastUtil.Errortoast(mContext, "操作失败");
                    break;
                case 0:
                    if (followCallBack != null) {
                        followCallBack.followSuccess(0);
                    }
                    ToastUtil.Infotoast(mContext, "取消预约");
                    // Status changes only here, after success, so a failed request keeps the old
                    // status and icon.
                    status = 0;
                    imageView.setImageResource(R.drawable.no_zan_gray);
                    break;
                case 1:
                    if (followCallBack != null) {
                        followCallBack.followSuccess(1);
                    }
                    ToastUtil.Infotoast(mContext, "已预约");
                    status = 1;
                    imageView.setImageResource(R.drawable.zan);
                    break;
            }
            if (msg.what == 0 || msg.what == 1) {
                EventBus.getDefault().post(new HomeLivingRefreshEvent());
            }
        }
    };


    public FollowCallBack getFollowCallBack() {
        return followCallBack;
    }

    public void setFollowCallBack(FollowCallBack followCallBack) {
        this.followCallBack = followCallBack;
    }

    /**
     * followStart runs before the request, then either followSuccess with the new status (0 or 1)
     * or followFail.
     */
    public interface FollowCallBack {
        void followStart();

        void followSuccess(int type);

        void followFail();
    }
}
