/*
 * Reads back, in order, the messages sent to Unity from the log under tag Unity. Tests count them
 * before an action and then wait for or inspect the newest one.
 */
package com.fensaria;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

/** What the Unity stand-in was sent, as "object.method(message)" lines. */
public final class UnityLog {
    private UnityLog() {
    }

    public static List<String> messages() {
        List<String> out = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Unity")) {
            out.add(item.msg);
        }
        return out;
    }

    /** Runs the main looper until one more message than before has reached Unity (5 s at most). */
    public static String awaitNext(int before) throws InterruptedException {
        // Polls up to 500 times 10 ms; if nothing new arrives it returns the previous last
        // message, or null, instead of failing, leaving the timeout for the caller's assert to
        // catch.
        for (int i = 0; i < 500 && messages().size() <= before; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        return last();
    }

    public static String last() {
        List<String> all = messages();
        return all.isEmpty() ? null : all.get(all.size() - 1);
    }
}
