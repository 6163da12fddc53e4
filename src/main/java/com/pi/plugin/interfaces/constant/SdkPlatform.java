/*
 * Loads the list of configured SDK platform names from a JSON asset and caches it in a static
 * field for the process. The first call reads the whole asset and builds one bean per array entry.
 * If reading or parsing fails, the failure is logged, the cache stays null and the caller gets
 * null, so the next call tries again.
 */
package com.pi.plugin.interfaces.constant;

import com.pi.plugin.interfaces.bean.SdkPlatformListBean;
import com.pi.util.AppUtil;
import com.pi.util.LogUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.util.Scanner;

public class SdkPlatform {
    /** The assets file that names the configured platforms: {"list":[{"name":"..."}]}. */
    private static final String ASSET_NAME = "sdk_platform.json";
    /**
     * Shared and mutable: callers that change its list change what every later caller sees.
     */
    private static SdkPlatformListBean sSdkPlatformListBean;

    /**
     * Read once from the app's assets; null when the file can't be read.
     */
    public static SdkPlatformListBean getSdkPlatformListBean() {
        if (sSdkPlatformListBean == null) {
            try (InputStream in = AppUtil.getApplication().getAssets().open(ASSET_NAME)) {
                // The "\\A" delimiter makes next() return the whole stream as one token.
                JSONArray list = new JSONObject(new Scanner(in, "UTF-8").useDelimiter("\\A").next()).getJSONArray("list");
                SdkPlatformListBean bean = new SdkPlatformListBean();
                for (int i = 0; i < list.length(); i++) {
                    SdkPlatformListBean.SdkPlatformBean platform = new SdkPlatformListBean.SdkPlatformBean();
                    // A missing "name" key leaves the name null.
                    platform.name = list.getJSONObject(i).optString("name", null);
                    bean.list.add(platform);
                }
                // Stored only after every entry parsed, so a failure halfway caches nothing.
                sSdkPlatformListBean = bean;
            } catch (IOException | JSONException e) {
                LogUtils.e("platform list not read: ", e);
            }
        }
        return sSdkPlatformListBean;
    }
}
