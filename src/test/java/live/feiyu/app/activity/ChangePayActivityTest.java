/*
 * Binds and then changes a member's Alipay account from the profile screen. With no account, the
 * profile opens the edit screen directly. With one, it first shows a masked account on a change
 * screen that leads to the same editor. After each save the test checks the store and the masked
 * value back on the profile.
 */
package live.feiyu.app.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import live.feiyu.app.Members;
import live.feiyu.app.R;
import live.feiyu.app.TestServer;
import live.feiyu.app.ui.my.EditAcitivty;

@RunWith(RobolectricTestRunner.class)
public class ChangePayActivityTest {

    /**
     * Logs out after each test so the member's session does not reach other tests.
     */
    @After
    public void logOut() {
        Members.logOut();
    }

    @Test
    public void theAlipayAccountIsBoundThenChangedFromTheProfile() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        JsonObject member = Members.logIn("13900009007");
        EditAcitivty edit = Robolectric.buildActivity(EditAcitivty.class).setup().get();
        TextView shown = edit.findViewById(R.id.payID);
        // The masked phone appears once the profile has loaded from the server; clicking before
        // that could take the no-account path on stale data.
        TestServer.await(() -> "139****9007".contentEquals(((TextView) edit.findViewById(R.id.phone)).getText()));

        // No account yet: the profile goes straight to the edit screen.
        edit.findViewById(R.id.ll_pay).performClick();
        Intent first = shadowOf(app).getNextStartedActivity();
        assertEquals(UpdatePayActivity.class.getName(), first.getComponent().getClassName());
        UpdatePayActivity bind = Robolectric.buildActivity(UpdatePayActivity.class, first).setup().get();
        ((EditText) bind.findViewById(R.id.user_pay)).setText("fish9007@example.com");
        bind.findViewById(R.id.btn_change).performClick();
        // Saving is asynchronous and the edit screen finishes once it succeeds, so finishing marks
        // the save as done.
        TestServer.await(bind::isFinishing);
        assertEquals("fish9007@example.com", member.get("alipay_account_no").getAsString());
        TestServer.await(() -> "fis****7@example.com".contentEquals(shown.getText()));

        // With an account: the masked account, then the change.
        edit.findViewById(R.id.ll_pay).performClick();
        ChangePayActivity change = Robolectric.buildActivity(ChangePayActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        assertEquals("fis****7@example.com", ((TextView) change.findViewById(R.id.tv_bind_phone)).getText().toString());
        change.findViewById(R.id.btn_change).performClick();
        UpdatePayActivity update = Robolectric.buildActivity(UpdatePayActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        EditText account = update.findViewById(R.id.user_pay);
        // The editor opened from the change screen is pre-filled with the current account.
        assertEquals("fish9007@example.com", account.getText().toString());
        // A phone number is also accepted as the account and is masked as the first three and last
        // four digits, 139****9007.
        account.setText("13900009007");
        update.findViewById(R.id.btn_change).performClick();
        TestServer.await(update::isFinishing);
        assertEquals("13900009007", member.get("alipay_account_no").getAsString());
        TestServer.await(() -> "139****9007".contentEquals(shown.getText()));
        assertEquals("139****9007", shown.getText().toString());
    }
}
