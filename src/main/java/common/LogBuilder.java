package common;

import android.util.Log;

/**
 * Builds a log text piece by piece; toString() writes it to the log and returns it.
 */
public class LogBuilder {
    private static final String TAG = "LogBuilder";
    private final StringBuilder text;

    private LogBuilder(String start) {
        text = new StringBuilder(start);
    }

    public static LogBuilder newBuilder(String start) {
        return new LogBuilder(start);
    }

    public LogBuilder append(Object part) {
        text.append(part);
        return this;
    }

    @Override
    public String toString() {
        String message = text.toString();
        Log.d(TAG, message);
        return message;
    }

    /**
     * Joins the parts into one text, logs it and returns it.
     */
    public static String concat(Object... parts) {
        LogBuilder builder = newBuilder("");
        for (Object part : parts) {
            builder.append(part);
        }
        return builder.toString();
    }
}
