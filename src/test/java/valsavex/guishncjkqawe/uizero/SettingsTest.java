/*
 * Drives the mine and settings tabs of MainActivity: the personalized-ad switch on each tab, the
 * feedback panel and its dialogs, and the buttons that open other pages. It also loads
 * PrivacyActivity with and without the local config server to see which page its WebView gets.
 * click() and started() act on the shared main field, which each test builds first; QuizTest also
 * uses findText to press dialog buttons by label.
 */
package valsavex.guishncjkqawe.uizero;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import configserver.ConfigServer;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import sdafgds.wsawj.qsdffhd.R;

import valsavex.guishncjkqawe.uizero.activity.AboutActivity;
import valsavex.guishncjkqawe.uizero.activity.FeedbackActivity;
import valsavex.guishncjkqawe.uizero.activity.IcpActivity;
import valsavex.guishncjkqawe.uizero.activity.PrivacyActivity;
import valsavex.guishncjkqawe.uizero.ad.AdPersonalization;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    private MainActivity main;

    /**
     * Lets 700 ms of main-looper time pass after the click so that toasts, dialogs and started
     * activities are in place, then returns the clicked view.
     */
    private View click(int id) {
        View view = main.findViewById(id);
        view.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700));
        return view;
    }

    private Intent started() {
        return shadowOf(main).getNextStartedActivity();
    }

    /**
     * Depth-first search that returns the first TextView, in child order, whose text exactly
     * equals the label, or null if none matches; buttons count because Button extends TextView.
     */
    static View findText(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = findText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Reads the resource id the ImageView's drawable was created from, which is how the on and off
     * icons are told apart.
     */
    private int iconOf(int id) {
        return shadowOf(((ImageView) main.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void mineTabFlipsSettingAdvicePanelAndOpensPages() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(R.id.tab_mine);
        assertEquals(R.mipmap.icon_set_notice_open, iconOf(R.id.qib_user_notice));
        // One tap turns personalized ads off, shows a toast, swaps the icon and updates the shared
        // AdPersonalization flag.
        click(R.id.qib_user_notice);
        assertEquals("个性化广告已关闭", ShadowToast.getTextOfLatestToast());
        assertEquals(R.mipmap.icon_set_notice_close, iconOf(R.id.qib_user_notice));
        assertFalse(AdPersonalization.isPersonalizedEnabled());

        View panel = main.findViewById(R.id.cl_advice);
        click(R.id.qib_advice);
        assertEquals(View.VISIBLE, panel.getVisibility());
        // Submitting with an empty field shows a dialog asking for more text, and confirming that
        // dialog keeps the panel open.
        click(R.id.qib_submit);
        Dialog blank = ShadowDialog.getLatestDialog();
        assertTrue(findText(blank.getWindow().getDecorView(), "请多写几个字呗~") != null);
        findText(blank.getWindow().getDecorView(), "确定").performClick();
        assertEquals(View.VISIBLE, panel.getVisibility());

        ((EditText) main.findViewById(R.id.et_des)).setText("很好用");
        click(R.id.qib_submit);
        findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定").performClick();
        // After the confirm, the test waits another 700 ms before checking that the field is
        // cleared and the panel hidden.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700));
        assertEquals("", ((EditText) main.findViewById(R.id.et_des)).getText().toString());
        assertTrue(panel.getVisibility() != View.VISIBLE);

        click(R.id.tv_icp);
        assertEquals(IcpActivity.class.getName(), started().getComponent().getClassName());
        click(R.id.qib_user);
        // The user agreement and privacy buttons open a page told apart by the type extra, 1 and
        // 0, the same values loadedPage passes to PrivacyActivity.
        assertEquals(1, started().getIntExtra("type", -1));
        click(R.id.qib_private);
        assertEquals(0, started().getIntExtra("type", -1));
    }

    @Test
    public void settingsTabSharesTheSettingAcrossRestartAndOpensPages() {
        // The flag is switched off before the activity is built, so the settings tab starts with
        // the closed icon whatever state earlier tests left.
        AdPersonalization.setPersonalizedEnabled(false);
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(R.id.tab_set);
        assertEquals(R.mipmap.set_personalized_closed, iconOf(R.id.qib_personalized_ad));
        click(R.id.qib_personalized_ad);
        assertTrue(AdPersonalization.isPersonalizedEnabled());
        assertEquals(0, ((ViewGroup) main.findViewById(R.id.fl_feed)).getChildCount());

        // A second MainActivity reads the same flag, so the mine tab shows the open icon that was
        // set on the settings tab.
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(R.id.tab_set);
        click(R.id.qib_advice);
        assertEquals(FeedbackActivity.class.getName(), started().getComponent().getClassName());
        click(R.id.qib_about);
        assertEquals(AboutActivity.class.getName(), started().getComponent().getClassName());
        click(R.id.qib_private);
        assertEquals(PrivacyActivity.class.getName(), started().getComponent().getClassName());
        click(R.id.tab_mine);
        assertEquals(R.mipmap.icon_set_notice_open, iconOf(R.id.qib_user_notice));
    }

    private String loadedPage(int type) throws InterruptedException {
        PrivacyActivity page = Robolectric.buildActivity(PrivacyActivity.class,
                new Intent().putExtra("type", type)).setup().get();
        android.webkit.WebView webView = page.findViewById(R.id.webView);
        AppTestSupport.waitUntil(() -> shadowOf(webView).getLastLoadedUrl() != null);
        return shadowOf(webView).getLastLoadedUrl();
    }

    @Test
    public void privacyLoadsServerPageOrBundledOne() throws Exception {
        ConfigServer server = AppTestSupport.startServer();
        // With the server stopped, both types fall back to bundled asset pages; with it running,
        // each type gets its own server page.
        server.stop();
        assertEquals("file:///android_asset/privacy_policy.html", loadedPage(0));
        assertEquals("file:///android_asset/user_agreement.html", loadedPage(1));
        server = AppTestSupport.startServer();
        assertEquals("http://config.example/m/privacy/sdafgds.html", loadedPage(0));
        assertEquals("http://config.example/m/agreement/sdafgds.html", loadedPage(1));
        server.stop();
    }
}
