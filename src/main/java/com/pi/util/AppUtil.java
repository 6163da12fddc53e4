/*
 * Keeps process-wide static references to the application and the current activity.
 * AppManager.init sets the application. The tracker is registered on the Tinker application-like
 * in AppManager.attachBaseContext, and it sets the activity on create and on resume.
 */
package com.pi.util;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

public class AppUtil {
    private static Application sApplication;
    /**
     * Null before any activity is created and after the tracked one is destroyed.
     */
    private static Activity sCurrentActivity;

    /**
     * Keeps the activity most recently created or resumed; registered on the application when it starts.
     */
    public static final Application.ActivityLifecycleCallbacks ACTIVITY_TRACKER = new Application.ActivityLifecycleCallbacks() {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            sCurrentActivity = activity;
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
            sCurrentActivity = activity;
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            // This check keeps a newer activity tracked when an older one is destroyed after the
            // newer one resumed.
            if (sCurrentActivity == activity) {
                sCurrentActivity = null;
            }
        }
    };

    public static void init(Application application) {
        sApplication = application;
    }

    /**
     * Null until AppManager.init has run.
     */
    public static Application getApplication() {
        return sApplication;
    }

    public static Activity getCurrentActivity() {
        return sCurrentActivity;
    }
}
