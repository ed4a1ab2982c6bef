package com.fensaria.slotsparadise.wxapi;

import android.app.Activity;
import android.os.Bundle;

import com.fensaria.WeChat.Login.WeChatLoginListener;
import com.fensaria.WeChat.Login.WeChatLoginPlugin;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.unity3d.player.UnityPlayer;

/**
 * Receives WeChat SDK callbacks, reports the outcome to the Unity object "WeChatManager" and then
 * closes itself.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler{

	static WXEntryActivity _instance;

	private String AppID;
	private String AppKey;
	private String Code;
	Activity _activity;

	private IWXAPI api;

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
		// Any incoming request is reported to Unity as a failure with the reason "REQUEST".
		UnityPlayer.UnitySendMessage("WeChatManager", "GetCodeFailed", "REQUEST");
		switch (req.getType()) 
		{
		default:
			break;
		}

	}

	@Override
	public void onResp(BaseResp resp) {
		// An answer to WeChatLoginPlugin's pending login or share goes to its own listener.
		if (!WeChatLoginPlugin.getIsCallbacked()) {
			WeChatLoginListener.WeChatLoginfinish(resp);
			finish();
			return;
		}
		// The shared flag lets only one of this response or the plugin timeout report to Unity. A
		// response that arrives after the timeout is dropped, but the activity still finishes.
		if (!WeChatPlugin.getIsCallbacked()) 
		{
			WeChatPlugin.setIsCallbacked(true);
			System.out.println("onResp");
			switch (resp.errCode) 
			{
			case BaseResp.ErrCode.ERR_AUTH_DENIED:
				String _Return = "denied";
				UnityPlayer.UnitySendMessage("WeChatManager", "GetCodeFailed", _Return);
				break;

			case BaseResp.ErrCode.ERR_SENT_FAILED:
				_Return = "failed";
				UnityPlayer.UnitySendMessage("WeChatManager", "GetCodeFailed", _Return);
				break;

			case BaseResp.ErrCode.ERR_USER_CANCEL:
				_Return = "cancel";
				UnityPlayer.UnitySendMessage("WeChatManager", "GetCodeFailed", _Return);
				break;

			case BaseResp.ErrCode.ERR_COMM:
				_Return = "common_error";
				UnityPlayer.UnitySendMessage("WeChatManager", "GetCodeFailed", _Return);
				break;

			case BaseResp.ErrCode.ERR_OK:
				SendAuth.Resp authResp = (SendAuth.Resp) resp;
				String expectedState = WeChatPlugin.authState;
				// The state must match the random value made for the latest request. A missing or
				// different state is reported as "failed" and the code is not passed on.
				if (expectedState == null || !expectedState.equals(authResp.state))
				{
					_Return = "failed";
					UnityPlayer.UnitySendMessage("WeChatManager", "GetCodeFailed", _Return);
					break;
				}
				Code = authResp.code;
				UnityPlayer.UnitySendMessage("WeChatManager", "GetCodeSuccessful", Code);
				String _url = "_url=" + Code;
				System.out.println(_url);
				break;

			default:
				_Return = "unknown";
				UnityPlayer.UnitySendMessage("WeChatManager", "GetCodeFailed", _Return);
				break;
			}
		}

		// Runs on every path, including responses ignored after a timeout.
		finish();
	}
}
