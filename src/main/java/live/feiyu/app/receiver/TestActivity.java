/*
 * Opened by a tap on the notification: it parses the "extras" JSON into JguangRes, sends its jump
 * URL to WmbbUtils and finishes.
 */
package live.feiyu.app.receiver;

import android.app.Activity;
import android.os.Bundle;
import android.view.ViewGroup.LayoutParams;
import android.widget.TextView;

import com.google.gson.Gson;

import live.feiyu.app.bean.JguangRes;
import live.feiyu.app.schemeutils.utils.WmbbUtils;

public class TestActivity extends Activity {

@Override
protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    TextView textView;
    textView=new TextView(this);
    textView.setText("用户自定义打开的Activity");
	String extras = getIntent().getStringExtra("extras");
	Gson gson=new Gson();
	// Gson yields null when the extra is missing, which the check below handles.
	JguangRes guangRes = gson.fromJson(extras, JguangRes.class);
	// 通知没有附加数据时不跳转
	if (guangRes != null) {
		WmbbUtils.openWmbbScheme(this,guangRes.getJump_url());
	}
	finish();
    this.addContentView(textView,new LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT));
	}
}
