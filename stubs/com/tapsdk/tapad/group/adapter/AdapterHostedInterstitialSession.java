// Stand-in for the ad mediation's adapter API: an interstitial whose events go to a sink.
package com.tapsdk.tapad.group.adapter;

public interface AdapterHostedInterstitialSession extends AdapterInterstitialSession {
    void setEventSink(AdapterAdEventSink sink);
}
