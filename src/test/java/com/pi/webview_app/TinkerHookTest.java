/*
 * Robolectric tests of the hook application's start. They check that Tinker is installed and that
 * activities are tracked through it. An added application must get each lifecycle call through
 * AppManager in order. TinkerExecuteManager.loadPatch must start Tinker's patch service only when
 * the patch file exists. AddingApplication adds one application that records the calls it
 * receives, so their order can be checked.
 */
package com.pi.webview_app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;

import com.pi.plugin_qianyou.QianyouActivity;
import com.pi.util.AppUtil;
import com.pi.util.PathUtils;
import com.pi.webview_app.app.hookapp.HookApplicationQianYou;
import com.pi.webview_app.tinker.TinkerExecuteManager;
import com.tencent.tinker.lib.service.TinkerPatchForeService;
import com.tencent.tinker.lib.tinker.Tinker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/** The hook application's start: Tinker, the added applications and the hot patch. */
@RunWith(RobolectricTestRunner.class)
public class TinkerHookTest {

    /** The hook application with one application added, which records the calls it gets. */
    public static class AddingApplication extends HookApplicationQianYou {
        /**
         * Names are recorded in arrival order, including those from the start before the test body
         * runs.
         */
        final List<String> calls = new ArrayList<>();

        @Override
        public void addApplicationsQianYou(AppConfig appConfig) {
            // Added during the hook application's own start, so attachBaseContext and onCreate
            // reach it then.
            appConfig.add(new Application() {
                @Override
                protected void attachBaseContext(Context base) {
                    // The super call stores the base context before the call is recorded.
                    super.attachBaseContext(base);
                    calls.add("attachBaseContext");
                }

                @Override
                public void onCreate() {
                    calls.add("onCreate");
                }

                @Override
                public void onLowMemory() {
                    calls.add("onLowMemory");
                }

                @Override
                public void onTrimMemory(int level) {
                    calls.add("onTrimMemory " + level);
                }

                @Override
                public void onTerminate() {
                    calls.add("onTerminate");
                }

                @Override
                public void onConfigurationChanged(Configuration newConfig) {
                    calls.add("onConfigurationChanged");
                }
            });
        }
    }

    @Test
    public void appStartsWithTinkerAndTracksActivitiesThroughIt() {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(Tinker.with(app).isTinkerInstalled());
        // At start, a PiLog line is logged that ends in the application's string form.
        assertTrue(ShadowLog.getLogsForTag("PiLog").toString().contains("TinkerApplication是否为空:" + app));
        // An activity created after the start is tracked through ACTIVITY_TRACKER.
        QianyouActivity activity = Robolectric.buildActivity(QianyouActivity.class).setup().get();
        assertSame(activity, AppUtil.getCurrentActivity());
    }

    @Test
    @Config(application = AddingApplication.class)
    public void lifecycleReachesTheAddedApplications() {
        // Config swaps in AddingApplication, so its start has already recorded attachBaseContext
        // and onCreate.
        AddingApplication app = (AddingApplication) RuntimeEnvironment.getApplication();
        app.onLowMemory();
        // The level is passed through unchanged and recorded as "onTrimMemory 20".
        app.onTrimMemory(20);
        app.onConfigurationChanged(new Configuration());
        app.onTerminate();
        // The first two entries come from the start, and the other four from the calls above, in
        // order.
        assertEquals("[attachBaseContext, onCreate, onLowMemory, onTrimMemory 20, onConfigurationChanged, onTerminate]",
                app.calls.toString());
    }

    @Test
    public void loadPatchRefusesAMissingFileAndHandsAFileToTinker() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The path is built from the external app data folder, which is the parent of the external
        // files folder.
        File patch = new File(PathUtils.getExternalAppDataPath() + "/data/patch/patch_signed_7zip.apk");
        TinkerExecuteManager.loadPatch(app);
        // With no file at that path, no service is started.
        assertNull(shadowOf(app).getNextStartedService());

        // mkdirs creates the missing folders, so the stream below can open the file.
        patch.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(patch)) {
            // The contents need not form a valid patch, because loadPatch hands over any file that
            // exists.
            out.write(new byte[]{'P', 'K'});
        }
        TinkerExecuteManager.loadPatch(app);
        Intent started = shadowOf(app).getNextStartedService();
        // The started service is Tinker's foreground patch service.
        assertEquals(TinkerPatchForeService.class.getName(), started.getComponent().getClassName());
    }
}
