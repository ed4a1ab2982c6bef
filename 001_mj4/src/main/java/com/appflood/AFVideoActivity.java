/*
 * Shows a video ad from a BannerView in a container centred on the screen, with a skip button and
 * a close button below it, all sized from a 480 px design width. onCreate reads the launch extras,
 * fixes orientation and window flags, scales the sizes and builds the layout, then starts the ad
 * load. Callbacks then drive it: onFinish fits the ad to the space and resizes the container,
 * onComplete enables close, and onClose closes the screen. Every close path goes through
 * requestClose. It runs on the main thread, tears down the ad, tells AdManager whether the video
 * completed, and finishes.
 */
package com.appflood;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import com.appflood.core.AdManager;
import com.appflood.core.BannerView;
import com.appflood.core.UiUtils;
import com.appflood.core.VideoListener;
import com.appflood.util.AppUtils;
import com.appflood.util.Config;

import java.util.HashMap;

public class AFVideoActivity extends Activity implements VideoListener, View.OnClickListener{
	private BannerView adView;
	
	private boolean isPortrait = false;
	private int titleBar = 0;
	/**
	 * Design-time pixel sizes, scaled by density in onCreate before any view uses them.
	 */
	private int adWidth = 400, adHeight = 600;
	private float density = 1;
	private int screenWidth = 0;
	private int skipWidth = 80, closeWidth = 80, skipHeight=60, closeHeight=60, topMargin = 10,bottomMargin = 10, extraMargin = 10;
	private ImageButton skipButton, closeButton;
	private RelativeLayout rootLayout, contentLayout;
	
	/**
	 * Set by onComplete; closeActivity reads it to pick the flag passed to notifyClosed.
	 */
	private boolean isComplete = false;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	    try{
	    	Bundle b = getIntent().getExtras();
	    	boolean isFull = false;
	    	// With no extras the screen is full-screen and landscape, since isPortrait keeps its
	    	// false default.
	    	if(b!=null){
	    		isFull = b.getBoolean("isFull");
		    	isPortrait = b.getBoolean("isPortrait");
		    	titleBar = b.getInt("titlebar");
	    	}else{
	    		isFull = true;
	    	}
	    	if(isPortrait){
		    	// From GINGERBREAD on, the sensor variants let the device flip between the two
		    	// directions of the chosen orientation.
		    	if(Config.sdkVersion>=Build.VERSION_CODES.GINGERBREAD){
		    		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
		    	}else{
		    		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		    	}
	    	}
	    	else{
	    		if(Config.sdkVersion>=Build.VERSION_CODES.GINGERBREAD){
		    		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
		    	}else{
		    		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		    	}
	    	}
	    	// Window features must be requested before setContentView, which is called at the end
	    	// of this method.
	    	requestWindowFeature(Window.FEATURE_NO_TITLE);
	        if(isFull){
	        	getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
	        }
	        DisplayMetrics dm = new DisplayMetrics();
	        getWindowManager().getDefaultDisplay().getMetrics(dm);
			getWindow().setBackgroundDrawableResource(android.R.color.transparent);
	        // For example, a 720 px wide screen gives density 1.5, turning the 400 x 600 ad area
	        // into 600 x 900. If anything above throws, density stays 1 and every size keeps its
	        // default.
	        screenWidth = dm.widthPixels;
	        // sizes are designed for a 480 px wide screen
	        density = (float)screenWidth / 480;
	    }catch(Exception e){
	    	// keep the default sizes
	    }
		adWidth = scale(adWidth);
    	adHeight = scale(adHeight);
		skipWidth = scale(skipWidth);
		closeWidth = scale(closeWidth);
		skipHeight = scale(skipHeight);
		closeHeight = scale(closeHeight);
		topMargin = scale(topMargin);
		bottomMargin = scale(bottomMargin);
		extraMargin = scale(extraMargin);
		
        adView = new BannerView(this);
		adView.setDisplayMode(15);
		adView.setListener(this);
		adView.loadAd( adWidth, adHeight, 7);

        rootLayout = new RelativeLayout(this);
		
		contentLayout = new RelativeLayout(this);
		// The ids matter because RelativeLayout rules such as ALIGN_TOP, RIGHT_OF and ABOVE refer
		// to views by id.
		contentLayout.setId(8755);

        RelativeLayout.LayoutParams frameParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        frameParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        rootLayout.addView(contentLayout,frameParams);
		
		skipButton = new ImageButton(this);
		skipButton.setId(21964);
		skipButton.setOnClickListener(this);
		skipButton.setBackgroundColor(Color.RED);
		RelativeLayout.LayoutParams skipParams = new RelativeLayout.LayoutParams(skipWidth, skipHeight);
		skipParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		skipParams.topMargin = topMargin;
		skipParams.bottomMargin = bottomMargin;
		contentLayout.addView(skipButton,skipParams);
		
		closeButton = new ImageButton(this);
		closeButton.setId(21965);
		// Close stays disabled until onComplete reports the video finished, so only skip works
		// during playback.
		closeButton.setEnabled(false);
		closeButton.setOnClickListener(this);
		closeButton.setBackgroundColor(Color.YELLOW);
		AppUtils.setViewEnabled(closeButton, false);
		RelativeLayout.LayoutParams closeParams = new RelativeLayout.LayoutParams(closeWidth, closeHeight);
		closeParams.addRule(RelativeLayout.ALIGN_TOP,skipButton.getId());
		closeParams.addRule(RelativeLayout.RIGHT_OF,skipButton.getId());
		contentLayout.addView(closeButton,closeParams);
		
