/*
 * Wraps TtAdSdk set-up and readiness checks, and stores the personalised-ads switch in a private
 * SharedPreferences file. Both parts go through App.getContext(), so they need the Application to
 * be created first.
 */
package valsavex.guishncjkqawe.uizero.ad;

import android.content.Context;
import android.content.SharedPreferences;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdSdk;

import valsavex.guishncjkqawe.uizero.App;

/**
 * Ad SDK start-up and the user's personalised-ads setting, kept in SharedPreferences.
 */
public class AdPersonalization {
    private static final String PREFS = "ad_settings";
    private static final String KEY_PERSONALIZED = "personalized";

    /**
     * The SDK takes AdConfig's app key as its app id. The outcome arrives later through callback,
     * and isAdReady() reflects it.
     */
    public static void init(TTAdSdk.Callback callback) {
        TTAdSdk.init(App.getContext(), new TTAdConfig.Builder().appId(AdConfig.getAppKey()).build(), callback);
    }

    public static boolean isAdReady() {
        return TTAdSdk.isInitSuccess();
    }

    public static TTAdManager getTTAdManager() {
        return TTAdSdk.getAdManager();
    }

    public static boolean isPersonalizedEnabled() {
        // Defaults to true when the user has never changed the setting.
        return prefs().getBoolean(KEY_PERSONALIZED, true);
    }

    public static void setPersonalizedEnabled(boolean enabled) {
        // apply() writes in the background. A read right after still sees the new value through
        // the same SharedPreferences object.
        prefs().edit().putBoolean(KEY_PERSONALIZED, enabled).apply();
    }

    private static SharedPreferences prefs() {
        return App.getContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
