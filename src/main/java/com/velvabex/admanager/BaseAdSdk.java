/*
 * Contract that each ad platform implements. AdManager keeps one instance per AdPlatform, and
 * BaseAdHelper calls loadAd with the ad position from its sequence. Video shows report back
 * through AdListener, while banner and native shows take an offset and a size.
 */
package com.velvabex.admanager;

import android.app.Activity;

import com.velvabex.admanager.ad.BaseRewardVideoAd;
import com.velvabex.utils.model.AdType;

/**
 * 一个广告平台的SDK，展示的是该类型最近加载的广告位
 */
public abstract class BaseAdSdk {
    public interface InitCallback {
        void execute();
    }

    public abstract void loadAd(Activity activity, AdType adType, String adPos);

    public abstract void showRewardVideoAd(Activity activity, BaseRewardVideoAd.AdListener adListener);

    public abstract void showFullScreenVideoAd(Activity activity, BaseRewardVideoAd.AdListener adListener);

    public abstract void showInterstitialAd(Activity activity);

    public abstract void showBannerAd(int offsetX, int offsetY, int width, int height);

    public abstract void hideBanner();

    public abstract void showNativeAd(Activity activity, int offsetX, int offsetY, int width, int height);

    public abstract void hideNativeAd();
}
