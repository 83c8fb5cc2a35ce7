package valsavex.guishncjkqawe.uizero.ad;

import android.widget.FrameLayout;

import valsavex.guishncjkqawe.uizero.base.BaseFragment;

/**
 * Base of tabs that show ads. The ad SDK stand-in fills no ad, so showAd() goes straight on to the
 * resume hook, which also runs each time the fragment resumes.
 */
public abstract class AdFragment extends BaseFragment {

    protected void showAd() {
        onFragmentResume();
    }

    /** No feed ad is filled: the container stays empty. */
    protected void showFeedAd(FrameLayout container) {
        container.removeAllViews();
    }

    protected void onFragmentResume() {
    }

    @Override
    public void onResume() {
        super.onResume();
        onFragmentResume();
    }
}
