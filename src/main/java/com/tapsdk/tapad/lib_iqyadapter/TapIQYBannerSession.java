/*
 * Wraps an IQyBanner ad as an AdapterBannerSession. The constructor installs a listener that
 * forwards the ad's show, click, close and video callbacks to whichever event sink is currently
 * set. Render success is posted to the main looper and reported only after a view is obtained.
 * getView wraps the ad's banner view in a FrameLayout once and caches it, and destroy sets a
 * volatile flag that getView and the render task both check. Price, metadata and bid reports all
 * read the ad's extra map by the keys "price" and "impressionId".
 */
package com.tapsdk.tapad.lib_iqyadapter;

import android.view.View;
import android.widget.FrameLayout;

import com.norvabex.sspsdk.IQyBanner;
import com.tapsdk.tapad.group.adapter.AdapterAdEventSink;
import com.tapsdk.tapad.group.adapter.AdapterAdMetadata;
import com.tapsdk.tapad.group.adapter.AdapterBannerSession;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

final class TapIQYBannerSession implements AdapterBannerSession {

    /**
     * Code and message passed to onRenderFailure when the render task cannot get a banner view.
     */
    private static final int VIEW_ATTACH_ERROR = -1;
    private static final String VIEW_ATTACH_ERROR_MESSAGE = "爱奇艺 Banner 视图挂载失败";

    private final IQyBanner ad;
    private final String placementId;
    private final android.os.Handler mainHandler = new android.os.Handler(android.os.Looper.getMainLooper());
    /**
     * Kept as one instance so the Runnable posted in onRenderSuccess is the same object that
     * destroy removes with removeCallbacks.
     */
    private final Runnable renderSuccessTask = this::dispatchRenderSuccess;
    /**
     * Volatile because SDK callbacks, the main-thread render task and destroy may touch it from
     * different threads. Each reader copies it to a local first, so a concurrent destroy cannot
     * null it between the check and the call.
     */
    private volatile AdapterAdEventSink eventSink;
    /**
     * Set at most once, and only while the session is not destroyed.
     */
    private FrameLayout container;
    private volatile boolean destroyed;

    TapIQYBannerSession(IQyBanner ad, String placementId) {
        this.ad = ad;
        this.placementId = placementId;

        ad.setBannerInteractionListener(new IQyBanner.IAdInteractionListener() {
            @Override
            public void onAdShow() {
                // Events that arrive before setEventSink or after destroy are dropped, because the
                // sink is null then.
                AdapterAdEventSink sink = eventSink;
                if (sink != null) {
                    sink.onShow(getView());
                }
            }

            @Override
            public void onAdClick() {
                AdapterAdEventSink sink = eventSink;
                if (sink != null) {
                    sink.onClick(null);
                }
            }

            @Override
            public void onAdClose() {
                AdapterAdEventSink sink = eventSink;
                if (sink != null) {
                    sink.onClose();
                }
            }

            @Override
            public void onRenderSuccess() {
                // Not forwarded directly. The wrapper is created and its size read on the main
                // looper instead.
                mainHandler.post(renderSuccessTask);
            }

            @Override
            public void onAdStart() {
                AdapterAdEventSink sink = eventSink;
                if (sink != null) {
                    sink.onVideoStart();
                }
            }

            @Override
            public void onAdStop() {
                AdapterAdEventSink sink = eventSink;
                if (sink != null) {
                    // The ad's stop callback is reported to the sink as a pause.
                    sink.onVideoPause();
                }
            }

            @Override
            public void onAdComplete() {
                AdapterAdEventSink sink = eventSink;
                if (sink != null) {
                    // The callback carries no duration, so 0 is reported.
                    sink.onVideoComplete(0L);
                }
            }

            @Override
            public void onAdPlayError() {
                AdapterAdEventSink sink = eventSink;
                if (sink != null) {
                    sink.onVideoFailure(-1, "爱奇艺banner播放错误");
                }
            }
        });
    }

