/*
 * Wraps one loaded TTFeedAd as a full-screen native reward or interstitial session. The getters
 * copy title, images, compliance data and price from the ad and fall back to empty values once the
 * ad is gone. bind() attaches the ad to a host layout: it moves a video view into the media slot,
 * registers the click, creative and download views, and hooks up the SDK listeners. Those
 * listeners forward interaction, app download and video playback events to the current event sink.
 * The released and bound flags allow a single bind per session and make destroy run once. After
 * destroy the ad reference is null, so later getters and bidding calls do nothing.
 */
package com.tapsdk.tapad.lib_csjadapter;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.ComplianceInfo;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.TTImage;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.tapsdk.tapad.group.adapter.AdapterAdEventSink;
import com.tapsdk.tapad.group.adapter.AdapterAdMetadata;
import com.tapsdk.tapad.group.adapter.AdapterAppComplianceInfo;
import com.tapsdk.tapad.group.adapter.AdapterNativeFullscreenBinding;
import com.tapsdk.tapad.group.adapter.AdapterNativeImage;
import com.tapsdk.tapad.group.adapter.AdapterNativeInterstitialSession;
import com.tapsdk.tapad.group.adapter.AdapterNativeRewardSession;
import com.tapsdk.tapad.lib_csjadapter.utils.Utils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

final class TapCSJNativeFullscreenSession implements AdapterNativeRewardSession, AdapterNativeInterstitialSession {
    /**
     * Set once by destroy; bind, the update methods and isValid all check it.
     */
    private final AtomicBoolean released = new AtomicBoolean(false);
    /**
     * Set by the first successful bind; any second bind throws instead of registering the views
     * again.
     */
    private final AtomicBoolean bound = new AtomicBoolean(false);
    /**
     * Makes onDownloadStart fire once per run of active callbacks. Pause, failure and finish reset
     * it, so a resumed download reports a new start.
     */
    private final AtomicBoolean downloadStarted = new AtomicBoolean(false);

    /**
     * Volatile so that a sink set through setEventSink is visible to the listener callbacks. It
     * defaults to NONE so the listeners never call through null.
     */
    private volatile AdapterAdEventSink eventSink = AdapterAdEventSink.NONE;

    /**
     * Cleared by destroy. Each reader copies it into a local first, so one null check covers the
     * whole method.
     */
    private TTFeedAd ad;
    /**
     * Captured by bind and reused when views are registered again; destroy sets both this and the
     * media slot to null.
     */
    private FrameLayout boundRoot;
    private ViewGroup boundMediaSlot;

    TapCSJNativeFullscreenSession(TTFeedAd ad) {
        this.ad = ad;
    }

    @Override
    public void setEventSink(AdapterAdEventSink eventSink) {
        this.eventSink = eventSink == null ? AdapterAdEventSink.NONE : eventSink;
    }

    @Override
    public Map<String, Object> getMetadata() {
        TTFeedAd source = ad;
        return source == null ? Collections.<String, Object>emptyMap()
                : AdapterAdMetadata.fromProvider(source.getMediaExtraInfo());
    }

    @Override
    public String getIconUrl() {
        TTFeedAd source = ad;
        TTImage icon = source == null ? null : source.getIcon();
        return icon == null ? "" : value(icon.getImageUrl());
    }

    @Override
    public List<AdapterNativeImage> getImages() {
        TTFeedAd source = ad;
        if (source == null) {
            return Collections.emptyList();
        }
        List<AdapterNativeImage> result = new ArrayList<AdapterNativeImage>();
        // Video ads contribute only their cover image, while image ads contribute each list entry.
        // addImage drops any entry without a URL.
        if (isVideo(source)) {
            addImage(result, source.getVideoCoverImage());
        } else if (source.getImageList() != null) {
            for (TTImage image : source.getImageList()) {
                addImage(result, image);
            }
        }
        return result;
    }

