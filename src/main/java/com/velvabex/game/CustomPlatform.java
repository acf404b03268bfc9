/*
 * Registers the TopOn ad SDK with AdManager when an app id is configured. It then reports
 * activation, registration and purchase events through reportToServer and forwards each one to
 * OceanEngineHelper on the game activity's UI thread, but only when the code is 0.
 * onOceanEngineInit chains into onOceanEngineRegister, so one activation report also produces a
 * registration report. With the inherited reportToServer, each listener runs at once with code 0.
 */
package com.velvabex.game;

import android.app.Application;

import com.velvabex.admanager.AdManager;
import com.velvabex.admanager.AppAdInfo;
import com.velvabex.admanager.BaseAdSdk;
import com.velvabex.game.helper.GameHelper;
import com.velvabex.oceanenginehelper.OceanEngineHelper;
import com.velvabex.toponad.TopOnAdSdk;
import com.velvabex.utils.GLogger;
import com.velvabex.utils.GlobalGameConfig;
import com.velvabex.utils.model.AdPlatform;

public class CustomPlatform extends BaseCustomPlatform {

    public static void initAd(Application application, BaseAdSdk.InitCallback initCallback) {
        AdManager.getInstance().init(
               application
        );

        String topOnAppId = GlobalGameConfig.getAdAppid(AdPlatform.TopOn);

        // An empty app id means TopOn is not configured and no SDK is added; getAdAppid must not
        // return null, because equals is called on it.
        if(!topOnAppId.equals("")) {
            AppAdInfo appAdInfo = new AppAdInfo();
            appAdInfo.appId = topOnAppId;
            appAdInfo.appKey = GlobalGameConfig.getTopOnAppKey();
            TopOnAdSdk topOnAdSdk = new TopOnAdSdk(application, appAdInfo, GlobalGameConfig.isDebug());
            AdManager.getInstance().addAdSdk(AdPlatform.TopOn, topOnAdSdk);
        }

        // The channel is read and initCallback runs whether or not TopOn was added.
        OceanEngineHelper.readChannel(application);

        initCallback.execute();
    }

    // 激活
    public static void onOceanEngineInit() {
        GLogger.d("上报激活");
        CustomPlatform.reportToServer(1, code -> {
            if(0 == code) {
                GLogger.d("巨量引擎SDK上报激活");
                // OceanEngine calls are posted to the game activity's UI thread, so
                // getGameActivity must already return an activity.
                EngineHelper.getGameActivity().runOnUiThread(() -> {
                    OceanEngineHelper.init(
                            GameHelper.getInstance().getApplication(),
                            GlobalGameConfig.getOceanEngineAppId(),
                            GlobalGameConfig.isDebug()
                    );
                });

                // Both tasks go through runOnUiThread on the same activity, so the OceanEngine
                // init task runs before the register event in either threading case.
                onOceanEngineRegister("Android", true);
            }
        });
    }

    // 注册
    public static void onOceanEngineRegister(String method, boolean state) {
        GLogger.d("上报注册");
        CustomPlatform.reportToServer(2, code -> {
            if(0 == code) {
                GLogger.d("巨量引擎SDK上报注册");
                EngineHelper.getGameActivity().runOnUiThread(() -> {
                    OceanEngineHelper.onEventRegister(method, state);
                });
            }
        });
    }

    // 付费
    public static void onOceanEnginePurchase(String payNo, boolean state) {
        GLogger.d("上报付费");
        CustomPlatform.reportToServer(3, code -> {
            if(0 == code) {
                GLogger.d("巨量引擎SDK上报付费");
                EngineHelper.getGameActivity().runOnUiThread(() -> {
                    OceanEngineHelper.onEventPurchase(payNo, state);
                });
            }
        });
    }


    /**
     * Hides the base version that reports type 25, so key-action reports reaching CustomPlatform
     * do nothing.
     */
    public static void reportKeyAction() {

    }

}
