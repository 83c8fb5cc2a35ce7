/*
 * Holds one media file's fields for saving through LitePalSupport; several of them have setters
 * but no getters.
 */
package local.player.lib.model;

import org.litepal.crud.LitePalSupport;

/**
 * Stand-in for the maker's local player module (not served by any registry).
 */
public class LocalMediaModel extends LitePalSupport {
    private long id;
    private String name;
    private String path;
    private long size;
    private long duration;
    private String mimeType;
    /** 1 image, 2 video. */
    private int flag;
    private int width;
    private int height;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setHeight(int height) {
        this.height = height;
    }
}
