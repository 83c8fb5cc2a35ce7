package cn.hzw.doodle;

import android.graphics.Bitmap;

import cn.hzw.doodle.core.IDoodle;

/**
 * Stand-in for the Doodle library (not served by any registry): hand strokes over a bitmap.
 */
public interface IDoodleListener {
    /** The rendered drawing, in a new bitmap of the template's size. */
    void onSaved(IDoodle doodle, Bitmap bitmap, Runnable callback);

    /** Called once the view has its size. */
    void onReady(IDoodle doodle);
}
