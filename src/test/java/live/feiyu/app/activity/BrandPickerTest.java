/*
 * Drives the brand pickers against the test server and checks what each hands back to its caller.
 * The helper brands waits for a picker's list to load, and tapRow scrolls to a row and clicks it.
 * Those two helpers are shared by all three tests. The first test checks a direct pick, which sets
 * the result and finishes the screen. The second uses the letter index beside the list to jump to
 * the first brand of a letter. The third follows a brand into the style picker, then feeds that
 * screen's result back so the first picker can build the final result from brand and style.
 */
package live.feiyu.app.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import live.feiyu.app.R;
import live.feiyu.app.TestServer;
import live.feiyu.app.adapter.brand.BrandListChooseAdapter;

@RunWith(RobolectricTestRunner.class)
public class BrandPickerTest {

    /** Waits for the picker's brands, sorted by English name: Cartier, CHANEL, Dior, GUCCI, HERMES … */
    static RecyclerView brands(android.app.Activity picker, int count) throws Exception {
        // Returns the list once its adapter holds exactly count rows; a different count fails the
        // test at the assertion, so callers must pass the size the server's data gives for that
        // picker.
        RecyclerView list = picker.findViewById(R.id.rv_brand);
        TestServer.await(() -> list.getAdapter().getItemCount() == count);
        assertEquals(count, list.getAdapter().getItemCount());
        return list;
    }

    static void tapRow(RecyclerView list, int position) {
        // The row may be off screen, so scrolling comes first.
        list.scrollToPosition(position);
        // Running the main looper lets the list lay out after the scroll; without it the view
        // holder for an off-screen position can be null and the click below throws.
        shadowOf(Looper.getMainLooper()).idle();
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        // A second idle runs work the click posts, such as setting the result and finishing,
        // before the caller inspects the activity.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aBrandTappedInThePickerGoesBackToTheCaller() throws Exception {
        TestServer.get();
        ChooseBrandActivity picker = Robolectric.buildActivity(ChooseBrandActivity.class,
                new Intent().putExtra("parentId", "1")).setup().get();
        // Row 4 of the eight brands sorted by English name is HERMES, as the assertions below
        // expect.
        tapRow(brands(picker, 8), 4);

        ShadowActivity shadow = shadowOf(picker);
        // The picker answers a direct pick with result code 22, carrying the brand's id and name
        // as extras.
        assertEquals(22, shadow.getResultCode());
        assertEquals("103", shadow.getResultIntent().getStringExtra("brandId"));
        assertEquals("HERMES", shadow.getResultIntent().getStringExtra("brandName"));
        assertEquals(true, picker.isFinishing());
    }

    /**
     * The short screen qualifier makes the eight rows taller than the list, so the list can
     * actually scroll and findFirstVisibleItemPosition can show where the index jumped.
     */
    @Test
    @Config(qualifiers = "h240dp")
    public void theLetterIndexScrollsToTheFirstBrandOfItsLetterUnderThatLettersHeader() throws Exception {
        TestServer.get();
        ChooseBrandActivity picker = Robolectric.buildActivity(ChooseBrandActivity.class).setup().get();
        RecyclerView list = brands(picker, 8);
        BrandListChooseAdapter adapter = (BrandListChooseAdapter) list.getAdapter();
        // Header ids are the brands' first letters: rows 0 and 1 share C, row 2 starts D and the
        // last row, 7, is under R.
        assertEquals('C', adapter.getHeaderId(0));
        assertEquals('C', adapter.getHeaderId(1));
        assertEquals('D', adapter.getHeaderId(2));
        assertEquals('R', adapter.getHeaderId(7));

        // the middle letter of the index (C D G H L P R) is H; HERMES is the first brand under it
        View index = picker.findViewById(R.id.cv_brand);
        // One timestamp serves as the down time for every event; each event time is offset from it
        // so the gestures stay in order.
        long t = SystemClock.uptimeMillis();
        // A touch at half the index height lands on the fourth of seven letters: with C D G H L P
        // R, index 3 is H.
        index.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, index.getHeight() / 2f, 0));
        index.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_UP, 5, index.getHeight() / 2f, 0));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(4, ((LinearLayoutManager) list.getLayoutManager()).findFirstVisibleItemPosition());

        // A touch at the very top selects the first letter, C, whose first brand is row 0; this
        // also checks the index can jump backwards.
        index.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_DOWN, 5, 0, 0));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, ((LinearLayoutManager) list.getLayoutManager()).findFirstVisibleItemPosition());
    }

    @Test
    public void aBrandWithStylesGoesThroughTheStylePickerBackToTheCaller() throws Exception {
        TestServer.get();
        // Parent id 10 gives a shorter list of five brands, and this picker sends brands that have
        // styles on to a style screen instead of finishing.
        ChooseBrandActivity2 picker = Robolectric.buildActivity(ChooseBrandActivity2.class,
                new Intent().putExtra("parentId", "10")).setup().get();
        // the bags' brands: CHANEL, Dior, GUCCI, HERMES, LOUIS VUITTON
        tapRow(brands(picker, 5), 0);
        // An array holds the captured intent because the lambda below can only assign to an
        // element, not to a local.
        Intent[] sent = new Intent[1];
        // Peeking first avoids consuming nothing; only when an intent is queued is it taken with
        // get, so the intent sent for result ends up in sent[0] and ends the wait.
        TestServer.await(() -> (sent[0] = shadowOf(picker).peekNextStartedActivityForResult() == null ? null
                : shadowOf(picker).getNextStartedActivityForResult().intent) != null);
        assertEquals(ChooseBrandTypeActivity.class.getName(), sent[0].getComponent().getClassName());

        // The style screen is built from the exact intent the picker sent, so it reads the brand
        // extras the picker put in.
        ChooseBrandTypeActivity styles = Robolectric.buildActivity(ChooseBrandTypeActivity.class, sent[0]).setup().get();
        GridView grid = styles.findViewById(R.id.gv_all_pic);
        assertEquals(3, grid.getAdapter().getCount());
        // Clicking grid position 1, the second of three styles, yields the style named Boy seen in
        // the final result.
        grid.performItemClick(grid.getChildAt(1), 1, 1);
        assertEquals(23, shadowOf(styles).getResultCode());

        // Delivers the style screen's code 23 and data to the picker's onActivityResult with the
        // same request intent; the picker then answers its own caller with code 24 and brand plus
        // style.
        shadowOf(picker).receiveResult(sent[0], 23, shadowOf(styles).getResultIntent());
        assertEquals(24, shadowOf(picker).getResultCode());
        Intent result = shadowOf(picker).getResultIntent();
        assertEquals("101", result.getStringExtra("brandId"));
        assertEquals("CHANEL", result.getStringExtra("brandName"));
        assertEquals("Boy", result.getStringExtra("brandTypeName"));
    }
}
