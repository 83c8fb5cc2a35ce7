package valsavex.guishncjkqawe.uizero.ad;

import sdafgds.wsawj.qsdffhd.R;

import valsavex.guishncjkqawe.uizero.App;

/**
 * Ad settings: the app key, the code ids per store channel and the flags the config answer sets.
 */
public class AdConfig {
    /** "1" means no key is set yet. */
    public static String appKey = "1";
    public static boolean closeAd = false;
    public static int adMode = 0;
    public static boolean showSplash = true;

    private static String appName = "";
    private static String huawei = "";
    private static String vivo = "";
    private static String xiaomi = "";
    private static String oppo = "";
    private static String three = "";

    public static String getAppKey() {
        return appKey;
    }

    /** The code id set for this build's channel; channels without their own use three's. */
    public static String getCodeId() {
        switch (App.getContext().getString(R.string.channel)) {
            case "huawei":
                return huawei;
            case "vivo":
                return vivo;
            case "xiaomi":
                return xiaomi;
            case "oppo":
                return oppo;
            default:
                return three;
        }
    }

    public static boolean isAdAllowed() {
        return !closeAd;
    }

    public static void setAppName(String value) {
        appName = value == null ? "" : value;
    }

    public static void setHuawei(String value) {
        huawei = value == null ? "" : value;
    }

    public static void setVivo(String value) {
        vivo = value == null ? "" : value;
    }

    public static void setXiaomi(String value) {
        xiaomi = value == null ? "" : value;
    }

    public static void setOppo(String value) {
        oppo = value == null ? "" : value;
    }

    public static void setThree(String value) {
        three = value == null ? "" : value;
    }
}
