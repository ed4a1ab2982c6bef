/*
 * Runs SMS-billed purchases for Unity and answers each step with JSON tagged ThirdParty.
 * initTaiwanSMS checks the SIM and the telephony feature and records the test flag.
 * taiwanSMSPurchaseRequest sends a comma-joined order text to a fixed short number. Two broadcast
 * receivers, one for the sent result and one for the delivered result, then settle the purchase.
 * Either settling path unregisters both receivers and tells the TaiwanSMSManager object
 * purchaseFailed or purchaseSuccessful. isTest_TaiwanSMS and orderResult_TaiwanSMS carry state
 * from init to the purchase and from the purchase to the delivery receiver, so init has to succeed
 * on the same object before a purchase can use test mode.
 */
package com.fensaria.TaiwanSMS;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.telephony.SmsManager;
import android.telephony.TelephonyManager;

import com.fensaria.ArkMainActivity;
import com.fensaria.TelephonyMgr;
import com.fensaria.goldentigerslots.MyLog;
import com.unity3d.player.UnityPlayer;

import java.util.Arrays;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

public  class TaiwanSMSPlugin{

    static TaiwanSMSPlugin _instance;

    /**
     * Unity object that receives every message from this class; it also serves as the log tag.
     */
    final String TaiwanSMSTag = "TaiwanSMSManager";
    final String CCNETNumber = "55123";
    final String CCNETCode = "865" ;// 正式:865、測試:568
    final String CCNETCode_Test = "568" ;// 正式:865、測試:568
    /**
     * The same action strings label the PendingIntents and the receivers' IntentFilters, and the
     * two must match for results to arrive.
     */
    final String SENT_SMS_ACTION = "ARK_SENT_SMS_ACTION";
    final String DELIVERED_SMS_ACTION = "ARK_DELIVERED_SMS_ACTION";

    /**
     * Set only when init succeeds; it starts false, which selects CCNETCode in the message body.
     */
    boolean isTest_TaiwanSMS;
    /**
     * JSON of the last order sent. A new purchase overwrites it, and the delivered receiver reads
     * it on success.
     */
    private String orderResult_TaiwanSMS;

    public TaiwanSMSPlugin()
    {

    }

    public static TaiwanSMSPlugin instance()
    {
        // Each call returns a new plugin and replaces the one held in _instance, so a test flag
        // set on an earlier object does not carry over.
        return _instance = new TaiwanSMSPlugin ();
    }

    /**
     * Builds the init success reply; for example, SIM_STATE_READY (5) gives Code 5 and Msg "SIM
     * State: 5".
     */
    String taiwanSMSInitRequestFinished(int simState) {

        JSONObject initResult = new JSONObject ();

        String resultJSON;
        try {

            initResult.put ("ThirdParty", "CCNET");
            initResult.put ("Code", simState);
            initResult.put ("Msg", "SIM State: " + Integer.toString (simState));
            resultJSON = initResult.toString ();

        } catch (JSONException e) {

            MyLog.i (TaiwanSMSTag, "error encoding JSON: " + e.getMessage ());
            resultJSON = "{}";
        }

        return resultJSON;
    }

    /**
     * Reads entries 1 to 3 of the message body array (order id, sku, price), so the array needs at
     * least four entries.
     */
    String taiwanSMSOrderInfoTOJSON(String[] orderInfo )
    {
        JSONObject orderResult = new JSONObject ();

        String resultJSON;
        try {

            orderResult.put ("ThirdParty", "CCNET");
            orderResult.put ("OrderID", orderInfo[1]);
            orderResult.put ("Sku", orderInfo[2]);
            orderResult.put ("Price", orderInfo[3]);
            resultJSON = orderResult.toString ();

        } catch (JSONException e) {

            MyLog.i (TaiwanSMSTag, "error encoding JSON: " + e.getMessage ());
            resultJSON = "{}";
        }

        return resultJSON;
    }


