/*
 * Screen for editing a single text value. It opens with the text passed in the "user" extra, shows
 * the keyboard, and returns the trimmed text to the caller in the "data" extra. setRootView reads
 * the extra before initWidget puts it into the field. The three registered views use this activity
 * as their click listener, and widgetClick handles their ids.
 */
package live.feiyu.app.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import live.feiyu.app.R;
import live.feiyu.app.base.dongdongbase.BaseActivity;

public class EditUserActivity extends BaseActivity {

    private String titleName;
    private InputMethodManager imm;
    private EditText userInput;
    private ImageView clearInput;
    private TextView tvBack;
    private TextView tvSure;
    private TextView tvTitle;

    @Override
    public void setRootView() {
        super.setRootView();
        setContentView(R.layout.activity_edit_user);
        setImmerseLayout(this, findViewById(R.id.root));
        // Read here so initWidget can prefill the input; a missing extra gives null, which setText
        // shows as empty text.
        titleName = getIntent().getStringExtra("user");
    }

    @Override
    public void initWidget() {
        super.initWidget();
        clearInput = ((ImageView) findViewById(R.id.ig_clear_input));

        // Registering this activity as the listener lets widgetClick handle the ids; the input
        // field below uses its own listener instead.
        clearInput.setOnClickListener(this);
        tvBack = ((TextView) findViewById(R.id.tv_lift_back));
        tvBack.setOnClickListener(this);
        tvSure = ((TextView) findViewById(R.id.tv_sure));
        tvSure.setOnClickListener(this);
        tvTitle = ((TextView) findViewById(R.id.tv_title));
        userInput = ((EditText) findViewById(R.id.et_user_input));
        userInput.setText(titleName);
        userInput.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping the field reveals the clear icon; nothing in this class hides it again.
                clearInput.setVisibility(View.VISIBLE);
            }
        });
        //弹出软键盘
        imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // SHOW_FORCED requests the keyboard at once, even though the user has not tapped the
        // field.
        imm.showSoftInput(userInput, InputMethodManager.SHOW_FORCED);
    }

    @Override
    public void widgetClick(View v) {
        super.widgetClick(v);
        switch (v.getId()) {
            case R.id.ig_clear_input:
                userInput.setText("");
                break;
            case R.id.tv_lift_back:
                // Hides the keyboard before finishing so it does not stay open over the previous
                // screen.
                imm.hideSoftInputFromWindow(userInput.getWindowToken(), 0);
                finish();
                break;
            case R.id.tv_sure:
                imm.hideSoftInputFromWindow(userInput.getWindowToken(), 0);
                // Whitespace-only input trims to empty and is rejected with a toast, and the
                // screen stays open.
                String strUserName = userInput.getText().toString().trim();
                if (!TextUtils.isEmpty(strUserName)) {
                    Intent intent = new Intent();
                    intent.putExtra("data", strUserName);
                    // Result code is 1, not RESULT_OK (-1), so the caller must compare against 1
                    // before reading the data extra.
                    setResult(1, intent);
                    finish();
                } else {
                    Toast.makeText(mContext, "输入为空，请重新输入", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }
}
