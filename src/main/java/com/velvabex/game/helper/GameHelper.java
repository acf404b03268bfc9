/*
 * Exposes device functions to the game's script side through one singleton. init stores the
 * Application, which the toast, clipboard and system info calls use. setLoadingItem and
 * setGameVibrator must be called before any loading or vibration call. Dialog, toast and loading
 * work is posted to the current GameActivity's UI thread, while clipboard, vibration and info
 * calls run on the caller's thread. Results go back as JSON strings or through ModalCallback.
 */
package com.velvabex.game.helper;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Vibrator;
import android.util.DisplayMetrics;
import android.widget.Toast;

import com.velvabex.game.BuildConfig;
import com.velvabex.game.EngineHelper;
import com.velvabex.utils.CustomSharedPreferences;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Locale;
import java.util.UUID;

/**
 * 给JS提供的系统能力。JS调用来自引擎线程，界面相关的放到UI线程
 */
public class GameHelper {
    private static final GameHelper instance = new GameHelper();

    private Application application;
    private LoadingItem loadingItem;
    private Vibrator gameVibrator;

    /**
     * Whatever shows the loading state; showLoading and hideLoading call it on the UI thread.
     */
    public interface LoadingItem {
        void show(String title);

        void hide();
    }

    /**
     * Exactly one of the two flags is true: confirm for the positive button, cancel for the
     * negative one.
     */
    public interface ModalCallback {
        void onResult(boolean confirm, boolean cancel);
    }

    public static GameHelper getInstance() {
        return instance;
    }

    /**
     * 记下Application，第一次运行时生成设备ID
     */
    public void init(Application application) {
        this.application = application;
        CustomSharedPreferences preferences = CustomSharedPreferences.getInstance(application);
        // An empty stored value counts as missing. The ID is therefore generated on the first run
        // only and kept on later launches.
        if(preferences.getParam("DeviceId", "").isEmpty()) {
            preferences.setParam("DeviceId", UUID.randomUUID().toString());
        }
    }

    public Application getApplication() {
        return application;
    }

    public void setLoadingItem(LoadingItem loadingItem) {
        this.loadingItem = loadingItem;
    }

    public void setGameVibrator(Vibrator gameVibrator) {
        this.gameVibrator = gameVibrator;
    }

    private void runOnUiThread(Runnable runnable) {
        EngineHelper.getGameActivity().runOnUiThread(runnable);
    }

    public void showLoading(String title) {
        // loadingItem is read on the UI thread when the task runs, so it must be set by then.
        runOnUiThread(() -> loadingItem.show(title));
    }

    public void hideLoading() {
        runOnUiThread(() -> loadingItem.hide());
    }

    public void showToast(String title) {
        // Uses the Application context, so the toast does not depend on any activity.
        runOnUiThread(() -> Toast.makeText(application, title, Toast.LENGTH_SHORT).show());
    }

    public void showModal(String title, String content, String confirmText, String cancelText, ModalCallback callback) {
        showModal(EngineHelper.getGameActivity(), title, content, confirmText, cancelText, callback);
    }

    private void showModal(Activity activity, String title, String content, String confirmText, String cancelText, ModalCallback callback) {
        // Back presses and outside taps cannot dismiss the dialog, so the answer comes only from
        // its two buttons.
        activity.runOnUiThread(() -> new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(content)
                .setCancelable(false)
                .setPositiveButton(confirmText, (dialog, which) -> callback.onResult(true, false))
                .setNegativeButton(cancelText, (dialog, which) -> callback.onResult(false, true))
                .show());
    }

    public void vibrate(long milliseconds) {
        // Runs on the caller's thread and needs gameVibrator to have been set.
        gameVibrator.vibrate(milliseconds);
    }

    private ClipboardManager getClipboardManager() {
        return (ClipboardManager) application.getSystemService(Context.CLIPBOARD_SERVICE);
    }

    public void setClipboard(String data) {
        getClipboardManager().setPrimaryClip(ClipData.newPlainText("data", data));
    }

    public String getClipboard() {
        ClipData clipData = getClipboardManager().getPrimaryClip();
        // No clip gives an empty string. Otherwise only the first item is read, and coerceToText
        // turns a non-text item, such as a URI, into text.
        return clipData == null ? "" : clipData.getItemAt(0).coerceToText(application).toString();
    }

    public String getSystemInfo() {
        DisplayMetrics displayMetrics = application.getResources().getDisplayMetrics();
        JSONObject systemInfo = new JSONObject();
        try {
            systemInfo.put("brand", Build.BRAND);
            systemInfo.put("model", Build.MODEL);
            systemInfo.put("system", "Android " + Build.VERSION.RELEASE);
            systemInfo.put("platform", "android");
            systemInfo.put("language", Locale.getDefault().getLanguage());
            systemInfo.put("version", BuildConfig.VERSION_NAME);
            systemInfo.put("pixelRatio", displayMetrics.density);
            systemInfo.put("screenWidth", displayMetrics.widthPixels);
            systemInfo.put("screenHeight", displayMetrics.heightPixels);
        } catch (JSONException e) {
            // Only the float density could make put throw (for NaN or infinity). In that case the
            // keys added before it are still returned.
            e.printStackTrace();
        }
        return systemInfo.toString();
    }

    /**
     * 拉起参数：游戏页Intent里的extras作为query
     */
    public String getLaunchOptions() {
        JSONObject query = new JSONObject();
        JSONObject launchOptions = new JSONObject();
        Bundle extras = EngineHelper.getGameActivity().getIntent().getExtras();
        try {
            if(extras != null) {
                for (String key : extras.keySet()) {
                    // Each extra becomes a string: an int 2 gives "2" and a null value gives
                    // "null". For example, extra from=share yields {"query":{"from":"share"}}.
                    query.put(key, String.valueOf(extras.get(key)));
                }
            }
            launchOptions.put("query", query);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return launchOptions.toString();
    }

    /**
     * 返回键：弹窗确认后退出游戏
     */
    public void callGameBack(Activity activity) {
        showModal(activity, "提示", "确定退出游戏吗？", "确定", "取消", (confirm, cancel) -> {
            if(confirm) {
                // Cancel does nothing, so the game keeps running.
                activity.finish();
            }
        });
    }
}
