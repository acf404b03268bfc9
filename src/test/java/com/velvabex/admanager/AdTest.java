/*
 * Robolectric tests of the ad path. Each test first launches the app from its launch intent
 * through GameStart, which sets up config, GameHelper and the stub TopOn SDK. It then drives Proxy
 * calls and checks, through their logs, what reached the stub SDK, the JS bridge and the
 * OceanEngine stub.
 */
package com.velvabex.admanager;

import static com.velvabex.game.GameStart.launch;
import static com.velvabex.game.GameStart.logs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.velvabex.admanager.ad.BaseRewardVideoAd;
import com.velvabex.admanager.adhelper.BannerAdHelper;
import com.velvabex.game.Proxy;
import com.velvabex.toponad.TopOnAdSdk;
import com.velvabex.utils.model.AdPlatform;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AdTest {
    /**
     * Banner geometry shared by several tests; the stub logs it as 1,2 300x50.
     */
    private static final String BANNER = "{\"offsetX\":1,\"offsetY\":2,\"width\":300,\"height\":50}";

    @Before public void start() throws Exception {
        launch(new Intent());
    }

    private static List<String> shown() {
        // The first six are the SDK's init and the five loads of the start.
        List<String> calls = logs("TopOnAdSdk");
        // subList(6, ...) assumes the start logged exactly six lines, one init and five loads. Any
        // change in startup calls shifts every expectation that uses shown.
        return calls.subList(6, calls.size());
    }

    @Test public void finishedRewardVideoRewardsAndReportsPurchase() {
        Proxy.showRewardVideoAd("{}", "r");
        assertEquals(Arrays.asList("velvabex_android_proxy.callCallback(\"r\",{\"shown\":true,\"reward\":true})"),
                logs("Cocos2dxJavascriptJavaBridge"));
        assertTrue(logs("OceanEngineHelper").contains("purchase payNo=Video success=true"));
    }

    @Test public void unfinishedRewardVideoGivesNoRewardNorPurchase() {
        // Registers an SDK whose reward video closes unfinished. Because the map keeps one SDK per
        // platform, it replaces the one added at start.
        AdManager.getInstance().addAdSdk(AdPlatform.TopOn, new TopOnAdSdk(RuntimeEnvironment.getApplication(), new AppAdInfo(), false) {
            @Override public void showRewardVideoAd(Activity activity, BaseRewardVideoAd.AdListener adListener) {
                adListener.onClose(false);
            }
        });
        Proxy.showRewardVideoAd("{}", "r");
        assertEquals(Arrays.asList("velvabex_android_proxy.callCallback(\"r\",{\"shown\":true,\"reward\":false})"),
                logs("Cocos2dxJavascriptJavaBridge"));
        assertFalse(logs("OceanEngineHelper").stream().anyMatch(line -> line.startsWith("purchase")));
    }

    @Test public void withoutSdkShowsAnswerWithErrorAndNothingBreaks() {
        // init empties the SDK map, so every call below finds no SDK. Only the reward video has a
        // callback to answer, with errorCode 1.
        AdManager.getInstance().init(RuntimeEnvironment.getApplication());
        Proxy.showRewardVideoAd("{}", "r");
        Proxy.showFullScreenVideoAd();
        Proxy.showInterstitialAd();
        Proxy.showBanner(BANNER);
        Proxy.hideBanner();
        Proxy.showNativeAd(BANNER);
        Proxy.hideNativeAd();
        assertEquals(Arrays.asList("velvabex_android_proxy.callCallback(\"r\",{\"errorCode\":1,\"errorMsg\":\"sdk is null\"})"),
                logs("Cocos2dxJavascriptJavaBridge"));
        // No call may reach an SDK, banners included.
        assertTrue(shown().isEmpty());
    }

    @Test public void fullScreenInterstitialAndNativeReachTheSdk() {
        Proxy.showFullScreenVideoAd();
        Proxy.showInterstitialAd();
        Proxy.showNativeAd(BANNER);
        // Options holding only offsetX are expected to show nothing, so five calls give four
        // lines.
        Proxy.showNativeAd("{\"offsetX\":1}");
        Proxy.hideNativeAd();
        assertEquals(Arrays.asList("show FullScreenVideoAd", "show InterstitialAd", "show NativeAd 1,2 300x50", "hide NativeAd"), shown());
    }

    @Test public void nestedBannerShowsHideOnLastHideAndBadOptionsShowNothing() {
        Proxy.showBanner("{\"offsetX\":1}");
        Proxy.showBanner("not json");
        Proxy.showBanner(BANNER);
        Proxy.showBanner(BANNER);
        // Two shows need two hides: after the first hide, nothing new is logged.
        Proxy.hideBanner();
        assertEquals(Arrays.asList("show BannerAd 1,2 300x50", "show BannerAd 1,2 300x50"), shown());
        Proxy.hideBanner();
        assertEquals("hide BannerAd", shown().get(2));
    }

    @Test public void hideAllKeepsPendingShowsAndClearAllDropsThem() {
        BannerAdHelper banner = new BannerAdHelper();
        // On a helper outside AdManager, the expected sequence is: show, a hide from
        // hideAllBanner, a show again on resume, a hide from clearAllBanner, and nothing on the
        // second resume.
        banner.showAd(null, 1, 2, 300, 50);
        banner.hideAllBanner();
        banner.resumeShowBanner();
        banner.clearAllBanner();
        banner.resumeShowBanner();
        assertEquals(Arrays.asList("show BannerAd 1,2 300x50", "hide BannerAd", "show BannerAd 1,2 300x50", "hide BannerAd"), shown());
    }
}
