/*
 * Shows the "URL" extra in a WebView that stays hidden until a page finishes loading, with
 * JavaScript switched by the "EnableJavaScript1" extra. Every navigation is loaded back into this
 * same view with no rewriting or routing. The close button finishes the activity without setting a
 * result. WebView_Style0 starts this activity for URLs containing CreateWebView.
 */
package com.fensaria.goldentigerslots;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;

public class WebView_Style1 extends Activity 
{
	private WebView mWebView = null;
	private Button BtnClose = null;
	private Boolean WebView1_JavaScriptEnable = false;
	
	/** Called when the activity is first created. */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int viewID = getResources().getIdentifier("webview_style1", "layout", getPackageName());
        setContentView(viewID);           	    	
    	Bundle bundle = this.getIntent().getExtras();
    	String url = bundle.getString("URL");
    	WebView1_JavaScriptEnable = bundle.getBoolean("EnableJavaScript1");
   	
		int webViewID = getResources().getIdentifier("webView1", "id", getPackageName());
		int btnViewID = getResources().getIdentifier("BtnClose", "id", getPackageName());		
		
		mWebView = (WebView) findViewById(webViewID);
		mWebView.setVisibility(View.INVISIBLE);
	    mWebView.getSettings().setJavaScriptEnabled(WebView1_JavaScriptEnable);
	    mWebView.getSettings().setLoadWithOverviewMode(true); 
	    mWebView.getSettings().setUseWideViewPort(true);
	    mWebView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
	    // Set before loadUrl so that the first load's onPageFinished reveals the view and the
	    // close button.
	    mWebView.setWebViewClient(mWebViewClient);
	    mWebView.loadUrl(url);  
	    
	    BtnClose = (Button)findViewById(btnViewID);
	    BtnClose.setVisibility(View.INVISIBLE);
	    BtnClose.setOnClickListener(new OnClickListener()
	    {
	    	  
			@Override
			public void onClick(View v) {
				finish();
			}
	    	
	    });
    	    	    	
    }
    
    private WebViewClient mWebViewClient = new WebViewClient() {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Loading the URL here and returning true keeps every link inside this WebView instead
            // of sending it to another app.
            view.loadUrl(url);            
            return true;                
        }
        
        @Override
    	public void onPageFinished(WebView view, String url) {
    		super.onPageFinished(view, url);
    		mWebView.setVisibility(View.VISIBLE);
    		BtnClose.setVisibility(View.VISIBLE);   
    	}
    };
}