    /**
     * Maps a SIM state to its constant name. Any other value leaves message null, and put with
     * null removes "Msg", so the reply then has only ThirdParty and Code.
     */
    String taiwanSMSInitErrorCodeToJSON(int errorCode) {

        JSONObject orderResult = new JSONObject ();

        String resultJSON;
        try {

            orderResult.put ("ThirdParty", "CCNET");
            orderResult.put ("Code", errorCode);
            String message = null;
            switch (errorCode) {
                case TelephonyManager.SIM_STATE_ABSENT:
                    message = "SIM_STATE_ABSENT";
                    break;
                case TelephonyManager.SIM_STATE_NETWORK_LOCKED:
                    message = "SIM_STATE_NETWORK_LOCKED";
                    break;
                case TelephonyManager.SIM_STATE_PIN_REQUIRED:
                    message = "SIM_STATE_PIN_REQUIRED";
                    break;
                case TelephonyManager.SIM_STATE_PUK_REQUIRED:
                    message = "SIM_STATE_PUK_REQUIRED";
                    break;
                case TelephonyManager.SIM_STATE_UNKNOWN:
                    message = "SIM_STATE_UNKNOWN";
                    break;
                // Besides a real state of 6, this branch is reached through the literal that
                // initTaiwanSMS passes in its no-telephony branch.
                case 6:
                    message = "SIM_STATE_READY_BUT_NOT_TELEPHONE";
                    break;
            }
            orderResult.put ("Msg", message);
            resultJSON = orderResult.toString ();

        } catch (JSONException e) {

            MyLog.i (TaiwanSMSTag, "error encoding JSON: " + e.getMessage ());
            resultJSON = "{}";

        }
        return resultJSON;
    }

    /**
     * Maps a send or delivery result code to its constant name; unlisted codes leave the reply
     * without "Msg", as above.
     */
    String taiwanSMSErrorCodeToJSON(int errorCode) {

        JSONObject orderResult = new JSONObject ();

        String resultJSON;
        try {

            orderResult.put ("ThirdParty", "CCNET");
            orderResult.put ("Code", errorCode);
            String message = null;
            switch (errorCode) {
                case Activity.RESULT_CANCELED:
                    message = "RESULT_CANCELED";
                    break;
                case SmsManager.RESULT_ERROR_GENERIC_FAILURE:
                    message = "RESULT_ERROR_GENERIC_FAILURE";
                    break;
                case SmsManager.RESULT_ERROR_NO_SERVICE:
                    message = "RESULT_ERROR_NO_SERVICE";
                    break;
                case SmsManager.RESULT_ERROR_NULL_PDU:
                    message = "RESULT_ERROR_NULL_PDU";
                    break;
                case SmsManager.RESULT_ERROR_RADIO_OFF:
                    message = "RESULT_ERROR_RADIO_OFF";
                    break;
            }
            orderResult.put ("Msg", message);
            resultJSON = orderResult.toString ();

        } catch (JSONException e) {

            MyLog.i (TaiwanSMSTag, "error encoding JSON: " + e.getMessage ());
            resultJSON = "{}";

        }
        return resultJSON;
    }

    // Checks the SIM card and the telephony feature before SMS purchases
    public void initTaiwanSMS(final boolean isTest) {
        MyLog.i (TaiwanSMSTag, String.valueOf (isTest));
        TelephonyMgr _telMgr = new TelephonyMgr ();

        // Only a ready SIM moves on; any other state is reported as initPurchaseFailed carrying
        // that state as Code.
        if (_telMgr.getSimState () == TelephonyManager.SIM_STATE_READY) {

            PackageManager pm = ArkMainActivity.mActivity.getPackageManager ();
            if (pm.hasSystemFeature (PackageManager.FEATURE_TELEPHONY)) {
                // The flag is stored only on the success path, so a failed init leaves the earlier
                // value unchanged.
                isTest_TaiwanSMS = isTest;
            } else {
                // 6: SIM ready but no telephony feature
                String resultJSON = taiwanSMSInitErrorCodeToJSON (6);
                //回傳失敗
                UnityPlayer.UnitySendMessage (TaiwanSMSTag, "initPurchaseFailed", resultJSON);
                return;
            }
            //SIM卡
            String resultJSON = taiwanSMSInitRequestFinished (_telMgr.getSimState ());
            //回傳成功
            UnityPlayer.UnitySendMessage (TaiwanSMSTag, "initPurchaseSuccessful", resultJSON);
        } else {

            // A ready SIM never reaches this branch, so Msg is one of the mapped names or is
            // absent.
            String resultJSON = taiwanSMSInitErrorCodeToJSON (_telMgr.getSimState ());
            UnityPlayer.UnitySendMessage (TaiwanSMSTag, "initPurchaseFailed", resultJSON);
        }
    }

