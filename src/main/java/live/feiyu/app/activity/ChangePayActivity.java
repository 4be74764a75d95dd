/*
 * Shows the payment account passed in the "changepay" extra with its fourth to seventh characters
 * masked, and opens UpdatePayActivity to change it. setRootView must run before initWidget because
 * it fills userpay, which initWidget masks for display. The change button starts the update screen
 * with request code 1 and closes this one. A result with code 1 and a non-null "data" extra is
 * passed back to this screen's caller under the same code.
 */
package live.feiyu.app.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import live.feiyu.app.R;
import live.feiyu.app.base.dongdongbase.BaseActivity;

/**
 * 更换支付账号页面
 * 显示部分隐藏的账号，并跳转到修改页面
 */
public class ChangePayActivity extends BaseActivity {
    private TextView tvBindPhone;
    private Button btnBind;

    /**
     * Account text from the "changepay" extra; replaced by the updated value when one comes back
     * in onActivityResult.
     */
    private String userpay;
    private static final int USERNAME = 1;
    private static final int USERPHONE = 2;
    private LinearLayout llBack;

    @Override
    public void setRootView() {
        super.setRootView();
        setContentView(R.layout.activity_change_pay);
        setImmerseLayout(this, findViewById(R.id.root));

        Intent intent = getIntent();
        userpay = intent.getStringExtra("changepay");
    }

    @Override
    public void initWidget() {
        super.initWidget();
        llBack = (LinearLayout)findViewById(R.id.ll_back);
        llBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        tvBindPhone = (TextView) findViewById(R.id.tv_bind_phone);
        btnBind = (Button) findViewById(R.id.btn_change);
        btnBind.setOnClickListener(this);

        tvBindPhone.setText(getDisplayStr(userpay));
    }

    /**
     * replaces the characters at index 3 to 6 with *
     */
    private String getDisplayStr(String rawStr) {
        // Masks indices 3 to 6 inclusive, so "13812345678" becomes "138****5678"; a five-character
        // string gets only indices 3 and 4 masked, and one of three or fewer characters comes back
        // unchanged.
        char[] strArr = new String(rawStr).toCharArray();
        for (int i = 0; i < strArr.length; ++i) {
            if (i >= 3 && i <= 6) {
                strArr[i] = '*';
            }
        }

        String rtnStr = new String(strArr);
        return rtnStr;
    }

    @Override
    public void widgetClick(View v) {
        super.widgetClick(v);
        switch (v.getId()) {
            case R.id.btn_change:
                Intent intent = new Intent(mContext,UpdatePayActivity.class);
                intent.putExtra("userpay",userpay);
                // USERNAME doubles as the request code, which onActivityResult matches as the
                // literal 1.
                startActivityForResult(intent,USERNAME);
                finish();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch(requestCode){
            case 1: {
                // Only result code 1 is handled; a null "data" extra keeps this screen open and
                // shows a toast asking for new input.
                if (resultCode == USERNAME){
                    userpay = data.getStringExtra("data");
                    if (userpay != null) {
                        Intent intent_change = new Intent();
                        intent_change.putExtra("data", userpay);
                        setResult(USERNAME, intent_change);
                        finish();
                    } else {
                        Toast.makeText(mContext, "输入为空，请重新输入", Toast.LENGTH_SHORT).show();                    }
                }
            }
        }
    }
}
