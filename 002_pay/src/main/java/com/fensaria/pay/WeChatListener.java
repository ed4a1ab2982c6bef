package com.fensaria.pay;

import com.tencent.mm.sdk.modelbase.BaseResp;

public class WeChatListener {
	
	public static void WeChatPayfinish(BaseResp resp) {
		int errcode = 999;
		String extmsg = "unknown";
		String tmp = null;
		int csresult = 0;
		
		switch (resp.errCode) {
			case BaseResp.ErrCode.ERR_OK:
				extmsg = "success";
				tmp = WeChatPlugin.csmsPurchaseResponseToJSON(0, Integer.toString(0), extmsg);
				csresult = 0;
				break;
			case BaseResp.ErrCode.ERR_USER_CANCEL:
				extmsg = "cancel";
				tmp = WeChatPlugin.csmsPurchaseResponseToJSON(1, Integer.toString(resp.errCode), extmsg);
				csresult = 1;
				break;
			case BaseResp.ErrCode.ERR_COMM:
				extmsg = "fail";
				tmp = WeChatPlugin.csmsPurchaseResponseToJSON(1, Integer.toString(resp.errCode), extmsg);
				csresult = 1;
				break;
			default:
				extmsg = "unknown";
				tmp = WeChatPlugin.csmsPurchaseResponseToJSON(1, Integer.toString(errcode), extmsg);
				csresult = 1;
				break;
		}
		
		WeChatPlugin.CallBacktoOriginPKG(csresult, tmp);
	}
	
}
