/*
 * Shows a screen after a successful send that offers two actions, continue and see. Each action
 * posts events on the default EventBus and then closes this activity. Continue posts a bill-list
 * refresh. See posts a go-home event at once and a data-sync event about one second later.
 */
package live.feiyu.app.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import de.greenrobot.event.EventBus;

import live.feiyu.app.R;
import live.feiyu.app.app.GoHomeEvent;
import live.feiyu.app.base.dongdongbase.BaseActivity;
import live.feiyu.app.event.BillListReFreshEvent;
import live.feiyu.app.event.DataSynEvent;

public class ForsalePostEndActivity extends BaseActivity {

    @BindView(R.id.title_back_button)
    RelativeLayout titleBackButton;
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.title_back)
    ImageView title_back;
    @BindView(R.id.tv_continu)
    TextView tv_continu;
    @BindView(R.id.tv_see)
    TextView tv_see;

    @Override
    public void setRootView() {
        super.setRootView();
        // Supplies the layout that holds every id the @BindView fields below name.
        setContentView(R.layout.act_forsale_post_end);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initWidget() {
        super.initWidget();
        titleName.setText("寄送成功");
        title_back.setVisibility(View.VISIBLE);
        // The back area just closes this screen and posts no event, unlike the two action buttons.
        titleBackButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        setListener();
    }

    private void setListener() {
        tv_continu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Posted before finish, so subscribers get the refresh request while this screen
                // is still closing.
                EventBus.getDefault().post(new BillListReFreshEvent());
                finish();
            }
        });
        tv_see.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new GoHomeEvent());
                // Queued on tv_see while it is still attached, so the runnable goes to the main
                // thread and runs about 1000 ms later, after finish has already been called. This
                // gives the go-home handling a head start before the sync event.
                tv_see.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        EventBus.getDefault().post(new DataSynEvent("0"));
                    }
                },1000);
                finish();
            }
        });
    }
}
