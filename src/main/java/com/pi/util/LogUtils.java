/*
 * Logs under the one tag "pilog", joining any number of arguments by their string forms with no
 * separator.
 */
package com.pi.util;

import android.util.Log;

public class LogUtils {
    private static final String TAG = "pilog";

    public static void d(Object... args) {
        Log.d(TAG, join(args));
    }

    public static void e(Object... args) {
        Log.e(TAG, join(args));
    }

    private static String join(Object... args) {
        StringBuilder text = new StringBuilder();
        for (Object arg : args) {
            // A null argument appears as "null" rather than failing.
            text.append(arg);
        }
        return text.toString();
    }
}
