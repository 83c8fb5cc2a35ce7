package com.quexin.pickmedialib;

/**
 * Stand-in for the maker's media picker module (not served by any registry).
 */
public class MediaModel {
    String name;
    String path;
    long size;
    long duration;
    String mimeType;
    int width;
    int height;
    /** 1 image, 2 video. */
    int type;

    public String getName() {
        return name;
    }

    public String getPath() {
        return path;
    }

    public long getSize() {
        return size;
    }

    public long getDuration() {
        return duration;
    }

    public String getMimeType() {
        return mimeType;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public int getType() {
        return type;
    }
}
