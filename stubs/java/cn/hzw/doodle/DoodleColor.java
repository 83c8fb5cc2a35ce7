package cn.hzw.doodle;

/**
 * Stand-in for the Doodle library (not served by any registry): hand strokes over a bitmap.
 */
public class DoodleColor {
    final int color;

    public DoodleColor(int color) {
        this.color = color;
    }
}
