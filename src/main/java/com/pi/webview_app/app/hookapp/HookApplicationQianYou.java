/*
 * Application subclass that passes each lifecycle callback it overrides to the static AppManager,
 * always after the parent's own handling. During attachBaseContext it initializes AppManager, lets
 * addApplicationsQianYou register extra Application instances through an AppConfig, then forwards
 * the attach; onCreate also hands itself to RequestInctence's initApp.
 */
package com.pi.webview_app.app.hookapp;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;

import com.pgame.sdkall.sdk.activity.QYApplication;
import com.pgame.sdkall.sdk.activity.RequestInctence;

public class HookApplicationQianYou extends QYApplication {

    @Override
    public void onCreate() {
        super.onCreate();
        AppManager.onCreate();
        RequestInctence.getInstance().initApp(this);

    }

    protected void attachBaseContext(Context context) {
        super.attachBaseContext(context);
        AppManager.init(this);
        // The hook is empty here, so nothing is registered unless a subclass overrides it; it runs
        // after init and before the attach is forwarded.
        addApplicationsQianYou(new AppConfig());
        AppManager.attachBaseContext();
    }

    public void onLowMemory() {
        super.onLowMemory();
        AppManager.onLowMemory();
    }

    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        AppManager.onTrimMemory(level);
    }

    public void onTerminate() {
        super.onTerminate();
        AppManager.onTerminate();
    }

    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        AppManager.onConfigurationChanged(newConfig);
    }

    public void addApplicationsQianYou(AppConfig appConfig) {
    }

    public static class AppConfig {
        public void add(Application app) {
            AppManager.add(app);
        }

        /**
         * Private, so only this outer class creates AppConfig instances.
         */
        private AppConfig() {
        }
    }
}
