/*
 * Hosts the AdListener through which reward and full-screen video shows report load, show, error
 * and close.
 */
package com.velvabex.admanager.ad;

public abstract class BaseRewardVideoAd {
    public interface AdListener {
        void onLoad();

        void onShow();

        void onError(String msg);

        /**
         * @param finished 是否看完，看完才发奖励
         */
        void onClose(boolean finished);
    }
}