        setContentView(rootLayout);
	}
	private int scale(int res){
		// Truncates toward zero, so 10 at density 0.667 gives 6 and 80 at density 1.5 gives 120.
		return (int) ((float)res * density);
	}

	@Override
	public void onFinish(HashMap<String,Object> nativeMap) {
		AppUtils.log();
		// The values are unboxed straight from the map, so "result", "w" and "h" must be present.
		boolean result = (Boolean)nativeMap.get("result");
		int w = (Integer)nativeMap.get("w");
		int h = (Integer)nativeMap.get("h");
        boolean isResize = false;
		if(nativeMap.containsKey("resize"))
			isResize = (Boolean)nativeMap.get("resize");
		if(result){
			int newW,newH;
			if(w>0 && h>0){
				// fit the ad into the available area keeping its aspect ratio
				float imgRatio = (float)w / (float) h;
				float adRatio = (float)adWidth / (float)adHeight;
				// Example with a 400 x 600 area: a 300 x 200 ad (ratio 1.5, above 0.667) is
				// width-bound and gets 400 x 266. A 200 x 400 ad (ratio 0.5) is height-bound and
				// gets 300 x 600.
				if(imgRatio>adRatio){
					newW = adWidth;
					newH = (int) (newW / imgRatio); 
				}else{
					newH = adHeight;
					newW = (int) (newH * imgRatio);
				}
				
			} else {
				newW = adWidth;
				newH = adHeight;
			}
			AppUtils.log();
			View view = adView.getView();
			// The view already has a parent when a previous onFinish attached it, so only its size
			// is updated. Otherwise it is added centred above the skip button.
			if(view.getParent()!=null){
				RelativeLayout.LayoutParams bLlp = (RelativeLayout.LayoutParams) view.getLayoutParams();
    	    	bLlp.width = newW;
    	    	bLlp.height = newH;
    	    	contentLayout.updateViewLayout(view, bLlp);
			}else{
	    	    RelativeLayout.LayoutParams bLlp = new RelativeLayout.LayoutParams(newW,newH);
	    	    bLlp.addRule(RelativeLayout.CENTER_HORIZONTAL);
	    	    bLlp.addRule(RelativeLayout.ABOVE,skipButton.getId());
	    	    AppUtils.logError(" madlayout "+contentLayout+" banner "+adView.getView() +" parent "+adView.getView().getParent());
				contentLayout.addView(view,bLlp);
			}
			
			// Both buttons get the same left margin, and close sits RIGHT_OF skip, which gives
			// three equal gaps. For newW 400 with two 80 px buttons: (400-80-80)/3 = 80, so 80
			// gap, skip, 80 gap, close, 80 left over.
			int leftMargin = (int) ((float)(newW - skipWidth - closeWidth) / 3f);
			AppUtils.log();
			RelativeLayout.LayoutParams skipLp = (RelativeLayout.LayoutParams) skipButton.getLayoutParams();
			skipLp.leftMargin = leftMargin;
			contentLayout.updateViewLayout(skipButton, skipLp);
			RelativeLayout.LayoutParams closeLp = (RelativeLayout.LayoutParams) closeButton.getLayoutParams();
			closeLp.leftMargin = leftMargin;
			contentLayout.updateViewLayout(closeButton, closeLp);
			
			RelativeLayout.LayoutParams contentlp = (RelativeLayout.LayoutParams) contentLayout.getLayoutParams();
			contentlp.width = newW;
			// Height covers the ad plus the button row and its top, bottom and extra margins.
			contentlp.height = newH + topMargin + bottomMargin + skipHeight + extraMargin;
			rootLayout.updateViewLayout(contentLayout, contentlp);
		}else{
			requestClose();
		}

		// Runs for both outcomes, so AdManager also hears about a failed load after the close is
		// requested.
		AdManager.getInstance().notifyLoaded(result, 512);
	}

	@Override
	public void onComplete() {
		AppUtils.logDebug(" ccccccccccccccc ");
		isComplete = true;
		AppUtils.setViewEnabled(closeButton, true);
	}

	@Override
	public void onClick() {
	}
	@Override
	public void onClose() {
		requestClose();
	}
	@Override
	public void onClick(View v) {
		AppUtils.log();
		if(v==skipButton){
			requestClose();
		}else if(v==closeButton){
			requestClose();
		}
	}
	private void requestClose() {
		// Views may only be touched on the main thread, and callbacks can arrive from other
		// threads.
		if(UiUtils.isMainThread())
			closeActivity();
		else
			UiUtils.runOnMainThread(new Runnable() {
				public void run() {
					closeActivity();
				}
			});
	}
	private void closeActivity() {
		if(rootLayout!=null)
			rootLayout.removeAllViews();
		if(adView!=null){
			adView.destroy();
			adView = null;
		}
    	// Views are cleared and the ad destroyed before AdManager is notified. Nulling adView
    	// means a second close skips destroy.
    	AdManager.getInstance().notifyEvent(false, AppUtils.buildParams("type",512));
		// Closing before onComplete passes true, and closing after completion passes false.
		if(isComplete)
			AdManager.getInstance().notifyClosed(false);
		else
			AdManager.getInstance().notifyClosed(true);
		AFVideoActivity.this.finish();
	}
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
    	boolean result = true;
    	  // Back is consumed (returns true) and closes the screen like skip does; any exception
    	  // from the close is swallowed.
    	  if (keyCode == KeyEvent.KEYCODE_BACK) { 
    		  try{
    			  requestClose();
  		  }catch(Throwable e){
  		  }
    	  }else{
    		  result = super.onKeyDown(keyCode, event);
    	  }
  	    return result;
  	}
}
