/*
 * Handles incoming push messages and turns each one into a system notification that opens
 * SlotsActivity. Text, image URL, color and button label come from the data payload. The image is
 * downloaded on the handler's own thread before the notification is built. An image that loads
 * gives a big-picture notification with one action button, and otherwise a big-text one. Any
 * msg_id and reward_id are also joined into one string and appended to the static sPushDataList
 * for code outside this class to read.
 */
package com.fensaria.goldentigerslots;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Build;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    private static final String TAG = "GT_FCM";
    /**
     * Holds the image from the most recent message and is overwritten on every message.
     */
    Bitmap bitmap;
    public static  final String  channel_Name = "Setting";
    public static  final String  channel_id = "GoldenTiger";
    /**
     * Stays null until a message carries a msg_id or reward_id, and this class only ever appends
     * to it.
     */
    public static List<String> sPushDataList;

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        Log.d(TAG, "From: " + remoteMessage.getFrom());

        // Check if message contains a data payload.
        if (remoteMessage.getData().size() > 0) {
            Log.d(TAG, "Message data payload: " + remoteMessage.getData());
        }

        // Check if message contains a notification payload.
        if (remoteMessage.getNotification() != null) {
            Log.d(TAG, "Message Notification Body: " + remoteMessage.getNotification().getBody());
        }

        String title =  remoteMessage.getData().get("title") ;
        String messageBody = remoteMessage.getData().get("body") ;
        String image = remoteMessage.getData().get("image") ;
        String color = remoteMessage.getData().get("color") ;
        String button_msg = remoteMessage.getData().get("btn_msg") ;

        // A missing image key or a failed download gives null, which selects the big-text layout
        // in sendNotification.
        bitmap = getBitmapfromUrl(image);
        sendNotification( title, messageBody, bitmap, color, button_msg );


        // Collected push data: "msg_id" or "msg_id,reward_id"
        String reward_id = remoteMessage.getData().get("reward_id");
        String msg_id = remoteMessage.getData().get("msg_id");
        String reward_string = "";
        // Example: msg_id "12" with reward_id "5" gives "12,5", and msg_id "12" alone gives "12".
        if ( msg_id != null && !msg_id.isEmpty() ) {
            reward_string = msg_id;
            MyLog.i("push", "get msg_id:" + msg_id);
        }
        // With no msg_id the result begins with the comma, so reward_id "5" alone gives ",5".
        if ( reward_id != null && !reward_id.isEmpty() ) {
            reward_string = reward_string + "," + reward_id;
            MyLog.i("push", "get reward_id:" + reward_id);
        }
        // An empty string means neither id was present, so nothing is appended and the list is not
        // created.
        if ( !reward_string.isEmpty() ) {
            if ( sPushDataList == null ) {
                sPushDataList = new ArrayList<>();
            }
            sPushDataList.add(reward_string);
        }
    }

    /**
     * Returns null for a null URL, and for any exception while connecting, reading or decoding.
     */
    public Bitmap getBitmapfromUrl(String imageUrl) {

        if ( imageUrl != null && imageUrl != "" ) {

            try {
                URL url = new URL(imageUrl);
                HttpURLConnection connection = (HttpURLConnection) url.openConnection();
                connection.setDoInput(true);
                connection.connect();
                InputStream input = connection.getInputStream();
                // decodeStream itself returns null when the bytes are not a decodable image.
                Bitmap bitmap = BitmapFactory.decodeStream(input);
                input.close();
                connection.disconnect();
                return bitmap;

            } catch (Exception e) {
                e.printStackTrace();
                return null;

            }
        }
        else{
            return null;
        }
    }

    private void sendNotification( String title, String messageBody, Bitmap image, String colors, String  button_msg) {

        Log.d(TAG, "Message sendNotification start" );
        try {
            // Request code 0 with FLAG_UPDATE_CURRENT makes every notification share one
            // PendingIntent, and each new message updates that shared intent.
            Intent intent = new Intent(this, SlotsActivity.class);
            int flags;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

                flags = PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE;
            } else {
                flags = PendingIntent.FLAG_UPDATE_CURRENT;
            }
            PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, flags);

            NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);

            String small_icon = "";
            // The launcher icon is used below Lollipop, and the alpha variant from Lollipop on.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP)
                small_icon = "ic_launcher";
            else
                small_icon = "ic_alpha_launcher";

            // Resources are found by name. If app_name is missing, getIdentifier returns 0,
            // getString throws, and the catch drops the notification.
            String app_name = getString(getResources().getIdentifier("app_name", "string", getPackageName()));
            int small_icon_id = getResources().getIdentifier(small_icon, "drawable", getPackageName());
            int large_icon_id = getResources().getIdentifier("ic_launcher", "drawable", getPackageName());
            Bitmap largeIcon = BitmapFactory.decodeResource(this.getResources(), large_icon_id);
            // A missing color leaves the default. A malformed one throws here, and the catch below
            // drops the whole notification.
            int colorlights = colors == null ? NotificationCompat.COLOR_DEFAULT : Color.parseColor(colors);

            // The visible title is the app name, not the title from the payload.
            NotificationCompat.Builder notificationBuilder =
                    new NotificationCompat.Builder(getApplicationContext(), channel_id)
                            .setContentTitle( app_name )
                            .setSmallIcon(small_icon_id)
                            .setLargeIcon(largeIcon)
                            .setAutoCancel(true)
                            .setContentIntent(pendingIntent)
                            .setContentText(messageBody).setColor(colorlights);

            if (image != null) {
                NotificationCompat.BigPictureStyle big = new NotificationCompat.BigPictureStyle();
                big.setBigContentTitle(app_name);
                big.setSummaryText(messageBody);
                big.bigPicture(image);
                notificationBuilder.setStyle(big);
                String btn_title = "";
                // With no btn_msg, the action button still appears with an empty label.
                if ( button_msg != null ) {
                    btn_title = button_msg;
                }
                notificationBuilder.addAction( 0, btn_title, pendingIntent );
            } else {
                NotificationCompat.BigTextStyle big = new NotificationCompat.BigTextStyle();
                big.setBigContentTitle(app_name);
                big.setSummaryText(messageBody);
                big.bigText(messageBody);
                notificationBuilder.setStyle(big);
            }

            // The channel is created on every message from Android O on. Creating it again with
            // the same id does not change the importance of an existing channel.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                String description = "Tiger Channel";
                int importance = NotificationManager.IMPORTANCE_HIGH;

                NotificationChannel notificationChannel = new NotificationChannel(channel_id, channel_Name, importance);
                notificationChannel.setDescription(description);

                manager.createNotificationChannel(notificationChannel);
            }

            // A random id lets notifications stack rather than replace each other. The sum can
            // wrap, for example 2147483647 + 7777 becomes -2147475872, which is still a valid id.
            manager.notify(new Random().nextInt() + 7777, /* ID of notification */  notificationBuilder.build());
        } catch (Exception e){e.printStackTrace(); return;}

        Log.d(TAG, "Message sendNotification end" );
    }


}
