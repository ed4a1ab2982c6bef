/*
 * Bridges a Unity game to a separate payment helper app that is launched with order data and
 * reports the result back through a broadcast. initWeChat stores the credentials and the two
 * package names, and WeChatPurchaseRequest stores the order. If the helper is missing, the user is
 * asked to install a copy bundled in the assets, and installReceiver waits for that install.
 * intenttoPlugin then registers CallbackReceiver and starts the helper. CallbackReceiver forwards
 * the helper's reply to the Unity object "ArkObject". All of this state lives in the shared
 * singleton's fields.
 */
package com.fensaria.WeChatAPK;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;

import com.fensaria.ArkMainActivity;
import com.unity3d.player.UnityPlayer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.json.JSONException;
import org.json.JSONObject;

public class WeChatAPKPlugin  {
	
	/**
	 * Set by initWeChat and WeChatPurchaseRequest and read later by intenttoPlugin, possibly after
	 * an install broadcast arrives, which is why the values are kept in fields rather than passed
	 * along.
	 */
	String m_AppID;
	String m_PartnerID;
	String m_ApiKEY;
	String m_NotifyURL;
	String m_body;
	String m_totalfee;
	String m_purchase_id;
	String m_prepay_id;
	/**
	 * This app's own package name; intenttoPlugin also uses it as the broadcast action the helper
	 * must reply on.
	 */
	String m_pkgname;
	/**
	 * Package of the helper app, read from the activity meta-data key "WCtarget_bundleid"; it
	 * decides both the install check and the launched component.
	 */
	String m_targetpkgname;

	static String tag 		= "WeChat";
	public static WeChatAPKPlugin inst;
	
