package com.pi.plugin_taptap;

import com.pi.plugin.interfaces.ISharePlugin;

/** Stands for another platform's share plugin; its nested class must not be listed. */
public class TaptapSharePlugin implements ISharePlugin {
    @Override
    public String getName() {
        return "taptap";
    }

    public static class Nested {
    }
}
