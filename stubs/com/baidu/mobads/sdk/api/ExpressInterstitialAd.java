// Stand-in for the Baidu ad SDK's template interstitial. No network: load() fills a placement id
// with an ad (a new request id, and the eCPM that fillECPMLevel names, as a bidding server would
// send) and answers onNoAd for an empty one; show() reports the exposure. It keeps what it was
// given (bidding maps, destroyed) so that a run can see it.
package com.baidu.mobads.sdk.api;

import android.app.Activity;
import android.content.Context;

import java.util.Map;
import java.util.UUID;

public class ExpressInterstitialAd {
    public static final int ERROR_NO_AD = 3040002;
    /** The eCPM that the next filled ad carries; null for none. */
    public static volatile String fillECPMLevel;
    /** The ad created last, as a run inspects it. */
    public static volatile ExpressInterstitialAd lastCreated;

    public final Context context;
    public final String placementId;
    public ExpressInterstitialListener listener;
    public String requestId;
    public String ecpmLevel;
    public boolean ready;
    public boolean destroyed;
    public Map<String, Object> biddingSuccessInfo;
    public Map<String, Object> biddingFailInfo;

    public ExpressInterstitialAd(Context context, String placementId) {
        this.context = context;
        this.placementId = placementId;
        lastCreated = this;
    }

    public void setLoadListener(ExpressInterstitialListener listener) {
        this.listener = listener;
    }

    public void load() {
        if (placementId == null || placementId.isEmpty()) {
            listener.onNoAd(ERROR_NO_AD, "no ad for an empty placement id");
            return;
        }
        requestId = UUID.randomUUID().toString();
        ecpmLevel = fillECPMLevel;
        ready = true;
        listener.onADLoaded();
    }

    public Object getAdDataForKey(String key) {
        return "request_id".equals(key) ? requestId : null;
    }

    public boolean isReady() {
        return ready && !destroyed;
    }

    public void show(Activity activity) {
        ready = false;
        listener.onADExposed();
    }

    public String getECPMLevel() {
        return ecpmLevel;
    }

    public void biddingSuccess(Map<String, Object> info, Object biddingListener) {
        biddingSuccessInfo = info;
    }

    public void biddingFail(Map<String, Object> info, Object biddingListener) {
        biddingFailInfo = info;
    }

    public void destroy() {
        destroyed = true;
    }
}
