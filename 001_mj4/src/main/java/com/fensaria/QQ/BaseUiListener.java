/*
 * Relays each outcome of a QQ login to Unity as JSON text, sent to the LoginCallback method of the
 * QQTag object. A completed login passes its response on as it is. Errors and cancels are wrapped
 * in small objects flagged "onError" or "Cancel", so the Unity side can tell the three apart.
 */
package com.fensaria.QQ;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;
import com.unity3d.player.UnityPlayer;

import org.json.JSONException;
import org.json.JSONObject;

public class BaseUiListener implements IUiListener {

    /**
     * Unity game object that receives every message sent here; QQLoginPlugin also uses it for its
     * UserInfoCallback replies.
     */
    String QQTag = "ArkObject";

    public void onComplete(JSONObject response) {
        System.out.println (response.toString ());
        doComplete (response);
    }

    protected void doComplete(JSONObject values) {
        System.out.println (values.toString ());
        UnityPlayer.UnitySendMessage( QQTag, "LoginCallback", values.toString() );

    }

    @Override
    public void onError(UiError e) {

        System.out.println (
                "onError:" + "," + "code:"
                        + e.errorCode + ", msg:"
                        + e.errorMessage + ", detail:"
                        + e.errorDetail
        );

        // If building the error JSON fails, result stays empty and Unity still gets a
        // LoginCallback, with an empty string.
        String result = "";

        try {
            result = jsonErrorResult (e);
        } catch (JSONException e1) {
            e1.printStackTrace ();
        }

        UnityPlayer.UnitySendMessage( QQTag, "LoginCallback", result );

    }

    @Override
    public void onCancel() {

        System.out.println ("onCancel");

        JSONObject result = new JSONObject ();
        try {
            result.put ("Cancel", true);
        } catch (JSONException e) {
            e.printStackTrace ();
        }

        UnityPlayer.UnitySendMessage( QQTag, "LoginCallback", result.toString() );

    }

    @Override
    public void onComplete(Object response) {

        // The SDK hands the response over as Object; the cast throws ClassCastException if it is
        // not a JSONObject.
        doComplete((JSONObject)response);

    }

    /**
     * For example, errorCode -6 gives an object with onError true, code -6, and msg and detail
     * copied from the error.
     */
    public String jsonErrorResult(UiError e) throws JSONException {

        JSONObject result = new JSONObject ();

        System.out.println (
                "onError:" + "," + "code:"
                        + e.errorCode + ", msg:"
                        + e.errorMessage + ", detail:"
                        + e.errorDetail
        );

        result.put ("onError", true);
        result.put ("code", e.errorCode);
        result.put ("msg", e.errorMessage);
        result.put ("detail", e.errorDetail);

        return result.toString();
    }

}
