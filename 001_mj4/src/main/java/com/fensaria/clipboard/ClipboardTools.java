/*
 * Copies a string to the system clipboard as plain text labelled "data", first preparing a Looper
 * if the calling thread has none, and keeps the fetched manager in a shared static field.
 */
package com.fensaria.clipboard;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Looper;

public class ClipboardTools   {

    public static ClipboardManager clipboard;

    public static void copyTextToClipboard(Context context,String copyString) throws Exception{

        // Looper.prepare throws if the thread already has a Looper, so it runs only when myLooper
        // returns null.
        if (Looper.myLooper() == null){
            Looper.prepare();
        }

        clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText("data",copyString);
        clipboard.setPrimaryClip(clip);

    }
}
