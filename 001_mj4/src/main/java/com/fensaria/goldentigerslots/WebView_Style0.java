/*
 * Shows a page in a WebView that stays hidden behind a "Loading" progress dialog until a page
 * finishes, and then reveals the page and a close button. The starting URL and two JavaScript
 * flags arrive as Intent extras. The host of the starting URL is kept so that later navigations to
 * that same host get auto-login query parameters built from SlotsActivity.USER_AUTO_ID. Each
 * intercepted navigation is then sent to one of three places: a WebView_Style1 activity, an
 * external viewer, or back into this WebView. The close button, the back key and onDestroy each
 * set result code 999 for the caller.
 */
package com.fensaria.goldentigerslots;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.RelativeLayout;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class WebView_Style0 extends Activity 
{
	private View mainView = null;	
	private RelativeLayout mRelativeLayout = null;
	private WebView mWebView = null;
	private Button BtnClose = null;
	/**
	 * Only WebView0_JavaScriptEnable applies to this activity's WebView; WebView1_JavaScriptEnable
	 * is just passed on to WebView_Style1 when a CreateWebView URL is intercepted.
	 */
	private Boolean WebView0_JavaScriptEnable = false;
	private Boolean WebView1_JavaScriptEnable = false;
	/**
	 * Dismissed on the first page finish, on close, on the back key and in onDestroy, so dismiss
	 * may run more than once.
	 */
	private ProgressDialog pd = null; 
	/**
	 * Stays null when no URL extra was given, which makes isStartHost false for every URL, so no
	 * auto-login parameters are ever added.
	 */
	private String mStartHost = null;
	
	/** Called when the activity is first created. */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is looked up by name at run time, so a layout named webview_style0 must exist
        // in this package.
        int viewID = getResources().getIdentifier("webview_style0", "layout", getPackageName());
    	setContentView(viewID);           	
    	    	
    	// The starter must supply extras with a "URL" entry; getExtras gives null when there are
    	// none.
    	Bundle bundle = this.getIntent().getExtras();
    	String url = bundle.getString("URL");
    	if (url != null) {
    		mStartHost = Uri.parse(url).getHost();
    	}
    	// Bundle.getBoolean returns false for a missing key, so JavaScript stays off unless the
    	// starter asks for it.
    	WebView0_JavaScriptEnable = bundle.getBoolean("EnableJavaScript0");
    	WebView1_JavaScriptEnable = bundle.getBoolean("EnableJavaScript1");
   	
		int webViewID = getResources().getIdentifier("webView1", "id", getPackageName());
		
		mWebView = (WebView) findViewById(webViewID);
		// Kept hidden until onPageFinished, so a half-drawn page is never shown.
		mWebView.setVisibility(View.INVISIBLE);
	    mWebView.getSettings().setJavaScriptEnabled(WebView0_JavaScriptEnable);
	    // Together with the wide viewport setting, the page is laid out at its own viewport width
	    // and zoomed out to fit the screen.
	    mWebView.getSettings().setLoadWithOverviewMode(true);
	    mWebView.getSettings().setUseWideViewPort(true);
		mWebView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
	    // Set before loadUrl so that the first load's onPageFinished reaches this client, which is
	    // what reveals the view and dismisses pd.
	    mWebView.setWebViewClient(mWebViewClient);
	    mWebView.loadUrl(url);  
	    // pd is assigned right after loadUrl, but onPageFinished runs later on the main thread, so
	    // pd is already set when it is dismissed there.
	    pd = ProgressDialog.show(this,null, "Loading");
	    
	    BtnClose = (Button)findViewById(getResources().getIdentifier("BtnClose", "id", getPackageName()));
	    BtnClose.setVisibility(View.INVISIBLE);
	    BtnClose.setOnClickListener(new OnClickListener()
	    {

			@Override
			public void onClick(View v) {
				pd.dismiss();	
				setResult(999,null);
				finish();
			}
	    	
	    });
    }
    
    private WebViewClient mWebViewClient = new WebViewClient() {
        // Always returns true, so the WebView never follows a link by itself and every navigation
        // takes one of the three branches below.
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {        	        	
        	  
        	MyLog.i("URL", "shouldOverrideUrlLoading: " + url);
        	Pattern p = Pattern.compile("(?i)cashFlow");
        	Matcher m_cashFlow = p.matcher(url);
        	
        	m_cashFlow.find();
        	
        	// Adds the parameters before any '#' fragment. For example, a start-host URL ending in
        	// /play?x=1#top becomes
        	// /play?x=1&quick_start=True&login_type=auto_id&auto_id=<id>#top, and one ending in
        	// /play becomes /play?quick_start=True&login_type=auto_id&auto_id=<id>.
        	if(SlotsActivity.USER_AUTO_ID.length() > 0 && isStartHost(url)) {
        		String fragment = url.indexOf("#") < 0 ? "" : url.substring(url.indexOf("#"));
        		url = url.substring(0, url.length() - fragment.length());
        		// The fragment has already been cut off here, so a '?' that appears only inside
        		// the fragment does not count as a query.
        		if(url.indexOf("?") > 0) {
        			url = url + "&quick_start=True&login_type=auto_id&auto_id=" + SlotsActivity.USER_AUTO_ID;	
        		} else {
        			url = url + "?quick_start=True&login_type=auto_id&auto_id=" + SlotsActivity.USER_AUTO_ID;
        		}        		
        		url = url + fragment;
        	}	
        	
        	// The auto login id is a credential, so it is kept out of the log
        	MyLog.i("URL", "SlotsActivity.USER_AUTO_ID length: " + SlotsActivity.USER_AUTO_ID.length());
        	MyLog.i("URL", "url: " + (SlotsActivity.USER_AUTO_ID.length() > 0 ? url.replace(SlotsActivity.USER_AUTO_ID, "***") : url));
        	
        	        	
        	// These are case-insensitive matches anywhere in the rewritten URL, including its
        	// query and fragment. CreateWebView is tested first, so a URL containing both words
        	// opens WebView_Style1.
        	Pattern pattern_CreateWebView = Pattern.compile("(?i)CreateWebView");
        	Matcher matcher_CreateWebView = pattern_CreateWebView.matcher(url);	        	
        	
        	Pattern pattern_CreateBrowser = Pattern.compile("(?i)CreateBrowser");
        	Matcher matcher_CreateBrowser = pattern_CreateBrowser.matcher(url);	        	
        	
        	boolean isCreateWebView = matcher_CreateWebView.find();
        	boolean isCreateBrowser = matcher_CreateBrowser.find();
        	
        	if(isCreateWebView == true) {
    			// The URL passed on is the rewritten one, so it keeps any auto-login parameters.
    			// This activity stays in the back stack underneath.
    			Intent style1Intent = new Intent(WebView_Style0.this, WebView_Style1.class);
    			Bundle style1Data = new Bundle();
    			style1Data.putString("URL", url);
    			style1Data.putBoolean("EnableJavaScript1", WebView1_JavaScriptEnable);
    			style1Intent.putExtras(style1Data);      
    			startActivity(style1Intent); 
    		} else if (isCreateBrowser == true) {
    			// ACTION_VIEW hands the URI to whichever installed app handles it.
    			Intent i = new Intent(Intent.ACTION_VIEW,
    			Uri.parse(url));
    			startActivity(i);
    		} else {
    			view.loadUrl(url);            
    		}
            return true;                
        }
        
        @Override
    	public void onPageFinished(WebView view, String url) {
    		super.onPageFinished(view, url);
    		mWebView.setVisibility(View.VISIBLE);
    		BtnClose.setVisibility(View.VISIBLE);
    		pd.dismiss();  
    	}
    };
    
    /**
     * Compares hosts case-insensitively. It returns false when either value is null or when the
     * URL has no host part.
     */
    private boolean isStartHost(String url) {
    	if (mStartHost == null || url == null) {
    		return false;
    	}
    	String host = Uri.parse(url).getHost();
    	return host != null && host.equalsIgnoreCase(mStartHost);
    }
    
    /**
     * Runs on every resume, so a change to SlotsActivity.ORIENTATION_TYPE takes effect when the
     * user returns here. Codes 0 to 11 each select one orientation; for example, 6 gives reverse
     * landscape, and any other value such as 12 or -1 falls back to sensor landscape.
     */
    protected void onResume() {
		super.onResume();		
		MyLog.i("URL", "=== webview === :onResume()");
		
		switch (SlotsActivity.ORIENTATION_TYPE) {
		  case 0:
			MyLog.i("URL", "SlotsActivity.ORIENTATION_TYPE: SCREEN_ORIENTATION_SENSOR_LANDSCAPE (" + SlotsActivity.ORIENTATION_TYPE + ")");
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
		  	break;
		  case 1:
			MyLog.i("URL", "SlotsActivity.ORIENTATION_TYPE: SCREEN_ORIENTATION_SENSOR_PORTRAIT (" + SlotsActivity.ORIENTATION_TYPE + ")");
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
		    break;
		  case 2:
			MyLog.i("URL", "SlotsActivity.ORIENTATION_TYPE: SCREEN_ORIENTATION_USER (" + SlotsActivity.ORIENTATION_TYPE + ")");
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_USER);  
		    break;
		  case 3:
			MyLog.i("URL", "SlotsActivity.ORIENTATION_TYPE: SCREEN_ORIENTATION_SENSOR (" + SlotsActivity.ORIENTATION_TYPE + ")");
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);  
			break;
		  case 4:
			MyLog.i("URL", "SlotsActivity.ORIENTATION_TYPE: SCREEN_ORIENTATION_LANDSCAPE (" + SlotsActivity.ORIENTATION_TYPE + ")");
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);  
			break;
		  case 5:
			MyLog.i("URL", "SlotsActivity.ORIENTATION_TYPE: SCREEN_ORIENTATION_PORTRAIT (" + SlotsActivity.ORIENTATION_TYPE + ")");
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);  
			break;
		  case 6:
			MyLog.i("URL", "SlotsActivity.ORIENTATION_TYPE: SCREEN_ORIENTATION_REVERSE_LANDSCAPE (" + SlotsActivity.ORIENTATION_TYPE + ")");
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
		  	break;
		  case 7:
			MyLog.i("URL", "SlotsActivity.ORIENTATION_TYPE: SCREEN_ORIENTATION_REVERSE_PORTRAIT (" + SlotsActivity.ORIENTATION_TYPE + ")");
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT);
		    break;
		  case 8:
			MyLog.i("URL", "SlotsActivity.ORIENTATION_TYPE: SCREEN_ORIENTATION_FULL_SENSOR (" + SlotsActivity.ORIENTATION_TYPE + ")");
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR);  
		    break;
		  case 9:
			MyLog.i("URL", "SlotsActivity.ORIENTATION_TYPE: SCREEN_ORIENTATION_BEHIND (" + SlotsActivity.ORIENTATION_TYPE + ")");
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_BEHIND);  
			break;
		  case 10:
			MyLog.i("URL", "SlotsActivity.ORIENTATION_TYPE: SCREEN_ORIENTATION_NOSENSOR (" + SlotsActivity.ORIENTATION_TYPE + ")");
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_NOSENSOR);  
			break;
		  case 11:
			MyLog.i("URL", "SlotsActivity.ORIENTATION_TYPE: SCREEN_ORIENTATION_UNSPECIFIED (" + SlotsActivity.ORIENTATION_TYPE + ")");
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);  
			break;
		  default:
			MyLog.i("URL", "===default SlotsActivity.ORIENTATION_TYPE: SCREEN_ORIENTATION_SENSOR_LANDSCAPE (" + SlotsActivity.ORIENTATION_TYPE + ")");
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);  
		    break;
		}
	};

	
	/**
	 * Dismisses pd so the dialog is not left open after this activity is destroyed.
	 */
	protected void onDestroy() {
		MyLog.i("URL", "=== webview === :onDestroy()");		
		super.onDestroy();
		pd.dismiss();
		setResult(999,null);
		finish();
	}
	
	 public boolean onKeyUp(int keyCode, KeyEvent event) {   
		 	
		 	// The result is set before the default key handling runs, so it is already in place if
		 	// that handling finishes the activity.
		 	if (keyCode == KeyEvent.KEYCODE_BACK) {
		 		setResult(999,null);
		 		pd.dismiss(); 
		 	} 
		    return super.onKeyUp(keyCode, event);
	 }	
}
