package com.bytedance.sdk.openadsdk;

import android.content.Context;

/**
 * Stand-in for the Pangle ad SDK (an ad service, not rebuilt here): it shows no ads and sends
 * nothing anywhere.
 */
public class TTAdSdk {
    private static TTAdManager manager;

    /** Initialisation succeeds at once when an app id is given, and fails otherwise. */
    public static void init(Context context, TTAdConfig config, Callback callback) {
        if (config.appId == null || config.appId.trim().isEmpty()) {
            callback.fail(4000, "no app id");
            return;
        }
        manager = new TTAdManager();
        callback.success();
    }

    public static boolean isInitSuccess() {
        return manager != null;
    }

    public static TTAdManager getAdManager() {
        return manager;
    }

    public interface Callback {
        void success();

        void fail(int code, String msg);
    }
}
