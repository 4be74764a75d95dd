/*
 * Checks that tapping the no-network bar on the home screen's CMS tab opens the network-error
 * page, and that this page loads the bundled index.html asset into its WebView. The intent started
 * from the home screen is reused to build the error activity, so the page receives the same extras
 * the app passes.
 */
package live.feiyu.app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;

import live.feiyu.app.MainActivity;
import live.feiyu.app.R;
import live.feiyu.app.Tabs;
import live.feiyu.app.TestServer;
import live.feiyu.app.fragment.CMSFragment;

@RunWith(RobolectricTestRunner.class)
public class NetErroractivityTest {

    @Test
    public void theHomesNoNetworkBarOpensTheBundledHelpPage() throws Exception {
        // Called for its side effect of making the shared stub server available before the home
        // screen issues requests.
        TestServer.get();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Tabs.tab(main, CMSFragment.class).getView().findViewById(R.id.ll_no_net).performClick();
        Intent opened = Tabs.started();
        assertEquals(NetErroractivity.class.getName(), opened.getComponent().getClassName());

        NetErroractivity page = Robolectric.buildActivity(NetErroractivity.class, opened).setup().get();
        WebView web = page.findViewById(R.id.wv_net);
        assertEquals("file:///android_asset/index.html", shadowOf(web).getLastLoadedUrl());
        try (InputStream in = page.getAssets().open("index.html")) {
            // The "\\A" delimiter makes Scanner return the whole stream as one token, so the asset
            // is read in full as a single string.
            String html = new Scanner(in, StandardCharsets.UTF_8.name()).useDelimiter("\\A").next();
            assertTrue(html.contains("当前无网络连接"));
        }
    }
}
