// Stand-in for the QianYou SDK, which can't be had here: the application class the SDK asks games to extend.
package com.pgame.sdkall.sdk.activity;

import android.app.Application;

public class QYApplication extends Application {
}
