// Stand-in for the ad mediation's adapter API: one loaded interstitial.
package com.tapsdk.tapad.group.adapter;

import android.app.Activity;

import java.util.Map;

public interface AdapterInterstitialSession {
    Map<String, Object> getMetadata();

    void show(Activity activity);

    void destroy();

    boolean isValid();

    long getPrice();

    void sendWin(long secondPrice, long winPrice, String followBidder);

    void sendLoss(long winPrice, String lossReason, String winBidder);
}
