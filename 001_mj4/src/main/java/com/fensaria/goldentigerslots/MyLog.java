/*
 * Passes info, error, debug, verbose and warning messages through to android.util.Log behind one
 * static switch that starts on. Calling setIsShowLog(false) silences all five methods at once for
 * every caller in the process.
 */
package com.fensaria.goldentigerslots;

import android.util.Log;

public class MyLog {
    /**
     * Shared by every caller; it is read on each log call, so a change takes effect on the next
     * call.
     */
    private static boolean IS_SHOW_LOG = true;

    public static void setIsShowLog ( boolean _isShowLog ) {
        IS_SHOW_LOG = _isShowLog;
    }

    public static void i ( String tag, String msg) {
        if ( IS_SHOW_LOG ) {
            Log.i(tag, msg);
        }
    }
    public static void e ( String tag, String msg) {
        if ( IS_SHOW_LOG ) {
            Log.e(tag, msg);
        }
    }
    public static void d ( String tag, String msg) {
        if ( IS_SHOW_LOG ) {
            Log.d(tag, msg);
        }
    }
    public static void v ( String tag, String msg) {
        if ( IS_SHOW_LOG ) {
            Log.v(tag, msg);
        }
    }
    public static void w ( String tag, String msg) {
        if ( IS_SHOW_LOG ) {
            Log.w(tag, msg);
        }
    }

}
