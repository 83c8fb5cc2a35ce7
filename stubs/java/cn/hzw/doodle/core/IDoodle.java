package cn.hzw.doodle.core;

/**
 * Stand-in for the Doodle library (not served by any registry): hand strokes over a bitmap.
 */
public interface IDoodle {
    void undo();

    void redo();

    void save();
}
