/*
 * Writes every message at error level under one fixed tag.
 */
package ads.impressions;

import android.util.Log;

public final class AppLog {
    private static final String TAG = "Impressions";

    public static void log(String message) {
        Log.e(TAG, message);
    }
}
