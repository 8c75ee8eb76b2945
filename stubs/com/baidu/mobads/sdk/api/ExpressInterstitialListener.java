// Stand-in for the Baidu ad SDK's interstitial listener.
package com.baidu.mobads.sdk.api;

public interface ExpressInterstitialListener {
    void onADLoaded();

    void onAdClick();

    void onAdClose();

    void onAdFailed(int errorCode, String message);

    void onNoAd(int errorCode, String message);

    void onADExposed();

    void onADExposureFailed();

    void onAdCacheSuccess();

    void onAdCacheFailed();

    void onLpClosed();
}
