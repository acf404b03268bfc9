/*
 * Counts banner show requests so that nested show and hide calls only hide the banner when the
 * last request is released, and it keeps the last position and size so the banner can be shown
 * again. showAd raises the count, stores the geometry and passes the call to the SDK from
 * getAdSdk. hideBanner lowers the count, hideAllBanner hides without touching it, and
 * clearAllBanner sets it to zero before hiding. Each logging path reads the platform from
 * adSequeue at currUseIndex.
 */
package com.velvabex.admanager.adhelper;

import android.app.Activity;

import com.velvabex.admanager.BaseAdSdk;
import com.velvabex.utils.GLogger;
import com.velvabex.utils.model.AdType;

/**
 * 横幅广告控制器
 */
public class BannerAdHelper extends BaseAdHelper {
    /**
     * Number of showAd calls not yet matched by hideBanner; resumeShowBanner redisplays only while
     * it is above zero.
     */
    private int showCount = 0;
    /** Where the last showAd put the banner, so resumeShowBanner can show it there again. */
    private int offsetX, offsetY, width, height;

    public BannerAdHelper() {
        super(AdType.BannerAd);
    }

    public void showAd(Activity currentActivity, int offsetX, int offsetY, int width, int height) {
        BaseAdSdk adSdk = getAdSdk();

        // The count and geometry are updated even when the SDK is null, so resumeShowBanner can
        // still use them if getAdSdk later returns an SDK.
        showCount++;
        this.offsetX = offsetX;
        this.offsetY = offsetY;
        this.width = width;
        this.height = height;

        if(adSdk != null) {
            GLogger.d("Try to show banner ad platform:%s adPos:%s", adSequeue.get(currUseIndex).adPlatform.name(), adSequeue.get(currUseIndex).adPos);
            adSdk.showBannerAd(offsetX, offsetY, width, height);
        } else {
            GLogger.d("Banner show error : sdk is null, platform is %s", adSequeue.get(currUseIndex).adPlatform.name());
        }
    }

    public void hideBanner() {
        // For nested show/hide pairs: after two showAd calls, the first hideBanner leaves the
        // count at 1 and returns, and the second reaches 0 and hides. A hide without a show keeps it at 0.
        showCount = Math.max(0, showCount - 1);
        if(showCount > 0) {
            return;
        }

        BaseAdSdk adSdk = getAdSdk();

        if(adSdk != null) {
            GLogger.d("Try to hide banner ad platform:%s adPos:%s", adSequeue.get(currUseIndex).adPlatform.name(), adSequeue.get(currUseIndex).adPos);
            adSdk.hideBanner();
        } else {
            GLogger.d("Banner hide error : sdk is null, platform is %s", adSequeue.get(currUseIndex).adPlatform.name());
        }
    }

    /**
     * Leaves showCount unchanged, so a later resumeShowBanner brings the banner back;
     * clearAllBanner is the variant that drops the pending requests.
     */
    public void hideAllBanner() {
        BaseAdSdk adSdk = getAdSdk();

        if(adSdk != null) {
            GLogger.d("Try to hide banner ad platform:%s adPos:%s", adSequeue.get(currUseIndex).adPlatform.name(), adSequeue.get(currUseIndex).adPos);
            adSdk.hideBanner();
        } else {
            GLogger.d("Banner hide error : sdk is null, platform is %s", adSequeue.get(currUseIndex).adPlatform.name());
        }
    }

    public void resumeShowBanner() {
        if(showCount > 0) {
            BaseAdSdk adSdk = getAdSdk();
            if(adSdk != null) {
                adSdk.showBannerAd(offsetX, offsetY, width, height);
            }
        }
    }

    public void clearAllBanner() {
        // Resetting first means a following resumeShowBanner does nothing until a new showAd.
        showCount = 0;

        BaseAdSdk adSdk = getAdSdk();

        if(adSdk != null) {
            GLogger.d("Try to hide banner ad platform:%s adPos:%s", adSequeue.get(currUseIndex).adPlatform.name(), adSequeue.get(currUseIndex).adPos);
            adSdk.hideBanner();
        } else {
            GLogger.d("Banner hide error : sdk is null, platform is %s", adSequeue.get(currUseIndex).adPlatform.name());
        }
    }
}
