package com.pi.pi_app;

import android.app.Activity;
import android.os.Bundle;

import com.pi.plugin.interfaces.ILoginPlugin;
import com.pi.plugin.interfaces.IPayPlugin;
import com.pi.plugin.interfaces.base.IInitPlugin;
import com.pi.plugin_manager.utils.PluginUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The game's base activity: on create it lists the configured platforms' plugins, runs the init plugins
 * and keeps the login and pay plugins, by platform name, for the game to call.
 */
public class AppActivity extends Activity {
    public final List<IInitPlugin> initPlugins = new ArrayList<>();
    public final Map<String, ILoginPlugin> loginPlugins = new HashMap<>();
    public final Map<String, IPayPlugin> payPlugins = new HashMap<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Listed once per process: a second listing would build every plugin twice.
        if (PluginUtils.pluginList.isEmpty()) {
            PluginUtils.setActivity();
        }
        PluginUtils.addInitPlugins(initPlugins);
        for (IInitPlugin plugin : initPlugins) {
            plugin.run();
        }
        PluginUtils.addLoginPlugins(loginPlugins);
        PluginUtils.addPayPlugins(payPlugins);
    }
}
