/*
 * Mutable pair that GlobalGameConfig.getAdSequeue fills from one config entry.
 */
package com.velvabex.utils.model;

/**
 * 广告序列中的一项：哪个平台的哪个广告位
 */
public class AdPosInfo {
    public AdPlatform adPlatform;
    public String adPos;
}
