/*
 * Starts a WeChat login for Unity, optionally limited by a timeout. getCodeWeChat resets the
 * static answered flag and schedules a PluginTimeout report when time is nonzero. It then either
 * sends an auth request with a new random state or reports that WeChat is missing. WXEntryActivity
 * sets the same flag when a response arrives and checks the state, so whichever of response and
 * timeout sets the flag first is the one reported.
 */
package com.fensaria.slotsparadiseAmazon.wxapi;

import android.app.Activity;
import android.content.pm.PackageManager;

import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.unity3d.player.UnityPlayer;

import java.math.BigInteger;
import java.security.SecureRandom;
import java.util.Timer;
import java.util.TimerTask;

public class WeChatPlugin {
	
	static WeChatPlugin _instance;
	boolean isPayPackageexist;
	private IWXAPI api;

	private String AppID;
	private String AppKey;
	Activity _activity;
	private static boolean isCallbacked = false;
	static volatile String authState;
	/** The timeout of the latest request. */
	private static Timer timer;

	public static WeChatPlugin instance()
	{
		_instance = new WeChatPlugin();
		return _instance;
	}

	/**
	 * Timer allows cancel to be called repeatedly, even on a timer already cancelled. With time 0
	 * the old, cancelled timer stays referenced and is harmlessly cancelled again.
	 */
	public static void setIsCallbacked(boolean b)
	{
		isCallbacked = b;
		// A new request, a response or the timeout itself ends the pending timeout and its thread.
		if (timer != null)
			timer.cancel();
	}
	public static boolean getIsCallbacked()
	{
		return isCallbacked;
	}
	
	public void getCodeWeChat(Activity activity, String appID, String appKey, int time)
	{
		System.out.println("getTokenWeChat");
		_activity = activity;
		AppID = appID;
		AppKey = appKey;
		setIsCallbacked(false);

		// A time of 0 disables the timeout report to Unity
		if (time != 0) 
		{
			Timer t = new Timer();
			timer = t;
			TimerTask tt = new TimerTask() {
				@Override
				public void run() {
					System.out.println("Is callbacked? " + isCallbacked);
					if (!getIsCallbacked())
					{
						setIsCallbacked(true);
						UnityPlayer.UnitySendMessage("WeChatManager", "GetCodeFailed", "PluginTimeout");
					}
				}
			};
			// A negative time makes schedule throw IllegalArgumentException.
			t.schedule(tt, time);
		}
		

		isPayPackageexist = isPackageInstalled("com.tencent.mm");
		
		if (isPayPackageexist) 
		{
			api = WXAPIFactory.createWXAPI(_activity, appID, false);
			api.registerApp(appID);

			final SendAuth.Req req = new SendAuth.Req();
			req.scope = "snsapi_userinfo";
			authState = new BigInteger(128, new SecureRandom()).toString(16);
			req.state = authState; 
			api.sendReq(req);
		}
		else 
		{
			// Marking the request answered cancels any timer, so no PluginTimeout follows this
			// report.
			setIsCallbacked(true);
			UnityPlayer.UnitySendMessage("WeChatManager", "GetCodeFailed", "WeChat is not installed");
		}
	}
	
	private boolean isPackageInstalled(String packagename) {
		// getPackageInfo throws NameNotFoundException when the package is absent, and that case is
		// taken as not installed.
		PackageManager pm = _activity.getPackageManager();
		boolean installed = false;
		try {
			pm.getPackageInfo(packagename, PackageManager.GET_ACTIVITIES);
			installed = true;
		} catch (PackageManager.NameNotFoundException e) {
			installed = false;
		}
		return installed;
	}
}
