/*
 * Copies text to the clipboard from a plain thread, which has no Looper, then checks that no
 * exception escaped and that the primary clip holds the text.
 */
package com.fensaria.clipboard;

import static org.junit.Assert.assertEquals;

import android.content.ClipboardManager;
import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ClipboardToolsTest {
    @Test
    public void copiesTextAlsoFromAThreadWithoutALooper() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // A one-element array lets the lambda hand back its exception, since locals it captures
        // must be effectively final.
        Exception[] failure = new Exception[1];
        Thread thread = new Thread(() -> {
            try {
                ClipboardTools.copyTextToClipboard(context, "gift-code-1");
            } catch (Exception e) {
                failure[0] = e;
            }
        });
        thread.start();
        // join() makes the thread's writes visible here before the checks run.
        thread.join();
        assertEquals(null, failure[0]);
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("gift-code-1", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }
}
