/*
 * Converts dp sizes to pixels and reads the screen size and status-bar height. The first three
 * helpers use the system display metrics, so they need no Context. The status-bar lookup uses the
 * given context's resources.
 */
package com.fenravo.happy.chicken.game;

import android.content.Context;
import android.content.res.Resources;

/**
 * Sizes in pixels from the system display metrics.
 */
public class SizeUtil {

    public static int dp2px(float dp) {
        // Adding 0.5 before the int cast rounds to the nearest pixel for positive sizes. For
        // example, 70 dp at density 2.75 is 192.5, plus 0.5 gives 193.
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    public static int getScreenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight() {
        return Resources.getSystem().getDisplayMetrics().heightPixels;
    }

    public static int getStatusBarHeight(Context context) {
        Resources resources = context.getResources();
        int id = resources.getIdentifier("status_bar_height", "dimen", "android");
        // getIdentifier returns 0 when no such dimen exists, so a platform without it yields a
        // height of 0 instead of throwing.
        return id > 0 ? resources.getDimensionPixelSize(id) : 0;
    }
}
