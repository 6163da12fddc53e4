/*
 * Builds plugin objects by reflection from class names collected at startup. setActivity fills the
 * static pluginList with names of scanned classes whose names contain a configured platform name.
 * It must run before the add methods, which otherwise loop over an empty list. Each add method
 * picks names by a fixed substring, constructs them through getPlugin or getSplashPlugin, and then
 * appends them to the caller's list or stores them in the caller's map under the plugin's
 * getName(). The two auto-test methods ignore pluginList and build hard-coded class names chosen
 * by platform name.
 */
package com.pi.plugin_manager.utils;

import android.app.Activity;

import com.pi.other.PiLog;
import com.pi.plugin.interfaces.IAdPlugin;
import com.pi.plugin.interfaces.IAutoTestPlugin;
import com.pi.plugin.interfaces.ILoginPlugin;
import com.pi.plugin.interfaces.IPayPlugin;
import com.pi.plugin.interfaces.IPiAutoTestPlugin;
import com.pi.plugin.interfaces.IPushPlugin;
import com.pi.plugin.interfaces.ISharePlugin;
import com.pi.plugin.interfaces.ISpecialCall;
import com.pi.plugin.interfaces.IUploadPlugin;
import com.pi.plugin.interfaces.base.IInitPlugin;
import com.pi.plugin.interfaces.bean.SdkPlatformListBean;
import com.pi.plugin.interfaces.constant.SdkPlatform;
import com.pi.util.CodeUtils;
import com.pi.util.LogUtils;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * 获取plugin new 对象
 */
final public class PluginUtils {

    /**
     * Holds fully-qualified class names appended by setActivity and never cleared here. A second
     * setActivity call adds every matching name again, and each add method then builds those
     * plugins twice.
     */
    public static ArrayList<String> pluginList = new ArrayList<String>();

    /**使用外部类名称
     * @param clazzName  类名
     */
    private static Object getPlugin(String clazzName) {
        // Needs a public no-argument constructor, since getConstructor() only finds public ones.
        // The listed reflection exceptions are printed and null is returned, so callers get null
        // rather than an exception.
        Class<?> pluginClass;
        Object plugin = null;
        try {
            pluginClass = Class.forName(clazzName);
            //直接new 对应plugin
            plugin = pluginClass.getConstructor().newInstance();


        } catch (ClassNotFoundException | NoSuchMethodException |
                InvocationTargetException | InstantiationException |
                IllegalAccessException e) {
            e.printStackTrace();

        }
        return plugin;
    }