    @Override
    public void setEventSink(AdapterAdEventSink eventSink) {
        this.eventSink = eventSink;
    }

    @Override
    public View getView() {
        // After destroy no view is handed out, not even the cached one.
        if (destroyed) {
            return null;
        }
        FrameLayout cached = container;
        if (cached != null) {
            return cached;
        }
        try {
            View raw = ad.getBannerView();
            if (raw == null) {
                return null;
            }
            // The raw banner fills a FrameLayout owned by this session through MATCH_PARENT.
            FrameLayout wrapper = new FrameLayout(raw.getContext());
            wrapper.addView(raw, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
            // Destroy can run while the wrapper is built. In that case the raw view is detached
            // from the discarded wrapper and nothing is cached.
            if (destroyed) {
                wrapper.removeView(raw);
                return null;
            }
            container = wrapper;
            return wrapper;
        } catch (RuntimeException ignored) {
            return null;
        }
    }

    @Override
    public void destroy() {
        // The flag is set first so a render task already running stops at its checks. The pending
        // post is cancelled and the sink cleared before the ad is destroyed.
        destroyed = true;
        mainHandler.removeCallbacks(renderSuccessTask);
        eventSink = null;
        ad.destroy();
    }

    private void dispatchRenderSuccess() {
        if (destroyed) {
            return;
        }
        AdapterAdEventSink sink = eventSink;
        if (sink == null) {
            return;
        }
        // This call may build the wrapper. The second destroyed check covers a destroy that
        // happens during it.
        View view = getView();
        if (destroyed) {
            return;
        }
        if (view == null) {
            sink.onRenderFailure(null, VIEW_ATTACH_ERROR, VIEW_ATTACH_ERROR_MESSAGE);
            return;
        }
        // Size is read as the wrapper stands now, for example 0 by 0 if it has not yet been
        // measured and laid out.
        sink.onRenderSuccess(view, view.getWidth(), view.getHeight());
    }

    @Override
    public long getPrice() {
        // A missing map or key gives 0. A null or non-numeric value such as "12.5" throws
        // NumberFormatException, which is caught and also gives 0.
        Map<String, String> info = ad.getAdExtra();
        long price = 0L;
        if (null != info) {
            try {
                if (info.containsKey("price")) {
                    price = Long.parseLong(info.get("price"));
                }
            } catch (RuntimeException ignored) {
                price = 0L;
            }
        }
        return price;
    }

    @Override
    public Map<String, Object> getMetadata() {
        Map<String, String> extra = ad.getAdExtra();
        if (extra == null) {
            extra = Collections.emptyMap();
        }
        // "impressionId" is copied under "request_id", and "price" is kept as its string.
        Map<String, Object> metadata = new HashMap<>();
        if (extra.containsKey("impressionId")) {
            metadata.put("request_id", extra.get("impressionId"));
        }
        if (extra.containsKey("price")) {
            metadata.put("price", extra.get("price"));
        }
        return AdapterAdMetadata.fromProvider(metadata);
    }

    @Override
    public void sendWin(long secondPrice, long winPrice, String followBidder) {
        Map<String, String> extra = ad.getAdExtra();
        String impressionId = extra == null ? null : extra.get("impressionId");
        // Sends the impression id (null when there is no extra map), the placement, the fixed
        // value 5564 and the second price.
        IQYBidInfoReporter.reportWin(impressionId, placementId, 5564, secondPrice, followBidder);
    }

    @Override
    public void sendLoss(long winPrice, String lossReason, String winBidder) {
        Map<String, String> extra = ad.getAdExtra();
        String impressionId = extra == null ? null : extra.get("impressionId");
        // Sends the winning price and bidder along with the fixed values 5564 and 1.
        IQYBidInfoReporter.reportLoss(impressionId, placementId, 5564, winPrice, winBidder, 1);
    }
}
