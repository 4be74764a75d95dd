/*
 * An activity that reads its navigation extras in init and stores nav, display, url, jumpuri and
 * share in fields. When nav is missing or empty it defaults to "1". As the fragment listener, it
 * receives page titles and does nothing with them.
 */
package live.feiyu.app.schemeutils;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import live.feiyu.app.base.dongdongbase.BaseActivity;

public class BrowserActivity extends BaseActivity implements View.OnClickListener, BaseBrowserFragment.IFragmentListener {

    private String url;
    private String closeType;
    Button bt_go_home;
    private String mUriStr;
    private String navType;
    private String noShare = "";




    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getIntent();
        init();

    }
    private void init() {
        // Each extra is null when the launching intent did not set it.
        Intent intent = getIntent();
        navType = intent.getStringExtra("nav");
        closeType = intent.getStringExtra("display");
        url = intent.getStringExtra("url");
        mUriStr = intent.getStringExtra("jumpuri");
        noShare = intent.getStringExtra("share");
        String title = intent.getStringExtra("title");
        // A missing or empty nav extra is treated as "1".
        if (TextUtils.isEmpty(navType)) {
            navType = "1";
        }

        if(!"0".equals(navType)){
            boolean b = "0".equals(noShare);
        }
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onTitleChanged(String title) {

    }
}
