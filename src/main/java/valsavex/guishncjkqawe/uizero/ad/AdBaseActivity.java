package valsavex.guishncjkqawe.uizero.ad;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import valsavex.guishncjkqawe.uizero.base.BaseActivity;

/**
 * Base of screens that show ads. The ad SDK stand-in fills no ad, so showAd() goes straight on to
 * what follows an ad, onPostCreate(), which also runs once after the activity is created.
 */
public abstract class AdBaseActivity extends BaseActivity {
    public static long lastAdStartTime = 0;
    public static long lastAdEndTime = 0;
    public static boolean adFlag = true;
    public static int splashDelayMs = 0;

    protected void showAd() {
        onPostCreate();
    }

    /** Runs after an ad, or straight away when none is shown. */
    protected void onPostCreate() {
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        onPostCreate();
    }

    /** No banner is filled: the container stays empty. */
    protected void bannerAd(ViewGroup container, View bannerView) {
        container.removeAllViews();
    }
}
