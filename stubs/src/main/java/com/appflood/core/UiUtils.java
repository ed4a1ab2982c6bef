/*
 * Stand-in for the AppFlood ad SDK (an ad service, not served): a plain placeholder stands where the
 * video would play, and the SDK's notices are logged under the tag "AppFlood".
 */
package com.appflood.core;

import android.os.Handler;
import android.os.Looper;

public class UiUtils {
    public static boolean isMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }

    public static void runOnMainThread(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
