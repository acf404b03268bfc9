/*
 * Holds a helper that puts an activity into sticky immersive full screen: a swipe shows the bars
 * briefly, and then they hide again.
 */
package com.velvabex.utils;

import android.app.Activity;
import android.view.View;

public class Utils {
    /**
     * 隐藏导航栏，全屏沉浸
     */
    public static void hideNavigation(Activity activity) {
        activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }
}
