// Stand-in for the TopOn ad network: it fetches and shows nothing and logs each call under the tag
// "TopOnAdSdk"; a shown video reports onShow, then onClose(true).
package com.velvabex.toponad;

import android.app.Activity;
import android.app.Application;
import android.util.Log;

import com.velvabex.admanager.AppAdInfo;
import com.velvabex.admanager.BaseAdSdk;
import com.velvabex.admanager.ad.BaseRewardVideoAd;
import com.velvabex.utils.model.AdType;

public class TopOnAdSdk extends BaseAdSdk {
    private static final String TAG = "TopOnAdSdk";

    public TopOnAdSdk(Application application, AppAdInfo appAdInfo, boolean debug) {
        Log.d(TAG, "init appId=" + appAdInfo.appId + " appKey=" + appAdInfo.appKey + " debug=" + debug);
    }

    @Override public void loadAd(Activity activity, AdType adType, String adPos) {
        Log.d(TAG, "load " + adType.name() + " adPos=" + adPos);
    }

    private void showVideo(AdType adType, BaseRewardVideoAd.AdListener adListener) {
        Log.d(TAG, "show " + adType.name());
        if (adListener != null) {
            adListener.onShow();
            adListener.onClose(true);
        }
    }

    @Override public void showRewardVideoAd(Activity activity, BaseRewardVideoAd.AdListener adListener) {
        showVideo(AdType.RewardVideoAd, adListener);
    }

    @Override public void showFullScreenVideoAd(Activity activity, BaseRewardVideoAd.AdListener adListener) {
        showVideo(AdType.FullScreenVideoAd, adListener);
    }

    @Override public void showInterstitialAd(Activity activity) {
        Log.d(TAG, "show InterstitialAd");
    }

    @Override public void showBannerAd(int offsetX, int offsetY, int width, int height) {
        Log.d(TAG, "show BannerAd " + offsetX + "," + offsetY + " " + width + "x" + height);
    }

    @Override public void hideBanner() {
        Log.d(TAG, "hide BannerAd");
    }

    @Override public void showNativeAd(Activity activity, int offsetX, int offsetY, int width, int height) {
        Log.d(TAG, "show NativeAd " + offsetX + "," + offsetY + " " + width + "x" + height);
    }

    @Override public void hideNativeAd() {
        Log.d(TAG, "hide NativeAd");
    }
}
