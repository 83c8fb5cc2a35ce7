/*
 * Holds eleven view ids copied from the generated R class into named static constants. The private
 * constructor keeps it from ever being instantiated.
 */
package valsavex.guishncjkqawe.uizero;

import sdafgds.wsawj.qsdffhd.R;

/**
 * The views GuessFilmActivity looks up through its view cache.
 */
public final class ViewIds {
    public static final int topBar = R.id.topBar;
    public static final int flQuestion = R.id.flQuestion;
    public static final int tvQuestion = R.id.tvQuestion;
    public static final int btnPrev = R.id.btnPrev;
    public static final int btnNext = R.id.btnNext;
    public static final int btnHint = R.id.btnHint;
    public static final int rvOptions = R.id.rvOptions;
    public static final int tvDescription = R.id.tvDescription;
    public static final int ivPoster = R.id.ivPoster;
    public static final int tvTimer = R.id.tvTimer;
    public static final int progressBar = R.id.progressBar;

    /**
     * Private so the class serves only as a namespace for the constants.
     */
    private ViewIds() {
    }
}
