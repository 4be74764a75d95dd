/*
 * Shows a HomeLivingFragment inside root_container by replacing whatever fragment that container
 * holds when the content view is set.
 */
package live.feiyu.app.activity;

import android.widget.FrameLayout;

import butterknife.BindView;

import live.feiyu.app.R;
import live.feiyu.app.base.dongdongbase.BaseActivity;
import live.feiyu.app.fragment.HomeLivingFragment;
import live.feiyu.mylibrary.bases.BaseLazyFragment;

public class ReservedActivity extends BaseActivity {
    @BindView(R.id.root_container)
    FrameLayout frameLayout;
    private BaseLazyFragment customerWelfareFragment;

    @Override
    public void setRootView() {
        super.setRootView();
        setContentView(R.layout.activity_reserved_layout);
        // commit() schedules the transaction instead of running it at once, so the fragment
        // attaches after setRootView returns.
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.root_container, new HomeLivingFragment(), null)
                .setReorderingAllowed(true)
                .commit();
    }
}