    @Override
    public String getTitle() {
        TTFeedAd source = ad;
        return source == null ? "" : value(source.getTitle());
    }

    @Override
    public String getDescription() {
        TTFeedAd source = ad;
        return source == null ? "" : value(source.getDescription());
    }

    @Override
    public long getApkSizeBytes() {
        TTFeedAd source = ad;
        // A negative size from the SDK is clamped to 0, as is a released ad.
        return source == null ? 0L : Math.max(0L, source.getAppSize());
    }

    @Override
    public int getInteractionType() {
        TTFeedAd source = ad;
        // CSJ interaction type 4 is an app download
        return source != null && source.getInteractionType() == 4 ? 1 : 0;
    }

    @Override
    public int getImageMode() {
        TTFeedAd source = ad;
        // Returns 2 for the video modes and 1 for everything else, including after the ad has been
        // released.
        return source != null && isVideo(source) ? 2 : 1;
    }

    @Override
    public boolean supportsVideoMuteControl() {
        return false;
    }

    @Override
    public AdapterAppComplianceInfo getComplianceInfo() {
        TTFeedAd source = ad;
        ComplianceInfo ttInfo = source == null ? null : source.getComplianceInfo();
        // Missing compliance info maps to EMPTY; otherwise the seventh field is always passed as
        // an empty string.
        return ttInfo == null ? AdapterAppComplianceInfo.EMPTY : new AdapterAppComplianceInfo(
                ttInfo.getAppName(),
                ttInfo.getAppVersion(),
                ttInfo.getDeveloperName(),
                ttInfo.getPrivacyUrl(),
                ttInfo.getFunctionDescUrl(),
                ttInfo.getPermissionUrl(),
                ""
        );
    }

    @Override
    public FrameLayout createActivityRoot(Activity activity) {
        return new FrameLayout(activity);
    }

    @Override
    public void bind(final Activity activity, AdapterNativeFullscreenBinding binding) {
        final TTFeedAd source = ad;
        // The compareAndSet runs only after the null and released checks pass, so a failed check
        // leaves bound false. Once it succeeds, every later bind throws.
        if (source == null || released.get() || !bound.compareAndSet(false, true)) {
            throw new IllegalStateException("CSJ native full-screen provider is unavailable");
        }
        // Stored before registerInteractionViews runs, because that method adds boundMediaSlot to
        // the click list.
        boundRoot = binding.getHostRoot();
        boundMediaSlot = binding.getMediaSlot();
        final List<View> clickViews = binding.getClickViews();
        final List<View> creativeViews = binding.getCreativeViews();
        try {
            Bitmap logo = source.getAdLogo();
            if (logo != null) {
                binding.applyProviderAttributionBitmap(logo);
            }
        } catch (Throwable ignored) {
            // Provider attribution is optional.
        }
        source.setActivityForDownloadApp(activity);
        registerInteractionViews(source, boundRoot, clickViews, creativeViews,
                binding.getDirectDownloadViews());
        if (isVideo(source)) {
            View video = source.getAdView();
            // The sink is told about the view even when it is null, just before the null check
            // throws.
            eventSink.onViewAcquired(video);
            if (video == null) {
                throw new IllegalStateException("CSJ native full-screen video view is unavailable");
            }
            // Detaching the view from any earlier parent first matters because ViewGroup.addView
            // throws if the child already has a parent.
            ViewParent parent = video.getParent();
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(video);
            }
            // Clearing the slot leaves the video as its only child, filling the slot.
            boundMediaSlot.removeAllViews();
            boundMediaSlot.addView(video, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }
        // Listeners are attached only after the views are in place, and the video listener only
        // for video modes.
        source.setDownloadListener(downloadListener);
        if (isVideo(source)) {
            source.setVideoAdListener(videoListener);
        }
    }