    //开屏广告反射
    private static Object getSplashPlugin(String clazzName, Activity activity) {
        // Works like getPlugin, except the class must have a public constructor taking exactly one
        // Activity, which receives the caller's activity.
        Class<?> pluginClass;
        Object plugin = null;
        try {
            pluginClass = Class.forName(clazzName);

            plugin = pluginClass.getConstructor(Activity.class).newInstance(activity);


        } catch (ClassNotFoundException | NoSuchMethodException |
                InvocationTargetException | InstantiationException |
                IllegalAccessException e) {
            e.printStackTrace();

        }
        return plugin;
    }
    // 反射build AD Plugin
    public static void addSplashPlugins(List<IAdPlugin> list, Activity activity) {
        // Selects names containing "AdSplashPlugin". The list takes the result without a null
        // check, so a class whose construction fails leaves a null entry. A match that does not
        // implement IAdPlugin throws ClassCastException here.
        for (String clazzName : pluginList) {
            if (clazzName.contains("AdSplashPlugin")) {
                IAdPlugin plugin = (IAdPlugin) getSplashPlugin(clazzName, activity);
                list.add(plugin);
            }
        }
    }
    //插屏广告反射
    public static void addInterstitialPlugins(List<IAdPlugin> list) {
        // Follows the same pattern for "AdInterstitialPlugin", built through the no-argument
        // constructor; failed construction also adds null.
        for (String clazzName : pluginList) {
            if (clazzName.contains("AdInterstitialPlugin")) {
                IAdPlugin plugin = (IAdPlugin) getPlugin(clazzName);
                list.add(plugin);
            }
        }

    }
    //激励广告反射
    public static void addRewardPlugins(List<IAdPlugin> list) {
        for (String clazzName : pluginList) {
            if (clazzName.contains("AdRewardPlugin")) {

                // The whole list is logged after each add, so with two reward plugins it is logged
                // twice, the second time with both entries.
                IAdPlugin plugin = (IAdPlugin) getPlugin(clazzName);
                list.add(plugin);
                LogUtils.d("list AdRewardPlugin== ", list);
            }
        }
    }
    //全屏
    public static void addFullScreenPlugins(List<IAdPlugin> list) {
        for (String clazzName : pluginList) {
            if (clazzName.contains("AdFullScreenPlugin")) {
                IAdPlugin plugin = (IAdPlugin) getPlugin(clazzName);
                list.add(plugin);
            }
        }
    }
    //Init Plugin
    public static void addInitPlugins(List<IInitPlugin> list) {
        for (String clazzName : pluginList) {
            // Any collected name containing "InitPlugin", such as
            // com.pi.plugin_qianyou.InitPlugin, is built here, and null is added when construction
            // fails.
            if (clazzName.contains("InitPlugin")) {
                IInitPlugin plugin = (IInitPlugin) getPlugin(clazzName);

                list.add(plugin);
                LogUtils.d("list2_init = ", clazzName);
            }
        }

    }
    //login Plugin
    public static void addLoginPlugins(Map<String, ILoginPlugin> map) {
        for (String clazzName : pluginList) {
            if (clazzName.contains("LoginPlugin")) {

                ILoginPlugin plugin = (ILoginPlugin) getPlugin(clazzName);
                // Unlike the ad lists, the maps skip a plugin that failed to build. Entries are
                // keyed by getName(), so if two login plugins report the same name, only the one
                // later in pluginList is kept.
                if (plugin != null) {
                    map.put(plugin.getName(), plugin);
                }
            }
        }

    }
    //支付Plugin
    public static void addPayPlugins(Map<String, IPayPlugin> map) {
        for (String clazzName : pluginList) {
            // Keyed the same way as login. A name containing "PayPlugin" anywhere matches, e.g.
            // com.pi.plugin_qianyou.PayPlugin, which is stored under whatever its getName()
            // returns.
            if (clazzName.contains("PayPlugin")) {
                IPayPlugin plugin = (IPayPlugin) getPlugin(clazzName);
                if (plugin != null) {
                    map.put(plugin.getName(), plugin);
                }
            }
        }
    }
    //分享Plugin
    public static void addSharePlugins(Map<String, ISharePlugin> map) {
        for (String clazzName : pluginList) {
            if (clazzName.contains("SharePlugin")) {

                ISharePlugin plugin = (ISharePlugin) getPlugin(clazzName);
                if (plugin != null) {
                    map.put(plugin.getName(), plugin);
                }
            }
        }
    }
   //上报动作Plugin
    public static void addUploadPlugins(Map<String, IUploadPlugin> map) {
        for (String clazzName : pluginList) {
            if (clazzName.contains("UploadPlugin")) {
                IUploadPlugin plugin = (IUploadPlugin) getPlugin(clazzName);
                if (plugin != null) {
                    map.put(plugin.getName(), plugin);
                }

            }
        }
    }
    //推送
    public static void addPushPlugins(Map<String, IPushPlugin> map) {
        for (String clazzName : pluginList) {
            if (clazzName.contains("PushPlugin")) {
                IPushPlugin plugin = (IPushPlugin) getPlugin(clazzName);
                if (plugin != null) {
                    map.put(plugin.getName(), plugin);
                }

            }
        }
    }
    //其他类
    public static void addSpecialCallPlugins(Map<String, ISpecialCall> map) {
        for (String clazzName : pluginList) {
            // Matches the substring "SpecialCall", which has no "Plugin" suffix.
            if (clazzName.contains("SpecialCall")) {
                ISpecialCall plugin = (ISpecialCall) getPlugin(clazzName);
                if (plugin != null) {
                    map.put(plugin.getName(), plugin);
                }
            }
        }
    }


    //测试点击自动化类

    public static void addPiAutoTestPlugins(Map<String, IPiAutoTestPlugin> map) {
        // Reads the configured platform list instead of pluginList, and only the name "testpi"
        // maps to a class. Other names and null names are skipped, and a null bean or list adds
        // nothing.
        SdkPlatformListBean sdkPlatformListBean = SdkPlatform.getSdkPlatformListBean();
        if (sdkPlatformListBean != null && sdkPlatformListBean.list != null) {
            for (SdkPlatformListBean.SdkPlatformBean sdkPlatformBean : sdkPlatformListBean.list) {
                if (sdkPlatformBean.name != null) {
                    IPiAutoTestPlugin plugin = null;
                    switch (sdkPlatformBean.name) {
                        case "testpi":
                            plugin = (IPiAutoTestPlugin) getPlugin("com.pi.plugin_autotest_pi.AutoTestPlugin");
                            break;
                        default:
                            break;
                    }
                    if (plugin != null) {
                        map.put(plugin.getName(), plugin);
                    }
                }
            }
        }
    }


