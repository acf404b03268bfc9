package com.velvabex.game;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.util.Log;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

/**
 * The start, no test: {@code mvn -q test -Dtest=GameStart} launches the app as Android's launcher
 * would, follows it into GameActivity and prints the log. The tests start the game through it too.
 */
@RunWith(RobolectricTestRunner.class)
public class GameStart {

    public static ActivityController<GameActivity> launch(Intent extras) throws ClassNotFoundException {
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName()).putExtras(extras);
        Class<? extends Activity> launcher = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity splash = Robolectric.buildActivity(launcher, intent).setup().get();
        return Robolectric.buildActivity(GameActivity.class, shadowOf(splash).getNextStartedActivity()).setup();
    }

    /** What was logged under the tag, oldest first; the JS bridge stand-in logs every script JS got. */
    public static List<String> logs(String tag) {
        List<String> messages = new ArrayList<>();
        ShadowLog.getLogsForTag(tag).forEach(item -> messages.add(item.msg));
        return messages;
    }

    @Test public void start() throws Exception {
        ShadowLog.stream = System.out;
        launch(new Intent());
        shadowOf(Looper.getMainLooper()).idle();
        Log.d("GameStart", "running: " + EngineHelper.getGameActivity());
    }
}
