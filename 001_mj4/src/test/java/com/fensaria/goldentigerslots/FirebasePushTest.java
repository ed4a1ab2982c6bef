/*
 * Delivers data messages to MyFirebaseMessagingService as messaging-event intents. It checks the
 * notifications the service posts and the ids it adds to the static sPushDataList, which
 * SlotsActivity reads through getPushData. The list outlives each test, so it is reset before
 * every one, and the tests expect the service to create it again on the next message that has an
 * id.
 */
package com.fensaria.goldentigerslots;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.sun.net.httpserver.HttpServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FirebasePushTest {
    private NotificationManager manager;

    @Before
    public void clearQueue() {
        MyFirebaseMessagingService.sPushDataList = null;
        manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /**
     * Takes alternating keys and values; an odd count throws ArrayIndexOutOfBoundsException on the
     * missing value.
     */
    static void push(String... keyValues) {
        Intent intent = new Intent("com.google.firebase.MESSAGING_EVENT");
        for (int i = 0; i < keyValues.length; i += 2) {
            intent.putExtra(keyValues[i], keyValues[i + 1]);
        }
        // The checks that follow rely on the service's work being done by the time startCommand
        // returns.
        Robolectric.buildService(MyFirebaseMessagingService.class, intent).create().startCommand(0, 1);
    }

    private List<Notification> posted() {
        return shadowOf(manager).getAllNotifications();
    }

    @Test
    public void messagesPostOnTheChannelAndQueueTheirIdsForTheGame() {
        SlotsActivity activity = Robolectric.buildActivity(SlotsActivity.class).setup().get();
        push("title", "T", "body", "Spin now", "color", "#FF0000", "msg_id", "11", "reward_id", "22");
        push("body", "Again", "color", "#00FF00", "msg_id", "12");

        assertEquals(2, posted().size());
        for (Notification notification : posted()) {
            assertEquals("GoldenTiger", notification.getChannelId());
        }
        // Picks the red message by color: "#FF0000" is expected as 0xFFFF0000, with a fully opaque
        // alpha byte.
        assertEquals("Spin now", posted().stream().filter(n -> n.color == 0xFFFF0000).findFirst().get()
                .extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // Each message queues "msg_id,reward_id", and messages are joined with semicolons. The
        // second message has no reward_id, so it queues just "12".
        assertEquals("11,22;12", activity.getPushData());
        activity.cleanPushData();
        assertNull(activity.getPushData());
    }

    @Test
    public void aMessageWithoutColorPostsWithTheDefaultColorAndQueuesItsIds() {
        push("body", "No colour", "reward_id", "22");
        assertEquals(Notification.COLOR_DEFAULT, posted().get(0).color);
        // With no msg_id the entry starts with the comma, followed only by the reward id.
        assertEquals(",22", MyFirebaseMessagingService.sPushDataList.get(0));
        push("body", "Nothing to queue", "color", "#FF0000");
        // A message with neither id queues nothing, so the size stays at 1.
        assertEquals(1, MyFirebaseMessagingService.sPushDataList.size());
    }

    @Test
    public void anImageGivesABigPictureWithTheButton() throws Exception {
        // Port 0 lets the system pick a free loopback port, which getAddress() reads back to build
        // the image URL.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/pic.png", exchange -> {
            // The path is relative, so the test must run from the module directory.
            byte[] png = Files.readAllBytes(Paths.get("src/main/res/drawable/ic_launcher.png"));
            exchange.sendResponseHeaders(200, png.length);
            exchange.getResponseBody().write(png);
            exchange.close();
        });
        server.start();
        // The server stops as soon as push returns, so the picture must already have been
        // downloaded while the service handled the message.
        try {
            push("body", "Look", "color", "#0000FF", "btn_msg", "Open",
                    "image", "http://127.0.0.1:" + server.getAddress().getPort() + "/pic.png");
        } finally {
            server.stop(0);
        }
        Notification notification = posted().get(0);
        assertNotNull(notification.extras.get(Notification.EXTRA_PICTURE));
        assertEquals("Open", notification.actions[0].title.toString());
    }
}
