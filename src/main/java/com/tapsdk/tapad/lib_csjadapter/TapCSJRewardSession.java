/*
 * Wraps a loaded rewarded-video ad from the partner SDK as a hosted reward session. The
 * constructor registers an interaction listener and a download listener, and each callback
 * forwards to whatever event sink is current at that moment, so a sink set later still receives
 * events. The query and bidding methods read the ad field once and act only when it is non-null.
 * After destroy clears the field, they do nothing or return empty defaults.
 */
package com.tapsdk.tapad.lib_csjadapter;

import android.app.Activity;
import android.os.Bundle;

import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.tapsdk.tapad.group.adapter.AdapterAdEventSink;
import com.tapsdk.tapad.group.adapter.AdapterAdMetadata;
import com.tapsdk.tapad.group.adapter.AdapterHostedRewardSession;
import com.tapsdk.tapad.lib_csjadapter.utils.Utils;

import java.util.Collections;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

final class TapCSJRewardSession implements AdapterHostedRewardSession {
    /**
     * Flipped once by destroy. show and isValid check it together with a null ad.
     */
    private final AtomicBoolean destroyed = new AtomicBoolean(false);

    /**
     * Not final because destroy nulls it. Each reader copies it to a local first, so a concurrent
     * destroy cannot null it between the check and the call.
     */
    private TTRewardVideoAd ad;

    /**
     * Never null: it starts as NONE and setEventSink maps null to NONE, so callbacks call it
     * unchecked. It is volatile so a newly set sink is visible to callbacks on any thread.
     */
    private volatile AdapterAdEventSink eventSink = AdapterAdEventSink.NONE;

    TapCSJRewardSession(TTRewardVideoAd ad) {
        this.ad = ad;
        this.ad.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {
            @Override
            public void onAdShow() {
                eventSink.onShow(null);
            }

            @Override
            public void onAdVideoBarClick() {
                eventSink.onClick(null);
            }

            @Override
            public void onAdClose() {
                eventSink.onClose();
            }

            @Override
            public void onVideoComplete() {
                eventSink.onVideoComplete(0);
            }

            @Override
            public void onVideoError() {
                // The partner callback carries no error details, so the failure is reported as -1
                // with an empty message.
                eventSink.onVideoFailure(-1, "");
            }

            @Override
            public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg) {
                // Both this callback and onRewardArrived report through eventSink.onRewardVerify.
                eventSink.onRewardVerify(rewardVerify, rewardAmount, rewardName, errorCode, errorMsg);
            }

            @Override
            public void onRewardArrived(boolean isRewardValid, int rewardType, Bundle extraInfo) {
                // Defaults apply when extraInfo is null; for example, an invalid reward with no
                // bundle yields (false, 0, "", -1, "").
                int rewardAmount = 0;
                String rewardName = "";
                int errorCode = isRewardValid ? 0 : -1;
                String errorMessage = "";

                if (extraInfo != null) {
                    rewardAmount = extraInfo.getInt("reward_extra_key_reward_amount", 0);
                    rewardName = extraInfo.getString("reward_extra_key_reward_name", "");
                    // A code in the bundle overrides the validity-derived default only when its
                    // key is present.
                    errorCode = extraInfo.getInt("reward_extra_key_error_code", errorCode);
                    errorMessage = extraInfo.getString("reward_extra_key_error_msg", errorMessage);
                }

                eventSink.onRewardVerify(isRewardValid, rewardAmount, rewardName, errorCode, errorMessage);
            }

            @Override
            public void onSkippedVideo() {
                eventSink.onSkip();
            }
        });
        this.ad.setDownloadListener(new TTAppDownloadListener() {
            // These flags belong to this listener, and so to this session, and collapse repeated
            // partner callbacks into single sink events.
            private final AtomicBoolean downloading = new AtomicBoolean(false);
            private final AtomicBoolean finished = new AtomicBoolean(false);
            private final AtomicBoolean installed = new AtomicBoolean(false);

            @Override
            public void onIdle() {

            }

            @Override
            public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                // Start is reported only on the first active callback after the flag is cleared.
                // For example, the sequence active, active, paused, active produces two
                // onDownloadStart calls.
                if (downloading.compareAndSet(false, true)) {
                    eventSink.onDownloadStart(totalBytes, appName, fileName);
                }
            }

            @Override
            public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                downloading.set(false);
                eventSink.onDownloadPause(totalBytes, totalBytes, currBytes, appName, fileName);
            }

            @Override
            public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                downloading.set(false);
                eventSink.onDownloadFailure(totalBytes, totalBytes, currBytes, appName, fileName, -1, "");
            }

            @Override
            public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                downloading.set(false);
                // Completion is reported at most once per session, even if the finished callback
                // repeats.
                if (finished.compareAndSet(false, true)) {
                    eventSink.onDownloadComplete(totalBytes, totalBytes, appName, fileName);
                }
            }

            @Override
            public void onInstalled(String fileName, String appName) {
                // Installation is reported at most once per session.
                if (installed.compareAndSet(false, true)) {
                    eventSink.onInstalled(0, appName, fileName);
                }
            }
        });
    }

    @Override
    public void setEventSink(AdapterAdEventSink eventSink) {
        this.eventSink = eventSink == null ? AdapterAdEventSink.NONE : eventSink;
    }

    @Override
    public void show(Activity activity) {
        TTRewardVideoAd rewardVideoAd = this.ad;
        // Does nothing after destroy or when no ad is held.
        if (!destroyed.get() && rewardVideoAd != null) {
            rewardVideoAd.showRewardVideoAd(activity);
        }
    }

    @Override
    public void destroy() {
        // compareAndSet makes destroy one-shot. It does not detach the listeners or reset the
        // sink.
        if (destroyed.compareAndSet(false, true)) {
            this.ad = null;
        }
    }

    @Override
    public boolean isValid() {
        TTRewardVideoAd rewardVideoAd = this.ad;
        // The ad must not be destroyed and must have an expiration timestamp strictly later than
        // System.currentTimeMillis(); a timestamp equal to now counts as invalid.
        return !destroyed.get() && rewardVideoAd != null && rewardVideoAd.getExpirationTimestamp() > System.currentTimeMillis();
    }

    @Override
    public Map<String, Object> getMetadata() {
        TTRewardVideoAd rewardVideoAd = this.ad;
        // Returns an empty map once destroyed.
        return rewardVideoAd == null ? Collections.emptyMap() : AdapterAdMetadata.fromProvider(rewardVideoAd.getMediaExtraInfo());
    }

    @Override
    public long getPrice() {
        TTRewardVideoAd rewardVideoAd = this.ad;
        // Returns 0 once destroyed.
        return rewardVideoAd == null ? 0L : Utils.getCSJPrice(rewardVideoAd);
    }

    @Override
    public void sendWin(long myPrice, long winningPrice, String winnerId) {
        TTRewardVideoAd rewardVideoAd = this.ad;
        if (rewardVideoAd != null) {
            // Reports this session's own price, widened to double, to the partner SDK.
            rewardVideoAd.win((double) myPrice);
        }
    }

    @Override
    public void sendLoss(long winningPrice, String adnId, String winnerId) {
        TTRewardVideoAd rewardVideoAd = this.ad;
        if (rewardVideoAd != null) {
            // Reports the winning price and winner id together with a fixed reason code string.
            rewardVideoAd.loss((double) winningPrice, "102", winnerId);
        }
    }
}
