/*
 * Startup screen that fetches remote ad settings, sets up analytics and the ad SDK, may show a
 * full-screen splash ad, and then opens MainActivity and closes itself. initData picks one of two
 * config requests. Each response handler writes shared static flags on AdConfig and AdBaseActivity
 * and then calls showMainDelayed, which runs initAdSdk after 500 ms. initAdSdk either goes
 * straight on when ads are closed, or initializes the SDK, whose success callback loads the splash
 * when showSplash is set. Every exit to MainActivity goes through navigateToMain.
 */
package valsavex.guishncjkqawe.uizero.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.CSJAdError;
import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.bytedance.sdk.openadsdk.TTAdLoadType;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.rxjava.rxlife.h_2;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

import java.util.Map;

import m.f.i.o;
import m.f.i.q;

import sdafgds.wsawj.qsdffhd.R;

import valsavex.guishncjkqawe.uizero.MainActivity;
import valsavex.guishncjkqawe.uizero.ad.AdBaseActivity;
import valsavex.guishncjkqawe.uizero.ad.AdConfig;
import valsavex.guishncjkqawe.uizero.ad.AdPersonalization;
import valsavex.guishncjkqawe.uizero.ad.AdScreenUtils;
import valsavex.guishncjkqawe.uizero.base.BaseActivity;
import valsavex.guishncjkqawe.uizero.entity.AdConfigModel;
import valsavex.guishncjkqawe.uizero.entity.ApiConfig;

public class LauncherActivity extends BaseActivity {


    @BindView(R.id.splash_container)
    FrameLayout mSplashContainer;

