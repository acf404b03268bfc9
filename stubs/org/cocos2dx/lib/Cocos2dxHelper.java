// Stand-in for the Cocos engine's Cocos2dxHelper: there is no GL thread here, so runOnGLThread runs the task at once.
package org.cocos2dx.lib;

import android.app.Activity;

public class Cocos2dxHelper {
    private static Activity activity;

    public static void init(Activity activity) {
        Cocos2dxHelper.activity = activity;
    }

    public static Activity getActivity() {
        return activity;
    }

    public static void runOnGLThread(Runnable runnable) {
        runnable.run();
    }
}
