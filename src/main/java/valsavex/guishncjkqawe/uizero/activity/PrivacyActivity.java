/*
 * Shows either the privacy policy or the user agreement in a WebView, chosen by the "type" extra
 * that start sets. Each document is requested from the config server. A 200 response loads the
 * page path it returns, while any other code or an error loads a bundled HTML asset instead. After
 * every page load, two page functions are called with the company name and app name strings. The
 * privacy fallback uses a channel-specific asset when the build channel matches and that file is
 * bundled.
 */
package valsavex.guishncjkqawe.uizero.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.rxjava.rxlife.h_2;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import m.f.i.o;
import m.f.i.q;

import sdafgds.wsawj.qsdffhd.R;

import valsavex.guishncjkqawe.uizero.App;
import valsavex.guishncjkqawe.uizero.base.BaseActivity;
import valsavex.guishncjkqawe.uizero.entity.ApiConfig;
import valsavex.guishncjkqawe.uizero.entity.ChannelIdConfig;
import valsavex.guishncjkqawe.uizero.entity.PolicyInfoModel;

public class PrivacyActivity extends BaseActivity {

    @BindView(R.id.webView)
    WebView webView;
    @BindView(R.id.topBar)
    QMUITopBarLayout topBar;

    /**
     * A type of 0 opens the privacy policy, and any other value opens the user agreement.
     */
    public static void start(Context context, int type) {
        Intent intent = new Intent(context, PrivacyActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_privacy;
    }

    @Override
    protected void initData() {
        int type = getIntent().getIntExtra("type", 0);

        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDefaultTextEncodingName("UTF-8");
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                webView.evaluateJavascript("setCompany('" + getString(R.string.companyname) + "')", new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String value) {
                    }
                });
                webView.evaluateJavascript("textModify('" + getString(org.litepal.R.string.app_name) + "')", new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String value) {
                    }
                });
            }
        });
        if (type == 0) {
            topBar.setTitle("隐私政策");
            loadPolicyFromServer();
        } else {
            topBar.setTitle("用户协议");
            loadUserAgreement();
        }
        topBar.addLeftBackImageButton().setOnClickListener(this::onBackClick);
    }

    /**
     * Names of the root assets, listed once and shared by all instances for the life of the
     * process. An unreadable asset folder caches an empty list.
     */
    private static List<String> cachedAssetNames;

    private List<String> listAssets() {
        if (cachedAssetNames == null) {
            try {
                String[] names = getAssets().list("");
                // A null listing is treated as no assets.
                cachedAssetNames = Arrays.asList(names == null ? new String[0] : names);
            } catch (IOException e) {
                e.printStackTrace();
                cachedAssetNames = new ArrayList<>();
            }
        }
        return cachedAssetNames;
    }

    private String pickPolicyUrl() {
        String channel = App.getContext().getString(R.string.channel);
        // Falls back to the generic policy asset when the channel differs or the specific file is
        // absent.
        if ("oppo".equals(channel) && hasAsset("privacy_policy_oppo.html")) {
            return "file:///android_asset/privacy_policy_oppo.html";
        }
        return "file:///android_asset/privacy_policy.html";
    }

    private void loadPolicyFromServer() {
        showProgressDialog("加载中...");
        // Sends a fixed identifier and the channel id. The pageUrl in the response is appended to
        // the server page path.
        o req = o.n(ApiConfig.getPolicyInfo);
        req.d("umengid", "sdafgds.wsawj.qsdffhd");
        q stringFluent = (q) req;
        stringFluent.d("channelId", ChannelIdConfig.getValue());

        stringFluent
                .b(PolicyInfoModel.class)
                .g(h_2.c(this))
                .a(new io.reactivex.rxjava3.observers.DisposableObserver<PolicyInfoModel>() {
                    @Override
                    public void onComplete() {
                        System.out.println("onComplete");
                        dismissProgressDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The progress dialog is dismissed in onNext, onError and onComplete, so
                        // whichever of these arrives hides it.
                        dismissProgressDialog();
                        System.out.println("onError: " + e.getMessage());
                        webView.loadUrl(pickPolicyUrl());
                    }

                    @Override
                    public void onNext(PolicyInfoModel body) {
                        System.out.println("onNext: " + body);
                        dismissProgressDialog();
                        // Only code 200 uses the server page, and any other code falls back to the
                        // local asset.
                        if (body.getCode() == 200) {
                            webView.loadUrl("http://config.example/m/" + body.getObj().getPageUrl());
                        } else {
                            webView.loadUrl(pickPolicyUrl());
                        }
                    }
                });
    }

    private void loadUserAgreement() {
        showProgressDialog("加载中...");
        // Same flow as loadPolicyFromServer, but with the agreement identifier and a single
        // bundled fallback that has no channel variant.
        o req = o.n(ApiConfig.getPolicyInfo);
        req.d("umengid", "sdafgds.wsawj.qsdffhd.UserRule");
        q stringFluent = (q) req;
        stringFluent.d("channelId", ChannelIdConfig.getValue());

        stringFluent
                .b(PolicyInfoModel.class)
                .g(h_2.c(this))
                .a(new io.reactivex.rxjava3.observers.DisposableObserver<PolicyInfoModel>() {
                    @Override
                    public void onComplete() {
                        System.out.println("onComplete");
                        dismissProgressDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissProgressDialog();
                        System.out.println("onError: " + e.getMessage());
                        webView.loadUrl("file:///android_asset/user_agreement.html");
                    }

                    @Override
                    public void onNext(PolicyInfoModel body) {
                        System.out.println("onNext: " + body);
                        dismissProgressDialog();

                        if (body.getCode() == 200) {
                            webView.loadUrl("http://config.example/m/" + body.getObj().getPageUrl());
                        } else {
                            webView.loadUrl("file:///android_asset/user_agreement.html");
                        }
                    }
                });
    }

    /**
     * Checks only the cached root listing, so names inside subfolders never match.
     */
    private boolean hasAsset(String name) {
        return listAssets().contains(name);
    }


    private void onBackClick(View view) {
        finish();
    }

}
