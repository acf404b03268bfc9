/*
 * Robolectric tests of the game shell: startup, the JS callback queue, and the device functions
 * reached through Proxy. Each test starts from the launch intent via GameStart with a from=share
 * extra. It then checks results through the JS bridge log, Robolectric shadows for dialogs, toasts
 * and the vibrator, or the stored preferences.
 */
package com.velvabex.game;

import static com.velvabex.game.GameStart.launch;
import static com.velvabex.game.GameStart.logs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.Vibrator;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velvabex.utils.CustomSharedPreferences;
import com.velvabex.utils.GlobalGameConfig;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVibrator;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GameShellTest {
    private ActivityController<GameActivity> game;

    @Before public void start() throws Exception {
        // The extra is expected back as the query of the launch options.
        game = launch(new Intent().putExtra("from", "share"));
    }

    private static List<String> js() {
        return logs("Cocos2dxJavascriptJavaBridge");
    }

    private static void idle() {
        // Runs everything queued on the main looper, so posted callbacks have happened before the
        // asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Clicks a button of the newest dialog, then drains the looper so that its callback has run.
     */
    private static void clickModal(int button) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        idle();
    }

    @Test public void startPreparesDeviceIdOnceAndLoadsEveryAdType() throws Exception {
        CustomSharedPreferences preferences = CustomSharedPreferences.getInstance(RuntimeEnvironment.getApplication());
        String deviceId = preferences.getParam("DeviceId", "");
        assertFalse(deviceId.isEmpty());
        assertEquals(game.get(), EngineHelper.getGameActivity());
        // One load per AdType, five in all.
        assertEquals(5, logs("TopOnAdSdk").stream().filter(line -> line.startsWith("load ")).count());

        // A second launch must keep the stored device ID.
        launch(new Intent());
        assertEquals(deviceId, preferences.getParam("DeviceId", ""));
    }

    @Test public void startWithoutLauncherStartsLaunchIntentAgain() throws Exception {
        // Clearing the private static config by reflection imitates a restart after process death,
        // where GlobalGameConfig.isNormalStart is false.
        Field config = GlobalGameConfig.class.getDeclaredField("config");
        config.setAccessible(true);
        config.set(null, null);
        GameActivity restarted = Robolectric.buildActivity(GameActivity.class).setup().get();
        Intent intent = shadowOf(restarted).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), intent.getComponent().getClassName());
        // The restarted GameActivity must relaunch SplashActivity with FLAG_ACTIVITY_CLEAR_TOP
        // set.
        assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
    }

    @Test public void jsCodeWaitsWhilePausedAndRunsInOrderAfterResume() {
        game.pause();
        // While the activity is paused, callbacks are expected to queue rather than reach the
        // bridge. A null argument array adds no arguments.
        Proxy.callJSCallback("a", null);
        Proxy.callJSCallback("b", new Object[]{"x", 2, true});
        assertTrue(js().isEmpty());
        game.resume();
        // Sixteen milliseconds of looper time let the queued code run after resume. Call c, sent
        // after that, must still come after a and b.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        // An empty array is expected to format like null, with no trailing comma.
        Proxy.callJSCallback("c", new Object[]{});
        assertEquals(Arrays.asList("velvabex_android_proxy.callCallback(\"a\")",
                "velvabex_android_proxy.callCallback(\"b\",\"x\",2,true)",
                "velvabex_android_proxy.callCallback(\"c\")"), js());
    }

    @Test public void loginAnswersWithDeviceIdThenCompletes() {
        // Login is expected to answer the success callback with the device ID as code, then the
        // completion callback, and not the fail one.
        Proxy.login("ok", "fail", "done");
        String deviceId = CustomSharedPreferences.getInstance(RuntimeEnvironment.getApplication()).getParam("DeviceId", "");
        assertEquals(Arrays.asList("velvabex_android_proxy.callCallback(\"ok\",{\"code\":\"" + deviceId + "\"})",
                "velvabex_android_proxy.callCallback(\"done\")"), js());
    }

    @Test public void setUserIdReportsActivationAndSignUp() {
        Proxy.setUserId("user-1");
        List<String> sent = logs("OceanEngineHelper");
        // OceanEngine init must have been reported, and registration exactly once.
        assertTrue(sent.contains("init appId=ocean-engine-app-id debug=false"));
        assertEquals(1, sent.stream().filter("register method=Android success=true"::equals).count());
    }

    @Test public void toastNeedsTitle() {
        // Options without a title show no toast at all.
        Proxy.showToast("{\"icon\":\"none\"}");
        assertNull(ShadowToast.getLatestToast());
        Proxy.showToast("{\"title\":\"hello\"}");
        assertEquals("hello", ShadowToast.getTextOfLatestToast());
    }

    @Test public void modalAnswersConfirmOrCancel() {
        Proxy.showModal("t", "c", "yes", "no", "m");
        clickModal(AlertDialog.BUTTON_POSITIVE);
        // The same callback id is answered twice, first with confirm and then with cancel.
        Proxy.showModal("t", "c", "yes", "no", "m");
        clickModal(AlertDialog.BUTTON_NEGATIVE);
        assertEquals(Arrays.asList("velvabex_android_proxy.callCallback(\"m\",true,false)",
                "velvabex_android_proxy.callCallback(\"m\",false,true)"), js());
    }

    @Test public void loadingShowsTitleThenHides() {
        Proxy.showLoading("loading 50%");
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The dialog content's first child is expected to be a TextView holding the title.
        assertEquals("loading 50%", ((TextView) ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0)).getText().toString());
        Proxy.hideLoading();
        assertFalse(dialog.isShowing());
    }

    @Test public void vibratesShortAndLong() {
        ShadowVibrator vibrator = shadowOf((Vibrator) game.get().getSystemService(Context.VIBRATOR_SERVICE));
        Proxy.vibrateShort();
        // Short and long vibrations are expected to last 15 and 400 milliseconds.
        assertEquals(15, vibrator.getMilliseconds());
        Proxy.vibrateLong();
        assertEquals(400, vibrator.getMilliseconds());
    }

    @Test public void clipboardKeepsWhatWasSet() {
        Proxy.setClipboardData("copied text");
        // Round trip through the shadow clipboard service.
        assertEquals("copied text", Proxy.getClipboardData());
    }

    @Test public void systemInfoAndLaunchOptionsAreJson() throws Exception {
        JSONObject systemInfo = new JSONObject(Proxy.getSystemInfoSync());
        assertEquals("android", systemInfo.getString("platform"));
        // screenWidth comes from the display metrics and must be positive.
        assertTrue(systemInfo.getInt("screenWidth") > 0);
        assertEquals("share", new JSONObject(Proxy.getLaunchOptionsSync()).getJSONObject("query").getString("from"));
    }

    @Test public void backAsksBeforeExit() {
        game.get().onBackPressed();
        // Cancel must leave the game running, and confirm must finish it.
        clickModal(AlertDialog.BUTTON_NEGATIVE);
        assertFalse(game.get().isFinishing());
        game.get().onBackPressed();
        clickModal(AlertDialog.BUTTON_POSITIVE);
        assertTrue(game.get().isFinishing());
    }

    @Test public void emptyCallsRunAndSendNothing() {
        Proxy.reportKeyAction();
        Proxy.jumpLeisureSubject();
        Proxy.onOceanEngineInit();
        Proxy.onOceanEngineRegister("Android", true);
        Proxy.onOceanEnginePurchase("p", true);
        assertTrue(js().isEmpty());
        // The OceanEngine stub may only have logged readChannel lines, so none of these calls may
        // reach the SDK.
        assertFalse(logs("OceanEngineHelper").stream().anyMatch(line -> !line.startsWith("readChannel")));
    }
}
