/*
 * Provides a base for activities that fixes the startup order in onCreate: it sets the status bar
 * mode, stores the context references, sets the open transition, runs the beforeSetContentView
 * hook, sets the subclass layout, binds views with ButterKnife, and then calls initData.
 * Subclasses supply getLayoutId and initData. Finishing plays a back transition. A result with
 * request code 1025 is routed to onSystemPermissionBack. On destroy, the activity is unregistered
 * from the default EventBus if it was registered, and any dialogs it holds are cancelled.
 */
package valsavex.guishncjkqawe.uizero.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import butterknife.ButterKnife;

import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

import sdafgds.wsawj.qsdffhd.R;

public abstract class BaseActivity extends com.qmuiteam.qmui.arch.b {
    /**
     * host and context both refer to this activity once onCreate has run; before that they are
     * null.
     */
    protected BaseActivity host;
    
    protected void dismissProgressDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }
    protected Context context;
    public boolean isImmersive() {
        return true;
    }
    protected abstract int getLayoutId();
    
    protected abstract void initData();
    
    protected void beforeSetContentView() {
        // Default empty implementation - override in subclasses if needed
    }

    private QMUITipDialog progressDialog;
    private QMUITipDialog dialog;
    protected void showProgressDialog(String msg) {
        // Each call builds a new loading-icon tip showing msg and stores it in progressDialog.
        // dismissProgressDialog and onDestroy then act on that one.
        progressDialog = null;
        QMUITipDialog.Builder builder = new QMUITipDialog.Builder(this);
        builder.setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING);
        builder.setTipWord(msg);
        progressDialog = builder.create();
        progressDialog.show();
    }

    protected void onSystemPermissionBack() {
        System.out.println("BaseActivity-turnSystemPermissionBack");
    }

    @Override
    public void finish() {
        super.finish();
        // The transition is set right after super.finish, so the back animations apply to this
        // exit.
        overridePendingTransition(R.anim.back_enter, R.anim.back_exit);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1025 reaches the hook; all other codes are left to super.
        if (requestCode == 1025) {
            onSystemPermissionBack();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // isImmersive() is true unless a subclass overrides it, which selects the
        // setStatusBarLightMode branch instead.
        if (isImmersive()) {
            QMUIStatusBarHelper.setStatusBarDarkMode(this);
        }else {
            QMUIStatusBarHelper.setStatusBarLightMode(this);
        }
        context = this;
        host = this;
        overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
        // The hook must come before setContentView. ButterKnife.bind must come after it, because
        // it looks views up in the inflated layout, and initData runs last so bound views are
        // ready.
        beforeSetContentView();
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        initData();
    }
    
    @Override
    protected void onDestroy() {
        // The isRegistered check lets subclasses that never subscribed pass through without an
        // unregister call.
        if (org.greenrobot.eventbus.EventBus.getDefault().isRegistered(this)) {
            org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
        
        // Dismiss dialogs safely
        if (dialog != null) {
            dialog.cancel();
            dialog = null;
        }
        if (progressDialog != null) {
            progressDialog.cancel();
            progressDialog = null;
        }
    }
}
