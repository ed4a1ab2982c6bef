/*
 * Bridges a Unity game to the Alipay SDK through a single shared instance. initAliPay stores the
 * merchant settings and posts an init callback to the Unity object "ArkObject" on the main thread.
 * A purchase builds a quoted key=value order string from those settings, signs it with Rsa and the
 * private key, and runs PayTask.pay on a new thread. The result is handed back to the main looper,
 * where Result parses it and the matching success or failure method is sent to Unity. initAliPay
 * with arguments must run before a purchase, because getOrderInfo and sign read the stored fields.
 */
package com.fensaria.AliPay;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.alipay.sdk.app.PayTask;
import com.fensaria.ArkMainActivity;
import com.unity3d.player.UnityPlayer;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.json.JSONException;
import org.json.JSONObject;

public class AliPayPlugin
{
	final String type="AliPay";
	
	String deviceVersion;
	
	/**
	 * Created on the first getInst call and reused afterwards.
	 */
	static AliPayPlugin inst=null;
	
	String privateKey=""; //商家RSA私钥
	public final String publicKey="MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCnxj/9qwVfgoUh/y2W89L6BkRAFljhNhgPdyPuBV64bfQNN1PjbCzkIM6qRdKBoLPXmKKMiFYnkd6rAoprih3/PrQEB/VsW8OoM8fxn67UDYuyBTqA23MML9q1+ilIZwBC2AQ2UBVOrFXfFl75p6/B5KsiNG9zpgmLCUYuLkxpLQIDAQAB"; //支付宝给予的公钥
	                    
	String partner="";       //商户ID
	String notify_url="";      //支付宝反馈支付结果的回调地址

	String seller_id="";
	String app_id="";
    String it_b_pay="";
    String extern_token="";
	
	/**
	 * Tag set on msg.what in the pay thread; the main-thread switch acts only on this value.
	 */
	private static final int RQF_PAY = 1;

	public static AliPayPlugin getInst()
	{
		if(inst==null)
			inst=new AliPayPlugin();
		return inst;
	}
	
	public void initAliPay(String private_key, String partner, String seller_id, String notify_url, String app_id, String it_b_pay, String extern_token)
	{
		this.privateKey = private_key;
		this.partner = partner;
		this.notify_url = notify_url;
		this.seller_id = seller_id;
		this.app_id = app_id;
		this.it_b_pay = it_b_pay;
		this.extern_token = extern_token;
		// The init callback is posted to the main looper rather than sent from the calling thread.
		deviceVersion=android.os.Build.VERSION.RELEASE;
		
		Handler handler = new Handler(Looper.getMainLooper());
		handler.post(new Runnable()
		{
			public void run()
			{
				String jstr=aliPayInitResponseToJSON();
				UnityPlayer.UnitySendMessage("ArkObject", "AliPayInitCallback", jstr);
			}
		});
	}

	public void aliPayPurchaseRequest(String purchase_id, String subject, String price, String body)
	{
		String orderInfo = null;
		try
		{
			String info = getOrderInfo(purchase_id, subject, body, price);
			
			String sign = sign(info);
			// The signature is URL-encoded as UTF-8 before being appended as sign="..." after the
			// order fields, with sign_type="RSA" last.
			sign = URLEncoder.encode(sign, "UTF-8");
			orderInfo = info + "&sign=\"" + sign + "\"" + "&"+ "sign_type=\"RSA\"";
		}
		catch (UnsupportedEncodingException e)
		{
		}
		
		aliPayPurchaseRequest(orderInfo);
	}
	
	public void initAliPay()
	{
		Handler handler = new Handler(Looper.getMainLooper());
		handler.post(new Runnable()
		{
			public void run()
			{
				String jstr=aliPayInitResponseToJSON();
				UnityPlayer.UnitySendMessage("ArkObject", "AliPayInitCallback", jstr);
			}
		});
	}
	
	public void aliPayPurchaseRequest(final String orderInfo)
	{
		// PayTask.pay blocks until the payment flow ends, so it runs on its own thread, and only
		// the result is posted back to the main looper.
		Thread payThread=new Thread()
		{
			@Override
			public void run()
			{
				PayTask alipay = new PayTask(ArkMainActivity.mActivity);
				String result  = alipay.pay(orderInfo,true);

				Message msg = new Message();
				msg.what = RQF_PAY;
				msg.obj = result;
				
				Handler handler = new Handler(Looper.getMainLooper());
				handler.post(new Runnable()
				{
					public void run()
					{
						Result result = new Result((String) msg.obj);
						String jstr=result.parseResult();
						switch (msg.what)
						{
						case RQF_PAY:
							System.out.println("result"+jstr);
							// Success is reported only when the result code equals "9000" and the
							// signature check passed. Every other case goes to
							// AliPayPurchaseFailed with the same parsed JSON.
							if(result.getResultCode().compareTo("9000") == 0)
							{
								if(result.isSignOk == true)
									UnityPlayer.UnitySendMessage("ArkObject", "AliPayPurchaseSuccessful", jstr);
								else
									UnityPlayer.UnitySendMessage("ArkObject", "AliPayPurchaseFailed", jstr);
							}
							else
							{
								UnityPlayer.UnitySendMessage("ArkObject", "AliPayPurchaseFailed", jstr);
							}
							break;
						default:
							break;
						}
					}
				});
			}
		};
		
		payThread.start();
	}
	
	String sign(String content)
	{
		return Rsa.sign(content, privateKey);
	}

	String getOrderInfo(String purchase_id, String subject, String body, String price)
	{
		// Each value is inserted as given between double quotes and joined with &. For example,
		// partner P and seller S start the string as partner="P"&seller_id="S".
		String orderInfo = "partner=\"" + partner + "\"";
		orderInfo += "&seller_id=\"" + seller_id + "\"";
		orderInfo += "&out_trade_no=\"" + purchase_id + "\"";
		orderInfo += "&subject=\"" + subject + "\"";
		orderInfo += "&body=\"" + body + "\"";
		orderInfo += "&total_fee=\"" + price + "\"";
		orderInfo += "&notify_url=\"" + notify_url + "\"";

		orderInfo += "&service=\"mobile.securitypay.pay\"";
		orderInfo += "&payment_type=\"1\"";
		orderInfo += "&_input_charset=\"utf-8\"";
		
		// The optional fields are appended only when set; null, empty and all-space values are
		// left out.
		if(!isNullOrBlank(it_b_pay))
			orderInfo += "&it_b_pay=\"" + it_b_pay + "\"";
		
		if(!isNullOrBlank(extern_token))
			orderInfo += "&extern_token=\"" + extern_token + "\"";

		return orderInfo;
	}
	
	boolean isNullOrBlank(String param)
	{
		// Trimming makes a value of only spaces count as blank as well.
		if(param==null || param.trim().length()==0)
			return true;
		return false;
	}
	
	String aliPayInitResponseToJSON()
	{
		JSONObject j=new JSONObject();
		String str=null;
		try
		{
			j.put("pay_type", "AliPay");
			// Always reports code 0 and msg "success", and falls back to "{}" if building the JSON
			// fails.
			j.put("code", 0);
			j.put("msg", "success");
			str=j.toString();
		}
		catch(JSONException e)
		{
			Log.i("AliPay", "error encoding JSON: " + e.getMessage());
			str="{}";
		}
		return str;
	}
}
