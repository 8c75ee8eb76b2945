/*
 * Wraps a loaded Baidu express interstitial as a hosted session. It forwards listener events to a
 * replaceable event sink, shows the ad, reports its price and bidding results, and releases the
 * provider. A shared destroyed flag lets destroy run only once. After destroy, the other methods
 * become no-ops or return empty metadata, zero price or the NONE sink.
 */
package com.tapsdk.tapad.lib_bdadapter;

import android.app.Activity;
import android.util.Log;

import com.baidu.mobads.sdk.api.ExpressInterstitialAd;
import com.tapsdk.tapad.group.adapter.AdapterAdEventSink;
import com.tapsdk.tapad.group.adapter.AdapterAdMetadata;
import com.tapsdk.tapad.group.adapter.AdapterHostedInterstitialSession;
import com.tapsdk.tapad.lib_bdadapter.utils.Utils;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

final class TapBDInterstitialSession implements AdapterHostedInterstitialSession {

  private final ExpressInterstitialAd ad;
  private final AtomicBoolean destroyed = new AtomicBoolean(false);
  /**
   * Volatile, because the host sets this sink while provider callbacks read it.
   */
  private volatile AdapterAdEventSink eventSink = AdapterAdEventSink.NONE;

  TapBDInterstitialSession(ExpressInterstitialAd ad) {
    this.ad = ad;
  }

  @Override
  public void setEventSink(AdapterAdEventSink sink) {
    // Null is stored as NONE, so the event methods never need a null check.
    eventSink = sink != null ? sink : AdapterAdEventSink.NONE;
  }

  void onShow() {
    sink().onShow(null);
  }

  void onClick() {
    sink().onClick(null);
  }

  void onClose() {
    sink().onClose();
  }

  void onRenderFailure(int errorCode, String message) {
    sink().onRenderFailure(null, errorCode, message);
  }

  private AdapterAdEventSink sink() {
    // After destroy, events go to NONE even if a new sink was set later.
    return destroyed.get() ? AdapterAdEventSink.NONE : eventSink;
  }

  @Override
  public Map<String, Object> getMetadata() {
    if (destroyed.get()) {
      return Collections.emptyMap();
    }
    Map<String, Object> extra = new HashMap<>();
    extra.put("request_id", ad.getAdDataForKey("request_id"));
    return AdapterAdMetadata.fromProvider(extra);
  }

  @Override
  public void show(Activity activity) {
    // Shows nothing unless the session is live and the provider reports ready.
    if (destroyed.get() || !ad.isReady()) {
      return;
    }
    ad.show(activity);
  }

  @Override
  public void destroy() {
    // compareAndSet makes repeated destroy calls harmless; the sink is cleared before the provider
    // is released.
    if (destroyed.compareAndSet(false, true)) {
      eventSink = AdapterAdEventSink.NONE;
      destroyProvider(ad);
    }
  }

  /**
   * Static so the loader can release a provider on load failure before any session exists. A null
   * argument is ignored, and a RuntimeException is logged instead of thrown.
   */
  static void destroyProvider(ExpressInterstitialAd ad) {
    if (ad == null) {
      return;
    }
    try {
      ad.destroy();
    } catch (RuntimeException error) {
      Log.w("TapBDInterstitial", "Baidu interstitial destroy failed", error);
    }
  }

  @Override
  public boolean isValid() {
    return !destroyed.get() && ad.isReady();
  }

  @Override
  public long getPrice() {
    if (destroyed.get()) {
      return 0L;
    }
    try {
      // A null or non-numeric eCPM level makes parseLong throw, and the price then falls back to
      // 0.
      return Long.parseLong(ad.getECPMLevel());
    } catch (RuntimeException e) {
      return 0L;
    }
  }

  @Override
  public void sendWin(long secondPrice, long winPrice, String followBidder) {
    if (!destroyed.get()) {
      ad.biddingSuccess(Utils.getSecondInfo(secondPrice, winPrice), null);
    }
  }

  @Override
  public void sendLoss(long winPrice, String lossReason, String winBidder) {
    if (!destroyed.get()) {
      ad.biddingFail(Utils.getWinInfo(winPrice, lossReason, winBidder), null);
    }
  }
}
