// Stand-in for the QianYou sign-in and billing SDK, which can't be had here. It answers later, on the
// main thread, through the listener handed to init: sign-in is a local guest made at the first sign-in, pay answers unpaid unless
// a test's own call sets it paid, and the lifecycle calls only log what they are given.
package com.pgame.sdkall;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.pgame.sdkall.entity.CallbackInfo;
import com.pgame.sdkall.entity.QYPayInfo;
import com.pgame.sdkall.entity.SdkInitInfo;
import com.pgame.sdkall.listener.SDKListener;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.UUID;

public class QYManager {
    private static final String TAG = "QYSdk";
    private static final QYManager sInstance = new QYManager();
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private SDKListener mListener;
    private Activity mActivity;
    private boolean mPaid;

    public static QYManager getInstace() {
        return sInstance;
    }

    /** Init needs an activity; without one it answers status 1. */
    public void init(SdkInitInfo info, SDKListener listener) {
        mListener = listener;
        mActivity = info.getmCtx();
        int status = mActivity == null ? 1 : 0;
        mHandler.post(() -> mListener.onInit(status));
    }

    public void login() {
        if (mActivity == null) {
            mHandler.post(() -> mListener.onLogin("sdk not initialised", 1));
            return;
        }
        SharedPreferences guest = mActivity.getSharedPreferences("qy_guest", Context.MODE_PRIVATE);
        if (!guest.contains("userId")) {
            guest.edit().putString("userId", UUID.randomUUID().toString())
                    .putString("platformUserId", UUID.randomUUID().toString()).apply();
        }
        CallbackInfo user = new CallbackInfo();
        user.userId = guest.getString("userId", null);
        user.platformUserId = guest.getString("platformUserId", null);
        user.platformId = mActivity.getPackageName();
        user.timestamp = System.currentTimeMillis() / 1000;
        user.sign = md5(user.userId + user.platformUserId + user.platformId + user.timestamp);
        mHandler.post(() -> mListener.onLogin(user, 0));
    }

    public void logout() {
        mHandler.post(() -> mListener.onLogout(0));
    }

    public void pay(QYPayInfo payInfo) {
        Log.d(TAG, "pay " + payInfo);
        int status = mPaid ? 0 : 1;
        mHandler.post(() -> mListener.onPay(status));
    }

    /** Billing answers unpaid until a test's own call sets it paid. */
    public void setPaid(boolean paid) {
        mPaid = paid;
    }

    public void sdkExit() {
        mHandler.post(() -> mListener.onExit(0));
    }

    public void sdkDestroy() {
        Log.d(TAG, "sdkDestroy");
        mActivity = null;
    }

    public void onNewIntent(Activity activity, Intent intent) {
        Log.d(TAG, "onNewIntent " + activity + " " + intent);
    }

    public void onStart(Activity activity) {
        Log.d(TAG, "onStart " + activity);
    }

    public void onReStart(Activity activity) {
        Log.d(TAG, "onReStart " + activity);
    }

    public void onResume(Activity activity) {
        Log.d(TAG, "onResume " + activity);
    }

    public void onPause(Activity activity) {
        Log.d(TAG, "onPause " + activity);
    }

    public void onStop(Activity activity) {
        Log.d(TAG, "onStop " + activity);
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        Log.d(TAG, "onActivityResult " + activity + " " + requestCode + " " + resultCode + " " + data);
    }

    private static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes());
            return String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
