package com.pi.other;

import android.util.Log;

public class PiLog {

    /**
     * Logs a step line of the game's start.
     */
    public static void piInfo(String info) {
        Log.i("PiLog", info);
    }
}
