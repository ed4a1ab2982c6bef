/*
 * Stand-in for the AppFlood ad SDK (an ad service, not served): a plain placeholder stands where the
 * video would play, and the SDK's notices are logged under the tag "AppFlood".
 */
package com.appflood.core;

import android.util.Log;

import java.util.Map;

public class AdManager {
    private static final AdManager INSTANCE = new AdManager();

    public static AdManager getInstance() {
        return INSTANCE;
    }

    public void notifyLoaded(boolean loaded, int type) {
        Log.i("AppFlood", "notifyLoaded(" + loaded + ", " + type + ")");
    }

    public void notifyEvent(boolean clicked, Map<String, Object> params) {
        Log.i("AppFlood", "notifyEvent(" + clicked + ", " + params + ")");
    }

    public void notifyClosed(boolean skipped) {
        Log.i("AppFlood", "notifyClosed(" + skipped + ")");
    }
}