	/**
	 * Creates the shared instance on the first call and returns that same object afterwards.
	 */
	public static WeChatAPKPlugin getInst() {
	        if (null == inst) {
	        	inst = new WeChatAPKPlugin();
	        }
		return inst;
	}
	public void initWeChat(final String AppID, final String PartnerID, final String ApiKEY, final String NotifyURL)
	{
		// Runs on the main thread, where the activity and the dialogs are used; the Unity callback
		// always reports code 0 with an empty msg.
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
	        public void run() {
				m_AppID = AppID;
				m_PartnerID = PartnerID;
				m_ApiKEY = ApiKEY;
				m_NotifyURL = NotifyURL;
				m_targetpkgname = ArkMainActivity._arkActivityInstance.getMetaData("WCtarget_bundleid");
				m_pkgname = ArkMainActivity.mActivity.getApplication().getPackageName();
					// Sends {"pay_type":"WeChat","code":0,"msg":""}.
					UnityPlayer.UnitySendMessage("ArkObject", "WeChatInitCallback", csmsInitResponseToJSON(0,"").toString());
			}
		});	
	}
		
	public void WeChatPurchaseRequest(final String body, final String totalfee, final String purchase_id, final String prepay_id)
	{			
		// This task goes into the same main-thread queue as the init task, so a purchase requested
		// after initWeChat sees m_targetpkgname and m_pkgname already set.
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
	        public void run() {
				m_body = body;
				m_totalfee = totalfee;
				m_purchase_id = purchase_id;
				m_prepay_id = prepay_id;
				if(!isPackageInstalled(m_targetpkgname))
				{
					ShowDialog("TicketLobby Security Payment", "彩票城安全支付软件提供您最佳的微信支付环境,安装后即可进行支付", "不安装", "安裝");	
					// ACTION_PACKAGE_ADDED carries a package: URI, so the filter needs the
					// "package" scheme or it matches nothing.
					IntentFilter filter = new IntentFilter();
					filter.addAction(Intent.ACTION_PACKAGE_ADDED);
					filter.addDataScheme("package");
					ArkMainActivity.mActivity.registerReceiver(installReceiver, filter);
				}
				else
				{
					intenttoPlugin();
				}
			}
		});
	}
	
	//檢查手機是否有安裝特定套件
	private boolean isPackageInstalled(String packagename) 
	{
		boolean installed = true;
		PackageManager pm = ArkMainActivity.mActivity.getPackageManager();
		try 
		{
			// Throws NameNotFoundException when the package is absent; any successful lookup
			// counts as installed.
			pm.getPackageInfo(packagename, PackageManager.GET_ACTIVITIES);
		} catch (PackageManager.NameNotFoundException e) {
			installed = false;
		}
		return installed;
	}
	
	//從apk裡面copy檔案到sdcard並且執行安裝
	private void copyAndInstall(String filename) 
	{
		InputStream assetInput;
		try 
		{
			assetInput = ArkMainActivity.mActivity.getAssets().open(filename);
			// The asset goes to the root of external storage under the same name, e.g.
			// "ArkWeChatPlugin.apk" becomes "<external dir>/ArkWeChatPlugin.apk"; if the asset
			// cannot be opened, the trace is printed and nothing is installed.
			String dest = Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + filename;
			if (copyFile(assetInput, dest)) 
			{	
				installAPK(dest);
			}
		} 
		catch (IOException e) 
		{
			e.printStackTrace();
		}
	}
	
	//copy檔案
	private static boolean copyFile(InputStream source, String dest) 
	{
		FileOutputStream output = null;
        try {
            File outfile = new File(dest);
			// The parent directory is created first; FileOutputStream then overwrites any earlier
			// copy from its first byte.
			outfile.getParentFile().mkdirs();
            outfile.createNewFile();
            output = new FileOutputStream(outfile);
            // Copies in 48 KB chunks until read returns -1; any exception yields false, so no
            // install is attempted.
            byte[] buffer = new byte[48 * 1024];
            int len;
            while ((len = source.read(buffer)) != -1) {
                output.write(buffer, 0, len);
            }
            output.flush();
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            if (output != null)
                try {
                    output.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            // Closes the caller's source stream as well, so it cannot be read again after this
            // call.
            if (source != null)
                try {
                    source.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
        }
        return true;
    }
	
	//跳到install page
	private void installAPK(String url){

		try {

			Intent intent = new Intent(Intent.ACTION_VIEW);
			// The package-archive MIME type routes the file URI to the system installer;
			// exceptions from startActivity are ignored.
			intent.setDataAndType(Uri.parse("file:///" + url),
					"application/vnd.android.package-archive");
			ArkMainActivity.mActivity.startActivity(intent);

		} catch (Exception e) {
		}
	}
	
    //監聽是否安裝成功的broadcast
    BroadcastReceiver installReceiver = new BroadcastReceiver() {
	    public void onReceive(Context context, Intent intent) {
	        String action = intent.getAction();
	        if(Intent.ACTION_PACKAGE_ADDED.equals(action)){
	            Uri data = intent.getData();
	            // For package: URIs the scheme-specific part is the bare package name.
	            String packageName = data.getEncodedSchemeSpecificPart();
	            if(packageName.equals(m_targetpkgname))
	            {
	            	intenttoPlugin();
	            	// Unregisters only once the helper itself arrives; installs of other packages
	            	// leave the receiver waiting.
	            	ArkMainActivity.mActivity.unregisterReceiver(installReceiver);
	            }
	        }
	    }
    };
    
    //監聽callback的broadcast
    BroadcastReceiver CallbackReceiver = new BroadcastReceiver() {
	    public void onReceive(Context context, Intent intent) {
	        String action = intent.getAction();
	        if(m_pkgname.equals(action))
	        {
	        	// Bundle.getInt returns 0 when "status" is absent, so a reply without it is
	        	// treated as success; resultJSON is passed to Unity unchanged.
	        	int status = intent.getExtras().getInt("status");
	        	String resultJSON = intent.getExtras().getString("resultJSON");
				if(status == 0)
				{
					UnityPlayer.UnitySendMessage("ArkObject", "WeChatPurchaseSuccessCallback", resultJSON);
				}
				else
				{
					UnityPlayer.UnitySendMessage("ArkObject", "WeChatPurchaseFailCallback", resultJSON);
				}
				// One reply per purchase; intenttoPlugin registers the receiver again for the next
				// order.
				ArkMainActivity.mActivity.unregisterReceiver(CallbackReceiver);
	        }
	    }
    };
    
	private void ShowDialog(String title, String message, String button1txt, String button2txt)
	{
		AlertDialog.Builder builder = new AlertDialog.Builder(ArkMainActivity.mActivity);
        builder.setTitle(title);
        builder.setMessage(message);
        // Not cancelable, so the user must press one of the two buttons.
        builder.setCancelable(false);
        builder.setPositiveButton(
        	button1txt, 
            new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                	// The first label (positive button) reports
                	// {"pay_type":"WeChat","code":-2,"msg":"cancel"} and stops waiting for an
                	// install.
                	UnityPlayer.UnitySendMessage("ArkObject", "WeChatPurchaseFailCallback", csmsPurchaseResponseToJSON(1,Integer.toString(-2),"cancel").toString());
                	ArkMainActivity.mActivity.unregisterReceiver(installReceiver);
                    dialog.cancel();
                }
            });
        builder.setNegativeButton(
        	button2txt,
            new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                	// The second label (negative button) installs the bundled helper;
                	// installReceiver stays registered and will launch it once the install
                	// completes.
                	copyAndInstall("ArkWeChatPlugin.apk");
                }
            });
        		
        AlertDialog alert = builder.create();
        alert.show();
	}
	
	private void intenttoPlugin()
	{
		IntentFilter CallbackFilter = new IntentFilter();
		CallbackFilter.addAction(m_pkgname);
		// Registered before the launch so that a quick reply from the helper is not missed.
		ArkMainActivity.mActivity.registerReceiver(CallbackReceiver, CallbackFilter);
    	Intent pluginIntent = new Intent();
    	// Explicit component: target "a.b" starts "a.b.MainActivity".
    	pluginIntent.setComponent(new ComponentName(m_targetpkgname, m_targetpkgname+".MainActivity"));
    	Bundle bundle = new Bundle();
    	bundle.putString("AppID", m_AppID);
    	bundle.putString("PartnerID", m_PartnerID);
    	bundle.putString("ApiKEY", m_ApiKEY);
    	bundle.putString("NotifyURL", m_NotifyURL);
    	bundle.putString("body", m_body);
    	bundle.putString("totalfee", m_totalfee);
    	bundle.putString("purchase_id", m_purchase_id);
    	bundle.putString("prepay_id", m_prepay_id);
    	bundle.putString("pkgname", m_pkgname);
    	pluginIntent.putExtras(bundle);
    	ArkMainActivity.mActivity.startActivity(pluginIntent);
	}
	
	public String csmsInitResponseToJSON(int state, String result) {
		JSONObject jsonobj = new JSONObject();

		String jsonstr;
		try {
			jsonobj.put("pay_type", tag);		
			jsonobj.put("code", state);
			jsonobj.put("msg", result);
			
			jsonstr = jsonobj.toString();
		} catch (JSONException e) {
			System.out.println(e.getMessage());
			jsonstr = "{}";
		}
		return jsonstr;
	}
	
	/**
	 * result must be a decimal integer string; Integer.valueOf throws NumberFormatException
	 * otherwise, and that is not caught here. State 0 adds an empty VenderOrderID.
	 */
	public static String csmsPurchaseResponseToJSON(int state,String result, String status) {
		JSONObject jsonobj = new JSONObject();

		try {
			jsonobj.put("pay_type", tag);		
			if(state == 0){
				jsonobj.put("code", Integer.valueOf(result));
				jsonobj.put("msg", status);
				jsonobj.put("VenderOrderID", "");

			}else{
				jsonobj.put("code", Integer.valueOf(result));
				jsonobj.put("msg", status);
			}
			return jsonobj.toString();
		} catch (JSONException e) {
			System.out.println(e.getMessage());
			return "{}";
		}
	}
	
}
