/*
 * Loads one Baidu express interstitial ad for an Activity and hands it to the adapter callback as
 * a single session. load checks the shared init flag that TapBDManagerHolder sets and checks that
 * the context is an Activity, then loadExpress creates the provider, attaches a listener and
 * starts the load. The listener shares the provider, the session and a one-shot flag, so exactly
 * one of success or failure is delivered. After that, exposure, click, close and failure events go
 * to the session.
 */
package com.tapsdk.tapad.lib_bdadapter;

import android.app.Activity;
import android.content.Context;

import com.baidu.mobads.sdk.api.ExpressInterstitialAd;
import com.baidu.mobads.sdk.api.ExpressInterstitialListener;
import com.tapsdk.tapad.group.adapter.AdapterInterstitialLoadRequest;
import com.tapsdk.tapad.group.adapter.AdapterInterstitialLoader;
import com.tapsdk.tapad.group.adapter.AdapterInterstitialSession;
import com.tapsdk.tapad.group.adapter.AdapterLoadCallback;

import java.util.Collections;
import java.util.concurrent.atomic.AtomicBoolean;

public final class TapBDInterstitialAdLoader implements AdapterInterstitialLoader {

  @Override
  public void load(Context context,
      AdapterInterstitialLoadRequest request,
      AdapterLoadCallback<AdapterInterstitialSession> callback) {
    // The flag is set only by the Baidu init success listener, so a load before init completes
    // fails at once and no provider is created.
    if (!TapBDManagerHolder.initSuccess.get()) {
      callback.onFailure(9999, "请初始化SDK");
      return;
    }

    // The provider ad is built with an Activity, so any other Context is rejected with the same
    // code.
    if (!(context instanceof Activity)) {
      callback.onFailure(9999, "context必须是Activity");
      return;
    }

    loadExpress((Activity) context, request.getCommon().getPlacementId(), callback);
  }

  private void loadExpress(final Activity context,
      String placementId,
      final AdapterLoadCallback<AdapterInterstitialSession> callback) {
    // Single-element arrays let the anonymous listener read the provider and session that are
    // assigned after the listener is created.
    final ExpressInterstitialAd[] providerReference = new ExpressInterstitialAd[1];
    final TapBDInterstitialSession[] sessionReference = new TapBDInterstitialSession[1];
    // Whichever path wins compareAndSet (onADLoaded or a failure) delivers the load result, and
    // the other path no longer reports to the callback.
    final AtomicBoolean loadCallbackSent = new AtomicBoolean(false);
    ExpressInterstitialListener listener = new ExpressInterstitialListener() {
      @Override
      public void onAdCacheSuccess() {}

      @Override
      public void onAdCacheFailed() {}

      @Override
      public void onADLoaded() {
        ExpressInterstitialAd provider = providerReference[0];
        // The provider must already be stored and no session may exist yet; if a failure has
        // already taken the flag, no session is created.
        if (provider != null
            && sessionReference[0] == null
            && loadCallbackSent.compareAndSet(false, true)) {
          sessionReference[0] = new TapBDInterstitialSession(provider);
          callback.onSuccess(Collections.singletonList(sessionReference[0]));
        }
      }

      @Override
      public void onAdClick() {
        // Events that arrive before a session exists are dropped here and in the handlers below.
        TapBDInterstitialSession session = sessionReference[0];
        if (session != null) {
          session.onClick();
        }
      }

      @Override
      public void onLpClosed() {}

      @Override
      public void onAdClose() {
        TapBDInterstitialSession session = sessionReference[0];
        if (session != null) {
          session.onClose();
        }
      }

      @Override
      public void onAdFailed(int errorCode, String message) {
        notifyLoadFailure(errorCode, message);
      }

      @Override
      public void onNoAd(int errorCode, String message) {
        notifyLoadFailure(errorCode, message);
      }

      @Override
      public void onADExposed() {
        TapBDInterstitialSession session = sessionReference[0];
        if (session != null) {
          session.onShow();
        }
      }

      @Override
      public void onADExposureFailed() {
        TapBDInterstitialSession session = sessionReference[0];
        if (session != null) {
          session.onRenderFailure(3040001, "百度插屏广告曝光失败");
        }
      }

      // Before the load result is delivered a failure fails the load; afterwards it is a render failure.
      private void notifyLoadFailure(int errorCode, String message) {
        // A null provider message is replaced with a default text, so the callback always receives
        // a message.
        String failureMessage = message == null ? "百度模板插屏广告加载失败" : message;
        // For example, onNoAd before onADLoaded flips the flag, releases the provider and fails
        // the load, while onAdFailed after success goes to the session's sink as a render failure.
        if (loadCallbackSent.compareAndSet(false, true)) {
          TapBDInterstitialSession.destroyProvider(providerReference[0]);
          callback.onFailure(errorCode, failureMessage);
        } else {
          TapBDInterstitialSession session = sessionReference[0];
          if (session != null) {
            session.onRenderFailure(errorCode, failureMessage);
          }
        }
      }
    };

    providerReference[0] = new ExpressInterstitialAd(context, placementId);
    // The listener is attached before load() so that every load event reaches it.
    providerReference[0].setLoadListener(listener);
    providerReference[0].load();
  }
}
