/*
 * Hosts the Unity player inside an inflated layout and exposes device, network, storage, push and
 * deep-link queries as plain public methods. onResume copies the launching link's query values
 * into the serial and coupon fields. Those values stay until the getters read them and the init
 * setters clear them. Web pages open either as a separate activity, which gets the URL and
 * JavaScript flags in a Bundle, or as an in-layout WebView placed by the stored geometry fields.
 * USER_AUTO_ID, set by the five-argument ShowWebView, is appended as login parameters to outgoing
 * URLs, and a 999 result from the web activity is forwarded to the stored Unity callback.
 */
package com.fensaria.goldentigerslots;

import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.PowerManager;
import android.os.StatFs;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;

import com.fensaria.ArkMainActivity;
import com.unity3d.player.UnityPlayer;
import com.unity3d.plugin.UnityAndroidPermissions;

import java.io.File;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SlotsActivity extends ArkMainActivity implements ISlotsNotify
{

	/**
	 * Static, so the WebViewClient and both ShowWebView overloads see the same value; while it is
	 * empty, no auto-login parameters are added anywhere.
	 */
	public static String USER_AUTO_ID = "";
	private ActivityProxyObjectHelper _proxyHelper;
	private String m_snID = "";
	private String m_couponData = "";
    /**
     * Overwritten with the parsed OrientationType argument on every five-argument ShowWebView
     * call.
     */
    public static int ORIENTATION_TYPE;
    private WebView mWebView = null;
    private View mainView = null;
    /**
     * Unity target for the web activity's result; both this and CallbackMethodName must be
     * non-null before any UnitySendMessage is made with them.
     */
    private String CallbackGameObject = null;
    private String CallbackMethodName = null;
    /**
     * Copied into the Bundle as EnableJavaScript0/EnableJavaScript1; the setters below turn any
     * nonzero int into true.
     */
    private Boolean WebView0_JavaScriptEnable = true;
    private Boolean WebView1_JavaScriptEnable = true;
	PowerManager.WakeLock wakeLock = null;
	private static final int REQUEST_CODE = 10101010;
	/**
	 * checkPermission tests these in order; a single missing one makes it request the whole array
	 * again.
	 */
	static final String[] PERMISSIONS = new String[] {"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.GET_ACCOUNTS","android.permission.READ_PHONE_STATE"};
	private UnityAndroidPermissions mUnityAndroidPermissions;
	private boolean m_isPermissionPass = true;
	/**
	 * Name of the Unity object that receives notifyGCMRegID; setUnityAlias replaces it.
	 */
	String mUnityAlias = "test";

	/**
	 * Pixel geometry and page for the embedded WebView: the argument form of ShowWebViewX
	 * overwrites them and the no-argument form reuses the last values; mUrl is also the reference
	 * host for isSameHostAsPage.
	 */
	int mLeft = 100;
	int mTop = 100;
	int mWidth = 800;
	int mHeight = 800;
	String mUrl = "https://www.game.example/ThreeInOnePage?lang=en&platform=fb";

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

        // Layout and ids are looked up by resource name at runtime, so the XML must keep the names
        // webview_stylex, UnityView1 and WebLayout1.
        int webview_styleID = getResources().getIdentifier("webview_stylex", "layout", getPackageName());
        MyLog.i("sdk", "webview_stylexID: " + webview_styleID);
        mainView = mActivity.getLayoutInflater().inflate(webview_styleID, null);
        mActivity.setContentView(mainView);

        // The Unity view is moved into the UnityView1 container, so it shares one hierarchy with
        // the WebLayout1 container that ShowWebViewX fills.
        View unityView = mUnityPlayer.getView();
        int layout1ID = getResources().getIdentifier("UnityView1", "id", getPackageName());
        MyLog.i("sdk", "webviewID: " + layout1ID);
        RelativeLayout unitylayout = (RelativeLayout) mainView.findViewById(layout1ID);

        if (unitylayout == null){
            MyLog.i("sdk", "unitylayout: " + unitylayout);
        }
        unitylayout.addView(unityView);

		// A failure here is only logged, and the activity keeps starting without the helper.
		try{
			_proxyHelper = new ActivityProxyObjectHelper(this);
			_proxyHelper.onCreate(savedInstanceState);
		}catch(Exception e){
			Log.i("Prime31","Failed to create proxyHelper: "+e.getMessage());
		}

		// GCMIntentService is given this activity as its ISlotsNotify target.
		GCMIntentService.setNotify(this);

		// Oreo and later need a notification channel
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
		{
			createNotificationChannel("GoldenTiger","Setting", NotificationManager.IMPORTANCE_DEFAULT);
		}
	}

	/**
	 * Runs only on API 26 and above, as the guard in onCreate ensures; the description is set to
	 * the channel name and badges are enabled.
	 */
	@TargetApi(Build.VERSION_CODES.O)
	private void createNotificationChannel(String channelId, String channelName, int importance) {
			NotificationChannel channel = new NotificationChannel(channelId, channelName, importance);
			channel.setDescription(channelName);
			channel.setLightColor(Color.CYAN);
			channel.canShowBadge();
			channel.setShowBadge(true);
			NotificationManager notificationManager = (NotificationManager)getSystemService(NOTIFICATION_SERVICE);

			notificationManager.createNotificationChannel(channel);
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Paired with releaseWakeLock in onStop, so the screen is kept bright only while the
		// activity is visible.
		acquireWakeLock();
	}

	@Override
	protected void onStop() {
		super.onStop();
		releaseWakeLock();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();

		MyLog.i("URL", "onResume() ");
		try {
			setSnIdFromURL();
			setCouponDataFromURL();
			// The intent is replaced with an empty one. A later onResume with no new link then
			// finds no data and clears both fields instead of reading the same link again.
			setIntent(new Intent());
		} catch (Exception e) {
			e.printStackTrace();
			MyLog.i("URL", "onResume error");
		}
	}

	/**
	 * Returns true only if every permission is already granted when called. Otherwise it starts an
	 * asynchronous request and returns false at once, and the outcome arrives later through the
	 * callbacks. A new UnityAndroidPermissions is made on each call.
	 */
	boolean checkPermission()
	{
		boolean bHaveAllPermission = true;
		mUnityAndroidPermissions = new UnityAndroidPermissions();
		for (String permission : PERMISSIONS)
		{
			if (!mUnityAndroidPermissions.IsPermissionGranted(mActivity, permission)){
				bHaveAllPermission = false;
				break;
			}
		}

		if (!bHaveAllPermission)
		{
			MyLog.i("URL", "bHaveAllPermission is false");
			mUnityAndroidPermissions.RequestPermissionAsync (mActivity, PERMISSIONS, new UnityAndroidPermissions.IPermissionRequestResult(){
			
				@Override
				public void OnPermissionGranted(String permission) {
				MyLog.i("URL", "OnPermissionGranted " + permission);
				}
			
				@Override
				public void OnPermissionDenied(String permission) { // lead the user to the settings page after a denial
					MyLog.i("URL", "app pause On PermissionDenied " + permission);
					AlertDialog.Builder builder = new AlertDialog.Builder(ArkMainActivity.mContext);

					// Title and button texts come from string resources by name, with English
					// fallbacks when the resource text is empty.
					int titleTextID = getResources().getIdentifier("gh_setting_intro", "string", getPackageName());
					String title = getResources().getString(titleTextID);
					if (title == null || title.isEmpty())
						title = "Click[Settings],then select [Permissions] and set [Contacts],[Phone],and [Storage]to [ON] to start the game.";
					builder.setTitle(title);
					builder.setIcon(android.R.drawable.ic_dialog_alert);
					builder.setCancelable(false);

					int btnTextID = getResources().getIdentifier("gh_setting_btn", "string", getPackageName());
					String btnText = getResources().getString(btnTextID);
					if (btnText == null || btnText.isEmpty())
						btnText = "Settings";
					builder.setPositiveButton(btnText, new DialogInterface.OnClickListener()
					{
						public void onClick(DialogInterface dialog, int which)
						{
							Log.i("SlotsActivity", "點擊前往設定");

							Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS", Uri.fromParts("package", getPackageName(), null));
							intent.addCategory(Intent.CATEGORY_DEFAULT);
							// NEW_TASK runs settings in its own task; NO_HISTORY and
							// EXCLUDE_FROM_RECENTS keep that screen off the back stack and out of
							// recents.
							intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
							intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
							intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
							startActivity(intent);

							finish();
						}});

					builder.show();
				}
		 	});
		}

		return bHaveAllPermission;
	}

	/**
	 * Stores the new intent so the onResume that follows parses its link instead of the old one.
	 */
	protected void onNewIntent(Intent intent)
	{
		super.onNewIntent(intent);
		setIntent(intent);
	}

	/**
	 * Uses the telephony device id and falls back to Settings.Secure ANDROID_ID when that id is
	 * null.
	 */
	private String getSoloId()
	{
		TelephonyManager telephonyMgr = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
		String soloId = telephonyMgr.getDeviceId();
		if (soloId == null) {
			soloId = android.provider.Settings.Secure.getString(getContentResolver(), android.provider.Settings.Secure.ANDROID_ID);
		}
		return soloId;
	}

	public void notifyGCMRegID(String id) {
		// Sends the registration id to the object named by mUnityAlias, method notifyGCMRegID.
		UnityPlayer.UnitySendMessage(mUnityAlias, "notifyGCMRegID", id);
	}

	public void setUnityAlias(String name) {
		mUnityAlias = name;
	}

	public void changeUser(String uid) {
		// uid must be non-null, because toString is called on it before the assignment.
		MyLog.i("pay", "changeUser:" +uid.toString());
		userID=uid;
	}

	/**
	 * A link with sn=abc gives "abc", a link without sn gives "", and an intent with no data also
	 * gives "".
	 */
	private void setSnIdFromURL() {
		Intent intent = getIntent();
	    Uri uri = intent.getData();

		if (uri != null) {           
			String snID = uri.getQueryParameter("sn");
			
			if (snID == null) {
				snID = "";
			}

			m_snID = snID;
			MyLog.i("URL", "assign m_snID: " + m_snID);
		}
		else {
			m_snID = "";
		}
	}

	/**
	 * All four query values are required: limited_times=3, amount=50, type=1, coupon_id=9 give
	 * "3,50,1,9", and any missing one gives "". Commas inside a value are not escaped.
	 */
	private void setCouponDataFromURL() {
		Intent intent = getIntent();
	    Uri uri = intent.getData();

		if (uri != null) {
			String limit = uri.getQueryParameter("limited_times");
			String coupon = uri.getQueryParameter("amount");
			String type = uri.getQueryParameter("type");
			String cid = uri.getQueryParameter("coupon_id");
			
			if (limit == null || coupon == null || type == null || cid == null) {
				m_couponData = "";
			}
			else {
				m_couponData = limit + "," + coupon + "," + type + "," + cid;
			}

			MyLog.i("URL", "assign m_couponData: " + m_couponData);
		}
		else {
			m_couponData = "";
		}
	}

	/**
	 * Returns the default display's pixel size as JSON, such as {"width":1080 , "height":1920}.
	 */
	public String getResolution()
	{
		DisplayMetrics metrics = new DisplayMetrics();
	    Display display = getWindowManager().getDefaultDisplay();
		display.getMetrics(metrics);

		return String.format("{\"width\":%1$d , \"height\":%2$d}",metrics.widthPixels,metrics.heightPixels);
	}

	public String getVersionName()
	{
		String versionName = "";
		try{
			versionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
		}catch (PackageManager.NameNotFoundException e){
            e.printStackTrace();
        }
		return versionName;
	}

	/**
	 * Returns "" when there is no Wi-Fi manager or connection info.
	 */
	public String getMacAddress()
	{
		String result = "";
		WifiManager wifiManager = (WifiManager) getSystemService (Context.WIFI_SERVICE);
		if (wifiManager != null){
			WifiInfo wiFiInfo = wifiManager.getConnectionInfo();
			if (wiFiInfo != null)
				result = wiFiInfo.getMacAddress();
		}
		return result;
	}

	/**
	 * isUseWifi can be true only when the active network is connected and its type name is exactly
	 * "WIFI", so a connected mobile network gives {"isConnect":true , "isUseWifi":false }. With no
	 * active network, both values are false.
	 */
	public String getConnectInfo()
	{
		boolean nowConnect = false;
		boolean useWifi = false;
		ConnectivityManager manager = (ConnectivityManager) getSystemService (Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetwork = manager.getActiveNetworkInfo();
		if (activeNetwork != null){
			nowConnect = activeNetwork. isConnected();

			if (nowConnect)
				useWifi = activeNetwork.getTypeName().equals("WIFI");
		}

		return String.format("{\"isConnect\":%1$b , \"isUseWifi\":%2$b }",nowConnect,useWifi);
	}

	/**
	 * The volume is chosen by getIsInstallToSDCard. The free space is availableBlocks times
	 * blockSize as a decimal string, so 1,000,000 blocks of 4096 bytes give "4096000000". The
	 * product is taken in long to avoid int overflow.
	 */
	public String getCanUseStorageSpace()
	{
		File path =
			getIsInstallToSDCard()?
			Environment.getExternalStorageDirectory():
			Environment.getDataDirectory();

		StatFs stat = new StatFs(path.getPath());
		long blockSize = stat.getBlockSize();
		long availableBlocks = stat.getAvailableBlocks();
		long availableBytes = availableBlocks * blockSize;
		return Long.toString(availableBytes);
	}

	/**
	 * Compares the first path segment of the APK source directory with "data":
	 * "/data/app/x/base.apk" gives offset 1 and the next slash at 5, so the segment is "data" and
	 * the result is false; "/mnt/asec/x.apk" gives "mnt" and true. The path needs at least two
	 * slashes, or substring throws.
	 */
	public boolean getIsInstallToSDCard()
	{
		boolean isSDCard = false;
		String path = getApplication().getApplicationInfo().sourceDir;
		int offset = path.indexOf("/") + 1;
		isSDCard = !path.substring(offset, path.indexOf("/", offset)).equals("data");

		return isSDCard;
	}

	public String getVersionForOS()
	{
		return Build.VERSION.RELEASE;
	}

	public String getDeviceName()
	{
		return Build.MANUFACTURER + " " + Build.MODEL;
	}

	public String getLanguage()
	{
		return Locale.getDefault().getLanguage();
	}

	public String getCountry()
	{
		return Locale.getDefault().getCountry();
	}

	/**
	 * Installed only on the embedded WebView made by ShowWebViewX; it handles every navigation
	 * there.
	 */
	private WebViewClient mWebViewClient = new WebViewClient() {
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			MyLog.i("URL", "shouldOverrideUrlLoading: " + url);

			Pattern cashflowPattern = Pattern.compile("(?i)cashFlow");
			Matcher cmResult = cashflowPattern.matcher(url);
			cmResult.find();

			// Login parameters are added only when an auto id is set, "auto_id=" does not already
			// appear after position 0, and the target host matches mUrl's host.
			if (USER_AUTO_ID.length() <= 0 || url.indexOf("auto_id=") > 0 || !isSameHostAsPage(url)) {
				// do nothing		
			}
			else {
				// The fragment is split off so the parameters go into the query: "p?a=1#top" with
				// id 42 becomes "p?a=1&quick_start=True&login_type=auto_id&auto_id=42#top".
				String fragment = url.indexOf("#") < 0 ? "" : url.substring(url.indexOf("#"));
				url = url.substring(0, url.length() - fragment.length());
				if (url.indexOf("?") > 0) {
					url += "&quick_start=True&login_type=auto_id&auto_id=" + USER_AUTO_ID;
				}
				else {
					url += "?quick_start=True&login_type=auto_id&auto_id=" + USER_AUTO_ID;
				}
				url += fragment;
			}
			MyLog.i("URL", "USER_AUTO_ID: " + USER_AUTO_ID);
			MyLog.i("URL", "url: " + url);

			Pattern webviewPattern = Pattern.compile("(?i)CreateWebView");
			Matcher cwResult = webviewPattern.matcher(url);
			Pattern browserPattern = Pattern.compile("(?i)CreateBrowser");
			Matcher cbResult = browserPattern.matcher(url);

			// Both markers are searched case-insensitively anywhere in the final URL; when both
			// appear, CreateWebView wins.
			boolean webviewBool = cwResult.find();
			boolean browserBool = cbResult.find();
			if (webviewBool)
			{
				// Opens WebView_Style1, passing only the EnableJavaScript1 flag.
				Intent intent = new Intent(SlotsActivity.this, WebView_Style1.class);

			    Bundle data = new Bundle();
			    data.putString("URL", url);
			    data.putBoolean("EnableJavaScript1", WebView1_JavaScriptEnable);

				intent.putExtras(data);		

				startActivity(intent);
			}
			else if (browserBool)
			{
				Intent intent = new Intent(Intent.ACTION_VIEW,Uri.parse(url));
				startActivity(intent);
			}
			else {
				// Returning true below stops the WebView's own loading, so this loadUrl is the
				// only way a plain link gets followed.
				view.loadUrl(url);
			}

			return true;
		}

		@Override
		public void onPageFinished(WebView view, String url) {
			super.onPageFinished(view, url);
        }
	};

	/**
	 * Case-insensitive host match; false if either URL is null or has no parseable host.
	 */
	private boolean isSameHostAsPage(String url) {
		if (url == null || mUrl == null)
			return false;
		String host = Uri.parse(url).getHost();
		String pageHost = Uri.parse(mUrl).getHost();
		return host != null && pageHost != null && host.equalsIgnoreCase(pageHost);
	}

	/**
	 * The init setters reset the values to empty, so a value read once is not returned again until
	 * onResume parses a new link.
	 */
	public String getSNId(){MyLog.i("URL", "get m_snID: " + m_snID); return m_snID;}
	public void setSNInit() {m_snID = ""; MyLog.i("URL", "set m_snID: " + m_snID);}
	public String getCouponData() {MyLog.i("URL", "get m_couponData: " + m_couponData); return m_couponData;}
	public void setCouponDataInit() {m_couponData = ""; MyLog.i("URL", "set m_couponData: " + m_couponData);}
	/**
	 * Answers 1 or 0 instead of a boolean by scanning the installed-package list for an exact name
	 * match.
	 */
	public int getInstalledPackage(String packageName) {
		Log.d("SLOTS", packageName);
		PackageManager pm = getPackageManager();
		List<PackageInfo> packinfos = pm.getInstalledPackages(0);
		Boolean isInstalled = false;
		for(int i=0; i<packinfos.size(); i++)
		{
			String tempPackageName = packinfos.get(i).packageName;
			if(tempPackageName.equals(packageName))
			{
				isInstalled = true;
				break;
			}
		}
		return isInstalled ? 1 : 0;
	}



	/**
	 * The lock is created and acquired only when none exists. It has no timeout, so it is held
	 * until releaseWakeLock runs.
	 */
	private void acquireWakeLock() {
		if (wakeLock == null) {   
			//lazy loading: first call, create wakeLock via PowerManager.
			PowerManager pm = (PowerManager)getSystemService(Context.POWER_SERVICE);
			wakeLock = pm.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK, this.getClass().getCanonicalName());          
			wakeLock.acquire();         
		} 
	}

	private void releaseWakeLock() {
		// Setting the lock to null after release lets the next onStart create and acquire a fresh
		// one.
		if (wakeLock != null && wakeLock.isHeld()) {        
			wakeLock.release(); 
			wakeLock = null;    
		} 
	}

	public void onActivityResult(int requestCode, int resultCode, Intent intent)
    {
        // when the WebView closes, pass the result on to Unity
        if(resultCode == 999){
            if(CallbackGameObject!=null && CallbackMethodName!=null)
                UnityPlayer.UnitySendMessage(CallbackGameObject, CallbackMethodName, String.valueOf(resultCode)); 
            return;
        }
        
		MyLog.i("prime31Debug", requestCode + ":" + resultCode);
		// All other results go first to the proxy helper and then to the base activity.
		_proxyHelper.onActivityResult(requestCode,resultCode, intent);
		super.onActivityResult(requestCode, resultCode, intent);
	}

    public void exitGameHandle(){}

	/**
	 * Joins the non-empty entries with ";": ["a","","b"] gives "a;b", and a list of only empty
	 * strings gives "". It returns null when the list is null or empty.
	 */
	public String getPushData()
	{
		if(MyFirebaseMessagingService.sPushDataList == null || MyFirebaseMessagingService.sPushDataList.size() == 0)
			return null;
		
		String result = "";

		for(String str : MyFirebaseMessagingService.sPushDataList)
		{
			MyLog.i("push", "getRewardId single data:" + str);
			if(!str.isEmpty()){
				if(result == "")
					result = str;
				else
					result += (";" + str);
			}
		}
		return result;
	}

	public void cleanPushData()
	{
		if(MyFirebaseMessagingService.sPushDataList != null)
		{
			// The list is cleared and then set to null, so getPushData returns null until the list
			// is filled again.
			MyFirebaseMessagingService.sPushDataList.clear();
			MyFirebaseMessagingService.sPushDataList = null;
		}
	}

    public void SetWebView0_EnableJavaScripts(int avalible){WebView0_JavaScriptEnable = (avalible == 0) ? false : true;}
    public void SetWebView1_EnableJavaScripts(int avalible){WebView1_JavaScriptEnable = (avalible == 0) ? false : true;}
    /**
     * Adds the same auto-login parameters, but with no host check and no fragment handling. It
     * uses startActivity, so no result reaches onActivityResult.
     */
    public void ShowWebView(final String url)
    {
        String nUrl = url;
        
        if (USER_AUTO_ID.length() <= 0 || nUrl.indexOf("auto_id=") > 0) {
                    // do nothing
        }
        else {
                if (nUrl.indexOf("?") > 0) {
                        nUrl += "&quick_start=True&login_type=auto_id&auto_id=" + USER_AUTO_ID;
                }
                else {
                        nUrl += "?quick_start=True&login_type=auto_id&auto_id=" + USER_AUTO_ID;
                }
        }
        
		Intent intent = new Intent(mContext, WebView_Style0.class);

		Bundle data = new Bundle();
		data.putString("URL", nUrl);
		data.putBoolean("EnableJavaScript0", WebView0_JavaScriptEnable);
		data.putBoolean("EnableJavaScript1", WebView1_JavaScriptEnable);

		intent.putExtras(data);		

		startActivity(intent);
    }

    public void ShowWebView(String url, String callbackGameObject, String callbackMethodName, String autoID, String OrientationType)
    {
        MyLog.i("URL", "ShowWebView: OrientationType = " + OrientationType);
        
        // A non-numeric OrientationType throws here, before any of the callback or auto id fields
        // change.
        ORIENTATION_TYPE = Integer.parseInt(OrientationType);
        CallbackGameObject = callbackGameObject;
        CallbackMethodName = callbackMethodName;
        USER_AUTO_ID = autoID;

        if (USER_AUTO_ID.length() <= 0 || url.indexOf("auto_id=") > 0) {
			// do nothing		
		}
		else {
			if (url.indexOf("?") > 0) {
				url += "&quick_start=True&login_type=auto_id&auto_id=" + USER_AUTO_ID;
			}
			else {
				url += "?quick_start=True&login_type=auto_id&auto_id=" + USER_AUTO_ID;
			}
		}

        Pattern browserPattern = Pattern.compile("(?i)CreateBrowser");
        Matcher cbResult = browserPattern.matcher(url);
        
        if (cbResult.find())
        {
            // The external browser path sends 999 to the callback at once, since that path has no
            // result of its own.
            if(CallbackGameObject!=null && CallbackMethodName!=null)
                UnityPlayer.UnitySendMessage(CallbackGameObject, CallbackMethodName, String.valueOf(999));
            
            Intent intent = new Intent(Intent.ACTION_VIEW,Uri.parse(url));
            startActivity(intent);
        }
        else
        {
            MyLog.i("URL", "ShowWebView: " + callbackGameObject + ", " + callbackMethodName + ", " + autoID);
            Intent intent = new Intent(mContext, WebView_Style0.class);

            Bundle data = new Bundle();
            data.putString("URL", url);
            data.putBoolean("EnableJavaScript0", WebView0_JavaScriptEnable);
            data.putBoolean("EnableJavaScript1", WebView1_JavaScriptEnable);

            intent.putExtras(data);		

            // Started for a result so that a 999 returned by WebView_Style0 reaches the callback
            // through onActivityResult.
            startActivityForResult(intent, 0);
        }
    }

	/**
	 * Hides the embedded WebView without removing it, so the next ShowWebViewX reuses it with its
	 * history and client.
	 */
	public void CloseWebViewX()
	{
		runOnUiThread(new Runnable()
		{
			public void run() {
				if (mWebView != null)
				{
					mWebView.setVisibility(View.GONE);
				}
			}
		});
	}

	/**
	 * Stores the geometry and URL and then delegates, so later no-argument calls repeat them.
	 */
	public void ShowWebViewX(int x, int y, int width, int height, String url)
	{
		mLeft = x;
		mTop = y;
		mWidth = width;
		mHeight = height;
		mUrl = url;
		ShowWebViewX();
	}

	public void ShowWebViewX()
	{
		// Runs on the UI thread. The first call creates the WebView with JavaScript on and
		// mWebViewClient attached, then adds it to WebLayout1. Later calls only reposition it,
		// make it visible and reload mUrl. Only the left and top margins place it.
		runOnUiThread(new Runnable() {  
            public void run() 
            { 
                RelativeLayout.LayoutParams layoutParms = new RelativeLayout.LayoutParams(mWidth, mHeight);  
                layoutParms.setMargins(mLeft,mTop,0,0);
                if (mWebView != null){
					mWebView.setLayoutParams(layoutParms);
					mWebView.setVisibility(View.VISIBLE);
					mWebView.loadUrl(mUrl);
                }else{
                    int layout1ID = getResources().getIdentifier("WebLayout1", "id", getPackageName());
                    RelativeLayout layout1 = (RelativeLayout) mainView.findViewById(layout1ID);
                    mWebView = new WebView(mActivity);

                    mWebView.getSettings().setJavaScriptEnabled(true);
                    mWebView.getSettings().setLoadWithOverviewMode(true);
					mWebView.getSettings().setUseWideViewPort(true);
					mWebView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
					mWebView.setWebViewClient(mWebViewClient);
                    mWebView.loadUrl(mUrl);
                    layout1.addView(mWebView,layoutParms);
                }

            }               
        });     
	}
}
