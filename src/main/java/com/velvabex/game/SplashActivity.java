/*
 * Startup screen that prepares shared state in order, then hands its launch extras on to
 * GameActivity.
 */
package com.velvabex.game;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.velvabex.game.helper.GameHelper;
import com.velvabex.utils.GlobalGameConfig;

/**
 * 启动页：读取配置，准备GameHelper，初始化广告后进入游戏
 */
public class SplashActivity extends Activity {

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Throws IllegalStateException if config.json cannot be read or parsed, so startup stops
        // here.
        GlobalGameConfig.load(this);
        GameHelper.getInstance().init(getApplication());
        CustomPlatform.initAd(getApplication(), () -> {
            // Extras are forwarded so GameActivity sees the launch parameters. finish removes the
            // splash screen from the back stack.
            startActivity(new Intent(this, GameActivity.class).putExtras(getIntent()));
            finish();
        });
    }
}
