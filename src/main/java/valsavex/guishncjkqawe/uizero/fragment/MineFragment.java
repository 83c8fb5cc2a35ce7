/*
 * Builds the "mine" settings page: a titled top bar, links to the ICP and privacy screens, a
 * slide-up feedback panel and a toggle for personalized ads. Every tappable view routes to
 * viewClick, which switches on the view id. The toggle icon is set from AdPersonalization in
 * initView, and each later tap flips both the stored setting and the icon together. The feedback
 * panel is slid in on qib_advice and slid out either by qib_close or after a non-blank submission
 * is confirmed.
 */
package valsavex.guishncjkqawe.uizero.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.view.animation.Animation;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;

import com.qmuiteam.qmui.util.QMUIDirection;
import com.qmuiteam.qmui.util.QMUIViewHelper;

import sdafgds.wsawj.qsdffhd.R;

import valsavex.guishncjkqawe.uizero.activity.IcpActivity;
import valsavex.guishncjkqawe.uizero.activity.PrivacyActivity;
import valsavex.guishncjkqawe.uizero.ad.AdFragment;
import valsavex.guishncjkqawe.uizero.ad.AdPersonalization;

public class MineFragment extends AdFragment {

    @BindView(R.id.topBar)
    QMUITopBarLayout topBar;
    @BindView(R.id.qib_user_notice)
    ImageView qib_user_notice;

    @BindView(R.id.cl_advice)
    ConstraintLayout clAdvice;
    @BindView(R.id.et_des)
    EditText etDes;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mine;
    }

    @Override
    protected void initView() {
        // The chained call colors the title text black.
        topBar.setTitle("我的").setTextColor(Color.BLACK);
        // The icon starts out matching the stored setting, so the first tap in viewClick flips
        // from a consistent state.
        if (AdPersonalization.isPersonalizedEnabled()) {
            qib_user_notice.setImageResource(R.mipmap.icon_set_notice_open);
        } else {
            qib_user_notice.setImageResource(R.mipmap.icon_set_notice_close);
        }
    }

    @OnClick
    public void viewClick(View v) {
        switch (v.getId()) {
            case R.id.tv_icp:
                startActivity(new Intent(context, IcpActivity.class));
                break;
            case R.id.qib_advice:
                showAdvicePanel(clAdvice);
                break;
            case R.id.qib_user:
                PrivacyActivity.start(activity, 1);
                break;
            case R.id.qib_private:
                PrivacyActivity.start(activity, 0);
                break;
            case R.id.qib_close:
                // The draft is cleared before hiding, so reopening the panel starts empty.
                etDes.setText("");
                hideAdvicePanel(clAdvice);
                break;
            case R.id.qib_submit:
                QMUIDialog.MessageDialogBuilder builder;
                QMUIDialogAction.ActionListener listener;
                // The text is trimmed first, so input such as three spaces counts as empty and
                // only brings up the prompt dialog. The panel then stays open with its text.
                if (etDes.getText().toString().trim().isEmpty()) {
                    builder = new QMUIDialog.MessageDialogBuilder(activity);
                    builder.setMessage("请多写几个字呗~");
                    listener = (dialog, position) -> dialog.dismiss();
                } else {
                    builder = new QMUIDialog.MessageDialogBuilder(activity);
                    builder.setMessage("您的反馈已经提交，我们会尽快查看，谢谢您的反馈！");
                    // Only a non-blank submission closes the panel and clears the text, and only
                    // once the user confirms the dialog.
                    listener = (dialog, position) -> {
                        onAdviceSubmitted(dialog, position);
                    };
                }
                builder.addAction("确定", listener);
                builder.show();
                break;
            case R.id.qib_user_notice:
                String msg;
                // The current value picks the opposite icon and value. For example, enabled
                // becomes disabled with the closed icon and the "closed" toast.
                if (AdPersonalization.isPersonalizedEnabled()) {
                    qib_user_notice.setImageResource(R.mipmap.icon_set_notice_close);
                    AdPersonalization.setPersonalizedEnabled(false);
                    msg = "个性化广告已关闭";
                } else {
                    qib_user_notice.setImageResource(R.mipmap.icon_set_notice_open);
                    AdPersonalization.setPersonalizedEnabled(true);
                    msg = "个性化广告已开启";
                }
                Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
                break;
        }
    }

    /**
     * Hides the panel, clears the draft and then closes the dialog. The position argument is
     * unused.
     */
    private void onAdviceSubmitted(QMUIDialog dialog, int position) {
        hideAdvicePanel(clAdvice);
        etDes.setText("");
        dialog.dismiss();
    }

    private void showAdvicePanel(View vi) {
        // Slides the panel up from the bottom over 500 ms. The view is marked VISIBLE once the
        // animation ends.
        QMUIViewHelper.slideIn(vi, 500, new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                vi.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        }, true, QMUIDirection.BOTTOM_TO_TOP);
    }

    private void hideAdvicePanel(View vi) {
        // Slides the panel down over 200 ms, leaving visibility to the helper because every
        // listener method here is empty.
        QMUIViewHelper.slideOut(vi, 200, new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        }, true, QMUIDirection.TOP_TO_BOTTOM);
    }

}