    /**
     * Attempt counter shared by both config requests. It starts at 1 and is incremented on each
     * failure, which allows two retries: errors move it to 2, then 3, and the third consecutive
     * error (3 > 2) gives up and continues through showMainDelayed.
     */
    private int retryCount = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_launcher;
    }

    @Override
    protected void initData() {
        // When the intent carries FLAG_ACTIVITY_BROUGHT_TO_FRONT, an existing task is being
        // brought forward, so this screen closes at once instead of running config and splash
        // again.
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            finish();
            return;
        }

        // Clears the shared ad timing statics and re-enables adFlag before any config arrives, so
        // values from an earlier run do not carry into this launch.
        AdBaseActivity.lastAdStartTime = 0;
        AdBaseActivity.lastAdEndTime = 0;
        AdBaseActivity.adFlag = true;
        // An app key of "1" or a blank code id selects fetchInitConfig, which queries with a fixed
        // key and also stores the app name and per-store values. Otherwise the configured app key
        // is queried.
        if ("1".equals(AdConfig.getAppKey().trim())
                || TextUtils.isEmpty(AdConfig.getCodeId().trim())) {
            fetchInitConfig();
        } else {
            Log.i("广告TAG", "开始InitAdConfig");
            requestAdConfig();
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Passing 0, 0 removes the exit transition animation whenever this screen closes.
        overridePendingTransition(0, 0);
    }

    /**
     * Requests the ad configuration for the current app key and turns the AdConfigModel response
     * into AdConfig flags. Failures retry through retryCount, and both a response and exhausted
     * retries continue to showMainDelayed.
     */
    private void requestAdConfig() {
        o req = o.n(ApiConfig.queryConfigByKey);
        req.d("key", AdConfig.getAppKey());
        q stringFluent = (q) req;

        stringFluent
                .b(AdConfigModel.class)
                .g(h_2.c(this))
                .a(new io.reactivex.rxjava3.observers.DisposableObserver<AdConfigModel>() {
                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (retryCount > 2) {
                            showMainDelayed();
                        } else {
                            retryCount++;
                            requestAdConfig();
                        }
                    }

                    @Override
                    public void onNext(AdConfigModel body) {

                        Log.i("广告TAG", "http--" + body.toString());
                        if (body.getCode() == AdConfigModel.SUCCESSCODE) {
                            Map<String, String> result = body.getObj();
                            if (result != null) {
                                // Ads are closed when status is "0" and the entry stored under
                                // this build's channel string equals "5.6", ignoring case. A
                                // missing key yields null, which leaves closeAd unchanged.
                                if ("0".equals(result.get("status")) && "5.6".equalsIgnoreCase(result.get(getString(R.string.channel)))) {
                                    AdConfig.closeAd = true;
                                }
                                // In this branch closeAd is only ever set to true and never reset,
                                // so an earlier true value survives.
                                if (body.getCloseAd() == 1) {
                                    AdConfig.closeAd = true;
                                }

                                // The vacation value is the default mode. An adMode entry of "1"
                                // to "5" overrides it, and any other or missing value keeps the
                                // default.
                                AdConfig.adMode = body.getVacation();

                                String adMode = result.get("adMode");
                                if ("1".equals(adMode)) {
                                    AdConfig.adMode = 1;
                                } else if ("2".equals(adMode)) {
                                    AdConfig.adMode = 2;
                                } else if ("3".equals(adMode)) {
                                    AdConfig.adMode = 3;
                                } else if ("4".equals(adMode)) {
                                    AdConfig.adMode = 4;
                                } else if ("5".equals(adMode)) {
                                    AdConfig.adMode = 5;
                                }

                                String adDelay = result.get("adDelay");
                                if (!TextUtils.isEmpty(adDelay)) {
                                    try {
                                        // adDelay is in minutes: "5" becomes 5 * 60 * 1000 =
                                        // 300000 ms. A non-numeric value is logged and the
                                        // previous splashDelayMs stays.
                                        AdBaseActivity.splashDelayMs = Integer.parseInt(adDelay) * 60 * 1000;
                                    } catch (NumberFormatException e) {
                                        e.printStackTrace();
                                    }
                                }

                                // The splash is suppressed only when ads are allowed and either a
                                // non-empty "zol" entry exists or the mode is 3. In every other
                                // case it is enabled.
                                if ((!TextUtils.isEmpty(result.get("zol")) || AdConfig.adMode == 3) && AdConfig.isAdAllowed()) {
                                    AdConfig.showSplash = false;
                                } else {
                                    AdConfig.showSplash = true;
                                }
                            } else {
                                // Without a result map, or on a non-success code, closeAd is
                                // assigned directly from the closeAd field, so a 0 here can reset
                                // it to false. showSplash keeps its previous value in both cases.
                                AdConfig.closeAd = body.getCloseAd() == 1;
                            }
                        } else {
                            AdConfig.closeAd = body.getCloseAd() == 1;
                        }
                        showMainDelayed();
                    }
                });
    }

    /**
     * Initializes Umeng analytics with the app key and the build channel for a phone device, with
     * an empty last argument, and turns on automatic page collection.
     */
    private void initUmengSdk() {
        UMConfigure.init(this, AdConfig.appKey.trim(), getString(R.string.channel), UMConfigure.DEVICE_TYPE_PHONE, "");
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
    }

    /**
     * Runs only after the 500 ms delay. When closeAd is set, no SDK is initialized and
     * MainActivity opens immediately. Otherwise analytics starts first, and then the ad SDK init
     * callback decides between the splash and MainActivity.
     */
    private void initAdSdk() {
        if (!AdConfig.closeAd) {
            initUmengSdk();
            Log.i("广告TAG", "开始初始化");
            AdPersonalization.init(new TTAdSdk.Callback() {
                @Override
                public void fail(int code, String msg) {
                    Log.i("广告TAG", "初始化失败");
                    // An init failure marks ads closed for the rest of the run. Navigation is
                    // posted with runOnUiThread so the activity switch happens on the main thread.
                    AdConfig.closeAd = true;
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            navigateToMain();
                        }
                    });
                }

                @Override
                public void success() {
                    Log.i("广告TAG", "初始化成功");
                    if (AdConfig.showSplash) {
                        loadSplashAd();
                    } else {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                navigateToMain();
                            }
                        });
                    }
                }
            });
        } else {
            navigateToMain();
        }
    }

    private void loadSplashAd() {
        // Returns without loading anything when the SDK reports it is not ready.
        if (!AdPersonalization.isAdReady()) return;
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getRealMetrics(dm);
        // Screen size in pixels bounds the image ad, and the AdScreenUtils helpers give the
        // accepted width and height for the express ad.
        int screenWidth = AdScreenUtils.getScreenWidth(this);
        int screenHeight = AdScreenUtils.getScreenHeight(this);
        float expressViewWidth = AdScreenUtils.getExpressWidth(this);
        float expressViewHeight = AdScreenUtils.getExpressHeight(this, screenHeight);

        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(AdConfig.getCodeId().trim())
                .setExpressViewAcceptedSize(expressViewWidth, expressViewHeight)
                .setImageAcceptedSize(screenWidth, screenHeight)
                .setAdLoadType(TTAdLoadType.LOAD)
                .build();
        AdPersonalization.getTTAdManager().createAdNative(this).loadSplashAd(adSlot, new TTAdNative.CSJSplashAdListener() {
            // A load success needs no action, because the ad is shown only after rendering
            // succeeds.
            @Override
            public void onSplashLoadSuccess(CSJSplashAd csjSplashAd) {
            }

            @Override
            public void onSplashLoadFail(CSJAdError csjAdError) {
                //广告加载失败
                Log.d("广告TAG", "开屏广告加载失败--" + csjAdError.getCode() + "--" + csjAdError.getMsg());
                navigateToMain();
            }

            @Override
            public void onSplashRenderSuccess(CSJSplashAd csjSplashAd) {
                // A null ad returns without showing anything.
                if (csjSplashAd == null) {
                    return;
                }
                // The container is made visible before the SDK draws into it. Any close callback
                // on the shown ad then leads to navigateToMain.
                mSplashContainer.setVisibility(View.VISIBLE);
                csjSplashAd.showSplashView(mSplashContainer);
                csjSplashAd.setSplashAdListener(new CSJSplashAd.SplashAdListener() {
                    @Override
                    public void onSplashAdShow(CSJSplashAd csjSplashAd) {
                        Log.d("广告TAG", "开屏广告展示成功--");
                    }

                    @Override
                    public void onSplashAdClick(CSJSplashAd csjSplashAd) {
                        Log.d("广告TAG", "onAdClicked");
                    }

                    @Override
                    public void onSplashAdClose(CSJSplashAd csjSplashAd, int i) {
                        navigateToMain();
                    }
                });
            }

            @Override
            public void onSplashRenderFail(CSJSplashAd csjSplashAd, CSJAdError csjAdError) {
                // A render failure, like a load failure, logs the SDK error code and message and
                // moves on to MainActivity.
                Log.d("广告TAG", "csjAdError-:" + csjAdError.getCode() + "---" + csjAdError.getMsg());
                navigateToMain(); // 渲染失败也要跳转
            }
        }, 5000);
    }

    /**
     * Same request flow as requestAdConfig, but it uses a fixed key and skips the
     * status-and-channel rule. On success it also stores the app name and the per-store entries.
     * It shares retryCount with the other request.
     */
    private void fetchInitConfig() {
        o req = o.n(ApiConfig.queryConfigByKey);
        req.d("key", "sdafgds.wsawj.qsdffhd");

        q stringFluent = (q) req;
        stringFluent
                .b(AdConfigModel.class)
                .g(h_2.c(this))
                .a(new io.reactivex.rxjava3.observers.DisposableObserver<AdConfigModel>() {
                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (retryCount > 2) {
                            showMainDelayed();
                        } else {
                            retryCount++;
                            fetchInitConfig();
                        }
                    }

                    @Override
                    public void onNext(AdConfigModel body) {
                        if (body.getCode() == AdConfigModel.SUCCESSCODE) {
                            Map<String, String> result = body.getObj();
                            if (result != null) {
                                // Each entry is passed on exactly as returned, including null when
                                // the key is absent.
                                AdConfig.setAppName(result.get("appName"));
                                AdConfig.setHuawei(result.get("huawei"));
                                AdConfig.setVivo(result.get("vivo"));
                                AdConfig.setXiaomi(result.get("xiaomi"));
                                AdConfig.setOppo(result.get("oppo"));
                                AdConfig.setThree(result.get("three"));

                                if (body.getCloseAd() == 1) {
                                    AdConfig.closeAd = true;
                                }

                                AdConfig.adMode = body.getVacation();

                                String adMode = result.get("adMode");
                                if ("1".equals(adMode)) {
                                    AdConfig.adMode = 1;
                                } else if ("2".equals(adMode)) {
                                    AdConfig.adMode = 2;
                                } else if ("3".equals(adMode)) {
                                    AdConfig.adMode = 3;
                                } else if ("4".equals(adMode)) {
                                    AdConfig.adMode = 4;
                                } else if ("5".equals(adMode)) {
                                    AdConfig.adMode = 5;
                                }

                                String adDelay = result.get("adDelay");
                                if (!TextUtils.isEmpty(adDelay)) {
                                    try {
                                        AdBaseActivity.splashDelayMs = Integer.parseInt(adDelay) * 60 * 1000;
                                    } catch (NumberFormatException e) {
                                        e.printStackTrace();
                                    }
                                }

                                if ((!TextUtils.isEmpty(result.get("zol")) || AdConfig.adMode == 3) && AdConfig.isAdAllowed()) {
                                    AdConfig.showSplash = false;
                                } else {
                                    AdConfig.showSplash = true;
                                }
                            } else {
                                AdConfig.closeAd = body.getCloseAd() == 1;
                            }
                        } else {
                            AdConfig.closeAd = body.getCloseAd() == 1;
                        }
                        showMainDelayed();
                    }
                });
    }

    /**
     * Forces ads closed when no code id is configured, then waits 500 ms before initAdSdk. The
     * delay runs on a Handler bound to the looper of the calling thread.
     */
    private void showMainDelayed() {
        Log.i("广告TAG", "showMain--" + AdConfig.closeAd);
        if (TextUtils.isEmpty(AdConfig.getCodeId())) {
            AdConfig.closeAd = true;
        }

        new Handler().postDelayed(this::initAdSdk, 500);
    }

    private void navigateToMain() {
        // Starts MainActivity, empties the splash container so the ad view is detached, and
        // finishes this screen with no transition.
        startActivity(new Intent(LauncherActivity.this, MainActivity.class));

        if (mSplashContainer != null) {
            mSplashContainer.removeAllViews();
        }
        finish();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Title removal and fullscreen flags are applied before super.onCreate, because
        // requestWindowFeature must run before any content view is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Reports the page pause to Umeng, paired with the onResume call below for session
        // tracking.
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }
}
