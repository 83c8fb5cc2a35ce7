package com.bytedance.sdk.openadsdk;

import android.view.ViewGroup;

/**
 * Stand-in for the Pangle ad SDK (an ad service, not rebuilt here): it shows no ads and sends
 * nothing anywhere.
 */
public interface CSJSplashAd {
    void showSplashView(ViewGroup container);

    void setSplashAdListener(SplashAdListener listener);

    interface SplashAdListener {
        void onSplashAdShow(CSJSplashAd ad);

        void onSplashAdClick(CSJSplashAd ad);

        void onSplashAdClose(CSJSplashAd ad, int closeType);
    }
}
