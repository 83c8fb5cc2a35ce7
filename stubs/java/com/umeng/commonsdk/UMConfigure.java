package com.umeng.commonsdk;

import android.content.Context;

/**
 * Stand-in for the Umeng analytics SDK (an analytics service, not rebuilt here): it records and
 * sends nothing.
 */
public class UMConfigure {
    public static final int DEVICE_TYPE_PHONE = 1;

    public static void init(Context context, String appKey, String channel, int deviceType, String pushSecret) {
    }
}