    @Override
    public boolean updateFullscreenCreativeViews(List<View> creativeViews) {
        // Even with empty click and download lists, the media slot stays clickable, because
        // registerInteractionViews always adds it.
        return updateFullscreenInteractionViews(
                Collections.<View>emptyList(),
                creativeViews,
                Collections.<View>emptyList());
    }

    @Override
    public boolean updateFullscreenInteractionViews(
            List<View> viewList,
            List<View> creativeList,
            List<View> directDownloadList
    ) {
        TTFeedAd source = ad;
        FrameLayout root = boundRoot;
        // Returns false rather than throwing when called before bind or after destroy.
        if (source == null || root == null || released.get() || !bound.get()) {
            return false;
        }
        registerInteractionViews(source, root, viewList, creativeList, directDownloadList);
        return true;
    }

    private void registerInteractionViews(
            TTFeedAd source,
            FrameLayout root,
            List<View> clickListInput,
            List<View> creativeListInput,
            List<View> directDownloadListInput
    ) {
        // The inputs are copied, so adding the media slot never changes the caller's list. A null
        // click list becomes a new mutable list so the slot can still be added; null creative or
        // download lists become empty lists.
        List<View> clickList = clickListInput == null
                ? new ArrayList<View>() : new ArrayList<View>(clickListInput);
        // The media slot is always clickable
        if (boundMediaSlot != null && !clickList.contains(boundMediaSlot)) {
            clickList.add(boundMediaSlot);
        }
        List<View> creativeList = creativeListInput == null
                ? Collections.<View>emptyList() : new ArrayList<View>(creativeListInput);
        List<View> directDownloadList = directDownloadListInput == null
                ? Collections.<View>emptyList() : new ArrayList<View>(directDownloadListInput);
        // Each call registers the full set of views again with the same shared
        // interactionListener.
        source.registerViewForInteraction(
                root,
                null,
                clickList,
                creativeList,
                directDownloadList,
                null,
                interactionListener
        );
    }

    @Override
    public void destroy() {
        // Only the first caller proceeds; repeated destroy calls return immediately.
        if (!released.compareAndSet(false, true)) {
            return;
        }
        TTFeedAd source = ad;
        // References are cleared before the SDK cleanup, so the getters return empty values from
        // here on.
        ad = null;
        boundRoot = null;
        boundMediaSlot = null;
        if (source != null) {
            try {
                // Each listener removal is wrapped on its own, so a failure in one still lets the
                // other removal and source.destroy run.
                source.setDownloadListener(null);
            } catch (Exception ignored) {
                // Listener cleanup is best-effort.
            }
            try {
                source.setVideoAdListener(null);
            } catch (Exception ignored) {
                // Listener cleanup is best-effort.
            }
            source.destroy();
        }
    }

    @Override
    public boolean isValid() {
        // Both checks are needed because destroy sets released before it clears ad.
        return !released.get() && ad != null;
    }

    @Override
    public long getPrice() {
        TTFeedAd source = ad;
        return source == null ? 0L : Utils.getCSJPrice(source);
    }

    @Override
    public void sendWin(long secondPrice, long winPrice, String followBidder) {
        TTFeedAd source = ad;
        if (source != null) {
            // Reports the win to the ad, with secondPrice converted to double; nothing is sent
            // once the ad is released.
            source.win((double) secondPrice);
        }
    }

    @Override
    public void sendLoss(long winPrice, String lossReason, String winBidder) {
        TTFeedAd source = ad;
        if (source != null) {
            // Sends the winning price as a double, together with the fixed reason code "102" and
            // the winning bidder's name.
            source.loss((double) winPrice, "102", winBidder);
        }
    }

    /**
     * Image modes 5 and 15 are treated as video; every other mode counts as an image ad.
     */
    private static boolean isVideo(TTFeedAd source) {
        int mode = source.getImageMode();
        return mode == 5
                || mode == 15;
    }

