/*
 * Provides the static bridge that JavaScript calls into. Results travel back as a JavaScript call
 * string built by callJSCallback and run through EngineHelper.runJsCode. Ad requests go to the
 * AdManager singleton with the game activity, while UI, clipboard, vibration and device info go to
 * GameHelper. Option strings are parsed as JSON on each call. setUserId and a finished reward
 * video feed the OceanEngine reporting in CustomPlatform.
 */
package com.velvabex.game;

import com.velvabex.admanager.AdManager;
import com.velvabex.admanager.ad.BaseRewardVideoAd;
import com.velvabex.game.helper.GameHelper;
import com.velvabex.utils.CustomSharedPreferences;
import com.velvabex.utils.GLogger;
import com.velvabex.utils.GlobalGameConfig;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Java和JS交互代理类，
 * JS端通过velvabex_android_proxy调用该类中的方法，
 * Java端通过callJSCallback按回调key调用velvabex_android_proxy中保存的JS回调。
 */
public class Proxy {
    /**
     * 调用js代码回调
     *
     * @param callbackKey 回调key
     */
    public static void callJSCallback(String callbackKey, Object[] arguments) {
        // Each argument adds a leading comma after the key. Example: key "k1" with {"a", 2, true}
        // gives velvabex_android_proxy.callCallback("k1","a",2,true). Null or empty arguments give
        // callCallback("k1").
        StringBuilder arguMessage = new StringBuilder();
        if (null != arguments) {
            for (Object obj : arguments) {
                arguMessage.append(",");
                // A String is wrapped in double quotes, Number and Boolean become literals, and
                // anything else uses toString; for a JSONObject that is JSON text, which
                // JavaScript reads as an object literal.
                if (obj instanceof String) {
                    arguMessage.append("\"");
                    arguMessage.append(obj.toString());
                    arguMessage.append("\"");
                } else if (obj instanceof Number) {
                    arguMessage.append(obj.toString());
                } else if (obj instanceof Boolean) {
                    arguMessage.append((Boolean) obj ? "true" : "false");
                } else {
                    arguMessage.append(obj.toString());
                }
            }
        }
        String evalString = "velvabex_android_proxy.callCallback(\"" + callbackKey + "\"" + arguMessage + ")";
        EngineHelper.runJsCode(evalString);
    }

