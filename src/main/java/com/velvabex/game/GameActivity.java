/*
 * Hosts the Cocos game. On a normal start it connects the loading dialog and vibrator to
 * GameHelper and preloads the next ad of each type. After the game has been killed and restarted,
 * it relaunches the app's launch intent instead. JavaScript strings passed to addJsCode run on the
 * GL thread at once while the activity is resumed and nothing is waiting. Otherwise they are
 * queued, and onResume flushes them in order.
 */
package com.velvabex.game;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Vibrator;
import android.util.Log;

import com.velvabex.admanager.AdManager;
import com.velvabex.game.helper.GameHelper;
import com.velvabex.utils.GLogger;
import com.velvabex.utils.GlobalGameConfig;
import com.velvabex.utils.LoadingDialog;
import com.velvabex.utils.Utils;
import com.velvabex.utils.model.AdType;

import java.util.LinkedList;
import java.util.Queue;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.cocos2dx.lib.Cocos2dxHelper;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

public class GameActivity extends Cocos2dxActivity{

    private LoadingDialog loadingDialog;
    private boolean isOnResume = false;
    /**
     * Holds JavaScript waiting for the activity to resume; onResume's delayed task drains it on
     * the main looper in FIFO order.
     */
    private final Queue<String> jsCodes = new LinkedList<>();

    public static Activity getCurrentActivity() {
        return Cocos2dxHelper.getActivity();
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if(GlobalGameConfig.isNormalStart()) {
            Utils.hideNavigation(this);
            loadingDialog = new LoadingDialog(this);
            GameHelper.getInstance().setLoadingItem(new GameHelper.LoadingItem() {
                @Override public void show(String title) {
                    GameActivity.this.showLoading(title);
                }

                @Override public void hide() {
                    GameActivity.this.hideLoading();
                }
            });

            Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
            GameHelper.getInstance().setGameVibrator(vibrator);

            AdManager.getInstance().initNextAd(AdType.RewardVideoAd, this);
            AdManager.getInstance().initNextAd(AdType.FullScreenVideoAd, this);
            AdManager.getInstance().initNextAd(AdType.BannerAd, this);
            AdManager.getInstance().initNextAd(AdType.InterstitialAd, this);
            AdManager.getInstance().initNextAd(AdType.NativeAd, this);

            Log.d("GameActivity", "正常启动");
        } else {
            Log.d("GameActivity", "游戏被杀掉重启");
            // On this path loadingDialog is never created, and GameHelper gets no loading item or
            // vibrator from this activity.
            Intent intent = getBaseContext().getPackageManager().getLaunchIntentForPackage(getBaseContext().getPackageName());
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }
    }

    @Override public Cocos2dxGLSurfaceView onCreateView() {
        Cocos2dxGLSurfaceView glSurfaceView = new Cocos2dxGLSurfaceView(this);
        // Arguments are red, green, blue, alpha, depth and stencil sizes: RGB 5-6-5 with no alpha,
        // a 16-bit depth buffer and an 8-bit stencil buffer.
        glSurfaceView.setEGLConfigChooser(5, 6, 5, 0, 16, 8);
        return glSurfaceView;
    }

    @Override public void onBackPressed() {
        GLogger.d("Game activity on back pressed.");
        // super is not called, so the activity does not finish by default; GameHelper decides what
        // back does.
        GameHelper.getInstance().callGameBack(this);
    }

    @Override protected void onResume() {
        super.onResume();
        Utils.hideNavigation(this);
        isOnResume = true;
        GLogger.d("cocos2dx game activity on resume");
        // The flush is delayed 16 on the main looper, and the loop empties the whole queue, so
        // every code added while paused runs in the order it was added.
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            while(jsCodes.size() > 0) {
                executeJsCode(jsCodes.poll());
            }
        }, 16);
    }

    @Override protected void onPause() {
        super.onPause();
        isOnResume = false;
        GLogger.d("cocos2dx game activity on pause");
    }

    public void showLoading(String title) {
        // Showing happens only when the dialog is not already visible, but the text is updated on
        // every call.
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }

        loadingDialog.setTextContent(title);
    }

    public void hideLoading() {
        loadingDialog.hide();
    }

    private void executeJsCode(String jsCode) {
        GLogger.d("eval jscode : %s", jsCode);
        try {
            // The inner catch handles errors from evalString on the GL thread; the outer one
            // handles failures while posting the task.
            Cocos2dxHelper.runOnGLThread(() -> {
                try {
                    Cocos2dxJavascriptJavaBridge.evalString(jsCode);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void addJsCode(String jsCode) {
        // Runs directly only when resumed and nothing is queued, so ordering holds: while paused A
        // and B are queued, and a C added after resume but before the flush also queues, giving A,
        // B, C.
        if (jsCodes.size() <= 0 && isOnResume) {
            executeJsCode(jsCode);
        } else {
            jsCodes.offer(jsCode);
        }
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        Log.d("GameActivity", "低内存警告");
    }
}
