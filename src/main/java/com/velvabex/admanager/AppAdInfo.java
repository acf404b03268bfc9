/*
 * Holds one platform's app ID and key, handed to that platform's SDK when it is built.
 */
package com.velvabex.admanager;

/**
 * 广告平台的应用信息
 */
public class AppAdInfo {
    public String appId;
    public String appKey;
}
