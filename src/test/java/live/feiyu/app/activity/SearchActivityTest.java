/*
 * Exercises searching against the stub server: the search page with its brands, history and photo
 * search, the category page, and the result screen with its filter panels, labels and paging.
 * Screens are chained by taking the intent each one starts from the application's shadow and
 * building the next activity from it. Assertions read rendered text with shows() and filter the
 * server's request log by path. settle() lets the screens' own follow-up requests finish so that
 * counts and last requests are stable.
 */
package live.feiyu.app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.donkingliang.labels.LabelsView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.nio.file.Files;

import live.feiyu.app.R;
import live.feiyu.app.TestServer;
import live.feiyu.app.utils.ImageDialogUtils;
import live.feiyu.app.utils.SharedPreferencesUtils;
import stub.rest.RestServer;

@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {

    /**
     * Returns true when this view, and every view the recursion passed through to reach it, is
     * VISIBLE, and some TextView at or below it contains the text as a substring. An INVISIBLE or
     * GONE view cuts off its whole subtree, so hidden rows never match.
     */
    static boolean shows(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return false;
        }
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * The brand grid getting an adapter marks the page's load as done, and it must hold eight
     * brands.
     */
    private static SearchActivity searchPage() throws Exception {
        TestServer.get();
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        GridView brands = search.findViewById(R.id.gv_brand);
        TestServer.await(() -> brands.getAdapter() != null);
        assertEquals(8, brands.getAdapter().getCount());
        return search;
    }

    /** Types the word, taps search and opens the result screen with the intent the search page sends. */
    private static SearchResultActivity search(SearchActivity search, String word) {
        ((EditText) search.findViewById(R.id.et_search)).setText(word);
        search.findViewById(R.id.tv_search).performClick();
        // The intent the search page started is taken from the application's shadow and used
        // unchanged to build the result screen.
        Intent sent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(SearchResultActivity.class.getName(), sent.getComponent().getClassName());
        return Robolectric.buildActivity(SearchResultActivity.class, sent).setup().get();
    }

    @Test
    public void aWordFindsTheProductsWhoseTitleOrBrandHoldItAndIsKeptInTheHistory() throws Exception {
        // History is cleared first so that the stored value afterwards is exactly the one word.
        // "rolex" matches two watches shown with Chinese titles and no Chanel product.
        SharedPreferencesUtils.getInstance(RuntimeEnvironment.getApplication()).setSearchHistory(null);
        SearchResultActivity result = search(searchPage(), "rolex");
        RecyclerView list = result.findViewById(R.id.rv_list);
        TestServer.await(() -> shows(list, "潜航者") && shows(list, "日志型"));

        assertTrue(shows(list, "劳力士 潜航者"));
        assertTrue(shows(list, "劳力士 日志型"));
        assertFalse(shows(list, "香奈儿"));
        assertEquals("rolex", SharedPreferencesUtils.getInstance(result).getSearchHistory());

        // a product tapped in the results opens it
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        // Tapping the first result starts ShopDetailActivity with product "2012" as its "id"
        // extra.
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ShopDetailActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("2012", opened.getStringExtra("id"));
    }

    @Test
    public void aCategoryPickedOnTheCategoryPageSearchesThatCategory() throws Exception {
        SearchActivity search = searchPage();
        search.findViewById(R.id.ll_type).performClick();
        Intent sent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(SearchTypeActivity.class.getName(), sent.getComponent().getClassName());
        SearchTypeActivity types = Robolectric.buildActivity(SearchTypeActivity.class, sent).setup().get();
        ListView groups = types.findViewById(R.id.lv_types);
        TestServer.await(() -> groups.getAdapter() != null);

        // the groups are the brands, then the categories: 包袋, 腕表, …
        groups.performItemClick(groups.getChildAt(1), 1, 1);
        // The idle lets the chosen group fill the grid before its second entry is tapped. Together
        // those picks send type_ids "11".
        shadowOf(Looper.getMainLooper()).idle();
        ((GridView) types.findViewById(R.id.gv_brand)).getChildAt(1).performClick();
        types.findViewById(R.id.tv_search).performClick();
        Intent results = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("11", results.getStringExtra("type_ids"));

        SearchResultActivity result = Robolectric.buildActivity(SearchResultActivity.class, results).setup().get();
        RecyclerView list = result.findViewById(R.id.rv_list);
        TestServer.await(() -> shows(list, "潜航者"));
        assertTrue(shows(list, "劳力士 潜航者"));
        assertFalse(shows(list, "手镯"));
        // the three watches and the list's footer
        assertEquals(4, list.getAdapter().getItemCount());
    }

    @Test
    public void aBrandFromTheFilterPanelNarrowsTheResultsAndItsLabelTakesItAwayAgain() throws Exception {
        SearchResultActivity result = search(searchPage(), "");
        RecyclerView list = result.findViewById(R.id.rv_list);
        TestServer.await(() -> list.getAdapter().getItemCount() == 13);
        GridView hot = result.findViewById(R.id.gv_brand_top);
        TestServer.await(() -> hot.getAdapter() != null);
        // Settling here lets the page's own first requests finish before the brand filter is
        // applied.
        settle(TestServer.get());

        // hot brands by English name: Cartier, CHANEL, …
        result.findViewById(R.id.cb_brand).performClick();
        // The brand at position 1 narrows the list to 3 items, including the Chanel flap bag, and
        // the brand panel closes.
        hot.performItemClick(hot.getChildAt(1), 1, 1);
        TestServer.await(() -> list.getAdapter().getItemCount() == 3);
        assertEquals(3, list.getAdapter().getItemCount());
        assertTrue(shows(list, "香奈儿 Classic Flap"));
        assertEquals(View.GONE, result.findViewById(R.id.ll_bran_all).getVisibility());

        // a short list's end is in sight, so the screen asks for a next page too; its answer is let in first
        settle(TestServer.get());
        LabelsView labels = result.findViewById(R.id.labels);
        // Each active filter shows as a label ending in "  ×". Tapping it drops the brand, and all
        // 13 items come back.
        assertEquals("香奈儿  ×", ((TextView) labels.getChildAt(0)).getText().toString());
        labels.getChildAt(0).performClick();
        TestServer.await(() -> list.getAdapter().getItemCount() == 13);
        assertEquals(13, list.getAdapter().getItemCount());
    }

    @Test
    public void scrollingToTheEndAsksForTheNextPageAndSaysWhenThereIsNoMore() throws Exception {
        RestServer server = TestServer.get();
        SearchResultActivity result = search(searchPage(), "");
        RecyclerView list = result.findViewById(R.id.rv_list);
        TestServer.await(() -> list.getAdapter().getItemCount() == 13);

        long asked = pageTwoAsked(server);
        // smoothScrollToPosition animates, so the looper is stepped in 100 frames of 16 ms, 1.6 s
        // in all, until the scroll reaches the end and asks for page 2.
        list.smoothScrollToPosition(12);
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        }
        // Exactly one page-2 request is expected, and the footer then shows the no-more text.
        TestServer.await(() -> pageTwoAsked(server) > asked);
        assertEquals(asked + 1, pageTwoAsked(server));
        TestServer.await(() -> result.tv_more.getText().toString().startsWith("--"));
        assertEquals("--没有更多商品了--", result.tv_more.getText().toString());
    }

    @Test
    public void aConditionPickedBesideABrandSendsOnlyItsLevelAndItsLabelTakesItAwayAgain() throws Exception {
        RestServer server = TestServer.get();
        SearchResultActivity result = search(searchPage(), "");
        RecyclerView list = result.findViewById(R.id.rv_list);
        TestServer.await(() -> list.getAdapter().getItemCount() == 13);
        GridView hot = result.findViewById(R.id.gv_brand_top);
        TestServer.await(() -> hot.getAdapter() != null);
        settle(server);
        result.findViewById(R.id.cb_brand).performClick();
        hot.performItemClick(hot.getChildAt(1), 1, 1);
        settle(server);

        GridView levels = result.findViewById(R.id.gv_condition);
        result.findViewById(R.id.cb_condition).performClick();
        settle(server);
        // Tapping the first condition's background and confirming makes the next search send
        // quality_level 全新.
        levels.getChildAt(0).findViewById(R.id.ll_bg).performClick();
        result.findViewById(R.id.tv_chose_confirm_condition).performClick();
        settle(server);
        assertEquals("全新", lastSearch(server).get("quality_level"));

        // unticked in the panel but not confirmed, the level's label still takes it away
        result.findViewById(R.id.cb_condition).performClick();
        settle(server);
        levels.getChildAt(0).findViewById(R.id.ll_bg).performClick();
        result.findViewById(R.id.cb_condition).performClick();
        ((LabelsView) result.findViewById(R.id.labels)).getChildAt(1).performClick();
        // Label 1 is the condition's, after the brand's at 0. Removing it sends an empty
        // quality_level even though the untick in the panel was never confirmed.
        settle(server);
        assertEquals("", lastSearch(server).get("quality_level"));

        // a price too large for a whole number is refused with a message
        ((TextView) result.findViewById(R.id.et_price_min)).setText("100");
        ((TextView) result.findViewById(R.id.et_price_max)).setText("99999999999");
        // 99999999999 is above Integer.MAX_VALUE (2147483647); confirming the range with it shows
        // the 数据异常 toast.
        result.findViewById(R.id.tv_chose_confirm).performClick();
        assertEquals("数据异常", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Holds the request list's lock while streaming, as the list is shared with the server.
     * reduce((a, b) -> b) keeps the last search request, and get() throws NoSuchElementException
     * if none was made.
     */
    private static java.util.Map<String, String> lastSearch(RestServer server) {
        synchronized (server.requests) {
            return server.requests.stream().filter(r -> r.get("path").equals("api/product/searchProductForApp"))
                    .reduce((a, b) -> b).get();
        }
    }

    /** Lets the requests the screen makes on its own come back before the next step. */
    private static void settle(RestServer server) throws InterruptedException {
        // Repeats rounds of 30 steps until a whole round passes with no new request. Each step
        // advances the main looper 16 ms and sleeps 10 ms of real time, so a round is 480 ms of
        // looper time and about 300 ms of wall time.
        int before;
        do {
            before = server.requests.size();
            for (int i = 0; i < 30; i++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
                Thread.sleep(10);
            }
        } while (server.requests.size() != before);
    }

    /**
     * Counts search requests whose "page" is "2", under the same lock as lastSearch, so that a
     * scroll can be compared before and after.
     */
    private static long pageTwoAsked(RestServer server) {
        synchronized (server.requests) {
            return server.requests.stream().filter(r -> r.get("path").equals("api/product/searchProductForApp")
                    && "2".equals(r.get("page"))).count();
        }
    }

    @Test
    public void aWordNothingHoldsShowsTheEmptyView() throws Exception {
        // No product holds this word, so the empty view shows along with a toast saying nothing
        // matches.
        SearchResultActivity result = search(searchPage(), "宝珀");
        View empty = result.findViewById(R.id.ll_empty);
        TestServer.await(() -> empty.getVisibility() == View.VISIBLE);

        assertEquals(View.VISIBLE, empty.getVisibility());
        assertEquals("当前没有符合条件的商品", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theHistoryKeepsTheTenLatestWordsAndMovesARepeatedOneToTheEnd() throws Exception {
        SharedPreferencesUtils prefs = SharedPreferencesUtils.getInstance(RuntimeEnvironment.getApplication());
        prefs.setSearchHistory(null);
        SearchActivity search = searchPage();
        EditText box = search.findViewById(R.id.et_search);
        // Eleven searches, w1 to w11, leave ten words stored comma-separated oldest first, with w1
        // dropped. Searching w5 again takes it out of the middle and appends it, so there are
        // still ten.
        for (int i = 1; i <= 11; i++) {
            box.setText("w" + i);
            search.findViewById(R.id.tv_search).performClick();
        }
        assertEquals("w2,w3,w4,w5,w6,w7,w8,w9,w10,w11", prefs.getSearchHistory());

        box.setText("w5");
        search.findViewById(R.id.tv_search).performClick();
        assertEquals("w2,w3,w4,w6,w7,w8,w9,w10,w11,w5", prefs.getSearchHistory());
    }

    @Test
    public void theHistoryPopsUpNewestFirstFillsTheBoxAndIsCleared() throws Exception {
        SharedPreferencesUtils prefs = SharedPreferencesUtils.getInstance(RuntimeEnvironment.getApplication());
        // History is stored oldest first and the popup lists it newest first, so position 0 is
        // 爱马仕, and tapping it fills the box.
        prefs.setSearchHistory("LV,爱马仕");
        SearchActivity search = searchPage();
        EditText box = search.findViewById(R.id.et_search);
        box.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView history = search.getWindow().getDecorView().findViewById(R.id.lv_history);
        assertEquals(2, history.getAdapter().getItemCount());
        history.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals("爱马仕", box.getText().toString());

        // With the box emptied, tapping it opens the history popup again. Its clear button sets
        // the stored history back to null.
        box.setText("");
        box.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        search.getWindow().getDecorView().findViewById(R.id.tv_clear).performClick();
        assertEquals(null, prefs.getSearchHistory());
    }

    @Test
    public void aSeriesPickedUnderItsBrandTakesTheBrandsPlaceInTheSearch() throws Exception {
        SearchActivity search = searchPage();
        GridView brands = search.findViewById(R.id.gv_brand);
        // The first brand becomes a chosen label. Picking the first series under it replaces that
        // label instead of adding one, so the search sends series_ids "10101" and an empty
        // brand_ids.
        brands.getChildAt(0).performClick();
        LabelsView chosen = search.findViewById(R.id.labels);
        assertEquals("香奈儿", ((TextView) chosen.getChildAt(0)).getText().toString());
        ListView series = search.findViewById(R.id.lv_types);
        shadowOf(Looper.getMainLooper()).idle();
        LabelsView flaps = series.getChildAt(0).findViewById(R.id.item_labels);
        flaps.getChildAt(0).performClick();
        assertEquals(1, chosen.getChildCount());

        search.findViewById(R.id.tv_search).performClick();
        Intent sent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("10101", sent.getStringExtra("series_ids"));
        assertEquals("", sent.getStringExtra("brand_ids"));
        SearchResultActivity result = Robolectric.buildActivity(SearchResultActivity.class, sent).setup().get();
        RecyclerView list = result.findViewById(R.id.rv_list);
        TestServer.await(() -> shows(list, "Classic Flap"));
        assertEquals(2, list.getAdapter().getItemCount());
    }

    @Test
    public void aPhotoIsUploadedAndItsSearchShowsTheProductsOnSale() throws Exception {
        SearchActivity search = searchPage();
        // The picture goes in the static ImageDialogUtils.mImageFile, the file read when the
        // camera result arrives. Three bytes are enough for the stub server to take the upload.
        ImageDialogUtils.mImageFile = File.createTempFile("photo", ".jpg");
        Files.write(ImageDialogUtils.mImageFile.toPath(), new byte[]{1, 2, 3});
        // the camera is a device: its picture comes back as the camera dialog's request code 1 says
        search.onActivityResult(1, Activity.RESULT_OK, null);
        // A one-element array holds the intent because a lambda may only capture effectively final
        // variables. The wait polls until the upload's answer has started
        // ImageSearchResultActivity.
        Intent[] sent = new Intent[1];
        TestServer.await(() -> (sent[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        assertEquals(ImageSearchResultActivity.class.getName(), sent[0].getComponent().getClassName());

        ImageSearchResultActivity result = Robolectric.buildActivity(ImageSearchResultActivity.class, sent[0]).setup().get();
        RecyclerView list = result.findViewById(R.id.recyclerView);
        TestServer.await(() -> shows(list, "劳力士 日志型"));
        assertTrue(shows(list, "劳力士 日志型"));
        assertEquals(View.GONE, result.findViewById(R.id.ll_empty).getVisibility());
    }

    @Test
    public void aPictureTheServerDoesNotHoldShowsItsMessageAndTheEmptyView() throws Exception {
        TestServer.get();
        // Built directly with a url extra for a picture the server has no record of. The empty
        // view and the picture-missing toast appear once the answer comes back.
        ImageSearchResultActivity result = Robolectric.buildActivity(ImageSearchResultActivity.class,
                new Intent().putExtra("url", "http://127.0.0.1/img/upload/none.jpg")).setup().get();
        View empty = result.findViewById(R.id.ll_empty);
        TestServer.await(() -> empty.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, empty.getVisibility());
        assertEquals("图片不存在，请重新上传", ShadowToast.getTextOfLatestToast());
    }
}
