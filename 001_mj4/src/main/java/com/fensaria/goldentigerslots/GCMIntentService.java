/*
 * Receives GCM push messages, records any message and reward ids in a shared list, and posts a
 * system notification that opens SlotsActivity. When the message has an image URL, it downloads
 * that image to show as a big picture with an action button. On registration it passes the
 * registration id to the ISlotsNotify set through setNotify.
 */
package com.fensaria.goldentigerslots;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.support.v4.app.NotificationCompat;
import android.text.Html;

import com.google.android.gcm.GCMBaseIntentService;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class GCMIntentService extends GCMBaseIntentService {

	public static final String SENDER_ID = "YOUR_GCM_SENDER_ID";
	private static final String TAG = "push";
	
	/**
	 * Shared by every instance; while it is null, onRegistered only logs.
	 */
	private static ISlotsNotify _notify = null;
	public static List<String> _PushDataList = null;
	
	public GCMIntentService() {
		super(SENDER_ID);
	}
	
	@Override
	protected void onRegistered(Context context, String registrationId) {
		MyLog.i(TAG, "Device registered: regId = " + registrationId);
		if (_notify!=null)
			_notify.notifyGCMRegID(registrationId);
	}
	
	public static void setNotify (ISlotsNotify notify)
	{
		_notify = notify;
	}
	
	@Override
	protected void onUnregistered(Context context, String registrationId) {
		MyLog.i(TAG, "Device unregistered");
	}

	@Override
	protected void onMessage(Context context, Intent intent) {
		
		MyLog.i(TAG, "Received message");
		
		String msg = intent.getStringExtra("msg");
		String _LargePicURL = intent.getStringExtra("big_pic_url");
		String btn_msg = intent.getStringExtra("btn_msg");	
				
		MyLog.i(TAG, "get message:" + msg);
		
		String push_data = "";
		
		String reward_id = intent.getStringExtra("reward_id");
		String msg_id = intent.getStringExtra("msg_id");
		
		// Builds "msg_id,reward_id": "12" and "7" give "12,7", only reward "7" gives ",7", only
		// msg "12" gives "12".
		if(msg_id != null && !msg_id.isEmpty())
		{
			MyLog.i(TAG, "get msg_id:" + msg_id);
			push_data = msg_id;
		}
		
		if(reward_id != null && !reward_id.isEmpty())
		{
			MyLog.i(TAG, "get reward_id:" + reward_id);
			push_data += ("," + reward_id);
		}
		
		if(!push_data.isEmpty())
		{
			// 把有 msg_id 或 reward_id 的推播加入 MyFirebaseMessagingService.sPushDataList (getPushData 讀取)
			if(MyFirebaseMessagingService.sPushDataList == null)
				MyFirebaseMessagingService.sPushDataList = new ArrayList<String>();
			
			MyFirebaseMessagingService.sPushDataList.add(push_data);
		}
		
		// A notification is posted for every message, whether or not it carried ids.
		sentPushMessage(context, msg, _LargePicURL,btn_msg);
	}
	
	private void sentPushMessage(Context context, String message, String LargePicURL, String btn_msg){
		
		int iconId = context.getResources().getIdentifier("ic_launcher", "drawable", getPackageName());
		long when = System.currentTimeMillis();
		Random randomGenerator = new Random();
        // 取得隨機數
        int pushID = randomGenerator.nextInt()+50;
		
		int stringId = context.getResources().getIdentifier("app_name", "string", getPackageName());
		String title = context.getString(stringId);
		
		NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		
		Intent notificationIntent = new Intent(context, SlotsActivity.class);
		// pushID doubles as the request code, so with FLAG_UPDATE_CURRENT each notification keeps
		// its own PendingIntent.
		PendingIntent intent = PendingIntent.getActivity(context, pushID,notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
		
		@SuppressWarnings("deprecation")
		NotificationCompat.Builder _builder = new NotificationCompat.Builder(this);
		_builder.setAutoCancel(true);
		_builder.setSmallIcon(iconId);
		// Null title and message become "" before fromHtml renders their markup.
		if (title==null)
			title="";
		_builder.setContentTitle(Html.fromHtml(title));
		if (message==null)
			message="";
		_builder.setContentText(Html.fromHtml(message));

		if(LargePicURL != null && !LargePicURL.isEmpty())
		{
			Bitmap _LargeIcon =  BitmapFactory.decodeResource(context.getResources(), iconId);
			// Blocks until the image is downloaded; the button action reuses the same intent that
			// opens SlotsActivity.
			Bitmap _LargePic = getBitmapFromURL(LargePicURL);
			_builder.setLargeIcon(_LargeIcon);
			_builder.setStyle(new NotificationCompat.BigPictureStyle().bigPicture(_LargePic).setSummaryText(Html.fromHtml(message)).setBigContentTitle(Html.fromHtml(title)));
			if(btn_msg==null)
				btn_msg = "";
			_builder.addAction(0, btn_msg, intent);
		}
		
		_builder.setContentIntent(intent);
		

		MyLog.i(TAG, "Set Finish  " );

		notificationManager.notify(pushID, _builder.build());
		
		MyLog.i(TAG, "Push!!!!!!  " );
		
		Uri sound_uri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);   
		Ringtone ring = RingtoneManager.getRingtone(context, sound_uri);
		// The default notification sound is played here, separately from the notification itself.
		ring.play();
	}
	
	public Bitmap getBitmapFromURL(String strURL) { 
		   // Returns null when opening or reading the connection throws IOException, and
		   // decodeStream's result otherwise.
		   Bitmap bitmap = null;
		   try {
		      URL url = new URL(strURL);      
		      HttpURLConnection connection = (HttpURLConnection) url.openConnection();
		      connection.setDoInput(true);
		      connection.connect(); 
		      InputStream input = connection.getInputStream();
		      bitmap = BitmapFactory.decodeStream(input);  
		      input.close();
		      connection.disconnect();
		   } catch (IOException e) {
		      e.printStackTrace();        
		   }
		   return bitmap;                         
	}
	
	@Override
	protected void onDeletedMessages(Context context, int total) {
		MyLog.i(TAG, "Received deleted messages notification");
	}

	@Override
	public void onError(Context context, String errorId) {
		MyLog.i(TAG, "Received error: " + errorId);
	}

	@Override
	protected boolean onRecoverableError(Context context, String errorId) {
		MyLog.i(TAG, "Received recoverable error: " + errorId);
		return super.onRecoverableError(context, errorId);
	}

}
