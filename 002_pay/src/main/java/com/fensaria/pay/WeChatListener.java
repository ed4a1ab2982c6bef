/*
 * Turns a WeChat SDK payment response into a status, 0 for success and 1 otherwise, plus a JSON
 * result. Both are then handed to WeChatPlugin.CallBacktoOriginPKG.
 */
package com.fensaria.pay;

import com.tencent.mm.sdk.modelbase.BaseResp;

public class WeChatListener {
	
	public static void WeChatPayfinish(BaseResp resp) {
		// Reported only for response codes not handled below. Success reports "0", while cancel
		// and failure report the SDK's own errCode.
		int errcode = 999;
		String extmsg = "unknown";
		String resultJSON = null;
		int status = 0;
		
		// resp must be non-null.
		switch (resp.errCode) {
			case BaseResp.ErrCode.ERR_OK:
				extmsg = "success";
				resultJSON = WeChatPlugin.csmsPurchaseResponseToJSON(0, Integer.toString(0), extmsg);
				status = 0;
				break;
			case BaseResp.ErrCode.ERR_USER_CANCEL:
				extmsg = "cancel";
				resultJSON = WeChatPlugin.csmsPurchaseResponseToJSON(1, Integer.toString(resp.errCode), extmsg);
				status = 1;
				break;
			case BaseResp.ErrCode.ERR_COMM:
				extmsg = "fail";
				resultJSON = WeChatPlugin.csmsPurchaseResponseToJSON(1, Integer.toString(resp.errCode), extmsg);
				status = 1;
				break;
			default:
				extmsg = "unknown";
				resultJSON = WeChatPlugin.csmsPurchaseResponseToJSON(1, Integer.toString(errcode), extmsg);
				status = 1;
				break;
		}
		
		WeChatPlugin.CallBacktoOriginPKG(status, resultJSON);
	}
	
}
