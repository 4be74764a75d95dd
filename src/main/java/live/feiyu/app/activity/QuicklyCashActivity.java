/*
 * Shows a WeChat account code and its image, both passed in as intent extras. Its buttons open app
 * scheme links through WmbbUtils, dial a phone number, or close the screen. Closing by the add
 * row, the back row or the back key posts an UpdateCashEvent with "cash" on EventBus before
 * finishing. Tapping the open-WeChat button sets isShow, and the next onResume turns that into a
 * visible status panel and then clears the flag. The panel therefore appears only on returning
 * from that button.
 */
package live.feiyu.app.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import de.greenrobot.event.EventBus;

import live.feiyu.app.R;
import live.feiyu.app.base.dongdongbase.BaseActivity;
import live.feiyu.app.event.UpdateCashEvent;
import live.feiyu.app.schemeutils.utils.WmbbUtils;
import live.feiyu.app.utils.GlideLoader;
import live.feiyu.app.utils.SharedPreferencesUtils;

public class QuicklyCashActivity extends BaseActivity {
    LinearLayout llBack;
    Button btnCopy;
    Button btnOpenWeixin;
    private TextView tvWeixin;
    private String wechatcode;
    private String codeimage;
    private ImageView igWeixin;
    private String copypath;
    @BindView(R.id.ll_phone)
    LinearLayout llPhone;
    @BindView(R.id.ig_delete)
    ImageView igDelete;
    @BindView(R.id.ll_status)
    LinearLayout llStatus;
    /**
     * Set by the open-WeChat button and consumed by the next onResume.
     */
    private boolean isShow = false;
    @BindView(R.id.ll_add)
    LinearLayout llAdd;

    @Override
    public void setRootView() {
        super.setRootView();
        setContentView(R.layout.activity_cash_quickly);
        if (getIntent() != null) {
            wechatcode = getIntent().getStringExtra("wechatcode");
            codeimage = getIntent().getStringExtra("codeimage");
            copypath = getIntent().getStringExtra("copypath");
        }
    }

    @Override
    public void initWidget() {
        super.initWidget();
        llBack = (LinearLayout) findViewById(R.id.ll_back);
        // Every click goes to this activity's onClick override, which dispatches by view id.
        llBack.setOnClickListener(this);
        llAdd.setOnClickListener(this);
        igDelete.setOnClickListener(this);
        llPhone.setOnClickListener(this);
        btnCopy = (Button) findViewById(R.id.btn_copy);
        btnCopy.setOnClickListener(this);
        btnOpenWeixin = (Button) findViewById(R.id.btn_open_weixin);
        btnOpenWeixin.setOnClickListener(this);
        tvWeixin = (TextView) findViewById(R.id.tv_weixin);
        igWeixin = (ImageView) findViewById(R.id.ig_weixin);
        tvWeixin.setText(wechatcode);
        GlideLoader.GlideHeadOptions(mContext, codeimage, igWeixin);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.ll_add:
                EventBus.getDefault().post(new UpdateCashEvent("cash"));
                finish();
                break;
            case R.id.ll_back:
                EventBus.getDefault().post(new UpdateCashEvent("cash"));
                finish();
                break;
            case R.id.btn_copy:
                WmbbUtils.openWmbbScheme(mContext, copypath);
                break;
            case R.id.btn_open_weixin:
                // isShow is set after launching the link so that coming back to this screen shows
                // the status panel.
                WmbbUtils.openWmbbScheme(mContext, "feiyulive://www.scheme-host.example/openWechat");
                isShow = true;
                break;
            case R.id.ig_delete:
                // Hides the status panel until the open-WeChat button is used again.
                llStatus.setVisibility(View.GONE);
                break;
            case R.id.ll_phone:
                // The DIAL action only opens the dialer with the number filled in; it does not
                // place the call.
                Intent intent = new Intent("android.intent.action.DIAL", Uri.parse("tel:" + "555-0100"));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                break;
            default:
                break;
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        if (SharedPreferencesUtils.getInstance(QuicklyCashActivity.this).getIsTokenOut() == 2) {
            SharedPreferencesUtils.getInstance(this).setIsTokenOut(3);
        }
        // For example, tap open-WeChat, leave, then return: isShow is true, so the panel shows and
        // the flag resets. A later resume without that button hides the panel again.
        if (isShow){
            llStatus.setVisibility(View.VISIBLE);
        }else {
            llStatus.setVisibility(View.GONE);
        }
        isShow = false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields once super.onCreate has returned.
        ButterKnife.bind(this);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        EventBus.getDefault().post(new UpdateCashEvent("cash"));
        finish();
    }
}
