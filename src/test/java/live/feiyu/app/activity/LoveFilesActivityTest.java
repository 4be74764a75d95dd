/*
 * Walks through the taste profile reached by the app's scheme link. Brands are picked through the
 * multi-brand picker, which refuses a fourth brand, and then a channel and a type are chosen.
 * Commit stores them on the member and opens the VIP screen. Reopening the screen shows the saved
 * choices. The open helper returns once ll_content is visible, which marks the profile as loaded.
 */
package live.feiyu.app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import live.feiyu.app.Members;
import live.feiyu.app.R;
import live.feiyu.app.TestServer;
import live.feiyu.app.schemeutils.utils.WmbbUtils;
import stub.rest.RestServer;

@RunWith(RobolectricTestRunner.class)
public class LoveFilesActivityTest {

    private static LoveFilesActivity open(Intent intent) throws Exception {
        LoveFilesActivity love = Robolectric.buildActivity(LoveFilesActivity.class, intent).setup().get();
        TestServer.await(() -> love.findViewById(R.id.ll_content).getVisibility() == View.VISIBLE);
        return love;
    }

    @Test
    public void theTasteProfileFromItsLinkIsFilledInSavedAndShownAgain() throws Exception {
        RestServer server = TestServer.get();
        // The seeded member's record in the store; it is read after commit to check the saved
        // fields.
        JsonObject member = Members.logInSeedMember();

        // A bare Activity is enough as the context that opens the scheme link.
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        WmbbUtils.openWmbbScheme(page, "feiyulive://www.scheme-host.example/native?name=callNativeLoveFiles");
        Intent sent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LoveFilesActivity.class.getName(), sent.getComponent().getClassName());
        LoveFilesActivity love = open(sent);

        // "添加品牌" opens the multi-brand picker: three at most
        GridView brands = love.findViewById(R.id.gv_brand);
        // Before any pick, the grid holds a single cell.
        assertEquals(1, brands.getAdapter().getCount());
        brands.performItemClick(brands.getChildAt(0), 0, 0);
        // The picker is started for a result, so its intent is taken from the started-for-result
        // record.
        Intent pick = shadowOf(love).getNextStartedActivityForResult().intent;
        assertEquals(ChooseSomeBrandActivity.class.getName(), pick.getComponent().getClassName());
        ChooseSomeBrandActivity picker = Robolectric.buildActivity(ChooseSomeBrandActivity.class, pick).setup().get();
        // Waits for eight brand rows, then taps rows 1, 4 and 7; the fourth tap, on row 0, goes
        // past the cap and brings the toast.
        RecyclerView list = BrandPickerTest.brands(picker, 8);
        BrandPickerTest.tapRow(list, 1);
        BrandPickerTest.tapRow(list, 4);
        BrandPickerTest.tapRow(list, 7);
        BrandPickerTest.tapRow(list, 0);
        assertEquals("不能贪心，最多只能选3个钟情品牌哦", ShadowToast.getTextOfLatestToast());
        picker.findViewById(R.id.tv_ok).performClick();
        // Robolectric does not pass results between activities built separately, so the picker's
        // code 23 and its intent are handed to the profile screen by hand.
        assertEquals(23, shadowOf(picker).getResultCode());
        shadowOf(love).receiveResult(pick, 23, shadowOf(picker).getResultIntent());
        // Drains the looper so the brand grid is rebuilt from the returned picks.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, brands.getAdapter().getCount());

        // Picking the second channel is what gives like_sex "2" below.
        love.findViewById(R.id.tv_channel2).performClick();
        GridView types = love.findViewById(R.id.gv_type);
        types.getChildAt(0).performClick();
        love.findViewById(R.id.tv_commit).performClick();
        // Commit finishes the screen once the save is done.
        TestServer.await(love::isFinishing);

        // Rows 1, 4 and 7 come back as ids 101, 103 and 105, in that order; the refused row 0 is
        // not among them.
        assertEquals("101,103,105", member.get("like_brand_ids").getAsString());
        assertEquals("10", member.get("like_parent_type_ids").getAsString());
        assertEquals("2", member.get("like_sex").getAsString());
        assertEquals(MemberVipActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());

        // Reopened with a plain intent, not the scheme link, to check that the saved profile is
        // loaded back.
        LoveFilesActivity again = open(new Intent(RuntimeEnvironment.getApplication(), LoveFilesActivity.class));
        GridView shown = again.findViewById(R.id.gv_brand);
        assertEquals(3, shown.getAdapter().getCount());
        assertTrue(SearchActivityTest.shows(shown, "HERMES"));
        // The saved channel is drawn in the app colour.
        assertEquals(again.getResources().getColor(R.color.colorApp),
                ((android.widget.TextView) again.findViewById(R.id.tv_channel2)).getCurrentTextColor());
        // Logs out by hand, since this class has no @After.
        Members.logOut();
    }
}
