/*
 * Drives the member's address book and the add/edit form end to end against the shared REST
 * server, asserting both what the screens show and what lands in the server's "addresses" array.
 * Each test logs a member in, opens the book, then clicks through to the form with Robolectric. It
 * waits on the main looper for answers, because they are delivered there from the server's worker
 * thread. The address array is snapshotted before each test and put back after it, and every
 * opened screen is destroyed. This lets tests add, edit and delete freely without leaking into one
 * another.
 */
package live.feiyu.app.activity;

import static live.feiyu.app.activity.MemberScreens.awaitText;
import static live.feiyu.app.activity.MemberScreens.awaitToast;
import static live.feiyu.app.activity.MemberScreens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import live.feiyu.app.R;
import live.feiyu.app.base.AddressBean;
import stub.rest.RestServer;

@RunWith(RobolectricTestRunner.class)
public class AddressActivityTest {
    /**
     * The shared server returned after the member logs in; the store read and restored here is the
     * live one the app talks to.
     */
    private RestServer server;
    /**
     * A snapshot of the addresses taken before the test, put back in tearDown.
     */
    private JsonArray kept;
    /**
     * Every controller opened through open(), so tearDown can destroy them all, including forms
     * started from the book.
     */
    private final List<ActivityController<?>> screens = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        server = MemberScreens.loginMember();
        // deepCopy is needed because the tests add, edit and remove entries inside the store's own
        // array; a plain reference would change along with it and restore nothing.
        kept = server.store().getAsJsonArray("addresses").deepCopy();
    }

    @After
    public void tearDown() {
        for (ActivityController<?> screen : screens) {
            screen.destroy();
        }
        // JsonObject.add replaces the existing "addresses" member, so the store goes back to the
        // snapshot whatever the test did to the array.
        server.store().add("addresses", kept);
    }

    /**
     * Builds, sets up and records a screen, so it is destroyed after the test.
     */
    private <T extends Activity> T open(Class<T> type, Intent intent) {
        ActivityController<T> screen = Robolectric.buildActivity(type, intent).setup();
        screens.add(screen);
        return screen.get();
    }

    /** The address book as the My tab's link opens it (through the JavaScript bridge's callNativeAddressList). */
    private AddressActivity openBook() throws Exception {
        // Opens the book with id "0" and from "h5", the extras its web-page entry passes.
        AddressActivity book = open(AddressActivity.class, new Intent(RuntimeEnvironment.getApplication(), AddressActivity.class)
                .putExtra("id", "0").putExtra("from", "h5"));
        // The seeded address appearing is the sign the list has loaded.
        awaitText(book, "林小雨");
        return book;
    }

    /**
     * Walks up from the view showing the words until its parent is the address list itself, giving
     * that row's root. The words must be on screen: text returns null otherwise, and the loop
     * would throw on null.
     */
    private static View row(AddressActivity book, String words) {
        View view = text(book, words);
        while (view.getParent() != book.findViewById(R.id.lv_address)) {
            view = (View) view.getParent();
        }
        return view;
    }

    private static void type(Activity form, int id, String text) {
        ((EditText) form.findViewById(id)).setText(text);
    }

    /** Taps a name in the region popup's list. */
    private static void pick(Activity form, String name) {
        // The region list is looked up from the form's decor view, which is where the popup's list
        // is found.
        ListView list = form.getWindow().getDecorView().findViewById(R.id.lv_region);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Takes the first item whose name matches, comparing against each AddressItemBean in
            // the adapter.
            if (name.equals(((live.feiyu.app.bean.AddressItemBean) list.getAdapter().getItem(i)).getName())) {
                // A fresh row view from the adapter stands in for the tapped child; the position
                // and id passed are both i.
                list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
                // Idles so the work posted by the tap, such as loading the next level, runs before
                // the next name is picked.
                shadowOf(android.os.Looper.getMainLooper()).idle();
                return;
            }
        }
        // A name missing from the current level fails the test at once, instead of leaving a
        // half-picked region.
        throw new AssertionError(name + " not in the list");
    }

    /**
     * Finds the first stored address with this user_name. It returns the store's own object, or
     * null when there is none.
     */
    private JsonObject stored(String userName) {
        for (JsonElement each : server.store().getAsJsonArray("addresses")) {
            if (userName.equals(each.getAsJsonObject().get("user_name").getAsString())) {
                return each.getAsJsonObject();
            }
        }
        return null;
    }

    /** Adds an address through the book's button and the form, with the region picked in the popup. */
    private AddAddressActivity addThroughTheForm(AddressActivity book, String name, String... region) throws Exception {
        // The book's add button starts the form; the started intent is caught rather than
        // launched, then opened by hand.
        book.findViewById(R.id.tv_add_address).performClick();
        Intent next = shadowOf(book).getNextStartedActivity();
        // A new address carries id "0", whereas editing passes the existing address's id (3001
        // below).
        assertEquals("0", next.getStringExtra("id"));
        AddAddressActivity form = open(AddAddressActivity.class, next);
        type(form, R.id.et_name, name);
        type(form, R.id.et_phone, "13900139000");
        type(form, R.id.et_address_detail, "漕溪北路88号");
        // With no region names the popup is never opened, so the form is submitted without a
        // region.
        if (region.length > 0) {
            form.findViewById(R.id.tv_chose_area).performClick();
            shadowOf(android.os.Looper.getMainLooper()).idle();
            for (String each : region) {
                pick(form, each);
            }
        }
        // The form's save button shares the id tv_add_address with the book's add button.
        form.findViewById(R.id.tv_add_address).performClick();
        return form;
    }

    @Test
    public void anAddressIsAddedWithTheRegionItsFormPicked() throws Exception {
        AddressActivity book = openBook();
        // Province, city and district are picked in that order, one level per tap.
        AddAddressActivity form = addThroughTheForm(book, "王小明", "上海市", "上海市", "徐汇区");
        // The area label joins the three picked names with no separator.
        assertEquals("上海市上海市徐汇区", ((TextView) form.findViewById(R.id.tv_chose_area)).getText().toString());
        // await gives up after about 20 seconds without failing, so the assertion that follows
        // checks the outcome.
        live.feiyu.app.TestServer.await(form::isFinishing);

        assertTrue(form.isFinishing());
        JsonObject saved = stored("王小明");
        // The district code saved is the one carried by the picked district item, not typed by the
        // user.
        assertEquals("310104", saved.get("district_code").getAsString());
        assertEquals("徐汇区", saved.get("district_name").getAsString());
        assertEquals("0", saved.get("is_default").getAsString());
        // The result handed back joins the region label and the typed detail.
        assertEquals("上海市上海市徐汇区漕溪北路88号", shadowOf(form).getResultIntent().getStringExtra("address"));

        // Cycling the book through pause and resume is what gets it to show the newly added
        // address.
        screens.get(0).pause().resume();
        awaitText(book, "上海市上海市徐汇区漕溪北路88号");
    }

    @Test
    public void anAddressWithoutARegionGetsTheServersMessage() throws Exception {
        AddressActivity book = openBook();
        AddAddressActivity form = addThroughTheForm(book, "王小明");
        // The message comes back from the server, which refuses an address without a region.
        assertEquals("请选择所在地区", awaitToast("请选择所在地区"));
        assertNull(stored("王小明"));
        // A refused save leaves the form open for correction.
        assertTrue(!form.isFinishing());
    }

    @Test
    public void editingKeepsTheRegionAndDeletingRemovesTheAddress() throws Exception {
        AddressActivity book = openBook();
        // Edit is tapped on the seeded address's own row, found through row().
        row(book, "林小雨").findViewById(R.id.tv_edit).performClick();
        Intent next = shadowOf(book).getNextStartedActivity();
        assertEquals("3001", next.getStringExtra("id"));
        AddAddressActivity form = open(AddAddressActivity.class, next);
        // Waiting for the saved region label shows the form has loaded the existing address.
        awaitText(form, "浙江省杭州市西湖区");
        assertEquals("林小雨", ((EditText) form.findViewById(R.id.et_name)).getText().toString());
        type(form, R.id.et_address_detail, "文三路100号");
        form.findViewById(R.id.tv_add_address).performClick();
        live.feiyu.app.TestServer.await(form::isFinishing);
        assertEquals("文三路100号", stored("林小雨").get("address").getAsString());
        // Only the detail was changed, so the stored district must survive the save.
        assertEquals("西湖区", stored("林小雨").get("district_name").getAsString());

        screens.get(0).pause().resume();
        awaitText(book, "浙江省杭州市西湖区文三路100号");
        // The row's tv_menu action deletes the address.
        row(book, "林小雨").findViewById(R.id.tv_menu).performClick();
        live.feiyu.app.TestServer.await(() -> text(book, "林小雨") == null);
        assertNull(text(book, "林小雨"));
        assertNull(stored("林小雨"));
    }

    @Test
    public void aProvinceTappedWithoutItsDistrictLeavesTheSavedRegionAsItWas() throws Exception {
        AddressActivity book = openBook();
        row(book, "林小雨").findViewById(R.id.tv_edit).performClick();
        AddAddressActivity form = open(AddAddressActivity.class, shadowOf(book).getNextStartedActivity());
        awaitText(form, "浙江省杭州市西湖区");
        form.findViewById(R.id.tv_chose_area).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        pick(form, "上海市");
        // tv_ok closes the region popup with only the province chosen.
        form.getWindow().getDecorView().findViewById(R.id.tv_ok).performClick();
        form.findViewById(R.id.tv_add_address).performClick();
        live.feiyu.app.TestServer.await(form::isFinishing);
        assertTrue(form.isFinishing());
        assertEquals("浙江省", stored("林小雨").get("province_name").getAsString());
        assertEquals("西湖区", stored("林小雨").get("district_name").getAsString());
    }

    @Test
    public void theDefaultMovesToTheAddressSetAsDefaultAndBackWhenThatOneIsDeleted() throws Exception {
        AddressActivity book = openBook();
        addThroughTheForm(book, "王小明", "北京市", "北京市", "朝阳区");
        // The first add goes straight on to the stored check without waiting for the form to
        // finish, so it waits for the store instead.
        live.feiyu.app.TestServer.await(() -> stored("王小明") != null);
        // A newly added address is not the default, so the seeded one keeps that role.
        assertEquals("1", stored("林小雨").get("is_default").getAsString());

        screens.get(0).pause().resume();
        awaitText(book, "王小明");
        row(book, "王小明").findViewById(R.id.tv_edit).performClick();
        AddAddressActivity form = open(AddAddressActivity.class, shadowOf(book).getNextStartedActivity());
        awaitText(form, "北京市北京市朝阳区");
        // Ticking the checkbox makes this address the default on save.
        form.findViewById(R.id.cb_isdefault).performClick();
        form.findViewById(R.id.tv_add_address).performClick();
        live.feiyu.app.TestServer.await(form::isFinishing);
        assertEquals("1", stored("王小明").get("is_default").getAsString());
        // Only one address holds the default, so setting it here clears it on the other.
        assertEquals("0", stored("林小雨").get("is_default").getAsString());

        // The list shows the default first, marked.
        screens.get(0).pause().resume();
        // The list can still show the old order just after resume, so this waits until item 0 is
        // the new default.
        live.feiyu.app.TestServer.await(() -> ((AddressBean) ((ListView) book.findViewById(R.id.lv_address)).getAdapter().getItem(0)).getUser_name().equals("王小明"));
        assertEquals(View.VISIBLE, row(book, "王小明").findViewById(R.id.tv_isdefault).getVisibility());
        assertEquals(View.GONE, row(book, "林小雨").findViewById(R.id.tv_isdefault).getVisibility());

        // Deleting the default address passes the default back to the one left, and its marker
        // shows again.
        row(book, "王小明").findViewById(R.id.tv_menu).performClick();
        live.feiyu.app.TestServer.await(() -> text(book, "王小明") == null);
        assertEquals("1", stored("林小雨").get("is_default").getAsString());
        assertEquals(View.VISIBLE, row(book, "林小雨").findViewById(R.id.tv_isdefault).getVisibility());
    }

    @Test
    public void anOrderPicksAnAddressFromTheBook() throws Exception {
        // As the order's bill screen opens it for result 2: no extras.
        AddressActivity book = open(AddressActivity.class, new Intent(RuntimeEnvironment.getApplication(), AddressActivity.class));
        awaitText(book, "林小雨");
        // Tapping a row's content in this mode returns the address rather than opening the editor.
        row(book, "林小雨").findViewById(R.id.ll_content).performClick();

        // Result code 2 is the one the bill screen expects back from this pick.
        assertEquals(2, shadowOf(book).getResultCode());
        Intent picked = shadowOf(book).getResultIntent();
        assertEquals("3001", picked.getStringExtra("id"));
        assertEquals("13800138000", picked.getStringExtra("phone"));
        assertNotNull(picked.getStringExtra("address"));
        assertTrue(book.isFinishing());
    }
}
