/*
 * Holds the game's config in static fields; load parses it once from an asset and the getters then
 * query it. Every getter needs load to have run first, since config is null until then.
 */
package com.velvabex.utils;

import android.content.Context;

import com.velvabex.game.BuildConfig;
import com.velvabex.utils.model.AdPlatform;
import com.velvabex.utils.model.AdPosInfo;
import com.velvabex.utils.model.AdType;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

/**
 * 游戏配置，由启动页从assets/config.json读取
 */
public class GlobalGameConfig {
    private static JSONObject config;
    private static String userId;

    public static void load(Context context) {
        try (Scanner scanner = new Scanner(context.getAssets().open("config.json"), "UTF-8")) {
            // The \A delimiter matches only the start of input, so next returns the whole file as
            // one token.
            config = new JSONObject(scanner.useDelimiter("\\A").next());
        } catch (IOException | JSONException e) {
            throw new IllegalStateException("config.json", e);
        }
    }

    /**
     * 本进程是否经启动页读取过配置，否则是游戏被杀掉后直接恢复到了游戏页
     */
    public static boolean isNormalStart() {
        return config != null;
    }

    public static boolean isDebug() {
        return BuildConfig.DEBUG;
    }

    public static String getAdAppid(AdPlatform adPlatform) {
        // A missing adAppid object makes this throw NullPointerException, while a missing platform
        // key gives an empty string.
        return config.optJSONObject("adAppid").optString(adPlatform.name(), "");
    }

    public static String getTopOnAppKey() {
        return config.optString("topOnAppKey");
    }

    public static String getOceanEngineAppId() {
        return config.optString("oceanEngineAppId");
    }

    public static void setUserId(String userId) {
        GlobalGameConfig.userId = userId;
    }

    public static List<AdPosInfo> getAdSequeue(AdType adType) {
        List<AdPosInfo> adSequeue = new ArrayList<>();
        // Needs an array under the type's name. For example,
        // {"BannerAd":[{"adPlatform":"TopOn","adPos":"p1"}]} yields one entry: TopOn with position
        // p1.
        JSONArray items = config.optJSONObject("adSequeue").optJSONArray(adType.name());
        for (int i = 0; i < items.length(); i++) {
            JSONObject item = items.optJSONObject(i);
            AdPosInfo adPosInfo = new AdPosInfo();
            // valueOf throws IllegalArgumentException for a name that is not an AdPlatform
            // constant.
            adPosInfo.adPlatform = AdPlatform.valueOf(item.optString("adPlatform"));
            adPosInfo.adPos = item.optString("adPos");
            adSequeue.add(adPosInfo);
        }
        return adSequeue;
    }
}
