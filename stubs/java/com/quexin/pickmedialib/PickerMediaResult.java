package com.quexin.pickmedialib;

import java.util.List;

/**
 * Stand-in for the maker's media picker module (not served by any registry).
 */
public class PickerMediaResult {
    private final List<MediaModel> resultData;

    PickerMediaResult(List<MediaModel> resultData) {
        this.resultData = resultData;
    }

    /** True when the user picked at least one item. */
    public boolean isPicker() {
        return !resultData.isEmpty();
    }

    public List<MediaModel> getResultData() {
        return resultData;
    }
}
