package com.pi.plugin_taptap;

import android.app.Activity;

import com.pi.plugin.interfaces.IAdPlugin;

/** Stands for another platform's splash ad, built with the activity. */
public class TaptapAdSplashPlugin implements IAdPlugin {
    public final Activity activity;

    public TaptapAdSplashPlugin(Activity activity) {
        this.activity = activity;
    }
}
