/*
 * Stand-in for the AppFlood ad SDK (an ad service, not served): a plain placeholder stands where the
 * video would play, and the SDK's notices are logged under the tag "AppFlood".
 */
package com.appflood.util;

import android.os.Build;

public class Config {
    public static int sdkVersion = Build.VERSION.SDK_INT;
}
