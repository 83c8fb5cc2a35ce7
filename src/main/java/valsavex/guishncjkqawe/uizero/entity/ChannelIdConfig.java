/*
 * Maps the build's channel string resource to a numeric channel id through a fixed table. getValue
 * reads R.string.channel through App's context on every call and returns null when the string is
 * not a key. Everything is static; INSTANCE only exists because the constructor is private.
 */
package valsavex.guishncjkqawe.uizero.entity;

import kotlin.TuplesKt;
import kotlin.collections.MapsKt;

import java.util.HashMap;

import sdafgds.wsawj.qsdffhd.R;

import valsavex.guishncjkqawe.uizero.App;

public final class ChannelIdConfig {
    public static final ChannelIdConfig INSTANCE = new ChannelIdConfig();

    /**
     * Keys are exact and case-sensitive: "xiaomi" gives 11, but "Xiaomi" gives null.
     */
    private static final HashMap<String, Integer> values = MapsKt.hashMapOf(
            TuplesKt.to("huawei", 8),
            TuplesKt.to("vivo", 9),
            TuplesKt.to("xiaomi", 11),
            TuplesKt.to("oppo", 12),
            TuplesKt.to("tecent", 13),
            TuplesKt.to("wandoujia", 14),
            TuplesKt.to("three", 15),
            TuplesKt.to("baidu", 16),
            TuplesKt.to("meizu", 17)
    );

    private ChannelIdConfig() {
    }

    /**
     * The return type is a boxed Integer, so unboxing a null result throws NullPointerException.
     * App.getContext() must already be available when this is called.
     */
    public static final Integer getValue() {
        return values.get(App.getContext().getString(R.string.channel));
    }
}
