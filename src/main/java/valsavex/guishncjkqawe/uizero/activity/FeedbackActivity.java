/*
 * A feedback form that only answers with dialogs. Submit checks the text field: blank text gets a
 * prompt to write more, and any other text gets a thank-you whose button clears the field and
 * closes the screen.
 */
package valsavex.guishncjkqawe.uizero.activity;

import android.widget.EditText;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;

import sdafgds.wsawj.qsdffhd.R;

import valsavex.guishncjkqawe.uizero.base.BaseActivity;

/**
 * Feedback form: blank text is refused; otherwise a confirmation clears the text and closes.
 */
public class FeedbackActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_feedback;
    }

    @Override
    protected void initData() {
        QMUITopBarLayout topBar = findViewById(R.id.topBar);
        topBar.setTitle("意见反馈");
        topBar.addLeftBackImageButton().setOnClickListener(v -> finish());
        EditText content = findViewById(R.id.et_des);
        findViewById(R.id.qib_submit).setOnClickListener(v -> {
            QMUIDialog.MessageDialogBuilder builder = new QMUIDialog.MessageDialogBuilder(this);
            // trim() makes input of only spaces count as blank.
            if (content.getText().toString().trim().isEmpty()) {
                builder.setMessage("请多写几个字呗~").addAction("确定", (dialog, index) -> dialog.dismiss());
            } else {
                // The text is cleared and the dialog dismissed before finish(), all inside the
                // button callback. Nothing changes until the user confirms.
                builder.setMessage("您的反馈已经提交，我们会尽快查看，谢谢您的反馈！").addAction("确定", (dialog, index) -> {
                    content.setText("");
                    dialog.dismiss();
                    finish();
                });
            }
            builder.show();
        });
    }
}
