/*
 * Tests TapBDInterstitialAdLoader and its hosted interstitial session against the ad SDK's
 * ExpressInterstitialAd. TapBDManagerHolder is initialised first, and a load is then requested
 * with an Activity. The load callback collects sessions, and the event sink attached afterwards
 * records show, click, close and render failures. Every callback is appended to one ordered events
 * list. ExpressInterstitialAd.lastCreated exposes the ad the loader built, and fillECPMLevel sets
 * the eCPM that ad reports.
 */
package com.tapsdk.tapad.lib_bdadapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;

import com.baidu.mobads.sdk.api.ExpressInterstitialAd;
import com.baidu.mobads.sdk.api.MobadsPermissionSettings;
import com.tapsdk.tapad.group.adapter.AdapterAdEventSink;
import com.tapsdk.tapad.group.adapter.AdapterHostedInterstitialSession;
import com.tapsdk.tapad.group.adapter.AdapterInitCallback;
import com.tapsdk.tapad.group.adapter.AdapterInitConfig;
import com.tapsdk.tapad.group.adapter.AdapterInterstitialLoadRequest;
import com.tapsdk.tapad.group.adapter.AdapterInterstitialSession;
import com.tapsdk.tapad.group.adapter.AdapterLoadCallback;
import com.tapsdk.tapad.lib_bdadapter.utils.Utils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class TapBDInterstitialAdLoaderTest {

    /**
     * Callbacks from both the load callback and the sink, in order, as strings. Most tests compare
     * the whole list.
     */
    private final List<String> events = new ArrayList<>();
    private final List<AdapterInterstitialSession> sessions = new ArrayList<>();
    private Activity activity;

    private final AdapterLoadCallback<AdapterInterstitialSession> loadCallback =
            new AdapterLoadCallback<AdapterInterstitialSession>() {
                @Override
                public void onSuccess(List<AdapterInterstitialSession> loaded) {
                    sessions.addAll(loaded);
                    events.add("loaded " + loaded.size());
                }

                @Override
                public void onFailure(int code, String message) {
                    events.add("failed " + code + " " + message);
                }
            };

    private final AdapterAdEventSink sink = new AdapterAdEventSink() {
        @Override public void onShow(Map<String, Object> metadata) { events.add("show"); }
        @Override public void onClick(Map<String, Object> metadata) { events.add("click"); }
        @Override public void onClose() { events.add("close"); }
        @Override public void onRenderFailure(Map<String, Object> metadata, int code, String message) {
            events.add("render failure " + code);
        }
    };

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The default reported eCPM, which the session turns into a price of 350.
        ExpressInterstitialAd.fillECPMLevel = "350";
        initialize("1001");
        // Cleared so that "init ok" from setUp is not part of any test's expected events.
        events.clear();
    }

    private void initialize(String mediaId) {
        AdapterInitConfig config = new AdapterInitConfig();
        config.mediaId = mediaId;
        config.mediaName = "demo";
        config.canUseCoarseWifiLocation = true;
        config.canUseWriteExternal = true;
        config.canUsePhoneState = true;
        config.canGetInstallList = true;
        new TapBDManagerHolder().initialize(RuntimeEnvironment.getApplication(), config, new AdapterInitCallback() {
            @Override public void onSuccess() { events.add("init ok"); }
            @Override public void onFailure(int code, String message) { events.add("init failed " + code); }
        });
    }

    /**
     * Returns null when the load failed. Otherwise it takes the first session and attaches the
     * sink, so only events after loading reach the sink.
     */
    private AdapterHostedInterstitialSession load(String placementId) {
        new TapBDInterstitialAdLoader().load(activity, new AdapterInterstitialLoadRequest(placementId), loadCallback);
        if (sessions.isEmpty()) {
            return null;
        }
        AdapterHostedInterstitialSession session = (AdapterHostedInterstitialSession) sessions.get(0);
        session.setEventSink(sink);
        return session;
    }

    @Test
    public void loadedInterstitialShowsPricesAndBids() {
        AdapterHostedInterstitialSession session = load("placement-1");
        assertEquals(List.of("loaded 1"), events);
        assertTrue(session.isValid());
        assertEquals(350L, session.getPrice());
        // The session's request_id metadata is the requestId of the ad the loader created.
        assertEquals(ExpressInterstitialAd.lastCreated.requestId, session.getMetadata().get("request_id"));

        session.show(activity);
        assertEquals("show", events.get(1));
        session.sendWin(300, 350, "other");
        // sendWin(300, 350, "other") hands the ad Utils.getSecondInfo(300, 350), and sendLoss
        // hands it Utils.getWinInfo with the same arguments.
        assertEquals(Utils.getSecondInfo(300, 350), ExpressInterstitialAd.lastCreated.biddingSuccessInfo);
        session.sendLoss(500, "price", "other");
        assertEquals(Utils.getWinInfo(500, "price", "other"), ExpressInterstitialAd.lastCreated.biddingFailInfo);
    }

    @Test
    public void emptyPlacementFailsWithTheSdkCodeAndTheProviderIsDestroyed() {
        // An empty placement id fails with the SDK's ERROR_NO_AD code and a fixed message. The ad
        // object created for it is destroyed.
        assertNull(load(""));
        assertEquals(List.of("failed " + ExpressInterstitialAd.ERROR_NO_AD + " no ad for an empty placement id"), events);
        assertTrue(ExpressInterstitialAd.lastCreated.destroyed);
    }

    @Test
    public void loadRefusedBeforeInitAndForANonActivityContext() {
        Context app = RuntimeEnvironment.getApplication();
        // An application Context is refused with 9999 and the message "context必须是Activity".
        new TapBDInterstitialAdLoader().load(app, new AdapterInterstitialLoadRequest("p"), loadCallback);
        assertEquals("failed 9999 context必须是Activity", events.get(0));

        // A failing initialize, with an empty media id, reports -1. It also undoes the earlier
        // successful setUp initialisation, so the next load is refused with 9999 and "请初始化SDK".
        initialize("");
        assertEquals("init failed -1", events.get(1));
        assertNull(load("p"));
        assertEquals("failed 9999 请初始化SDK", events.get(2));
    }

    @Test
    public void exactlyOneLoadResultThenFailuresRenderOnTheSession() {
        AdapterHostedInterstitialSession session = load("p");
        // A second onADLoaded adds no second "loaded". An onAdFailed after loading goes to the
        // sink as "render failure 7" rather than to onFailure, and the ad is neither destroyed nor
        // invalidated.
        ExpressInterstitialAd.lastCreated.listener.onADLoaded();
        ExpressInterstitialAd.lastCreated.listener.onAdFailed(7, null);
        ExpressInterstitialAd.lastCreated.listener.onAdClick();
        assertEquals(List.of("loaded 1", "render failure 7", "click"), events);
        assertFalse(ExpressInterstitialAd.lastCreated.destroyed);
        assertEquals(1, sessions.size());
        assertTrue(session.isValid());
    }

    @Test
    public void destroyedSessionIsSilent() {
        AdapterHostedInterstitialSession session = load("p");
        // After destroy, listener callbacks, show and the win and loss reports are all dropped.
        // The metadata is emptied, the price becomes 0, and no bidding info reaches the ad.
        session.destroy();
        ExpressInterstitialAd ad = ExpressInterstitialAd.lastCreated;
        assertTrue(ad.destroyed);
        ad.listener.onAdClose();
        session.show(activity);
        session.sendWin(1, 2, "x");
        session.sendLoss(1, "x", "y");
        assertEquals(List.of("loaded 1"), events);
        assertTrue(session.getMetadata().isEmpty());
        assertEquals(0L, session.getPrice());
        assertNull(ad.biddingSuccessInfo);
        assertNull(ad.biddingFailInfo);
    }

    @Test
    public void nonNumericEcpmGivesPriceZero() {
        // An eCPM that does not parse as a number gives a price of 0.
        ExpressInterstitialAd.fillECPMLevel = "high";
        assertEquals(0L, load("p").getPrice());
    }

    @Test
    public void alwaysOffPermissionsStayOff() {
        // These three permissions are set on beforehand. After initialize, they stay off even
        // though phone state and the install list are allowed in the config, while location and
        // storage follow the config's true flags.
        MobadsPermissionSettings.setPermissionDeviceInfo(true);
        MobadsPermissionSettings.setPermissionAppUpdate(true);
        MobadsPermissionSettings.setPermissionRunningApp(true);
        initialize("1001");
        assertTrue(MobadsPermissionSettings.permissionLocation);
        assertTrue(MobadsPermissionSettings.permissionStorage);
        assertFalse(MobadsPermissionSettings.permissionDeviceInfo);
        assertFalse(MobadsPermissionSettings.permissionAppUpdate);
        assertFalse(MobadsPermissionSettings.permissionRunningApp);
    }
}
