/*
 * Stand-in for Firebase's push message (not served), read from a Bundle: "from" is the sender,
 * "notification.body" the notification's body, and every other string is the data payload.
 */
package com.google.firebase.messaging;

import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

public class RemoteMessage {
    private static final String FROM = "from";
    private static final String NOTIFICATION_BODY = "notification.body";

    private final String from;
    private final Map<String, String> data = new HashMap<>();
    private final Notification notification;

    public RemoteMessage(Bundle bundle) {
        from = bundle.getString(FROM);
        for (String key : bundle.keySet()) {
            // Any other string extra becomes data here; Firebase's own RemoteMessage leaves its
            // reserved google. and gcm. keys out of getData.
            if (!key.equals(FROM) && !key.equals(NOTIFICATION_BODY) && bundle.get(key) instanceof String) {
                data.put(key, bundle.getString(key));
            }
        }
        String body = bundle.getString(NOTIFICATION_BODY);
        notification = body == null ? null : new Notification(body);
    }

    public String getFrom() {
        return from;
    }

    public Map<String, String> getData() {
        return data;
    }

    public Notification getNotification() {
        return notification;
    }

    public static class Notification {
        private final String body;

        Notification(String body) {
            this.body = body;
        }

        public String getBody() {
            return body;
        }
    }
}
