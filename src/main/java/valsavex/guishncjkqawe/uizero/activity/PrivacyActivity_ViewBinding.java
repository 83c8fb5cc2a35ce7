/*
 * Binds PrivacyActivity's WebView and top bar. The constructor looks up webView and topBar in the
 * given view and assigns them, and fails when either is missing or of another type. unbind keeps
 * the references.
 */
package valsavex.guishncjkqawe.uizero.activity;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import sdafgds.wsawj.qsdffhd.R;

/**
 * Class         : valsavex.guishncjkqawe.uizero.activity.PrivacyActivity_ViewBinding
 */
public class PrivacyActivity_ViewBinding implements Unbinder {
    public PrivacyActivity_ViewBinding(PrivacyActivity target, View source) {
        target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
        target.topBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'topBar'", QMUITopBarLayout.class);
    }

    @Override
    public void unbind() {

    }
}
