/*
 * Robolectric tests that start the QianYou launcher activity and drive its plugins against the
 * QYManager SDK. Each test builds the activity, takes the login plugin from its map by the name
 * "qianyou" and adds every callback answer to one shared results list, so the assertions read
 * answers by index in arrival order. Work the SDK posts runs only when idle() drains the main
 * looper, so most calls are followed by idle() before their answer is read.
 */
package com.pi.plugin_qianyou;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.pgame.sdkall.QYManager;
import com.pi.plugin.interfaces.IAdPlugin;
import com.pi.plugin.interfaces.IPayPlugin;
import com.pi.plugin.interfaces.IPiAutoTestPlugin;
import com.pi.plugin.interfaces.ISharePlugin;
import com.pi.plugin.interfaces.bean.SdkPlatformListBean;
import com.pi.plugin.interfaces.constant.SdkPlatform;
import com.pi.plugin_manager.utils.PluginUtils;
import com.pi.plugin_taptap.TaptapAdSplashPlugin;
import com.pi.util.AppUtil;
import com.pi.util.PiResult;
import com.pi.webview_app.app.hookapp.HookApplicationQianYou;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowProcess;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

/** The QianYou plugins as the app builds them when its launcher activity starts. */
@RunWith(RobolectricTestRunner.class)
public class QianyouAppTest {
    /**
     * org.json accepts this lenient form, with single quotes and unquoted keys. The pay test also
     * sends an order holding only cpOrderId, and that one fails.
     */
    private static final String ORDER = "{cpOrderId:'o1',roleId:'r1',roleName:'hero',productId:'p1',amount:6,"
            + "productName:'gems',rate:10,gameGold:'60'}";
    private ActivityController<QianyouActivity> controller;
    private QianyouActivity activity;
    private LoginPlugin login;
    /**
     * Filled in call order by results::add, so index 0 is the first answer this test received.
     */
    private final List<PiResult<?>> results = new ArrayList<>();

    @Before
    public void start() {
        // setup() creates, starts and resumes the activity, so AppActivity.onCreate has already
        // filled its plugin maps.
        controller = Robolectric.buildActivity(QianyouActivity.class).setup();
        activity = controller.get();
        login = (LoginPlugin) activity.loginPlugins.get("qianyou");
    }

    private static void idle() {
        // The main looper is paused under Robolectric, so posted callbacks wait until this drains
        // them.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void appStartsAndBuildsTheQianyouPlugins() {
        // The run uses the manifest's application class, which is the hook application.
        assertTrue(RuntimeEnvironment.getApplication() instanceof HookApplicationQianYou);
        // The first init plugin in the list is QianYou's own.
        assertEquals(InitPlugin.class, activity.initPlugins.get(0).getClass());
        assertTrue(activity.payPlugins.get("qianyou") instanceof PayPlugin);
        // The tracker registered through AppManager points at this activity once it is resumed.
        assertSame(activity, AppUtil.getCurrentActivity());
    }

    @Test
    public void discoveryMapsPlatformNamesAndBuildsOtherKinds() {
        // This is the cached list itself, so adding to it changes what plugin discovery reads. The
        // finally block removes the additions again for the other tests.
        List<SdkPlatformListBean.SdkPlatformBean> platforms = SdkPlatform.getSdkPlatformListBean().list;
        List<SdkPlatformListBean.SdkPlatformBean> added = new ArrayList<>();
        for (String name : new String[]{"tapdb", "zfb", "testpi"}) {
            SdkPlatformListBean.SdkPlatformBean platform = new SdkPlatformListBean.SdkPlatformBean();
            platform.name = name;
            added.add(platform);
        }
        platforms.addAll(added);
        try {
            // Cleared so that setActivity lists the plugins again, now with the added platforms.
            PluginUtils.pluginList.clear();
            PluginUtils.setActivity();
            assertTrue(PluginUtils.pluginList.contains("com.pi.plugin_taptap.TaptapSharePlugin"));
            // The zfb platform's class lies under com.zfb rather than com.pi, so the second
            // package is scanned too.
            assertTrue(PluginUtils.pluginList.contains("com.zfb.zhifubao.ZhifubaoSharePlugin"));
            // No "$" means nested classes, such as TaptapSharePlugin.Nested, are not listed.
            assertFalse(PluginUtils.pluginList.toString().contains("$"));

            Map<String, ISharePlugin> share = new HashMap<>();
            PluginUtils.addSharePlugins(share);
            // A TreeSet sorts the keys, so the check doesn't rest on HashMap order.
            assertEquals("[taptap, zhifubao]", new TreeSet<>(share.keySet()).toString());
            List<IAdPlugin> splash = new ArrayList<>();
            PluginUtils.addSplashPlugins(splash, activity);
            // Splash plugins are built with the activity passed in, and it ends up in their field.
            assertSame(activity, ((TaptapAdSplashPlugin) splash.get(0)).activity);
            Map<String, IPiAutoTestPlugin> autoTest = new HashMap<>();
            PluginUtils.addPiAutoTestPlugins(autoTest);
            assertEquals("[testpi]", autoTest.keySet().toString());
        } finally {
            platforms.removeAll(added);
            // Cleared so that the next AppActivity lists the plugins afresh from the restored
            // platform list.
            PluginUtils.pluginList.clear();
        }
    }

