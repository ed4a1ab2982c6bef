package com.fensaria.QQ;

import android.content.Intent;

import com.fensaria.ArkMainActivity;
import com.tencent.connect.UserInfo;
import com.tencent.connect.auth.QQToken;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.unity3d.player.UnityPlayer;

import org.json.JSONException;
import org.json.JSONObject;

public class QQLoginPlugin {

    Tencent mTencent;
    UserInfo info = null;
    static QQLoginPlugin inst = null;
    BaseUiListener m_listener = new BaseUiListener();


    /**
     * Each construction registers another activity-result callback, so getInst keeps to a single
     * instance.
     */
    public QQLoginPlugin(){
        registerCallBack ();
    }

    public void registerCallBack(){

        // Passes every activity result to the Tencent instance held in mTencent, which is assigned
        // only in doLogin; results before that are not QQ's.
        ArkMainActivity.registerOnActivityResultCallBack (new ArkMainActivity.cbEvent () {
            @Override
            public void cbEvent(int requestCode, int resultCode, Intent data) {
                if (mTencent != null)
                    mTencent.onActivityResult (requestCode, resultCode, data);
            }
        });//呼叫 onActivityResult

    }


    public static QQLoginPlugin getInst()
    {
        if(inst==null)
            inst = new QQLoginPlugin();

        return inst;
    }

    void doLogin(String APP_ID, String SCOPE )
    {
        System.out.println ("QQLoginPlugin App_ID" + APP_ID);
        // A new Tencent instance replaces the previous one on every call.
        mTencent = Tencent.createInstance (APP_ID, ArkMainActivity.mContext);
        // If the session is still valid, login is skipped and the LoginCallback carries the session.
        if (!mTencent.isSessionValid ()) {
            mTencent.login (ArkMainActivity.mActivity, SCOPE, m_listener);
        } else {
            QQToken token = mTencent.getQQToken ();
            try {
                m_listener.onComplete (new JSONObject ().put ("openid", token.getOpenId ())
                        .put ("access_token", token.getAccessToken ()).put ("expires_in", token.getExpiresIn ()));
            } catch (JSONException e) {
                e.printStackTrace ();
            }
        }
    }

    void doLogout()
    {
        // Before any doLogin, mTencent is unset and there is no session to end.
        if (mTencent != null)
            mTencent.logout (ArkMainActivity.mContext);
    }


    void getUserInfo() {

        // Without a valid session nothing reaches Unity. Errors and cancels below reach
        // UserInfoCallback as the login's do, marked "onError" or "Cancel".
        if (mTencent == null || !mTencent.isSessionValid ()) return;

        IUiListener listener = new IUiListener () {
            @Override
            public void onError(UiError e) {
                try {
                    UnityPlayer.UnitySendMessage( m_listener.QQTag, "UserInfoCallback", m_listener.jsonErrorResult (e) );
                } catch (JSONException e1) {
                    e1.printStackTrace ();
                }
            }

            @Override
            public void onComplete(final Object response) {
                new Thread () {
                    @Override
                    public void run() {

                        JSONObject json = (JSONObject) response;
                        UnityPlayer.UnitySendMessage( m_listener.QQTag, "UserInfoCallback", json.toString() );
                    }
                }.start();

            }

            @Override
            public void onCancel() {
                UnityPlayer.UnitySendMessage( m_listener.QQTag, "UserInfoCallback", "{\"Cancel\":true}" );
            }
        };
        info = new UserInfo (ArkMainActivity.mContext, mTencent.getQQToken ());
        info.getUserInfo (listener);
    }

}
