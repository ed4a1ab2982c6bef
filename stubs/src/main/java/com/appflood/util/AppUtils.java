/*
 * Stand-in for the AppFlood ad SDK (an ad service, not served): a plain placeholder stands where the
 * video would play, and the SDK's notices are logged under the tag "AppFlood".
 */
package com.appflood.util;

import android.util.Log;
import android.view.View;

import java.util.HashMap;

public class AppUtils {
    public static void log() {
    }

    public static void logError(String message) {
        Log.e("AppFlood", message);
    }

    public static void logDebug(String message) {
        Log.d("AppFlood", message);
    }

    public static void setViewEnabled(View view, boolean enabled) {
        view.setEnabled(enabled);
        view.setAlpha(enabled ? 1f : 0.4f);
    }

    /** Key, value, key, value... as a map. */
    public static HashMap<String, Object> buildParams(Object... keysAndValues) {
        HashMap<String, Object> params = new HashMap<>();
        for (int i = 0; i + 1 < keysAndValues.length; i += 2) {
            params.put(String.valueOf(keysAndValues[i]), keysAndValues[i + 1]);
        }
        return params;
    }
}
