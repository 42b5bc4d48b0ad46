// Stand-in for the analytics service: each event is written to the log (tag "Analytics").
package i;

import android.util.Log;

public class Analytics {
    public static void logEvent(String event) {
        Log.i("Analytics", event);
    }
}
