/*
 * Lazily created singleton that holds the callbacks and state shared by the plugins in this
 * package, and receives every QYManager event through mListener. initSdk starts initialisation;
 * onInit then either starts login on the UI thread or schedules a retry. onLogin, onPay and
 * onLogout answer the callbacks the plugins stored beforehand. Login and logout results go both to
 * the callback of the current request and to an optional long-lived listener. onExit destroys the
 * SDK and kills the process on success.
 */
package com.pi.plugin_qianyou;

import android.app.Activity;
import android.os.Handler;

import com.pgame.sdkall.QYManager;
import com.pgame.sdkall.entity.CallbackInfo;
import com.pgame.sdkall.entity.SdkInitInfo;
import com.pgame.sdkall.listener.SDKListener;
import com.pi.plugin.interfaces.base.ISdkInstance;
import com.pi.util.AppUtil;
import com.pi.util.LogUtils;
import com.pi.util.PiCallback;
import com.pi.util.PiResult;

import org.json.JSONException;
import org.json.JSONObject;

public class SdkInstance implements ISdkInstance {
    private static SdkInstance sSdkInstance;
    /**
     * Handler() binds to the Looper of the creating thread, so the first getInstance call must
     * come from a thread with a Looper, such as the UI thread; that thread runs the init retries.
     */
    private Handler handler = new Handler();
    private Activity mActivity;
    private PiCallback<JSONObject> mLoginCb;
    private PiCallback<Object> mLogoutCb;
    private PiCallback<JSONObject> mCbPay;
    private PiCallback<JSONObject> mLoginListener;
    private PiCallback<Object> mLogoutListener;
    private SdkInitInfo sdkInitInfo;
    private SdkInstance() {
    }

    /**
     * Stays null until onInit first reports. None marks a failed init waiting for retry, Doing a
     * retry in flight, and Done success.
     */
    public SdkInstance.InitState initState;

    static SdkInstance getInstance() {
        if (sSdkInstance == null) {
            sSdkInstance = new SdkInstance();
        }
        return sSdkInstance;
    }

    @Override
    public String getName() {
        return "qianyou";
    }

    @Override
    public Object getSDKInstance() {
        return null;
    }


    public void initSdk() {
        // mActivity is refreshed on each call because onInit's runOnUiThread uses it; the current
        // activity is also given to the SDK as its context.
        mActivity = AppUtil.getCurrentActivity();
        //初始化需要传入的对象
        sdkInitInfo = new SdkInitInfo();
        //需要传入Activity
        sdkInitInfo.setmCtx(AppUtil.getCurrentActivity());
        QYManager.getInstace().init(sdkInitInfo, mListener);
    }

    void setLoginCb(PiCallback<JSONObject> callback) {
        mLoginCb = callback;
    }

    public void setLogoutCb(PiCallback<Object> callback) {
        mLogoutCb = callback;
    }

    void setPayCb(PiCallback<JSONObject> callback) {
        mCbPay = callback;
    }


//********************千游SDK回调********************

     SDKListener mListener = new SDKListener() {
        @Override
        public void onInit(int status) {
            // Status 0 moves straight to login; any other value takes the retry path.
            if (status == 0) {//当前为已经初始化状态
                initState = SdkInstance.InitState.Done;
                LogUtils.d("\n初始化成功");
                mActivity.runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        QYManager.getInstace().login();
                    }
                });

            } else {//当前为未初始化状态，需要重新初始化请求
                // Once the state is Done, a later failure leaves it unchanged, so the retry below
                // does nothing. From null or Doing it drops to None. For example, a first failure
                // sets None, and 100 ms later init is called again and the state becomes Doing.
                if (initState != SdkInstance.InitState.Done) {
                    initState = SdkInstance.InitState.None;
                }
                LogUtils.d("\n初始化失败");
                //延迟100毫秒重试，防止频繁初始化
                handler.postDelayed(new Runnable() {

                    public void run() {
                        if (initState == SdkInstance.InitState.None) {
                            QYManager.getInstace().init(sdkInitInfo, mListener);
                            initState = SdkInstance.InitState.Doing;
                        }
                    }

                }, 100);
            }
        }

        @Override
        public void onPay(int statusCode) {
            if (statusCode == 0) {//已支付完成
                LogUtils.d("\n支付流程完成");
                // Status 0 reports code 0 and every other status reports code 2; both carry the
                // text "success".
                mCbPay.on(new PiResult<JSONObject>(0, "success"));

            } else {//支付失败或者退出支付页面
                mCbPay.on(new PiResult<JSONObject>(2, "success"));
                LogUtils.d("\n支付失败或者退出支付页面");
            }

        }

        @Override
        public void onLogin(Object user, int statusCode) {
            LogUtils.d("statusCode==>>" + statusCode);
            //获取登录用户信息
            if (statusCode == 0) {//登录成功
                // The user object is cast to CallbackInfo only on status 0, and its userId,
                // platformUserId, platformId, timestamp and sign fields become the login JSON.
                CallbackInfo userInfo = ((CallbackInfo) user);

                LogUtils.d("\n" + userInfo.toString());//用户信息
                JSONObject params = new JSONObject();

                try {
                    params.put("userId", userInfo.userId);
                    params.put("platformUserId", userInfo.platformUserId);
                    params.put("platformId", userInfo.platformId);
                    params.put("timestamp", userInfo.timestamp);
                    params.put("sign", userInfo.sign);


                    // The request callback is answered before the listener, and the listener only
                    // when one is set. If a put throws, neither is called.
                    mLoginCb.on(new PiResult<JSONObject>(0, params));
                    if (mLoginListener != null) {
                        mLoginListener.on(new PiResult<JSONObject>(0, params));
                    }
                }  catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {//登录失败
                LogUtils.d("\n" + user.toString());//错误信息
                // On failure, both receive code 2 with a fixed message, after the user object's
                // text is logged.
                mLoginCb.on(new PiResult<JSONObject>(2, "登录失败"));
                if (mLoginListener != null) {
                    mLoginListener.on(new PiResult<JSONObject>(2, "登录失败"));
                }
            }

        }

        @Override
        public void onExit(int statusCode) {
            LogUtils.d("exitcode:" + statusCode);
            //退出成功
            if (statusCode == 0) {
                // Only status 0 ends the app, by destroying the SDK and killing the process; other
                // codes leave it running.
                QYManager.getInstace().sdkDestroy();
                android.os.Process.killProcess(android.os.Process.myPid());
            }
        }


        @Override
        public void onLogout(int statusCode) {

            // Only status 0 is reported, with code 0 and "shouldRelogin"; other statuses produce
            // no callback.
            if (statusCode == 0) {
                LogUtils.d("\n注销成功");
                mLogoutCb.on(new PiResult<Object>(0, "shouldRelogin"));
                if (mLogoutListener != null) {
                    mLogoutListener.on(new PiResult<Object>(0, "shouldRelogin"));
                }
            }
        }


    };


    void setLoginListener(PiCallback<JSONObject> callback) {
        mLoginListener = callback;
    }

    public void setLogoutListener(PiCallback<Object> callback) {
        mLogoutListener = callback;
    }


    /**
     * Used only by onInit and its delayed retry to decide whether to call init again.
     */
    enum InitState {None, Doing, Done}
}
