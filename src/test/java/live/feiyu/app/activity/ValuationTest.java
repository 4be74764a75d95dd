/*
 * Tests the valuation form under Robolectric against TestServer, with the seed member logged in
 * before each test. valuate opens ChooseForsaleConfirmActivity and waits for the category to load.
 * It then hands back a brand and style as if they came from ChooseBrandActivity2, picks size and
 * accessory in the parameter rows, chooses a quality level and commits, and returns the next
 * intent started. lastValuation reads the newest entry in the server's valuations array, so the
 * first test can compare the price range on screen with what the server worked out. The second
 * test checks that a photo picked from the add cell joins the photo grid.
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
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

import cn.bingoogolapple.photopicker.widget.BGASortableNinePhotoLayout;
import live.feiyu.app.Members;
import live.feiyu.app.R;
import live.feiyu.app.TestServer;
import live.feiyu.app.bean.BrandTypeListBean;
import live.feiyu.app.utils.SharedPreferencesUtils;
import stub.rest.RestServer;

@RunWith(RobolectricTestRunner.class)
public class ValuationTest {
    private RestServer server;

    @Before
    public void logIn() throws Exception {
        server = TestServer.get();
        Members.logInSeedMember();
    }

    @After
    public void logOut() {
        // ButterKnife's click debouncing turns clicks back on in a task on the main looper.
        shadowOf(Looper.getMainLooper()).idle();
        SharedPreferencesUtils prefs = SharedPreferencesUtils.getInstance(RuntimeEnvironment.getApplication());
        // Both the login flag and the token are cleared, so the next test's logIn starts from no
        // session.
        prefs.setIsLogin(null);
        prefs.setLoginToken(null);
    }

    private static String text(ChooseForsaleConfirmActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Picks the labelled option of the parameter row that shows the level's name. */
    private static void pick(RecyclerView rows, String level, String option) {
        // Only rows laid out as children are searched; the first row whose label equals level is
        // scanned for the option, and if no level or option matches, an AssertionError names both.
        for (int i = 0; i < rows.getChildCount(); i++) {
            ViewGroup row = (ViewGroup) rows.getChildAt(i);
            if (((TextView) row.findViewById(R.id.tv_label)).getText().toString().equals(level)) {
                ViewGroup labels = row.findViewById(R.id.labels_view);
                for (int j = 0; j < labels.getChildCount(); j++) {
                    if (((TextView) labels.getChildAt(j)).getText().toString().equals(option)) {
                        labels.getChildAt(j).performClick();
                        return;
                    }
                }
            }
        }
        throw new AssertionError("no option " + option + " of " + level);
    }

    /** Opens the form, takes brand and style back from the brand picker, fills the parameters and the quality. */
    private Intent valuate(String quality, String accessory) throws Exception {
        ChooseForsaleConfirmActivity activity = Robolectric.buildActivity(ChooseForsaleConfirmActivity.class).setup().get();
        // Waits until the brand field names the loaded category before it is clicked, so the
        // picker intent already carries the parentId.
        TestServer.await(() -> text(activity, R.id.et_brand).contains("包袋"));
        assertEquals("请选择包袋品牌  ▶", text(activity, R.id.et_brand));

        activity.findViewById(R.id.et_brand).performClick();
        Intent picker = shadowOf(activity).getNextStartedActivity();
        assertEquals(ChooseBrandActivity2.class.getName(), picker.getComponent().getClassName());
        assertEquals("500", picker.getStringExtra("parentId"));
        // Built by Gson from JSON, so only id and name are set on the style bean.
        BrandTypeListBean style = new Gson().fromJson("{\"id\":\"10101\",\"name\":\"Classic Flap\"}", BrandTypeListBean.class);
        ArrayList<BrandTypeListBean> styles = new ArrayList<>();
        styles.add(style);
        // Delivers the brand and style extras with request code 24, as if the picker had returned
        // them.
        shadowOf(activity).receiveResult(picker, 24, new Intent().putExtra("brandId", "101").putExtra("brandName", "香奈儿")
                .putExtra("brandTypeId", "10101").putExtra("brandTypeName", "Classic Flap").putExtra("typeList", styles));
        RecyclerView rows = activity.findViewById(R.id.recyclerView);
        // A chosen style yields one parameter row; picking 中号 adds the second (配件), so each pick
        // waits for the row count first.
        TestServer.await(() -> rows.getChildCount() == 1);
        pick(rows, "尺寸", "中号");
        TestServer.await(() -> rows.getChildCount() == 2);
        pick(rows, "配件", accessory);
        // Lets the accessory pick's main-looper work finish before the quality grid is read.
        shadowOf(Looper.getMainLooper()).idle();

        GridView levels = activity.findViewById(R.id.gv_level);
        // Grid cells are inflated fresh from the adapter and matched by title; performItemClick
        // passes i as both position and id.
        for (int i = 0; i < levels.getAdapter().getCount(); i++) {
            View cell = levels.getAdapter().getView(i, null, levels);
            if (((TextView) cell.findViewById(R.id.tv_title)).getText().toString().equals(quality)) {
                levels.performItemClick(cell, i, i);
            }
        }
        activity.findViewById(R.id.commit).performClick();
        // The one-element array lets the lambda keep the intent it polls for; polling ends on the
        // first non-null intent.
        Intent[] result = new Intent[1];
        TestServer.await(() -> (result[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return result[0];
    }

    private JsonObject lastValuation() {
        JsonArray valuations = server.store().getAsJsonArray("valuations");
        // The newest valuation is the last element; an empty array would make get(-1) throw.
        return valuations.get(valuations.size() - 1).getAsJsonObject();
    }

    @Test
    public void aValuationShowsTheRangeWorkedOutForTheStyleAndGoesOnToConsign() throws Exception {
        Intent result = valuate("95新", "全套配件");
        assertEquals(ValueResultActivity.class.getName(), result.getComponent().getClassName());
        JsonObject stored = lastValuation();
        assertEquals("10101", stored.get("base_spu_id").getAsString());
        String low = stored.get("sale_low_price").getAsString();
        String max = stored.get("sale_max_price").getAsString();

        ValueResultActivity screen = Robolectric.buildActivity(ValueResultActivity.class, result).setup().get();
        TextView price = screen.findViewById(R.id.tv_price);
        // The range is built from the stored bounds; for example, low 8000 and max 12000 show as
        // ¥8000～¥12000.
        assertEquals("¥" + low + "～¥" + max, price.getText().toString());
        assertEquals("香奈儿 Classic Flap", ((TextView) screen.findViewById(R.id.tv_name)).getText().toString());
        // tv_huishou switches to another figure that still starts with ¥, so the range text must
        // change.
        screen.findViewById(R.id.tv_huishou).performClick();
        assertTrue(price.getText().toString().startsWith("¥"));
        assertTrue(!price.getText().toString().equals("¥" + low + "～¥" + max));

        screen.findViewById(R.id.tv_commit).performClick();
        Intent consign = shadowOf(screen).getNextStartedActivity();
        assertEquals(ForsaleConfirmActivity.class.getName(), consign.getComponent().getClassName());
        assertEquals("101", consign.getStringExtra("brandId"));
        // The consign screen gets the brand id from the picker and the mp_id the server stored
        // with this valuation.
        assertEquals(stored.get("mp_id").getAsString(), consign.getStringExtra("mpId"));
    }

    @Test
    public void aPickedItemPhotoIsShownAmongTheItemPhotos() throws Exception {
        Consign.member();
        ChooseForsaleConfirmActivity activity = Robolectric.buildActivity(ChooseForsaleConfirmActivity.class).setup().get();
        BGASortableNinePhotoLayout photos = activity.findViewById(R.id.snpl_moment_add_photos);
        // Measured and laid out at 1080x1920 so view holders exist;
        // findViewHolderForAdapterPosition returns null before layout.
        photos.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        photos.layout(0, 0, 1080, 1920);
        // The last adapter position is the add cell; its click starts the picker, whose reply of
        // one picked photo is fed back.
        photos.findViewHolderForAdapterPosition(photos.getAdapter().getItemCount() - 1).itemView.performClick();
        shadowOf(activity).receiveResult(Consign.next(activity), Activity.RESULT_OK, Consign.pickedPhotos(1));
        assertEquals(1, photos.getData().size());
    }
}
