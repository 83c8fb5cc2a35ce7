package com.qmuiteam.qmui.arch;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

/**
 * Stand-in for QMUI arch's fragment (not served by any registry): an androidx Fragment whose
 * O() makes the view and Z(View) runs once that view exists.
 */
public abstract class QMUIFragment extends Fragment {

    protected abstract View O();

    protected void Z(View view) {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return O();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Z(view);
    }
}
