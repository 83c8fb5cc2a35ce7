/*
 * Binds LauncherActivity's splash container. The constructor looks up splash_container in the
 * given view and assigns it, and fails if it is missing or not a FrameLayout. unbind releases
 * nothing.
 */
package valsavex.guishncjkqawe.uizero.activity;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import sdafgds.wsawj.qsdffhd.R;

/**
 * Class         : valsavex.guishncjkqawe.uizero.activity.LauncherActivity_ViewBinding
 */
public class LauncherActivity_ViewBinding implements Unbinder {
    public LauncherActivity_ViewBinding(LauncherActivity target, View source) {
        target.mSplashContainer= Utils.findRequiredViewAsType(source,R.id.splash_container,"field 'mSplashContainer'", FrameLayout.class);
    }

    @Override
    public void unbind() {

    }
}
