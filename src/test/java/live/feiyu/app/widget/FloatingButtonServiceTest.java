package live.feiyu.app.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowSettings;

import live.feiyu.app.MainActivity;
import live.feiyu.app.TestServer;
import live.feiyu.app.schemeutils.utils.WmbbUtils;

@RunWith(RobolectricTestRunner.class)
public class FloatingButtonServiceTest {
    private static final String OUT_APP = "feiyulive://www.scheme-host.example/outApp?url="
            + Uri.encode("taobaolive://live/7788") + "&live_type=1";

    private static TextView find(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void aLinkToAnotherAppFirstGuidesToTheOverlayPermissionThenLeavesAButtonBackToTheApp() throws Exception {
        TestServer.get();
        Application app = RuntimeEnvironment.getApplication();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        MainActivity.adUrl = null;
        ShadowSettings.setCanDrawOverlays(false);

        WmbbUtils.openWmbbScheme(main, OUT_APP);
        shadowOf(Looper.getMainLooper()).idle();
        TextView guide = find(main.getWindow().getDecorView(), "去开启");
        assertNotNull(guide);
        guide.performClick();
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, shadowOf(main).getNextStartedActivity().getAction());

        ShadowSettings.setCanDrawOverlays(true);
        WmbbUtils.openWmbbScheme(main, OUT_APP);
        Intent other = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, other.getAction());
        assertEquals("taobaolive://live/7788", other.getDataString());
        Intent floating = shadowOf(app).getNextStartedService();
        assertEquals(FloatingButtonService.class.getName(), floating.getComponent().getClassName());

        ServiceController<FloatingButtonService> service = Robolectric.buildService(FloatingButtonService.class, floating).create().startCommand(0, 1);
        View overlay = service.get().parentLayout;
        assertNotNull(overlay);
        assertNotNull(overlay.getParent());
        assertTrue(FloatingButtonService.isStarted);
        // A drag: the window follows the finger, so the finger stays over the button while it moves 200 px.
        TextView button = find(overlay, "返回");
        long t = SystemClock.uptimeMillis();
        button.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0));
        for (int action : new int[] {MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP}) {
            MotionEvent event = MotionEvent.obtain(t, t + 100, action, 5, 205, 0);
            event.setLocation(5, 5);
            button.dispatchTouchEvent(event);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(FloatingButtonService.isStarted);
        assertNull(shadowOf(app).getNextStoppedService());

        find(overlay, "返回").performClick();
        assertEquals(FloatingButtonService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
        assertFalse(FloatingButtonService.isStarted);
        service.destroy();
    }
}
