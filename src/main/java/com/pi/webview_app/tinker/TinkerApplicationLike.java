/*
 * Tinker ApplicationLike delegate that sets up hot patching when the base context is attached.
 * onBaseContextAttached caches the host Application and calls initTinker, which installs MultiDex,
 * registers this delegate with TinkerManager, enables crash protection and upgrade retry, sets a
 * logger, and only then installs Tinker, keeping the resulting Tinker instance in mTinker.
 */
package com.pi.webview_app.tinker;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import androidx.multidex.MultiDex;

import com.pi.webview_app.tinker.Log.MyLogImp;
import com.pi.webview_app.tinker.util.TinkerManager;
import com.tencent.tinker.entry.ApplicationLike;
import com.tencent.tinker.lib.tinker.Tinker;
import com.tencent.tinker.lib.tinker.TinkerInstaller;

public class TinkerApplicationLike extends ApplicationLike {

    private Application mApplication;
    private Tinker mTinker;

    public TinkerApplicationLike(Application application, int tinkerFlags, boolean tinkerLoadVerifyFlag,
                                 long applicationStartElapsedTime, long applicationStartMillisTime, Intent resultIntent) {
        super(application, tinkerFlags, tinkerLoadVerifyFlag, applicationStartElapsedTime, applicationStartMillisTime, resultIntent);
    }

    @Override
    public void onBaseContextAttached(Context base) {
        super.onBaseContextAttached(base);
        // Cached before initTinker runs; the next log line prints it, so a null Application shows
        // up in the log.
        mApplication = getApplication();
        Log.d("PiLog", "TinkerApplication是否为空:" + mApplication);
        initTinker(base);
    }

    //初始化热更新配置
    private void initTinker(Context base) {
        // 安装multiDex
        MultiDex.install(base);
        // Registered first so the TinkerManager calls that follow, including installTinker, work
        // with this delegate.
        TinkerManager.setTinkerApplicationLike(this);
        TinkerManager.initFastCrashProtect();
        TinkerManager.setUpgradeRetryEnable(true);
        //打开tinker加载的log打印
        TinkerInstaller.setLogIml(new MyLogImp());

        // installTinker after load multiDex
        // 安装tinker
        TinkerManager.installTinker(this);

        // Taken after installTinker, so it is the instance set up by that install.
        mTinker = Tinker.with(getApplication());
    }

    /**
     * Forwards to the host Application, so callbacks registered through this delegate fire for the
     * app's activities.
     */
    public void registerActivityLifecycleCallbacks(Application.ActivityLifecycleCallbacks callback) {
        getApplication().registerActivityLifecycleCallbacks(callback);
    }
}
