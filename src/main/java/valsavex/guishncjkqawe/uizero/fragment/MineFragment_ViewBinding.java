/*
 * Connects MineFragment to its inflated layout. It fills the four view fields by id and attaches a
 * debouncing listener to each of seven tappable views, all calling viewClick. A layout lacking any
 * listed id makes the required-view lookup fail during binding. unbind is empty, so nothing is
 * detached later.
 */
package valsavex.guishncjkqawe.uizero.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import sdafgds.wsawj.qsdffhd.R;

public class MineFragment_ViewBinding implements Unbinder {
    public MineFragment_ViewBinding(final MineFragment target, View view) {
        target.topBar = Utils.findRequiredViewAsType(view, R.id.topBar, "field 'topBar'", QMUITopBarLayout.class);
        // qib_user_notice is both a field and a tap source. The view is looked up once, cast to
        // ImageView for the field, and the same instance gets the listener.
        View view2 = Utils.findRequiredView(view, R.id.qib_user_notice, "field 'qib_user_notice' and method 'viewClick'");
        target.qib_user_notice = Utils.castView(view2, R.id.qib_user_notice, "field 'qib_user_notice'", ImageView.class);
        view2.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.viewClick(v);
            }
        });
        // These two are fields only, with no listener: the panel and its text box are driven from
        // viewClick.
        target.clAdvice = Utils.findRequiredViewAsType(view, R.id.cl_advice, "field 'clAdvice'", ConstraintLayout.class);
        target.etDes = Utils.findRequiredViewAsType(view, R.id.et_des, "field 'etDes'", EditText.class);
        // The remaining six views only get listeners and are not stored on the fragment. Each
        // listener passes the tapped view so viewClick can switch on its id.
        view2 = Utils.findRequiredView(view, R.id.qib_advice, "method 'viewClick'");
        view2.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.viewClick(v);
            }
        });
        view2 = Utils.findRequiredView(view, R.id.qib_private, "method 'viewClick'");
        view2.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.viewClick(v);
            }
        });
        view2 = Utils.findRequiredView(view, R.id.qib_user, "method 'viewClick'");
        view2.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.viewClick(v);
            }
        });
        view2 = Utils.findRequiredView(view, R.id.tv_icp, "method 'viewClick'");
        view2.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.viewClick(v);
            }
        });
        view2 = Utils.findRequiredView(view, R.id.qib_close, "method 'viewClick'");
        view2.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.viewClick(v);
            }
        });
        view2 = Utils.findRequiredView(view, R.id.qib_submit, "method 'viewClick'");
        view2.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.viewClick(v);
            }
        });
    }

    /**
     * Nothing is released here, so the fields and listeners stay attached after unbind.
     */
    @Override
    public void unbind() {
    }
}
