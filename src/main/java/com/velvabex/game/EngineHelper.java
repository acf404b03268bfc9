/*
 * Reaches the running GameActivity and hands it JS code to run.
 */
package com.velvabex.game;

/**
 * 引擎相关的调用入口
 */
public class EngineHelper {
    public static GameActivity getGameActivity() {
        // Throws ClassCastException if the current activity is not a GameActivity.
        return (GameActivity) GameActivity.getCurrentActivity();
    }

    /**
     * JS调用来自引擎线程，放到UI线程交给GameActivity排队执行
     */
    public static void runJsCode(String jsCode) {
        GameActivity gameActivity = getGameActivity();
        gameActivity.runOnUiThread(() -> gameActivity.addJsCode(jsCode));
    }
}
