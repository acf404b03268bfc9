/*
 * Ad kinds. Their names key the config sequences, and AdManager builds one helper for each.
 */
package com.velvabex.utils.model;

public enum AdType {
    RewardVideoAd, FullScreenVideoAd, BannerAd, InterstitialAd, NativeAd
}
