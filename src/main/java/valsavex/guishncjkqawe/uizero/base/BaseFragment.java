/*
 * Provides a base for fragments. O() inflates the subclass layout with no parent, binds it with
 * ButterKnife, and runs the initView hook. Z(view) runs loadData only the first time it is called
 * on a given instance. The fragment also shows short info tips that close themselves. As in the
 * activity base, request code 1025 triggers onSystemPermissionBack, and destroy unregisters from
 * EventBus and cancels held dialogs.
 */
package valsavex.guishncjkqawe.uizero.base;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import butterknife.ButterKnife;

import com.qmuiteam.qmui.arch.QMUIFragment;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import org.greenrobot.eventbus.EventBus;

public abstract class BaseFragment extends QMUIFragment {
    protected FragmentActivity activity;
    protected Context context;
    protected abstract int getLayoutId();
    
    protected void initView() {
        // Default empty implementation - override in subclasses if needed
    }
    private QMUITipDialog dialog;
    /**
     * Stays true until the first Z call, after which loadData is never triggered again by Z on
     * this instance.
     */
    private boolean firstLoad = true;
    
    protected void loadData() {
        // Default empty implementation - override in subclasses if needed
    }

    private QMUITipDialog progressDialog;

    
    private void dismissProgressDialog() {
        // Only a dialog that is still showing is dismissed, so a tip that has already timed out is
        // left alone.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * The tip closes itself 1000 ms later through the given view's message queue. A new tip first
     * closes the one before it, so progressDialog holds the only one shown.
     */
    protected void showTipDialog(View view, String tip) {
        dismissProgressDialog();
        QMUITipDialog.Builder builder = new QMUITipDialog.Builder(getActivity());
        builder.setIconType(QMUITipDialog.Builder.ICON_TYPE_INFO);
        builder.setTipWord(tip);
        // The local copy makes the delayed dismiss target this exact dialog, even if
        // progressDialog is replaced within the 1000 ms.
        QMUITipDialog shown = progressDialog = builder.create();
        progressDialog.show();
        view.postDelayed(shown::dismiss, 1000);
    }

    @Override
    protected View O() {

        activity = getActivity();
        context = getContext();
        // With a null root, the inflated view is not attached here, and the LayoutParams from its
        // XML root are not applied at this point.
        View view = LayoutInflater.from(activity).inflate(getLayoutId(), null);
        // Binding happens before initView so that initView can use the bound view fields.
        ButterKnife.bind(this, view);
        initView();
        return view;
    }

    @Override
    protected void Z(View view) {
        super.Z(view);
        // A second Z call, for example when the view is created again, skips loadData because
        // firstLoad is already false.
        if (firstLoad) {
            loadData();
            firstLoad = false;
        }
    }

    public void openActivity(Class<?> cls) {
        // activity is the value captured in O(), so this relies on O() having run first.
        Intent intent = new Intent(activity, cls);
        startActivity(intent);
    }

    protected void onSystemPermissionBack() {
        System.out.println("BaseFragment-turnSystemPermissionBack");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1025 reaches onSystemPermissionBack; other codes are handled by super
        // alone.
        if (requestCode == 1025) {
            onSystemPermissionBack();
        }
    }
    
    @Override
    public void onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        
        super.onDestroy();
        
        // 安全取消对话框
        if (progressDialog != null) {
            progressDialog.cancel();
            progressDialog = null;
        }
        
        if (dialog != null) {
            dialog.cancel();
            dialog = null;
        }
    }
}
