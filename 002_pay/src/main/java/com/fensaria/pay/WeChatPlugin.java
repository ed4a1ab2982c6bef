/*
 * Builds and signs a WeChat pay request for an order whose prepay id the server already made, and
 * sends it to the WeChat app through IWXAPI; the static helpers later turn the result into JSON
 * and broadcast it to the calling game. initWeChat must run before WeChatPurchaseRequest, which
 * reads the app id, partner id, key and api that initWeChat stores; WeChatinitPay makes both calls
 * in that order.
 */
package com.fensaria.pay;

import android.content.Intent;

import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.json.JSONException;
import org.json.JSONObject;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

/** Sends the game's WeChat pay order to WeChat and answers the game by broadcast. */
public class WeChatPlugin {
	static String tag = "WeChat";

	private IWXAPI api;
	private String m_AppID;
	private String m_PartnerID;
	private String m_ApiKEY;

	public void WeChatinitPay(String AppID, String PartnerID, String ApiKEY, String NotifyURL, String body, String totalfee, String purchase_id, String prepay_id) {
		initWeChat(AppID, PartnerID, ApiKEY, NotifyURL);
		WeChatPurchaseRequest(body, totalfee, purchase_id, prepay_id, 0);
	}

	public void initWeChat(String AppID, String PartnerID, String ApiKEY, String NotifyURL) {
		m_AppID = AppID;
		m_PartnerID = PartnerID;
		m_ApiKEY = ApiKEY;
		// A new api replaces the old one on each call, so a later init moves every following
		// request to the new app id.
		api = WXAPIFactory.createWXAPI(MainActivity.getContext(), AppID, false);
		api.registerApp(AppID);
	}

	/** The order was made on the server (prepay_id); body, total fee and purchase id stay with the game. */
	public void WeChatPurchaseRequest(String body, String totalfee, String purchase_id, String prepay_id, int mode) {
		PayReq req = new PayReq();
		req.appId = m_AppID;
		req.partnerId = m_PartnerID;
		req.prepayId = prepay_id;
		req.packageValue = "Sign=WXPay";
		// 128 random bits as lower-case hex without leading zeros, so usually 32 characters,
		// sometimes fewer.
		req.nonceStr = new BigInteger(128, new SecureRandom()).toString(16);
		req.timeStamp = String.valueOf(System.currentTimeMillis() / 1000);

		// Keys are the lower-case names the signature uses, not PayReq's field names; their order
		// here does not matter because sign sorts them.
		Map<String, String> fields = new HashMap<>();
		fields.put("appid", req.appId);
		fields.put("noncestr", req.nonceStr);
		fields.put("package", req.packageValue);
		fields.put("partnerid", req.partnerId);
		fields.put("prepayid", req.prepayId);
		fields.put("timestamp", req.timeStamp);
		// Signed only after every field is set, from the same values; changing a req field
		// afterwards would leave the sign not matching.
		req.sign = sign(fields, m_ApiKEY);
		api.sendReq(req);
	}

	/** Upper-case MD5 of the fields sorted by name as key=value joined by &, then &key=apiKey. */
	static String sign(Map<String, String> fields, String apiKey) {
		StringBuilder text = new StringBuilder();
		// A TreeMap sorts keys in String order: appid, noncestr, package, partnerid, prepayid,
		// timestamp. With nonce abc and timestamp 1700000000 the text is
		// appid=wx1&noncestr=abc&package=Sign=WXPay&partnerid=p1&prepayid=pp1&timestamp=1700000000&key=KEY.
		for (Map.Entry<String, String> field : new TreeMap<>(fields).entrySet()) {
			text.append(field.getKey()).append('=').append(field.getValue()).append('&');
		}
		text.append("key=").append(apiKey);
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest(text.toString().getBytes(StandardCharsets.UTF_8));
			// BigInteger drops leading zero bytes, so %032X pads back to all 32 upper-case hex
			// digits of the 16-byte digest.
			return String.format("%032X", new BigInteger(1, digest));
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		}
	}

	public static String csmsPurchaseResponseToJSON(int state, String result, String status) {
		JSONObject jsonobj = new JSONObject();
		try {
			jsonobj.put("pay_type", tag);
			// result must be a decimal integer string such as "0" or "-2"; otherwise
			// NumberFormatException escapes, because only JSONException is caught.
			jsonobj.put("code", Integer.valueOf(result));
			jsonobj.put("msg", status);
			// Only state 0 adds an empty VenderOrderID, giving
			// {"pay_type":"WeChat","code":0,"msg":"success","VenderOrderID":""}.
			if (state == 0) {
				jsonobj.put("VenderOrderID", "");
			}
			return jsonobj.toString();
		} catch (JSONException e) {
			System.out.println(e.getMessage());
			return "{}";
		}
	}

	/** Answers the game that started the payment, then closes the pay app's screen. */
	public static void CallBacktoOriginPKG(int status, String resultJSON) {
		// The action is the calling game's package name, so a receiver the game registers for that
		// action gets the status and JSON.
		Intent intent = new Intent(MainActivity.getOriginalPKGName());
		intent.putExtra("status", status);
		intent.putExtra("resultJSON", resultJSON);
		MainActivity.getContext().sendBroadcast(intent);
		MainActivity.getActivity().finish();
	}
}
