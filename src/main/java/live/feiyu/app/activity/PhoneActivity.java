/*
 * Shows the user's bound phone number with its middle digits masked, and offers a button that
 * opens UpdatePhoneActivity to change it. The number arrives as the "userphone" intent extra in
 * setRootView, is masked in initWidget and is forwarded to UpdatePhoneActivity on click.
 * onActivityResult returns a new number received with result code 1 to this page's caller under
 * "data".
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
 * 
 * 修改绑定的手机号
 *
 */
public class PhoneActivity extends BaseActivity{

	/**
	 * Request code used both to start UpdatePhoneActivity and to match its result.
	 */
	private static final int USERNAME=1;
	private static final int USERPHONE=2;
	private LinearLayout llBack;
	private Button btnBind;
	private TextView tvBindPhone;
	private String userphone;

	@Override
	public void setRootView() {
		super.setRootView();
		setContentView(R.layout.activity_phone);
		setImmerseLayout(this,findViewById(R.id.root));
		userphone = getIntent().getStringExtra("userphone");
	}

	@Override
	public void initWidget() {
		super.initWidget();
		llBack = (LinearLayout) findViewById(R.id.ll_back);
		llBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		tvBindPhone = (TextView) findViewById(R.id.tv_bind_phone);
		btnBind = (Button) findViewById(R.id.btn_change);
		btnBind.setOnClickListener(this);
		// userphone must not be null here, since getDisplayStr wraps it in new String(s), which
		// throws on null.
		tvBindPhone.setText(getDisplayStr(userphone));
	}

	// 隐藏手机号/
	private String getDisplayStr(String s) {
		char[] chars = new String(s).toCharArray();

		// Replaces indexes 3 through 6 with '*', so "13812345678" becomes "138****5678". A string
		// of three characters or fewer is returned unchanged.
		for (int i = 0; i < chars.length; i++) {
			if (i >= 3 && i <= 6) {
				chars[i] = '*';
			}
		}

		return new String(chars);
	}

	@Override
	public void widgetClick(View v) {
		super.widgetClick(v);
		switch (v.getId()) {
			case R.id.btn_change:
				Intent intent = new Intent(mContext, UpdatePhoneActivity.class);
				intent.putExtra("userphone",userphone);
				startActivityForResult(intent,USERNAME);
				finish();
				break;

		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
			case USERNAME:
				// Only result code 1 is handled. Any other code leaves this page as it is.
				if (resultCode == 1) {
					userphone = data.getStringExtra("data"); // 得到新Activity 关闭后返回的数据
					if(userphone != null) {
						Intent i = new Intent();
						i.putExtra("data", userphone);
						PhoneActivity.this.setResult(1, i);
						finish();
					} else {
						// Reached when the result carries no "data" extra. The page stays open so
						// the user can try again.
						Toast.makeText(mContext, "输入为空，请重新输入", Toast.LENGTH_SHORT).show();
					}
				}

				break;
		}
	}
}
