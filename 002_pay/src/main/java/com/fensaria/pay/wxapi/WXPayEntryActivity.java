/*
 * Receives the pay answer: onCreate gives its starting intent to a WeChat API built with no app
 * id, which turns it into a response for onResp; requests coming from WeChat through onReq are
 * ignored.
 */
package com.fensaria.pay.wxapi;

import android.app.Activity;
import android.os.Bundle;

import com.fensaria.pay.WeChatListener;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

/** Where the WeChat app sends the pay answer: it goes to WeChatListener, and this screen closes. */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		WXAPIFactory.createWXAPI(this, null, false).handleIntent(getIntent(), this);
		// finish is called within onCreate itself, so the screen never stays up; the tests check
		// isFinishing.
		finish();
	}

	@Override
	public void onReq(BaseReq req) {
	}

	@Override
	public void onResp(BaseResp resp) {
		WeChatListener.WeChatPayfinish(resp);
	}
}
