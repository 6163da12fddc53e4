package com.zfb.zhifubao;

import com.pi.plugin.interfaces.ISharePlugin;

/** Stands for a zfb plugin in the platform's second package. */
public class ZhifubaoSharePlugin implements ISharePlugin {
    @Override
    public String getName() {
        return "zhifubao";
    }
}
