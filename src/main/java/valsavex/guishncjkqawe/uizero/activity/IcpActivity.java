package valsavex.guishncjkqawe.uizero.activity;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import sdafgds.wsawj.qsdffhd.R;

import valsavex.guishncjkqawe.uizero.base.BaseActivity;

/**
 * Shows the app's ICP filing text (layout text from the icp_filing string).
 */
public class IcpActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_icp;
    }

    @Override
    protected void initData() {
        QMUITopBarLayout topBar = findViewById(R.id.topBar);
        topBar.setTitle("ICP备案");
        topBar.addLeftBackImageButton().setOnClickListener(v -> finish());
    }
}
