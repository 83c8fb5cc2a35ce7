/*
 * Binds LitepalVideoAddActivity's views. The constructor looks up rv, qib_add and topBar in the
 * given view and assigns them to the target's fields, and each lookup fails if its view is missing
 * or of another type. unbind leaves the fields set.
 */
package valsavex.guishncjkqawe.uizero.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import sdafgds.wsawj.qsdffhd.R;

/**
 * Class         : valsavex.guishncjkqawe.uizero.activity.LitepalVideoAddActivity_ViewBinding
 */
public class LitepalVideoAddActivity_ViewBinding implements Unbinder {
    public LitepalVideoAddActivity_ViewBinding(LitepalVideoAddActivity target, View source) {
        target.rv= Utils.findRequiredViewAsType(source, R.id.rv,"field 'rv'", RecyclerView.class);
        target.qibAdd=Utils.findRequiredViewAsType(source,R.id.qib_add,"field 'qibAdd'", ImageView.class);
        target.topBar = Utils.findRequiredViewAsType(source,R.id.topBar, "field 'topBar'", QMUITopBarLayout.class);
    }

    @Override
    public void unbind() {

    }
}
