/*
 * Hands a signed patch file at a fixed path under the app's external data directory to Tinker for
 * installation.
 */
package com.pi.webview_app.tinker;

import android.content.Context;
import android.os.Build;
import android.util.Log;

import com.pi.util.PathUtils;
import com.tencent.tinker.lib.tinker.TinkerInstaller;

import java.io.File;

public class TinkerExecuteManager {
    //patch路径
    private static final String sPatchPath = PathUtils.getExternalAppDataPath() + "/data/patch/patch_signed_7zip.apk";


    private String getCpuAbi() {
        String cpuAbi = "";
        // Before API 21 only Build.CPU_ABI exists; from 21 on, the first SUPPORTED_ABIS entry is
        // the preferred ABI.
        if (Build.VERSION.SDK_INT < 21) {
            cpuAbi = Build.CPU_ABI;
        } else {
            cpuAbi = Build.SUPPORTED_ABIS[0];
        }
        return cpuAbi;
    }

    /**
     * 加载本地补丁文件
     *
     * @param context
     */
    public static void loadPatch(Context context) {
        Log.d("pilog", "加载补丁=====> 补丁路径:" + sPatchPath + " 补丁是否存在:" + new File(sPatchPath).exists());
        // Called whether or not the file exists; the log line only records its presence.
        TinkerInstaller.onReceiveUpgradePatch(context, sPatchPath);


    }

}
