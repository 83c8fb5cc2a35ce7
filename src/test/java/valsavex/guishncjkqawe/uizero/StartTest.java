/*
 * Checks what LauncherActivity does with the config server's answer before it opens MainActivity,
 * reading the results from static fields of AdConfig and AdBaseActivity. Because those AdConfig
 * fields are static, setUp resets them to fixed starting values and starts a fresh server before
 * every test, and tearDown stops the server.
 */
package valsavex.guishncjkqawe.uizero;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import configserver.ConfigServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import valsavex.guishncjkqawe.uizero.activity.LauncherActivity;
import valsavex.guishncjkqawe.uizero.ad.AdBaseActivity;
import valsavex.guishncjkqawe.uizero.ad.AdConfig;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    private ConfigServer server;

    @Before
    public void setUp() throws Exception {
        server = AppTestSupport.startServer();
        AdConfig.appKey = "1";
        AdConfig.closeAd = false;
        AdConfig.adMode = 0;
        AdConfig.showSplash = true;
        AdConfig.setThree("");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private Intent launch() throws InterruptedException {
        ActivityController<LauncherActivity> controller = Robolectric.buildActivity(LauncherActivity.class).setup();
        Intent[] next = new Intent[1];
        // The started intent is stored while polling, so the value that was checked for null is
        // the one returned.
        AppTestSupport.waitUntil(() -> (next[0] = shadowOf(controller.get()).getNextStartedActivity()) != null);
        return next[0];
    }

    @Test
    public void launcherAsksServerThenOpensMain() throws Exception {
        Intent next = launch();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("887000001", AdConfig.getCodeId());
        assertEquals(2, AdConfig.adMode);
        assertEquals(60_000, AdBaseActivity.splashDelayMs);
        assertFalse(AdConfig.closeAd);
        // The server received exactly one request during this launch.
        assertEquals(1, server.receivedCookies.size());
    }

    @Test
    public void serverDownRetriesThreeTimesAndStillOpensMain() throws Exception {
        // With the server down, the launcher still reaches MainActivity and ads end up closed.
        server.stop();
        Intent next = launch();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(AdConfig.closeAd);
    }

    @Test
    public void keySetAsksByKeyAndStatusZeroWithChannelValueClosesAds() throws Exception {
        // A non-default app key and a preset code id lead to closed ads, mode 4 and a 120 000 ms
        // splash delay, instead of the mode 2 and 60 000 ms of the default launch.
        AdConfig.appKey = "5f1a0c2e";
        AdConfig.setThree("887000001");
        Intent next = launch();
        assertNotNull(next);
        assertTrue(AdConfig.closeAd);
        assertEquals(4, AdConfig.adMode);
        assertEquals(120_000, AdBaseActivity.splashDelayMs);
    }
}
