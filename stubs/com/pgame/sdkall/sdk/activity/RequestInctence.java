// Stand-in for the QianYou SDK, which can't be had here: its request helper, which only logs what it is given.
package com.pgame.sdkall.sdk.activity;

import android.app.Application;
import android.util.Log;

public class RequestInctence {
    private static final RequestInctence sInstance = new RequestInctence();

    public static RequestInctence getInstance() {
        return sInstance;
    }

    public void initApp(Application application) {
        Log.d("QYSdk", "initApp " + application);
    }
}