    public static void addAutoTestPlugins(Map<String, IAutoTestPlugin> map) {
        // Mirrors addPiAutoTestPlugins, where only the platform name "testweiyan" maps to a class.
        SdkPlatformListBean sdkPlatformListBean = SdkPlatform.getSdkPlatformListBean();
        if (sdkPlatformListBean != null && sdkPlatformListBean.list != null) {
            for (SdkPlatformListBean.SdkPlatformBean sdkPlatformBean : sdkPlatformListBean.list) {
                if (sdkPlatformBean.name != null) {
                    IAutoTestPlugin plugin = null;
                    switch (sdkPlatformBean.name) {
                        case "testweiyan":
                            plugin = (IAutoTestPlugin) getPlugin("com.pi.plugin_autotest_weiyan.AutoTestPlugin");
                            break;
                        default:
                            break;
                    }
                    if (plugin != null) {
                        map.put(plugin.getName(), plugin);
                    }
                }
            }
        }
    }



    /**
     * 获取本地代码依赖的plguin 类名 到 pluginList
     */
    public static void setActivity() {
        // PiLog receives a JSON array whose single element is logInfo as a string: every double
        // quote in logInfo becomes \" and the whole is wrapped in [" and "].
        String logInfo = "{\"step\":" + 1020 + ",\"stepname\":\"android-initSdkPlugin\"}";
        PiLog.piInfo("[\"" + logInfo.replace("\"", "\\\"") + "\"]");
        // One class list for CodeUtils.sPackageNameM is fetched up front and reused for every
        // platform. When it is null or empty the inner scan is skipped, though the extra "zfb"
        // scan below still runs.
        ArrayList<Class> classArrayList = CodeUtils.getClassByPackageNameOrParentClass(CodeUtils.sPackageNameM, null);


        for (SdkPlatformListBean.SdkPlatformBean sdkPlatformBean : SdkPlatform.getSdkPlatformListBean().list) {
            if (sdkPlatformBean.name != null && classArrayList != null && classArrayList.size() > 0) {
                for (Class clazz : classArrayList) {

                    // For the platform names listed below, a fixed alias replaces the text matched
                    // against class names; any other name is matched as-is.
                    String checkName = sdkPlatformBean.name;
                    if (Objects.equals(sdkPlatformBean.name, "tapdb")) {
                        checkName = "taptap";
                    }
                    if (Objects.equals(sdkPlatformBean.name, "zfb")) {
                        checkName = "zhifubao";//支付包
                    }
                    if (Objects.equals(sdkPlatformBean.name, "csj")) {
                        checkName = "bytedance";//csj对应bytedance包
                    }
                    if (Objects.equals(sdkPlatformBean.name, "huaweiad")) {
                        checkName = "ad_huawei";//华为放在ad包下
                    }
                    if (Objects.equals(sdkPlatformBean.name, "ks_ad")) {
                        checkName = "plugin_ks";
                    }
                    // Applies a substring test on the fully-qualified name. Names containing "$"
                    // (nested and anonymous classes) are excluded, so only top-level classes are
                    // collected. A class matching two platforms is added once per platform.
                    if (clazz.getName().contains(checkName) && !clazz.getName().contains("$")) {
                        LogUtils.d("clazz.getName() == ", clazz.getName());
                        pluginList.add(clazz.getName());
                    }
                }
            }


            if (Objects.equals(sdkPlatformBean.name, "zfb")) {

                // For "zfb", a second class list from CodeUtils.sPackageNameZfb is scanned with
                // the same alias and "$" filter, and its matches are also added to pluginList.
                ArrayList<Class> zfbClassArrayList = CodeUtils.getClassByPackageNameOrParentClass(CodeUtils.sPackageNameZfb, null);
                if (zfbClassArrayList.size() > 0) {
                    for (Class clazz : zfbClassArrayList) {

                        String checkName = sdkPlatformBean.name;
                        if (Objects.equals(sdkPlatformBean.name, "zfb")) {
                            checkName = "zhifubao";//支付包
                        }

                        if (clazz.getName().contains(checkName) && !clazz.getName().contains("$")) {
                            pluginList.add(clazz.getName());
                        }
                    }
                }

            }

        }


    }

}
