// Stand-in for the QianYou SDK, which can't be had here: what init is given.
package com.pgame.sdkall.entity;

import android.app.Activity;

public class SdkInitInfo {
    Activity mCtx;

    public void setmCtx(Activity ctx) {
        mCtx = ctx;
    }

    public Activity getmCtx() {
        return mCtx;
    }
}
