/*
 * Handles the intent this activity is started with as a WeChat SDK request or response and reports
 * the outcome to Unity's WeChatManager object. If WeChatPlugin's login is still waiting, onResp
 * marks it answered, which stops its timeout. It then sends the auth code or a reason such as
 * denied, cancel or unknown. The activity finishes after every response, whether reported or not.
 */
package com.fensaria.slotsparadiseAmazon.wxapi;

import android.app.Activity;
import android.os.Bundle;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.unity3d.player.UnityPlayer;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler{
	
	static WXEntryActivity _instance;

	private String AppID;
	private String AppKey;
	private String Code;
	Activity _activity;

	private IWXAPI api;

	/**
	 * Each call builds a new object and replaces the stored one.
	 */
	public static WXEntryActivity instance()
	{
		_instance = new WXEntryActivity();
		return _instance;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		api = WXAPIFactory.createWXAPI(this, AppID, false);
		api.handleIntent(getIntent(), this);
	}

	@Override
	public void onReq(BaseReq req) {
		System.out.println("onreq");
		// Every incoming request is reported as a failure with reason REQUEST; the switch does
		// nothing for any type.
		UnityPlayer.UnitySendMessage("WeChatManager", "GetCodeFailed", "REQUEST");
		switch (req.getType()) 
		{
		default:
			break;
		}

	}

	@Override
	public void onResp(BaseResp resp) {
		if (!WeChatPlugin.getIsCallbacked()) 
		{
			WeChatPlugin.setIsCallbacked(true);
			System.out.println("onResp");
			switch (resp.errCode) 
			{
			case BaseResp.ErrCode.ERR_AUTH_DENIED:
				UnityPlayer.UnitySendMessage("WeChatManager", "GetCodeFailed", "denied");
				break;

			case BaseResp.ErrCode.ERR_SENT_FAILED:
				UnityPlayer.UnitySendMessage("WeChatManager", "GetCodeFailed", "failed");
				break;

			case BaseResp.ErrCode.ERR_USER_CANCEL:
				UnityPlayer.UnitySendMessage("WeChatManager", "GetCodeFailed", "cancel");
				break;

			case BaseResp.ErrCode.ERR_COMM:
				UnityPlayer.UnitySendMessage("WeChatManager", "GetCodeFailed", "common_error");
				break;

			case BaseResp.ErrCode.ERR_OK:
				// The cast assumes an OK response answers the auth request; its state must equal
				// WeChatPlugin.authState, or Unity gets failed.
				SendAuth.Resp authResp = (SendAuth.Resp) resp;
				String expectedState = WeChatPlugin.authState;
				if (expectedState == null || !expectedState.equals(authResp.state))
				{
					UnityPlayer.UnitySendMessage("WeChatManager", "GetCodeFailed", "failed");
					break;
				}
				Code = authResp.code;
				UnityPlayer.UnitySendMessage("WeChatManager", "GetCodeSuccessful", Code);
				System.out.println("_url=" + Code);
				break;

			default:
				UnityPlayer.UnitySendMessage("WeChatManager", "GetCodeFailed", "unknown");
				break;
			}
		}

		finish();
	}
}
