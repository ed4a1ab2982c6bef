package com.fensaria;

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

    public static String last() {
        List<String> all = messages();
        return all.isEmpty() ? null : all.get(all.size() - 1);
    }
}
