package com.pi.plugin.interfaces.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * The SDK platforms the app is configured with.
 */
public class SdkPlatformListBean {
    public List<SdkPlatformBean> list = new ArrayList<>();

    public static class SdkPlatformBean {
        public String name;
    }
}
