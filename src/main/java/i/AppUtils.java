package i;

import android.content.Context;
import android.content.res.Resources;

public class AppUtils {

    /**
     * Pixels for a size in dp, by the display's density.
     */
    public static int dp(float dp) {
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }

    /**
     * Hands the event number to the analytics service.
     */
    public static void trackEvent(Context context, int eventId) {
        Analytics.logEvent(String.valueOf(eventId));
    }
}
