package com.bytedance.sdk.openadsdk;

import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the Pangle ad SDK (an ad service, not rebuilt here): it shows no ads and sends
 * nothing anywhere.
 */
public class TTAdNative {
    /** No ad is ever filled: the listener hears "no ad" on the main thread. */
    public void loadSplashAd(AdSlot slot, CSJSplashAdListener listener, int timeoutMs) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onSplashLoadFail(new CSJAdError(20001, "no ad")));
    }

    public interface CSJSplashAdListener {
        void onSplashLoadSuccess(CSJSplashAd ad);

        void onSplashLoadFail(CSJAdError error);

        void onSplashRenderSuccess(CSJSplashAd ad);

        void onSplashRenderFail(CSJSplashAd ad, CSJAdError error);
    }
}
