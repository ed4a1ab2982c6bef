/*
 * Drives GCMIntentService with registration and receive intents and checks what reaches Unity, the
 * notification it posts and the ids queued for SlotsActivity. The activity is set up before each
 * delivery because the alias and the queued ids are read back through it. The static queue is
 * cleared first so earlier tests leave nothing behind.
 */
package com.fensaria.goldentigerslots;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.os.Looper;

import com.fensaria.UnityLog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GCMPushTest {
    private SlotsActivity activity;

    @Before
    public void start() {
        MyFirebaseMessagingService.sPushDataList = null;
        activity = Robolectric.buildActivity(SlotsActivity.class).setup().get();
        // The device's notification sound, which the service plays.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(activity,
                RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)), new ShadowMediaPlayer.MediaInfo());
    }

    /**
     * The service does its work on its own looper, read from the private mServiceLooper field.
     * Idling that looper runs the queued intent before deliver returns.
     */
    private void deliver(Intent intent) {
        GCMIntentService service = Robolectric.buildService(GCMIntentService.class, intent).create().startCommand(0, 1).get();
        shadowOf((Looper) ReflectionHelpers.getField(service, "mServiceLooper")).idle();
    }

    private List<Notification> posted() {
        return shadowOf((NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
    }

    @Test
    public void registrationReachesUnityUnderTheAlias() {
        // The alias set here is the object name the registration id is sent to.
        activity.setUnityAlias("GameRoot");
        deliver(new Intent("com.google.android.c2dm.intent.REGISTRATION").putExtra("registration_id", "reg-1"));
        assertEquals("GameRoot.notifyGCMRegID(reg-1)", UnityLog.last());
    }

    @Test
    public void messagePostsANotificationAndQueuesItsIdsForTheGame() {
        deliver(new Intent("com.google.android.c2dm.intent.RECEIVE")
                .putExtra("msg", "Free spins").putExtra("msg_id", "7").putExtra("reward_id", "8"));
        Notification notification = posted().get(0);
        // With no title extra, the notification takes the app name as its title.
        assertEquals(activity.getString(com.fensaria.slotsparadise.R.string.app_name),
                notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("Free spins", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertEquals("7,8", activity.getPushData());
    }

    @Test
    public void messageWithoutIdsQueuesNothing() {
        deliver(new Intent("com.google.android.c2dm.intent.RECEIVE").putExtra("msg", "Hello"));
        // Without ids the message still posts, but the queue stays empty and getPushData gives
        // null.
        assertEquals(1, posted().size());
        assertNull(activity.getPushData());
    }
}
