/*
 * Startup plugin whose run only logs and creates the shared SdkInstance singleton; the SDK itself
 * is initialised later from LoginPlugin.login, and getPriority returns 0.
 */
package com.pi.plugin_qianyou;

import android.os.Handler;

import com.pi.plugin.interfaces.base.IInitPlugin;
import com.pi.util.LogUtils;

public class InitPlugin implements IInitPlugin {
    private boolean isAccept;
    private Handler handler;

    /**
     * 初始化方法
     */
    @Override
    public void run() {
        LogUtils.d("调用init方法");
        SdkInstance.getInstance();
    }

    @Override
    public int getPriority() {
        return 0;
    }
}