    @Test
    public void loginSignsInAndTellsTheListenerUntilUnregistered() throws Exception {
        List<PiResult<JSONObject>> heard = new ArrayList<>();
        login.registerLoginCb(heard::add);
        login.login(results::add);
        idle();
        // The cast is needed because results holds PiResult<?>.
        JSONObject user = (JSONObject) results.get(0).data;
        assertEquals(0, results.get(0).code);
        for (String key : new String[]{"userId", "platformUserId", "platformId", "timestamp", "sign"}) {
            // getString throws if a key is missing, so each of these keys must be present and
            // non-empty.
            assertFalse(key, user.getString(key).isEmpty());
        }
        // The registered listener heard the same login once.
        assertEquals(1, heard.size());

        // After the SDK is destroyed, a login started from the SDK side answers code 2 to both the
        // earlier login callback (index 1) and the listener.
        QYManager.getInstace().sdkDestroy();
        QYManager.getInstace().login();
        idle();
        assertEquals(2, results.get(1).code);
        assertEquals(2, heard.get(1).code);

        // After this, a new login still answers its own callback with 0, but the listener stays at
        // two answers.
        login.unRegisterLoginCb();
        login.login(results::add);
        idle();
        assertEquals(0, results.get(2).code);
        assertEquals(2, heard.size());
    }

    @Test
    public void failedInitRetriesAfter100ms() {
        login.login(results::add);
        idle();
        results.clear();
        SdkInstance sdk = SdkInstance.getInstance();
        // Clearing the state and calling onInit(1) on the SDK's listener makes the state drop to
        // None at once.
        sdk.initState = null;
        sdk.mListener.onInit(1);
        assertEquals(SdkInstance.InitState.None, sdk.initState);
        // Moving the looper clock on by 100 ms runs the delayed retry, so the state becomes Done
        // and the earlier login callback gets code 0.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(SdkInstance.InitState.Done, sdk.initState);
        assertEquals(0, results.get(0).code);
    }

    @Test
    public void logoutAsksForReloginAndTellsTheListenerUntilUnregistered() {
        List<PiResult<Object>> heard = new ArrayList<>();
        login.login(results::add);
        // Index 0 holds the login answer, so logout's answer is index 1.
        idle();
        login.registerLogoutCb(heard::add);
        login.logout(results::add);
        idle();
        assertEquals(0, results.get(1).code);
        // Logout answers code 0 with the message "shouldRelogin", and the listener gets the same
        // message.
        assertEquals("shouldRelogin", results.get(1).message);
        assertEquals("shouldRelogin", heard.get(0).message);

        login.unRegisterLogoutCb();
        login.logout(results::add);
        idle();
        // The second logout still answers, making three results, while the listener stays at one.
        assertEquals(3, results.size());
        assertEquals(1, heard.size());
    }

    @Test
    public void payIsUnpaidUnlessSetPaidAndAMissingKeyFails() {
        IPayPlugin pay = activity.payPlugins.get("qianyou");
        login.login(results::add);
        idle();
        results.clear();
        pay.pay(results::add, ORDER);
        idle();
        // By default the SDK reports the order unpaid, which answers code 2.
        assertEquals(2, results.get(0).code);
        QYManager.getInstace().setPaid(true);
        try {
            pay.pay(results::add, ORDER);
            idle();
        } finally {
            // Reset in finally so the other tests see an unpaid SDK again.
            QYManager.getInstace().setPaid(false);
        }
        assertEquals(0, results.get(1).code);
        // An order without the other keys also answers code 2.
        pay.pay(results::add, "{cpOrderId:'o2'}");
        idle();
        assertEquals(2, results.get(2).code);
    }

    @Test
    public void confirmPayAndUnconfirmedPaysAnswerEmpty() {
        IPayPlugin pay = activity.payPlugins.get("qianyou");
        pay.confirmPay(results::add, "o1");
        pay.getUnconfirmPays(results::add, "");
        // These are read without idle(), so both calls answer at once, with an empty object and an
        // empty array.
        assertEquals(0, results.get(0).code);
        assertEquals(0, ((JSONObject) results.get(0).data).length());
        assertEquals(0, results.get(1).code);
        assertEquals(0, ((JSONArray) results.get(1).data).length());
    }

    @Test
    public void exitDestroysTheSdkAndEndsTheProcess() {
        login.login(results::add);
        idle();
        login.QyExit();
        idle();
        // ShadowProcess records the kill that exit asks for.
        assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
        QYManager.getInstace().login();
        idle();
        // After exit, an SDK-side login answers code 2 to the earlier login callback.
        assertEquals(2, results.get(1).code);
    }

    @Test
    public void activityLifecycleReachesTheSdk() {
        // Cleared so that only the SDK calls made by this test are read.
        ShadowLog.clear();
        controller.pause().stop().restart().resume().newIntent(new Intent());
        shadowOf(activity).callOnActivityResult(1, 2, null);
        controller.pause().stop().destroy();
        List<String> calls = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("QYSdk")) {
            // The first word of each "QYSdk" log line is the name of the SDK call.
            calls.add(item.msg.split(" ")[0]);
        }
        // onRestart reaches the SDK as onReStart, and destroying the activity reaches it as
        // sdkDestroy.
        assertEquals("[onPause, onStop, onReStart, onStart, onResume, onNewIntent, onActivityResult, onPause, onStop,"
                + " sdkDestroy]", calls.toString());
    }
}
