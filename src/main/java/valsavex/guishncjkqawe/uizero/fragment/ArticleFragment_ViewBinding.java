/*
 * Connects ArticleFragment to its inflated layout. It fills the three view fields by id and sends
 * taps on the qib1, qib2, qib3 and qib_more views to onClick through debouncing listeners. A
 * layout that lacks any of these ids makes the required-view lookup fail while the fragment is
 * being bound.
 */
package valsavex.guishncjkqawe.uizero.fragment;

import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import sdafgds.wsawj.qsdffhd.R;

public class ArticleFragment_ViewBinding implements Unbinder {
    public ArticleFragment_ViewBinding(final ArticleFragment target, View view) {
        target.rv = Utils.findRequiredViewAsType(view, R.id.rv, "field 'rv'", RecyclerView.class);
        target.flFeed = Utils.findRequiredViewAsType(view, R.id.fl_feed, "field 'flFeed'", FrameLayout.class);
        target.rvHor = Utils.findRequiredViewAsType(view, R.id.rv_hor, "field 'rvHor'", RecyclerView.class);
        // The same local is reused for each button. Every listener passes the tapped view, so
        // onClick can tell the four buttons apart by getId.
        View view2 = Utils.findRequiredView(view, R.id.qib1, "method 'onClick'");
        view2.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view2 = Utils.findRequiredView(view, R.id.qib2, "method 'onClick'");
        view2.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view2 = Utils.findRequiredView(view, R.id.qib3, "method 'onClick'");
        view2.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view2 = Utils.findRequiredView(view, R.id.qib_more, "method 'onClick'");
        view2.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onClick(v);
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
