package com.pi.webview_app.tinker.util;

import android.os.SystemClock;
import android.util.Log;

import com.tencent.tinker.entry.ApplicationLike;
import com.tencent.tinker.lib.tinker.TinkerApplicationHelper;
import com.tencent.tinker.lib.tinker.TinkerInstaller;
import com.tencent.tinker.lib.util.UpgradePatchRetry;

public class TinkerManager {
    private static final String TAG = "TinkerManager";
    /** A crash this soon after the start is taken for the patch's fault. */
    private static final long QUICK_CRASH_ELAPSE = 10 * 1000;
    private static ApplicationLike sApplicationLike;
    private static boolean sInstalled;

    public static void setTinkerApplicationLike(ApplicationLike appLike) {
        sApplicationLike = appLike;
    }

    /**
     * When the app crashes soon after a start that loaded a patch, the patch is cleaned, so that the next
     * start runs without it; the crash then goes on to the handler that was there before.
     */
    public static void initFastCrashProtect() {
        final Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(Thread thread, Throwable ex) {
                ApplicationLike appLike = sApplicationLike;
                if (appLike != null && TinkerApplicationHelper.isTinkerLoadSuccess(appLike)
                        && SystemClock.elapsedRealtime() - appLike.getApplicationStartElapsedTime() < QUICK_CRASH_ELAPSE) {
                    Log.e(TAG, "crash soon after start, cleaning the patch", ex);
                    TinkerApplicationHelper.cleanPatch(appLike);
                }
                if (previous != null) {
                    previous.uncaughtException(thread, ex);
                }
            }
        });
    }

    public static void setUpgradeRetryEnable(boolean enable) {
        UpgradePatchRetry.getInstance(sApplicationLike.getApplication()).setRetryEnable(enable);
    }

    /**
     * Installs Tinker with its default reporters, once a process.
     */
    public static void installTinker(ApplicationLike appLike) {
        if (sInstalled) {
            Log.w(TAG, "Tinker is installed already");
            return;
        }
        TinkerInstaller.install(appLike);
        sInstalled = true;
    }
}
