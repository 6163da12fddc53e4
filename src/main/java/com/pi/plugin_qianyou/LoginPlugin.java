/*
 * Login plugin that forwards to the QYManager SDK and keeps its results in the shared SdkInstance.
 * login stores the callback and starts SDK initialisation on the UI thread. SdkInstance's onInit
 * then calls QYManager login, and onLogin delivers the result to the stored callback and any
 * registered listener. logout stores its callback before calling QYManager logout, whose result
 * comes back through onLogout. The account-switch methods only log.
 */
package com.pi.plugin_qianyou;

import android.app.Activity;

import com.pgame.sdkall.QYManager;
import com.pi.plugin.interfaces.ILoginPlugin;
import com.pi.util.AppUtil;
import com.pi.util.LogUtils;
import com.pi.util.PiCallback;

import org.json.JSONObject;

public class LoginPlugin implements ILoginPlugin {

    private Activity mActivity;

    public LoginPlugin() {
        // The activity is captured once, when PluginUtils builds this plugin by reflection, and is
        // used later for runOnUiThread.
        mActivity = AppUtil.getCurrentActivity();
    }


    //退出接口
    public void QyExit() {
        try {
            mActivity.runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    QYManager.getInstace().sdkExit();
                }
            });
        } catch (Exception e) {
            LogUtils.e("error", e);
        }

    }

    @Override
    public String getName() {
        return SdkInstance.getInstance().getName();
    }

    @Override
    public void login(PiCallback<JSONObject> callback) {
        // The callback must be stored before initSdk, because onLogin reads it once the SDK's init
        // and login complete.
        SdkInstance.getInstance().setLoginCb(callback);
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                SdkInstance.getInstance().initSdk();
            }
        });

    }

    @Override
    public void logout(PiCallback<Object> callback) {
        SdkInstance.getInstance().setLogoutCb(callback);
        QYManager.getInstace().logout();
    }

    @Override
    public void registerAccountSwitchCb(PiCallback<JSONObject> callback) {
        LogUtils.d("切换账号监听");
    }

    @Override
    public void registerLoginCb(PiCallback<JSONObject> callback) {
        SdkInstance.getInstance().setLoginListener(callback);
    }

    @Override
    public void registerLogoutCb(PiCallback<Object> callback) {
        SdkInstance.getInstance().setLogoutListener(callback);
    }

    @Override
    public void unRegisterLoginCb() {
        SdkInstance.getInstance().setLoginListener(null);
    }

    @Override
    public void unRegisterLogoutCb() {
        SdkInstance.getInstance().setLogoutListener(null);
    }

    @Override
    public void unregisterAccountSwitchCb(PiCallback<JSONObject> callback) {
        LogUtils.d("注销切换账号监听");
    }
}
