// Stand-in for the OceanEngine attribution SDK: it sends nothing and logs what it would send under the
// tag "OceanEngineHelper".
package com.velvabex.oceanenginehelper;

import android.app.Application;
import android.util.Log;

public class OceanEngineHelper {
    private static final String TAG = "OceanEngineHelper";

    public static void readChannel(Application application) {
        Log.d(TAG, "readChannel " + application.getPackageName());
    }

    public static void init(Application application, String appId, boolean debug) {
        Log.d(TAG, "init appId=" + appId + " debug=" + debug);
    }

    public static void onEventRegister(String method, boolean success) {
        Log.d(TAG, "register method=" + method + " success=" + success);
    }

    public static void onEventPurchase(String payNo, boolean success) {
        Log.d(TAG, "purchase payNo=" + payNo + " success=" + success);
    }
}
