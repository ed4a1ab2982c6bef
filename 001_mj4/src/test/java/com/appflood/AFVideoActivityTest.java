/*
 * Robolectric tests that start the video ad activity with orientation and fullscreen extras and
 * check its layout, how the ad is fitted and its close paths. Each run starts a fresh activity and
 * drains the main looper so posted work has run, then reads views by id and the last notice logged
 * under the ad tag.
 */
package com.appflood;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.HashMap;

@RunWith(RobolectricTestRunner.class)
public class AFVideoActivityTest {
    private static AFVideoActivity open(boolean portrait, boolean full) {
        Intent intent = new Intent().putExtra("isPortrait", portrait).putExtra("isFull", full);
        AFVideoActivity screen = Robolectric.buildActivity(AFVideoActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return screen;
    }

    /**
     * Builds the map onFinish reads: whether the ad loaded, and its width and height.
     */
    private static HashMap<String, Object> load(boolean result, int w, int h) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("result", result);
        map.put("w", w);
        map.put("h", h);
        return map;
    }

    private static ViewGroup content(AFVideoActivity screen) {
        // The view with id 8755 holds the screen's children; index 0 is the 21964 view and index 2
        // the ad.
        return screen.findViewById(8755);
    }

    private static String lastNotice() {
        // Throws IndexOutOfBoundsException if nothing has been logged under the tag yet.
        return ShadowLog.getLogsForTag("AppFlood").get(ShadowLog.getLogsForTag("AppFlood").size() - 1).msg;
    }

    @Test
    public void opensInItsOrientationAndShowsTheLoadedAdAboveTheButtons() {
        AFVideoActivity screen = open(true, true);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT, screen.getRequestedOrientation());
        assertTrue((screen.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
        View ad = content(screen).getChildAt(2);
        assertSame(screen.findViewById(21964), content(screen).getChildAt(0));
        // Compares width*600 with height*400 within 600, a 2:3 width-to-height ratio with room for
        // rounding: a width of 400 needs a height of about 600.
        assertEquals(ad.getLayoutParams().width * 600, ad.getLayoutParams().height * 400, 600);
        assertEquals("notifyLoaded(true, 512)", lastNotice());

        screen = open(false, false);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE, screen.getRequestedOrientation());
        assertEquals(0, screen.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    @Test
    public void widerAndTallerAdsAreFittedKeepingTheirRatio() {
        AFVideoActivity screen = open(false, true);
        View ad = content(screen).getChildAt(2);
        int areaW = ad.getLayoutParams().width;
        int areaH = ad.getLayoutParams().height;

        // A 200x100 ad is wide, so its width fills the area and the height follows the 2:1 ratio,
        // giving areaW/2.
        screen.onFinish(load(true, 200, 100));
        assertEquals(areaW, ad.getLayoutParams().width);
        assertEquals(areaW / 2, ad.getLayoutParams().height);

        // A 100x400 ad is limited by height instead: the height fills the area and the width is a
        // quarter of it.
        screen.onFinish(load(true, 100, 400));
        assertEquals(areaH, ad.getLayoutParams().height);
        assertEquals(areaH / 4, ad.getLayoutParams().width);
    }

    @Test
    public void closingBranchesTellWhetherTheVideoWasCompleted() {
        AFVideoActivity screen = open(false, true);
        View close = screen.findViewById(21965);
        // Close starts disabled; before completion only the 21964 view leaves, reporting
        // closed(true).
        assertFalse(close.isEnabled());
        screen.findViewById(21964).performClick();
        assertTrue(screen.isFinishing());
        assertEquals("notifyClosed(true)", lastNotice());

        screen = open(false, true);
        // onComplete enables close, and closing then reports closed(false).
        screen.onComplete();
        close = screen.findViewById(21965);
        assertTrue(close.isEnabled());
        close.performClick();
        assertTrue(screen.isFinishing());
        assertEquals("notifyClosed(false)", lastNotice());

        screen = open(false, true);
        // Back alone finishes the screen.
        screen.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(screen.isFinishing());

        screen = open(false, true);
        // A failed load finishes the screen at once and reports loaded(false).
        screen.onFinish(load(false, 0, 0));
        assertTrue(screen.isFinishing());
        assertEquals("notifyLoaded(false, 512)", lastNotice());
    }
}
