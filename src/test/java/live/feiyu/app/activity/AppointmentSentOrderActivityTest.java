/*
 * Books a courier pickup for a consigned item through the booking screen, then checks it in the
 * list of bookings, where it can be changed and cancelled. Progress is tracked by counting the
 * server's logged requests for each path before an action and waiting for one more after it. The
 * stored booking and consignment records are then read back from the store. A second test opens
 * the booking screen with an id whose form does not load, and checks that the time row stays
 * inert.
 */
package live.feiyu.app.activity;

import static live.feiyu.app.activity.Consign.awaitRequest;
import static live.feiyu.app.activity.Consign.requests;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import live.feiyu.app.R;
import stub.rest.RestServer;

@RunWith(RobolectricTestRunner.class)
public class AppointmentSentOrderActivityTest {

    /**
     * Scans every appointment and keeps overwriting found, so the last booking for these mp_ids
     * wins; it returns null when there is none. The object returned is the store's own, not a
     * copy.
     */
    private static JsonObject booking(RestServer server, String mpIds) {
        JsonObject found = null;
        for (JsonElement each : server.store().getAsJsonArray("appointments")) {
            if (mpIds.equals(each.getAsJsonObject().get("mp_ids").getAsString())) {
                found = each.getAsJsonObject();
            }
        }
        return found;
    }

    @Test
    public void aPickupIsBookedForADayAndTimeListedChangedAndCancelled() throws Exception {
        RestServer server = Consign.member();
        // The count taken before the screen opens lets awaitRequest wait for exactly one more form
        // request.
        long forms = requests(server, "api/appointmentExpress/gotoAppointmentPostForMpIds");
        AppointmentSentOrderActivity activity = Robolectric.buildActivity(AppointmentSentOrderActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AppointmentSentOrderActivity.class).putExtra("mp_ids", "5013")).setup().get();
        awaitRequest(server, "api/appointmentExpress/gotoAppointmentPostForMpIds", forms);
        assertTrue(((TextView) activity.findViewById(R.id.tv_chose_address)).getText().toString().startsWith("林小雨"));
        // Opening the time picker and finishing straight away accepts its first day and slot.
        activity.findViewById(R.id.ll_trade).performClick();
        View window = activity.getWindow().getDecorView();
        window.findViewById(R.id.tv_finish).performClick();
        // The label shows the day and time slot with no space between them; the stored value below
        // has one.
        assertEquals("明天09:00-12:00", ((TextView) activity.findViewById(R.id.tv_post_name)).getText().toString());
        // Idles so the chosen time is settled before submitting.
        shadowOf(Looper.getMainLooper()).idle();
        // Commit only opens a confirm dialog; the request is sent by the dialog's button, found by
        // its tag.
        activity.findViewById(R.id.commit).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        long submits = requests(server, "api/appointmentExpress/submitPostAppointmentForMpIds");
        window.findViewWithTag("tv_confirm").performClick();
        awaitRequest(server, "api/appointmentExpress/submitPostAppointmentForMpIds", submits);
        assertTrue(activity.isFinishing());
        JsonObject booked = booking(server, "5013");
        assertEquals("明天 09:00-12:00", booked.get("appointment_time").getAsString());
        // A successful booking flags the consignment for pickup.
        assertEquals("1", Consign.consignment(server, "5013").get("is_appointment_express").getAsString());

        long lists = requests(server, "api/appointmentExpress/appointmentInfoList");
        ReservationOrderActivity bookings = Robolectric.buildActivity(ReservationOrderActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ReservationOrderActivity.class)).setup().get();
        awaitRequest(server, "api/appointmentExpress/appointmentInfoList", lists);
        RecyclerView list = bookings.findViewById(R.id.recyclerView);
        // At least two rows, not an exact count, since the list holds more than the booking just
        // made.
        assertTrue(list.getAdapter().getItemCount() >= 2);
        // Under Robolectric the RecyclerView creates no view holders until it is measured and laid
        // out; without this, findViewHolderForAdapterPosition would return null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        // The first row must be the booking just made, matched by its order number.
        assertEquals(booked.get("appointment_order_no").getAsString(), ((TextView) row.findViewById(R.id.tv_order_no)).getText().toString());

        row.findViewById(R.id.btn_update).performClick();
        Intent change = Consign.next(bookings);
        assertEquals(AppointmentSentOrderActivity.class.getName(), change.getComponent().getClassName());
        // isUpdate 1, together with the booking's id and mp_ids, makes the booking screen edit
        // rather than create.
        assertEquals(1, change.getIntExtra("isUpdate", 0));
        assertEquals(booked.get("id").getAsString(), change.getStringExtra("id"));
        assertEquals("5013", change.getStringExtra("mp_ids"));

        long cancels = requests(server, "api/appointmentExpress/cancelPostAppointment");
        row.findViewById(R.id.btn_cancel).performClick();
        awaitRequest(server, "api/appointmentExpress/cancelPostAppointment", cancels);
        // booked is the stored object itself, so it shows the status the cancel wrote into the
        // store.
        assertEquals("0", booked.get("status").getAsString());
        // Cancelling removes the pickup flag from the consignment altogether, rather than setting
        // it to "0".
        assertTrue(!Consign.consignment(server, "5013").has("is_appointment_express"));
    }

    @Test
    public void theTimeRowDoesNothingWhenTheBookingFormFailedToLoad() throws Exception {
        RestServer server = Consign.member();
        long forms = requests(server, "api/appointmentExpress/gotoAppointmentPostForMpIds");
        AppointmentSentOrderActivity activity = Robolectric.buildActivity(AppointmentSentOrderActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AppointmentSentOrderActivity.class).putExtra("mp_ids", "5013").putExtra("id", "0")).setup().get();
        awaitRequest(server, "api/appointmentExpress/gotoAppointmentPostForMpIds", forms);
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.ll_trade).performClick();
        // With no form loaded, tapping the time row opens nothing and leaves the label empty.
        assertEquals("", ((TextView) activity.findViewById(R.id.tv_post_name)).getText().toString());
    }
}
