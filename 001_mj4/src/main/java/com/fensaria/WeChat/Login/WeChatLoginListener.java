/*
 * Turns a WeChat SDK answer for the pending login or share into one UnitySendMessage call on the
 * ArkObject game object. It picks the method name from WeChatLoginPlugin.action and the argument
 * from the error code. The isCallbacked flag in WeChatLoginPlugin is cleared when a request is
 * sent, so only the first answer or the login timeout reports. Later answers do nothing until the
 * next request. ResponseToJSON separately builds a small JSON string from a code and a message.
 */
package com.fensaria.WeChat.Login;

import android.util.Log;

import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.unity3d.player.UnityPlayer;

import org.json.JSONException;
import org.json.JSONObject;

public class WeChatLoginListener {
    /**
     * Name of the Unity game object that receives every message sent here.
     */
    public static String ArkMonitorObj = "ArkObject";

    public static String tag = "WeChatLoginListener";

    /**
     * Being static synchronized, this holds the WeChatLoginListener.class monitor, the same one
     * the login timeout task takes, so checking and setting isCallbacked cannot interleave with
     * it.
     */
    public static synchronized void WeChatLoginfinish(BaseResp resp){
        if(!WeChatLoginPlugin.getIsCallbacked()){
            WeChatLoginPlugin.setIsCallbacked(true);
            Log.i(tag,"action" + WeChatLoginPlugin.action);
            Log.i(tag,"islogin" + (WeChatLoginPlugin.action.equals("Login")));
            Log.i(tag,"isshare" + (WeChatLoginPlugin.action.equals("Share")));
            Log.i(tag, resp.errCode + "" + resp.errStr);

            // Login maps failures to GetCodeFailed and Share maps them to ShareFailed. Any other
            // action gives an empty method name.
            String errorTag =
                    WeChatLoginPlugin.action.equals("Login")? "GetCodeFailed" :
                            WeChatLoginPlugin.action.equals("Share")? "ShareFailed" :
                                    "";
            // Each failure code sends the method above with a short reason. For example, a user
            // cancel during a login sends GetCodeFailed with "cancel".
            switch (resp.errCode) {
                case BaseResp.ErrCode.ERR_UNSUPPORT:
                    UnityPlayer.UnitySendMessage(ArkMonitorObj, errorTag, "failed");
                    break;
                case BaseResp.ErrCode.ERR_SENT_FAILED:
                    UnityPlayer.UnitySendMessage(ArkMonitorObj, errorTag, "failed");
                    break;
                case BaseResp.ErrCode.ERR_COMM://错误
                    UnityPlayer.UnitySendMessage(ArkMonitorObj, errorTag, "common_error");
                    break;
                case BaseResp.ErrCode.ERR_USER_CANCEL://用户取消
                    UnityPlayer.UnitySendMessage(ArkMonitorObj, errorTag, "cancel");
                    break;
                case BaseResp.ErrCode.ERR_AUTH_DENIED://用户拒绝授权。
                    UnityPlayer.UnitySendMessage(ArkMonitorObj, errorTag, "denied");
                    break;
                case BaseResp.ErrCode.ERR_OK://用户同意
                    if(WeChatLoginPlugin.action.equals("Login")){
                        // A login is sent as a SendAuth.Req, so an OK answer under Login is read
                        // as a SendAuth.Resp to get the code and the echoed state.
                        SendAuth.Resp r = (SendAuth.Resp) resp;
                        String code = r.code;
                        // The echoed state must equal the token that getCodeWeChat put in the
                        // request. Otherwise the code is not passed on, and the failure method
                        // gets "csrf_attack".
                        if(!r.state.equals(WeChatLoginPlugin._csrfToken)){
                            UnityPlayer.UnitySendMessage(ArkMonitorObj, errorTag, "csrf_attack");
                        }
                        else{
                            UnityPlayer.UnitySendMessage(ArkMonitorObj, "GetCodeSuccessful", code);
                            Log.i(tag, "success:" +code);
                        }
                    }
                    else if(WeChatLoginPlugin.action.equals("Share")){
                        // A successful share carries an empty argument.
                        UnityPlayer.UnitySendMessage(ArkMonitorObj, "ShareSuccessful", "");
                    }
                    break;
                // Error codes not listed above report "unknown".
                default:
                    UnityPlayer.UnitySendMessage(ArkMonitorObj, errorTag, "unknown");
                    break;
            }
        }
    }

    /**
     * Gives type WeChatLogin, code as errCode parsed to an int, and msg. For example, "5" and "ok"
     * give code 5 and msg ok. A non-numeric errCode makes Integer.valueOf throw
     * NumberFormatException, which is not caught here, and a JSONException yields "{}".
     */
    public static String ResponseToJSON(int resCode, String errCode, String message) {
        JSONObject ret = new JSONObject();
        try {
            ret.put("type", "WeChatLogin");
            if(resCode == 0){
                ret.put("code", Integer.valueOf(errCode));
                ret.put("msg",  message);
            }
            else{
                ret.put("code", Integer.valueOf(errCode));
                ret.put("msg",  message);
            }
            return ret.toString();
        } catch (JSONException e) {
            System.out.println(e.getMessage());
        }

        return "{}";
    }
}
