/*
 * Reads payment parameters from the launching Intent's extras and passes them to a WeChatPlugin,
 * which initializes and requests payment in one call. It also stores the caller's package name in
 * a static field. A static reference to the most recently created instance is exposed through
 * getContext and getActivity. init followed by pay is a separate two-step path that shares the
 * plugin field.
 */
package com.fensaria.pay;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public class MainActivity extends Activity {

	/**
	 * Null until onCreate runs. After that it holds the latest instance, which both static getters
	 * return.
	 */
	private static MainActivity m_context = null;
	/**
	 * Holds the "pkgname" extra. It stays null if the extra is absent.
	 */
	private static String m_oripkgname = null;
	private WeChatPlugin plugin = null;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		m_context = this;
		
        Intent intent = getIntent();
        // Without extras nothing is read and no payment is started. A missing individual key
        // yields null for that parameter.
        if (intent != null && intent.getExtras() != null) {
			String AppID = intent.getExtras().getString("AppID");
			String PartnerID = intent.getExtras().getString("PartnerID");
			String ApiKEY = intent.getExtras().getString("ApiKEY");
			String NotifyURL = intent.getExtras().getString("NotifyURL");
			String body = intent.getExtras().getString("body");
			String totalfee = intent.getExtras().getString("totalfee");
			String purchase_id = intent.getExtras().getString("purchase_id");
			String prepay_id = intent.getExtras().getString("prepay_id");
			
			String pkgname = intent.getExtras().getString("pkgname");
			// Recorded before initandpay runs, so it is already set when the payment begins.
			setOriginalPKGName(pkgname);
			
			this.initandpay(AppID, PartnerID, ApiKEY, NotifyURL, body, totalfee, purchase_id, prepay_id);
        }
        
    }
	
	/**
	 * Creates a fresh plugin for each call and does not touch the plugin field.
	 */
	public void initandpay(String AppID, String PartnerID, String ApiKEY, String NotifyURL, String body, String totalfee, String purchase_id, String prepay_id) {
		WeChatPlugin plugin = new WeChatPlugin();
		plugin.WeChatinitPay(AppID, PartnerID, ApiKEY, NotifyURL, body, totalfee, purchase_id, prepay_id);
	}
	
	public void init(String AppID, String PartnerID, String ApiKEY, String NotifyURL) {
		plugin = new WeChatPlugin();
		plugin.initWeChat(AppID, PartnerID, ApiKEY, NotifyURL);
	}
	
	/**
	 * init must be called first, because plugin is null until then. The final argument is always
	 * 0.
	 */
	public void pay(String body, String totalfee, String purchase_id, String prepay_id) {
		plugin.WeChatPurchaseRequest(body, totalfee, purchase_id, prepay_id, 0);
	}

	public static Context getContext() {
		return m_context;
	}
	
	public static Activity getActivity() {
		return m_context;
	}
	
	public static void setOriginalPKGName(String pkgname) {
		m_oripkgname = pkgname;
	}
	
	public static String getOriginalPKGName() {
		return m_oripkgname;
	}
	
}
