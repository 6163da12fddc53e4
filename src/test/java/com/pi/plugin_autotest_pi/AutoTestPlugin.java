package com.pi.plugin_autotest_pi;

import com.pi.plugin.interfaces.IPiAutoTestPlugin;

/** Stands for the auto-test module that platform testpi names. */
public class AutoTestPlugin implements IPiAutoTestPlugin {
    @Override
    public String getName() {
        return "testpi";
    }
}
