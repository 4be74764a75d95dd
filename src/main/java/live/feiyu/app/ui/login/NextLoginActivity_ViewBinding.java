/*
 * Binds the code field, the resend text and the back row of NextLoginActivity by view id, and
 * clears those fields again on unbind.
 */
package live.feiyu.app.ui.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jkb.vcedittext.VerificationCodeEditText;

import live.feiyu.app.R;

public class NextLoginActivity_ViewBinding implements Unbinder {
    private NextLoginActivity target;

    @UiThread
    public NextLoginActivity_ViewBinding(NextLoginActivity target) {
        // The one-argument form searches the whole window through its decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public NextLoginActivity_ViewBinding(NextLoginActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws, naming the given field, when a view is missing or has
        // another type.
        target.certifyCode = Utils.findRequiredViewAsType(source, R.id.vet_code, "field 'certifyCode'", VerificationCodeEditText.class);
        target.tvObtainCode = Utils.findRequiredViewAsType(source, R.id.tv_obtain_code, "field 'tvObtainCode'", TextView.class);
        target.ll_back = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'll_back'", LinearLayout.class);

    }

    @Override
    @CallSuper
    public void unbind() {
        NextLoginActivity target = this.target;
        // target is cleared on the first unbind, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.certifyCode = null;
        target.tvObtainCode = null;
        target.ll_back = null;

    }
}
