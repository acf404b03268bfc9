/*
 * Resolves, for one ad type, which platform SDK and ad position to use, from the sequence read
 * from GlobalGameConfig at construction, and asks that SDK to load.
 */
package com.velvabex.admanager.adhelper;

import android.app.Activity;

import com.velvabex.admanager.AdManager;
import com.velvabex.admanager.BaseAdSdk;
import com.velvabex.utils.GLogger;
import com.velvabex.utils.GlobalGameConfig;
import com.velvabex.utils.model.AdPosInfo;
import com.velvabex.utils.model.AdType;

import java.util.List;

/**
 * 一种广告类型的控制器，按配置的广告序列找平台SDK
 */
public class BaseAdHelper {
    protected final AdType adType;
    protected final List<AdPosInfo> adSequeue;
    /**
     * Index of the sequence entry in use, starting at the first entry. The sequence must not be
     * empty, or adSequeue.get throws IndexOutOfBoundsException.
     */
    protected int currUseIndex = 0;

    public BaseAdHelper(AdType adType) {
        this.adType = adType;
        adSequeue = GlobalGameConfig.getAdSequeue(adType);
    }

    public BaseAdSdk getAdSdk() {
        // Gives null when no SDK is registered for the entry's platform.
        return AdManager.getInstance().getAdSdk(adSequeue.get(currUseIndex).adPlatform);
    }

    public void loadAd(Activity activity) {
        BaseAdSdk adSdk = getAdSdk();
        AdPosInfo adPosInfo = adSequeue.get(currUseIndex);

        if(adSdk != null) {
            GLogger.d("Try to load %s platform:%s adPos:%s", adType.name(), adPosInfo.adPlatform.name(), adPosInfo.adPos);
            adSdk.loadAd(activity, adType, adPosInfo.adPos);
        } else {
            GLogger.d("%s load error : sdk is null, platform is %s", adType.name(), adPosInfo.adPlatform.name());
        }
    }
}
