/*
 * Routes each ad request from the game to a platform SDK. SDK objects are registered per
 * AdPlatform with addAdSdk, while init builds one BaseAdHelper per AdType (a BannerAdHelper for
 * banners); the sequence each helper reads names the platform to use. Each show call asks the
 * type's helper for its SDK and forwards the call, or reports that no SDK is registered. Call init
 * after GlobalGameConfig.load, since helpers read their sequence in their constructors. Add SDKs
 * after init, because init empties the SDK map.
 */
package com.velvabex.admanager;

import android.app.Activity;
import android.app.Application;

import com.velvabex.admanager.ad.BaseRewardVideoAd;
import com.velvabex.admanager.adhelper.BannerAdHelper;
import com.velvabex.admanager.adhelper.BaseAdHelper;
import com.velvabex.utils.GLogger;
import com.velvabex.utils.model.AdPlatform;
import com.velvabex.utils.model.AdType;

import java.util.EnumMap;
import java.util.Map;

/**
 * 广告管理：每个平台一个SDK，每种广告类型一个控制器
 */
public class AdManager {
    /**
     * Eager singleton, so both maps below are shared by every caller of getInstance.
     */
    private static final AdManager instance = new AdManager();

    private final Map<AdPlatform, BaseAdSdk> adSdks = new EnumMap<>(AdPlatform.class);
    private final Map<AdType, BaseAdHelper> adHelpers = new EnumMap<>(AdType.class);
    private BannerAdHelper bannerAdHelper;

    public static AdManager getInstance() {
        return instance;
    }

    /**
     * 按已读取的配置建立各类型的控制器，之前加入的SDK全部清除
     */
    public void init(Application application) {
        adSdks.clear();
        // A new BannerAdHelper on each init is also stored under BannerAd in adHelpers. Banner
        // loads and SDK lookups therefore use the same object that showBanner and hideBanner use.
        bannerAdHelper = new BannerAdHelper();
        for (AdType adType : AdType.values()) {
            adHelpers.put(adType, adType == AdType.BannerAd ? bannerAdHelper : new BaseAdHelper(adType));
        }
    }

    public void addAdSdk(AdPlatform adPlatform, BaseAdSdk adSdk) {
        adSdks.put(adPlatform, adSdk);
    }

    public BaseAdSdk getAdSdk(AdPlatform adPlatform) {
        return adSdks.get(adPlatform);
    }

    /**
     * Preloads the next ad of the type through its helper. It needs init to have run, because
     * adHelpers.get gives null before then.
     */
    public void initNextAd(AdType adType, Activity activity) {
        adHelpers.get(adType).loadAd(activity);
    }

    /**
     * 找不到SDK时记日志，并在有监听时回调onError
     */
    private BaseAdSdk getAdSdk(AdType adType, BaseRewardVideoAd.AdListener adListener) {
        BaseAdSdk adSdk = adHelpers.get(adType).getAdSdk();
        if(adSdk == null) {
            GLogger.d("%s error : sdk is null", adType.name());
            // Interstitial and native calls pass a null listener, so a missing SDK for them is
            // only logged.
            if(adListener != null) {
                adListener.onError("sdk is null");
            }
        }
        return adSdk;
    }

    public void showRewardVideoAd(Activity activity, BaseRewardVideoAd.AdListener adListener) {
        BaseAdSdk adSdk = getAdSdk(AdType.RewardVideoAd, adListener);
        if(adSdk != null) {
            adSdk.showRewardVideoAd(activity, adListener);
        }
    }

    public void showFullScreenVideoAd(Activity activity, BaseRewardVideoAd.AdListener adListener) {
        BaseAdSdk adSdk = getAdSdk(AdType.FullScreenVideoAd, adListener);
        if(adSdk != null) {
            adSdk.showFullScreenVideoAd(activity, adListener);
        }
    }

    public void showInterstitialAd(Activity activity) {
        BaseAdSdk adSdk = getAdSdk(AdType.InterstitialAd, null);
        if(adSdk != null) {
            adSdk.showInterstitialAd(activity);
        }
    }

    /**
     * Banners go through bannerAdHelper rather than straight to the SDK, and bannerAdHelper stays
     * null until init has run.
     */
    public void showBanner(Activity activity, int offsetX, int offsetY, int width, int height) {
        bannerAdHelper.showAd(activity, offsetX, offsetY, width, height);
    }

    public void hideBanner() {
        bannerAdHelper.hideBanner();
    }

    public void showNativeAd(Activity activity, int offsetX, int offsetY, int width, int height) {
        BaseAdSdk adSdk = getAdSdk(AdType.NativeAd, null);
        if(adSdk != null) {
            adSdk.showNativeAd(activity, offsetX, offsetY, width, height);
        }
    }

    public void hideNativeAd() {
        BaseAdSdk adSdk = getAdSdk(AdType.NativeAd, null);
        if(adSdk != null) {
            adSdk.hideNativeAd();
        }
    }
}