    private static void addImage(List<AdapterNativeImage> result, TTImage image) {
        // Null or empty URLs are skipped, so callers receive only images that have a URL.
        if (image != null && !value(image.getImageUrl()).isEmpty()) {
            result.add(new AdapterNativeImage(
                    image.getImageUrl(), image.getWidth(), image.getHeight()));
        }
    }

    private static String value(String source) {
        return source == null ? "" : source;
    }

    private final TTNativeAd.AdInteractionListener interactionListener =
            new TTNativeAd.AdInteractionListener() {
                @Override
                public void onAdClicked(View frontView, TTNativeAd nonVideoAd) {
                    eventSink.onClick(frontView);
                }

                @Override
                public void onAdCreativeClick(View frontView, TTNativeAd nonVideoAd) {
                    eventSink.onCreativeClick(frontView);
                }

                @Override
                public void onAdShow(TTNativeAd nonVideoAd) {
                    // Show is reported with the bound root, which is null if destroy has already
                    // run.
                    eventSink.onShow(boundRoot);
                }
            };

    /**
     * Each event reports getApkSizeBytes first, and that value is 0 once the session is destroyed.
     */
    private final TTAppDownloadListener downloadListener = new TTAppDownloadListener() {
        @Override
        public void onIdle() {
        }

        @Override
        public void onDownloadActive(long totalBytes, long currentBytes, String fileName, String appName) {
            // For example, the callbacks active, active, paused, active produce start, progress,
            // progress, pause, start, progress.
            if (downloadStarted.compareAndSet(false, true)) {
                eventSink.onDownloadStart(getApkSizeBytes(), appName, fileName);
            }
            eventSink.onDownloadProgress(getApkSizeBytes(), totalBytes, currentBytes, appName, fileName);
        }

        @Override
        public void onDownloadPaused(long totalBytes, long currentBytes, String fileName, String appName) {
            downloadStarted.set(false);
            eventSink.onDownloadPause(getApkSizeBytes(), totalBytes, currentBytes, appName, fileName);
        }

        @Override
        public void onDownloadFailed(long totalBytes, long currentBytes, String fileName, String appName) {
            downloadStarted.set(false);
            eventSink.onDownloadFailure(getApkSizeBytes(), totalBytes, currentBytes, appName, fileName, -1, "");
        }

        @Override
        public void onDownloadFinished(long totalBytes, String fileName, String appName) {
            downloadStarted.set(false);
            eventSink.onDownloadComplete(getApkSizeBytes(), totalBytes, appName, fileName);
        }

        @Override
        public void onInstalled(String fileName, String appName) {
            eventSink.onInstalled(getApkSizeBytes(), appName, fileName);
        }
    };

    private final TTFeedAd.VideoAdListener videoListener = new TTFeedAd.VideoAdListener() {
        // The last duration seen in onProgressUpdate, clamped at 0. onVideoAdComplete reports it,
        // so it is 0 if no progress update arrived.
        private long durationMs;

        @Override
        public void onVideoLoad(TTFeedAd nativeAd) {
            eventSink.onVideoPrepared();
        }

        @Override
        public void onVideoError(int errorCode, int internalCode) {
            // The internal code is passed as text alongside errorCode.
            eventSink.onVideoFailure(errorCode, String.valueOf(internalCode));
        }

        @Override
        public void onVideoAdStartPlay(TTFeedAd nativeAd) {
            eventSink.onVideoStart();
        }

        @Override
        public void onVideoAdPaused(TTFeedAd nativeAd) {
            eventSink.onVideoPause();
        }

        @Override
        public void onVideoAdContinuePlay(TTFeedAd nativeAd) {
            eventSink.onVideoResume();
        }

        @Override
        public void onProgressUpdate(long currentMs, long durationMsValue) {
            durationMs = Math.max(0L, durationMsValue);
        }

        @Override
        public void onVideoAdComplete(TTFeedAd nativeAd) {
            eventSink.onVideoComplete(durationMs);
        }
    };
}
