/*
 * Starts WeChat login and share requests from Unity and keeps the static state that
 * WeChatLoginListener reads when the answer returns: the action name, the app ID and the random
 * state token. Each request sets action and clears isCallbacked before it is sent, and every call
 * to setIsCallbacked cancels the running timer. A login sends a SendAuth.Req carrying the token as
 * its state and may arm a timeout that reports PluginTimeout. A share sends a SendMessageToWX.Req
 * holding either text or a web page with a thumbnail from the app assets. When the WeChat package
 * is not found, the failure is reported to Unity at once.
 */
package com.fensaria.WeChat.Login;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import com.fensaria.ArkMainActivity;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXTextObject;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.unity3d.player.UnityPlayer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.SecureRandom;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

public class WeChatLoginPlugin {
    public static String ArkMonitorObj = "ArkObject";

    public static String tag = "WeChatLoginPlugin";

    /**
     * Replaced on each getInst call.
     */
    static WeChatLoginPlugin _instance;

    /**
     * Set by each request from the package lookup; true when com.tencent.mm is installed.
     */
    boolean isPayPackageexist; // Is pay package exist
    private IWXAPI api; // WeChat api

    public static String _appID;
    /**
     * A new 10-character value for each login, compared by the listener against the state the
     * answer echoes back.
     */
    public static String _csrfToken;

    private static boolean isCallbacked = true; // nothing pending until a login or share is sent
    private static Timer timer; // the timeout of the latest login

    /**
     * Either "Login" or "Share", set by the two intent setters below. It is null until the first
     * request.
     */
    public static String action;


    /**
     * Each call makes a fresh instance and overwrites _instance, so api and isPayPackageexist are
     * not carried over from an earlier instance.
     */
    public static WeChatLoginPlugin getInst() {
        _instance = new WeChatLoginPlugin();

        return _instance;
    }

    /**
     * Clearing isCallbacked also cancels any earlier timer, so an old timeout cannot report
     * against this new login.
     */
    public static void setLoginIntent(){
        setIsCallbacked(false);
        action = "Login";
    }
    public static void setShareIntent(){
        setIsCallbacked(false);
        action = "Share";
    }

    /**
     * Timer.cancel has no effect on a timer that is already cancelled, so calling this again and
     * again does no harm.
     */
    public static void setIsCallbacked(boolean b){
        isCallbacked = b;
        // A new request, an answer or the timeout itself ends the pending timeout and its thread.
        if (timer != null)
            timer.cancel();
    }

    public static boolean getIsCallbacked(){
        return isCallbacked;
    }


    public static String getAPPID(){
        return  _appID;
    }

