/*
 * Static relay that forwards the hook application's lifecycle to a Tinker application-like and to
 * a list of added applications. init stores the application and drops earlier additions, and add
 * appends one more. attachBaseContext must run next: it attaches each added application to the
 * real base context and builds the application-like, which onCreate and the later callbacks use.
 * Each callback reaches the application-like first and then the added applications, in the order
 * they were added.
 */
package com.pi.webview_app.app.hookapp;

import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.SystemClock;

import com.pi.util.AppUtil;
import com.pi.util.LogUtils;
import com.pi.webview_app.tinker.TinkerApplicationLike;
import com.tencent.tinker.loader.shareutil.ShareConstants;
import com.tencent.tinker.loader.shareutil.ShareIntentUtil;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * Hands the hook application's lifecycle to the Tinker application-like and to the applications added
 * through {@link HookApplicationQianYou.AppConfig}.
 */
public class AppManager {
    private static Application sApplication;
    private static final List<Application> sApplications = new ArrayList<>();
    private static TinkerApplicationLike sTinkerApplicationLike;

    public static void init(Application application) {
        sApplication = application;
        // Cleared so that a second init doesn't forward every call to applications from an earlier
        // one.
        sApplications.clear();
        AppUtil.init(application);
    }

    public static void add(Application app) {
        sApplications.add(app);
    }

    public static void attachBaseContext() {
        Context base = sApplication.getBaseContext();
        try {
            // attachBaseContext is protected in ContextWrapper, so the call is made by reflection.
            Method attach = ContextWrapper.class.getDeclaredMethod("attachBaseContext", Context.class);
            attach.setAccessible(true);
            for (Application app : sApplications) {
                // Every added application gets the hook application's own base context.
                attach.invoke(app, base);
            }
        } catch (ReflectiveOperationException e) {
            LogUtils.e("added application not attached: ", e);
        }
        // This application is no TinkerApplication, so no TinkerLoader ran: the result says so.
        Intent resultIntent = new Intent();
        ShareIntentUtil.setIntentReturnCode(resultIntent, ShareConstants.ERROR_LOAD_DISABLE);
        // The start times are taken here, at attach time, and the result intent is the one just
        // marked as not loaded.
        sTinkerApplicationLike = new TinkerApplicationLike(sApplication, ShareConstants.TINKER_ENABLE_ALL, false,
                SystemClock.elapsedRealtime(), System.currentTimeMillis(), resultIntent);
        sTinkerApplicationLike.onBaseContextAttached(base);
        // The tracker is registered here, so AppUtil.getCurrentActivity follows activities from
        // this point on.
        sTinkerApplicationLike.registerActivityLifecycleCallbacks(AppUtil.ACTIVITY_TRACKER);
    }

    public static void onCreate() {
        // Needs attachBaseContext to have run, since that call creates the application-like.
        sTinkerApplicationLike.onCreate();
        for (Application app : sApplications) {
            app.onCreate();
        }
    }

    public static void onLowMemory() {
        sTinkerApplicationLike.onLowMemory();
        for (Application app : sApplications) {
            app.onLowMemory();
        }
    }

    public static void onTrimMemory(int level) {
        sTinkerApplicationLike.onTrimMemory(level);
        for (Application app : sApplications) {
            app.onTrimMemory(level);
        }
    }

    public static void onTerminate() {
        sTinkerApplicationLike.onTerminate();
        for (Application app : sApplications) {
            app.onTerminate();
        }
    }

    public static void onConfigurationChanged(Configuration newConfig) {
        sTinkerApplicationLike.onConfigurationChanged(newConfig);
        for (Application app : sApplications) {
            app.onConfigurationChanged(newConfig);
        }
    }
}
