package com.velvabex.game;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.velvabex.android.WoChiJiTeNiu.topon";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "CocosTopOn";
  public static final int VERSION_CODE = 1;
  public static final String VERSION_NAME = "1.0.0";
  // Fields from product flavor: CocosTopOn
  public static final String FLAVOR_ad = "TopOn";
  public static final String FLAVOR_engine = "Cocos";
  public static final String DistributionChannel = "AndroidOfficial";
  public static final String[] NecessaryPermission = {"INTERNET", "ACCESS_NETWORK_STATE", "ACCESS_WIFI_STATE", "READ_PHONE_STATE", "WRITE_EXTERNAL_STORAGE"};
  public static final String[] OptionalPermission = {"ACCESS_FINE_LOCATION"};
}
