package cn.hzw.doodle;

/**
 * Stand-in for the Doodle library (not served by any registry): hand strokes over a bitmap.
 */
public enum DoodlePen {
    BRUSH, ERASER
}
