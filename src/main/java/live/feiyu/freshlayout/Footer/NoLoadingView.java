package live.feiyu.freshlayout.Footer;

import android.content.Context;
import android.view.View;

import live.feiyu.freshlayout.TwinklingRefreshLayout;

/**
 * A footer that shows nothing, for screens without paging: a bounce at the end of the list
 * reveals only empty space, with no loading hint.
 */
public class NoLoadingView extends View implements TwinklingRefreshLayout.PullView {

    public NoLoadingView(Context context) {
        super(context);
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onPulling(float fraction) {
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onFinish() {
    }
}
