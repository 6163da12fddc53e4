package com.pi.util;

public class PathUtils {

    /**
     * The app's external data folder: the parent of its external files folder.
     */
    public static String getExternalAppDataPath() {
        return AppUtil.getApplication().getExternalFilesDir(null).getParent();
    }
}
