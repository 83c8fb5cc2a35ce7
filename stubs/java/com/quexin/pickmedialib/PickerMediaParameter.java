package com.quexin.pickmedialib;

/**
 * Stand-in for the maker's media picker module (not served by any registry).
 */
public class PickerMediaParameter {
    boolean video;
    int max = 1;
    int requestCode;

    public PickerMediaParameter image() {
        video = false;
        return this;
    }

    public PickerMediaParameter video() {
        video = true;
        return this;
    }

    public PickerMediaParameter max(int max) {
        this.max = max;
        return this;
    }

    public PickerMediaParameter requestCode(int requestCode) {
        this.requestCode = requestCode;
        return this;
    }
}
