/*
 * Supplies default platform hooks that do nothing. reportToServer contacts nothing here and at
 * once hands code 0 to the listener on the caller's thread. CustomPlatform hides several of these
 * static methods with its own.
 */
package com.velvabex.game;

public class BaseCustomPlatform {

    protected interface ReportListener {
        void onSuccess(int code);
    }

    /**
     * A null listener is skipped; otherwise it runs synchronously before this method returns.
     */
    protected static void reportToServer(int type, ReportListener reportListener) {
        if (reportListener != null) {
            reportListener.onSuccess(0);
        }
    }

    public static void onOceanEnginePurchase(String orderNo, boolean success) {

    }

    public static void onOceanEngineRegister(String platform, boolean success) {

    }

    public static void reportKeyAction() {
        // Type 25 is passed with no listener, so nothing follows the report.
        reportToServer(25, null);
    }

    public static void jumpLeisureSubject() {

    }

    public static void onOceanEngineInit() {

    }

}
