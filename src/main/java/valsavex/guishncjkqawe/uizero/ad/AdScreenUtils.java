/*
 * Returns screen dimensions for ad slots, in raw pixels or divided by the display density to get
 * dp.
 */
package valsavex.guishncjkqawe.uizero.ad;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * Screen sizes for ad slots: pixels for images, dp for express views.
 */
public class AdScreenUtils {

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static float getExpressWidth(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        // For example, 1080 px wide at density 3.0 gives 360 dp.
        return dm.widthPixels / dm.density;
    }

    public static float getExpressHeight(Context context, int screenHeight) {
        // The height is passed in as pixels, for example from getScreenHeight. 2340 px at density
        // 3.0 gives 780 dp.
        return screenHeight / context.getResources().getDisplayMetrics().density;
    }
}
