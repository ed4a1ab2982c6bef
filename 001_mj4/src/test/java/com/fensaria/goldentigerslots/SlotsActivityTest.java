package com.fensaria.goldentigerslots;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import android.app.NotificationManager;
import android.content.Context;
import android.view.View;

import com.unity3d.player.UnityPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SlotsActivityTest {
    @Test
    public void startShowsUnityInsideItsLayoutAndMakesTheChannel() {
        SlotsActivity activity = Robolectric.buildActivity(SlotsActivity.class).setup().get();

        View unityLayout = activity.findViewById(activity.getResources().getIdentifier("UnityView1", "id", activity.getPackageName()));
        View player = ((android.view.ViewGroup) unityLayout).getChildAt(0);
        assertSame(UnityPlayer.currentActivity, activity);
        assertSame(UnityPlayer.class, player.getClass());
        NotificationManager manager = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
        assertNotNull(manager.getNotificationChannel("GoldenTiger"));
    }
}