    /**
     * Reports only failed sends. A successful send leaves the purchase open until the delivery
     * receiver settles it.
     */
    BroadcastReceiver smsSendReceiver = new BroadcastReceiver () {
        @Override
        public void onReceive(Context context, Intent intent) {
            // getResultCode is the code the SMS system attached to the sentPI broadcast.
            if (intent.getAction ().equals (SENT_SMS_ACTION) && getResultCode () != Activity.RESULT_OK) {
                //Fail
                unregisterSMSReceivers ();
                String resultJSON = taiwanSMSErrorCodeToJSON (getResultCode ());
                UnityPlayer.UnitySendMessage (TaiwanSMSTag, "purchaseFailed", resultJSON);
            }
        }
    };

    /**
     * Delivery settles the purchase either way: RESULT_OK returns the stored order JSON, and any
     * other code returns an error JSON.
     */
    BroadcastReceiver smsDeliveredReceiver = new BroadcastReceiver () {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction ().equals (DELIVERED_SMS_ACTION)) {
                // Unregistering first ends listening for this order before Unity is told the
                // result.
                unregisterSMSReceivers ();
                switch (getResultCode ()) {
                    case Activity.RESULT_OK:
                        //Successfully
                        UnityPlayer.UnitySendMessage (TaiwanSMSTag, "purchaseSuccessful", orderResult_TaiwanSMS);
                        break;
                    default: {
                        //Fail
                        String resultJSON = taiwanSMSErrorCodeToJSON (getResultCode ());
                        UnityPlayer.UnitySendMessage (TaiwanSMSTag, "purchaseFailed", resultJSON);
                        break;
                    }
                }
            }
        }
    };

    // Each purchase registers both receivers; once it has its answer they go, so that the next
    // purchase is answered once, for its own order.
    void unregisterSMSReceivers() {
        ArkMainActivity.mContext.unregisterReceiver (smsSendReceiver);
        ArkMainActivity.mContext.unregisterReceiver (smsDeliveredReceiver);
    }

    public void taiwanSMSPurchaseRequest(final String sku, final String amount, final String orderID) {

        // Posting to the main looper runs the whole purchase on the UI thread, whatever thread
        // Unity calls from.
        Handler handler = new Handler (Looper.getMainLooper ());
        handler.post (new Runnable () {
            public void run() {

                // Both PendingIntents carry only the action and no order data; a result is tied to
                // its order only through the shared fields.
                PendingIntent sentPI = PendingIntent.getBroadcast (ArkMainActivity.mContext, 0, new Intent (SENT_SMS_ACTION), 0);
                PendingIntent deliveredPI = PendingIntent.getBroadcast (ArkMainActivity.mContext, 0, new Intent (DELIVERED_SMS_ACTION), 0);

                //---接收簡訊成功---
                ArkMainActivity.mContext.registerReceiver (smsSendReceiver, new IntentFilter (SENT_SMS_ACTION));
                // Both receivers are registered before the send, so no result broadcast for this
                // message is missed.
                ArkMainActivity.mContext.registerReceiver (smsDeliveredReceiver, new IntentFilter (DELIVERED_SMS_ACTION));

                // Body fields in order: code, order id, sku, amount, user id, game code.
                String CCNETBody[] = new String[6];

                if (isTest_TaiwanSMS) {
                    CCNETBody[0] = CCNETCode_Test;
                } else {
                    CCNETBody[0] = CCNETCode;
                }

                // With no order id, a random UUID with its dashes removed serves as the id.
                if (orderID == null) {
                    CCNETBody[1] = UUID.randomUUID ().toString ().replaceAll ("-", "");
                } else {
                    CCNETBody[1] = orderID;
                }

                CCNETBody[2] = sku;// 商品代號
                CCNETBody[3] = amount;// 商品價錢

                CCNETBody[4] = ArkMainActivity.userID;
                CCNETBody[5] = ArkMainActivity.gameCode;// 用來記錄哪一款遊戲使用

                // Arrays.toString gives "[a, b, c]"; stripping spaces and brackets leaves "a,b,c".
                // For example, {"c","id1","gem","30","u1","g7"} becomes "c,id1,gem,30,u1,g7".
                // Spaces inside values are removed too, and a null entry becomes "null".
                String CCNETBodyRFO = Arrays.toString (CCNETBody).replaceAll (" ", "").replaceAll ("\\[", "").replaceAll ("\\]", "");
                SmsManager sm = SmsManager.getDefault ();
                // Passing null as the service center address uses the default one.
                sm.sendTextMessage (CCNETNumber, null, CCNETBodyRFO, sentPI, deliveredPI);
                //訂單資訊
                orderResult_TaiwanSMS = taiwanSMSOrderInfoTOJSON (CCNETBody);
            }
        });
    }
}