    /**
     * 登录，不调用其他SDK登录，直接以设备ID作为code
     *
     * @param successCallbackKey 登录成功回调
     * @param errorCallbackKey   登录失败回调
     * @param completeCallback   登录结束回调
     */
    public static void login(String successCallbackKey, String errorCallbackKey, String completeCallback) {
        JSONObject jsonObject = new JSONObject();
        try {
            // The device id is read from shared preferences under "DeviceId", with "" as the
            // default; if put fails, the object lacks "code" but both callbacks still fire.
            String deviceId = CustomSharedPreferences.getInstance(EngineHelper.getGameActivity().getApplication()).getParam("DeviceId", "");
            jsonObject.put("code", deviceId);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The success callback gets {"code": id}, and then the complete callback is called with no
        // arguments; this method never calls the error callback.
        callJSCallback(successCallbackKey, new Object[]{jsonObject});
        callJSCallback(completeCallback, new Object[]{});

    }

    /**
     * 设置用户ID
     *
     * @param userId 用户ID
     */
    public static void setUserId(String userId) {
        GlobalGameConfig.setUserId(userId);
        // onOceanEngineInit reports the sign-up itself once activation is reported.
        CustomPlatform.onOceanEngineInit();
    }

    /**
     * 展示全屏视频，给JS调用
     */
    public static void showFullScreenVideoAd() {
        // The listener is null, so JavaScript gets no result from a full-screen video.
        AdManager.getInstance().showFullScreenVideoAd(EngineHelper.getGameActivity(), null);
    }

    /**
     * 展示激励视频，给JS调用
     *
     * @param callbackKey 回调key
     */
    public static void showRewardVideoAd(String options, String callbackKey) {
        GLogger.d("try to show reward video ad.");
        // The callbackKey receives exactly one object, either an error shape or a close shape.
        AdManager.getInstance().showRewardVideoAd(EngineHelper.getGameActivity(), new BaseRewardVideoAd.AdListener() {
            @Override
            public void onLoad() {
            }

            @Override
            public void onShow() {

            }

            @Override
            public void onError(String msg) {
                // Error shape: {"errorCode":1,"errorMsg":msg}.
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("errorCode", 1);
                    jsonObject.put("errorMsg", msg);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                callJSCallback(callbackKey, new Object[]{jsonObject});
            }

            @Override
            public void onClose(boolean finished) {
                // Close shape: "shown" is always true and "reward" mirrors finished, for example
                // {"shown":true,"reward":false} for a video closed early.
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("shown", true);
                    jsonObject.put("reward", finished);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                callJSCallback(callbackKey, new Object[]{jsonObject});
                if (finished) {
                    // The purchase report, labelled "Video", is sent after the JavaScript callback
                    // and only when the video was finished.
                    CustomPlatform.onOceanEnginePurchase("Video", true);
                }
            }
        });
    }

    /**
     * 展示广告条
     *
     * @param options 展示选项
     */
    public static void showBanner(String options) {
        try {
            // Expects integers offsetX, offsetY, width and height, such as
            // {"offsetX":0,"offsetY":100,"width":320,"height":50}; bad JSON or a missing key
            // throws, is swallowed and shows nothing.
            JSONObject jsonOptions = new JSONObject(options);
            AdManager.getInstance().showBanner(EngineHelper.getGameActivity(),
                    jsonOptions.getInt("offsetX"),
                    jsonOptions.getInt("offsetY"),
                    jsonOptions.getInt("width"),
                    jsonOptions.getInt("height")
            );
        } catch (Exception e) {
        }
    }

    /**
     * 隐藏广告条
     */
    public static void hideBanner() {
        AdManager.getInstance().hideBanner();
    }

    public static void showNativeAd(String options) {
        GLogger.d("try to show native ad %s", options);
        try {
            // Uses the same option keys as showBanner; a parse failure is swallowed and no native
            // ad is shown.
            JSONObject jsonOptions = new JSONObject(options);
            AdManager.getInstance().showNativeAd(EngineHelper.getGameActivity(),
                    jsonOptions.getInt("offsetX"),
                    jsonOptions.getInt("offsetY"),
                    jsonOptions.getInt("width"),
                    jsonOptions.getInt("height")
            );
        } catch (Exception e) {
        }
    }

    public static void hideNativeAd() {
        GLogger.d("try to hide native ad");
        AdManager.getInstance().hideNativeAd();
    }

    /**
     * 显示插屏广告
     */
    public static void showInterstitialAd() {
        AdManager.getInstance().showInterstitialAd(EngineHelper.getGameActivity());
    }

    /**
     * These three JavaScript entry points do nothing; reporting reaches CustomPlatform through
     * setUserId and the reward video close instead.
     */
    public static void onOceanEngineInit() {


    }

    public static void onOceanEngineRegister(String type, boolean status) {


    }

    public static void onOceanEnginePurchase(String payNo, boolean status) {


    }

    /**
     * 提示框
     *
     * @param options 提示内容
     */
    public static void showToast(String options) {
        try {
            // Expects {"title": ...}; a missing title throws JSONException, which is printed, and
            // no toast appears.
            JSONObject jsonOptions = new JSONObject(options);
            GameHelper.getInstance().showToast(jsonOptions.getString("title"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 显示模窗口
     *
     * @param title          标题
     * @param content        内容
     * @param confirmText    确认文字
     * @param cancelText     取消文字
     * @param callbackId     回调key
     */
    public static void showModal(String title, String content, String confirmText, String cancelText, String callbackId) {
        // The modal result reaches JavaScript as two arguments, confirm then cancel, after the
        // callback id.
        GameHelper.getInstance().showModal(title, content, confirmText, cancelText, (confirm, cancel) -> callJSCallback(callbackId, new Object[]{confirm, cancel}));
    }

    /**
     * 显示加载状态
     *
     * @param extraString 附加数据
     */
    public static void showLoading(String extraString) {
        GameHelper.getInstance().showLoading(extraString);
    }

    /**
     * 隐藏加载状态
     */
    public static void hideLoading() {
        GameHelper.getInstance().hideLoading();
    }

    /**
     * 短震
     */
    public static void vibrateShort() {
        // Short and long vibration differ only in the value given to vibrate: 15 here, 400 below.
        GameHelper.getInstance().vibrate(15L);
    }

    /**
     * 长震
     */
    public static void vibrateLong() {
        GameHelper.getInstance().vibrate(400L);
    }

    /**
     * 设置剪切板
     *
     * @param data 剪切板数据
     */
    public static void setClipboardData(String data) {
        GameHelper.getInstance().setClipboard(data);
    }

    /**
     * 获取剪切板数据
     * @return 剪切板数据
     */
    public static String getClipboardData() {
        return GameHelper.getInstance().getClipboard();
    }

    /**
     * 上报关键行为
     */
    public static void reportKeyAction() {
        // Resolves to CustomPlatform's own empty reportKeyAction, not the base version that
        // reports type 25.
        CustomPlatform.reportKeyAction();
    }

    /**
     * 获取系统信息
     * @return 信息内容,给JS转JSON
     */
    public static String getSystemInfoSync() {
        // Returns a string that the JavaScript side parses as JSON.
        return GameHelper.getInstance().getSystemInfo();
    }

    /**
     * 获取拉起信息
     * @return 信息内容,给JS转JSON
     */
    public static String getLaunchOptionsSync() {
        return GameHelper.getInstance().getLaunchOptions();
    }

    /**
     * 跳转休闲游戏专题页
     */
    public static void jumpLeisureSubject() {
        // CustomPlatform declares no jumpLeisureSubject, so this reaches the empty method in
        // BaseCustomPlatform.
        CustomPlatform.jumpLeisureSubject();
    }

}