    /**
     * expiredTime is in milliseconds, as Timer.schedule takes it, and 0 disables the timeout. The
     * token and the intent are set before the timer and the request so that both the answer and
     * the timeout see the new state.
     */
    public void getCodeWeChat(String appID, String scope, int expiredTime) {
        Log.i(tag, "getCodeWeChat");
        _appID = appID;
        _csrfToken = getRnd();
        setLoginIntent();

        // For example, 5000 sends GetCodeFailed with PluginTimeout after five seconds unless an
        // answer has set isCallbacked first.
        if (expiredTime != 0){
            // This is assigned after setLoginIntent, so the cancel in that call stops the previous
            // timer and not this one.
            timer = new Timer();
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    Log.i(tag, "Is callbacked? " + isCallbacked);
                    // Checked and set under the lock that the answer holds, so only one reports.
                    synchronized (WeChatLoginListener.class) {
                        if (!WeChatLoginPlugin.getIsCallbacked()){
                            WeChatLoginPlugin.setIsCallbacked(true);
                            UnityPlayer.UnitySendMessage(ArkMonitorObj, "GetCodeFailed", "PluginTimeout");
                        }
                    }
                }
            }, expiredTime);
        }

        // The context passed here is only checked for null; the lookup itself uses
        // ArkMainActivity.mActivity.
        isPayPackageexist = isPackageInstalled("com.tencent.mm",ArkMainActivity.mContext);
        if (isPayPackageexist){ // If app exist
            // The API object is built again for each request and registered with the stored app ID
            // before anything is sent.
            api = WXAPIFactory.createWXAPI(ArkMainActivity.mActivity, getAPPID(),false);
            api.registerApp(getAPPID());

            SendAuth.Req req = new SendAuth.Req();
            req.scope = scope;
            // WeChat returns this state in SendAuth.Resp, where the listener compares it with
            // _csrfToken.
            req.state = _csrfToken;
            api.sendReq(req);

            Log.i(tag, "getCodeWeChat sendReq");
        }
        else{ // If not exist
            // Setting the flag here also cancels the timer just scheduled, so no PluginTimeout
            // follows the not-installed message.
            setIsCallbacked(true);
            UnityPlayer.UnitySendMessage(ArkMonitorObj, "GetCodeFailed", "WeChat is not installed");
        }
    }

    /**
     * Builds 10 characters drawn from 36 letters and digits using SecureRandom. nextFloat lies in
     * [0,1), so index stays between 0 and 35. For example, 0.5f times 36 is 18, which picks 'S'.
     */
    private String getRnd(){
        StringBuilder sb = new StringBuilder();
        Random rnd = new SecureRandom();
        String chars = "ABCDEFGHIJKLMNOPQRSTUVWXYZ1234567890";
        while (sb.length() < 10) {
            int index = (int) (rnd.nextFloat() * chars.length());
            sb.append(chars.charAt(index));
        }


        return sb.toString();
    }

    /**
     * No timeout is armed for shares; the listener reports the outcome.
     */
    public void shareThings(String appID, String info, int scene){
        _appID = appID;
        setShareIntent();
        isPayPackageexist = isPackageInstalled("com.tencent.mm",ArkMainActivity.mContext);
        if (isPayPackageexist){ // If app exist
            api = WXAPIFactory.createWXAPI(ArkMainActivity.mActivity, getAPPID(),false);
            api.registerApp(getAPPID());

            WXTextObject textObj = new WXTextObject();
            textObj.text = info;

            WXMediaMessage msg = new WXMediaMessage();
            msg.mediaObject = textObj;
            msg.description = info;

            SendMessageToWX.Req req = new SendMessageToWX.Req();
            // Each request is tagged with a fresh random transaction string.
            req.transaction = getRnd();
            req.message = msg;

            // Any value other than 0, 1 or 2 leaves req.scene as the Req constructor set it.
            if(scene == 0){ //0: Timeline
                req.scene = SendMessageToWX.Req.WXSceneTimeline;
            }
            else if(scene == 1){ //1: Session
                req.scene = SendMessageToWX.Req.WXSceneSession;
            }
            else if(scene == 2){ //2:Favorite
                req.scene = SendMessageToWX.Req.WXSceneFavorite;
            }

            api.sendReq(req);
        }
        else{ // If not exist
            UnityPlayer.UnitySendMessage(ArkMonitorObj, "ShareFailed", "WeChat is not installed");
        }
    }

    /**
     * thumb is a path inside the app's assets, read into PNG bytes for the message thumbnail.
     */
    public void shareWebSite(String appID,String webpageUrl, String title, String description, String thumb, int scene){
        _appID = appID;
        setShareIntent();
        isPayPackageexist = isPackageInstalled("com.tencent.mm",ArkMainActivity.mContext);
        if (isPayPackageexist){ // If app exist
            api = WXAPIFactory.createWXAPI(ArkMainActivity.mActivity, getAPPID(),false);
            api.registerApp(getAPPID());

            WXWebpageObject webpage = new WXWebpageObject();
            webpage.webpageUrl = webpageUrl;
            WXMediaMessage msg = new WXMediaMessage(webpage);
            msg.title = title;
            msg.description = description;
            Activity activity = UnityPlayer.currentActivity;
            // If opening the asset throws IOException, it is logged and the page is shared without
            // thumbData.
            try {
                AssetManager am = activity.getAssets();
                InputStream icon = am.open(thumb);

                Bitmap thumbBmp = BitmapFactory.decodeStream(icon);
                icon.close();
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                // PNG is lossless, so the quality value of 100 is ignored.
                thumbBmp.compress(Bitmap.CompressFormat.PNG, 100, baos);
                msg.thumbData = baos.toByteArray();
            } catch (IOException e) {
                e.printStackTrace();
            }

            SendMessageToWX.Req req = new SendMessageToWX.Req();
            req.transaction = getRnd();
            req.message = msg;

            if(scene == 0){ //0: Timeline
                req.scene = SendMessageToWX.Req.WXSceneTimeline;
            }
            else if(scene == 1){ //1: Session
                req.scene = SendMessageToWX.Req.WXSceneSession;
            }
            else if(scene == 2){ //2:Favorite
                req.scene = SendMessageToWX.Req.WXSceneFavorite;
            }

            api.sendReq(req);
        }
        else{ // If not exist
            UnityPlayer.UnitySendMessage(ArkMonitorObj, "ShareFailed", "WeChat is not installed");
        }
    }

    /**
     * Returns false for a null context. Otherwise NameNotFoundException from PackageManager means
     * the package is absent.
     */
    private boolean isPackageInstalled(String packageName,Context context) {
        if (context == null) {
            return false;
        }

        PackageManager pm = ArkMainActivity.mActivity.getPackageManager();
        try {
            pm.getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }

    }
}
