/*
 * Starts the Dirichlet ad SDK from Unity, using a configuration and a set of device-data
 * permission flags passed in as plain arguments. initialize checks the listener and the current
 * Unity activity, builds the config with buildConfig, then moves to the UI thread to call
 * DirichletSdk.init with the application context. The SDK's success or failure, or any Throwable
 * thrown by init, is passed to the caller's Listener. PrivacyController carries the flags into the
 * SDK, and one startup flag can veto the app-list and phone-state answers.
 */
package com.albedor.dirichlet;

import android.app.Activity;

import com.tapsdk.tapad.group.DirichletAdConfig;
import com.tapsdk.tapad.group.DirichletAdCustomController;
import com.tapsdk.tapad.group.DirichletSdk;
import com.unity3d.player.UnityPlayer;

/**
 * Static-only entry point; the private constructor below stops it from being instantiated.
 */
public final class CsDirichletPrivacyBridge {
    private CsDirichletPrivacyBridge() {
    }

    /**
     * The listener is the only channel for results. A missing activity reports activity_null at
     * once on the calling thread. Every other outcome arrives later, from the posted UI-thread
     * task or whenever the SDK calls back.
     */
    public static void initialize(long mediaId,
                                  String mediaName,
                                  String mediaKey,
                                  String gameChannel,
                                  boolean debug,
                                  boolean shakeEnabled,
                                  int initTimeoutMs,
                                  int configTimeoutMs,
                                  int biddingTimeoutMs,
                                  int waterfallTimeoutMs,
                                  int adNetworkTimeoutMs,
                                  boolean allowMacAddress,
                                  boolean allowBssid,
                                  boolean allowSsid,
                                  boolean allowSensor,
                                  boolean allowOaid,
                                  boolean allowLocation,
                                  boolean allowPhoneState,
                                  boolean allowWifiState,
                                  boolean allowWriteExternal,
                                  boolean allowAppList,
                                  boolean allowAndroidId,
                                  boolean restrictStartupPrivacy,
                                  Listener listener) {
        // A null listener is rejected with an exception rather than reported, because there is
        // nothing to report to.
        if (listener == null) {
            throw new IllegalArgumentException("Initialization listener is required");
        }
        // The activity is checked before anything else is done, so a null activity ends the call
        // without building a config or touching the SDK.
        Activity activity = UnityPlayer.currentActivity;
        if (activity == null) {
            listener.onError("activity_null", "Unity activity is null");
            return;
        }
        // The config is built on the caller's thread, and the finished object is captured by the
        // UI-thread lambda below.
        DirichletAdConfig config = buildConfig(
                mediaId, mediaName, mediaKey, gameChannel, debug, shakeEnabled,
                initTimeoutMs, configTimeoutMs, biddingTimeoutMs, waterfallTimeoutMs,
                adNetworkTimeoutMs, allowMacAddress, allowBssid, allowSsid,
                allowSensor, allowOaid, allowLocation, allowPhoneState,
                allowWifiState, allowWriteExternal, allowAppList,
                allowAndroidId, restrictStartupPrivacy);
        // init runs on the UI thread, and the SDK receives the application object rather than the
        // activity itself.
        activity.runOnUiThread(() -> {
            try {
                DirichletSdk.init(activity.getApplication(), config,
                        new DirichletSdk.InitListener() {
                            @Override
                            public void onInitSuccess() {
                                listener.onSuccess();
                            }

                            @Override
                            public void onInitFail(int code, String message) {
                                // The numeric SDK code is turned into text so it fits the same
                                // String code slot as the bridge's own codes; for example, code
                                // 1001 arrives as "1001".
                                listener.onError(String.valueOf(code), message);
                            }
                        });
            } catch (Throwable error) {
                // Catching Throwable also turns Errors raised inside init into a listener call. A
                // Throwable without a message is reported by its simple class name, so a bare
                // NullPointerException arrives as "NullPointerException".
                listener.onError("privacy_bridge_exception",
                        error.getMessage() != null ? error.getMessage() : error.getClass().getSimpleName());
            }
        });
    }

    /**
     * Package-private mapping from arguments to builder calls, with one call per setting. It does
     * no range or null checks, so timeouts and strings reach the SDK exactly as given.
     */
    static DirichletAdConfig buildConfig(long mediaId,
                                         String mediaName,
                                         String mediaKey,
                                         String gameChannel,
                                         boolean debug,
                                         boolean shakeEnabled,
                                         int initTimeoutMs,
                                         int configTimeoutMs,
                                         int biddingTimeoutMs,
                                         int waterfallTimeoutMs,
                                         int adNetworkTimeoutMs,
                                         boolean allowMacAddress,
                                         boolean allowBssid,
                                         boolean allowSsid,
                                         boolean allowSensor,
                                         boolean allowOaid,
                                         boolean allowLocation,
                                         boolean allowPhoneState,
                                         boolean allowWifiState,
                                         boolean allowWriteExternal,
                                         boolean allowAppList,
                                         boolean allowAndroidId,
                                         boolean restrictStartupPrivacy) {
        return new DirichletAdConfig.Builder()
                .withMediaId(mediaId)
                .withMediaName(mediaName)
                .withMediaKey(mediaKey)
                .withGameChannel(gameChannel)
                .enableDebug(debug)
                .shakeEnabled(shakeEnabled)
                .withInitTimeoutMs(initTimeoutMs)
                .withConfigTimeoutMs(configTimeoutMs)
                .withBiddingTimeoutMs(biddingTimeoutMs)
                .withWaterfallTimeoutMs(waterfallTimeoutMs)
                .withAdNetworkTimeoutMs(adNetworkTimeoutMs)
                .withCustomController(new PrivacyController(
                        allowMacAddress, allowBssid, allowSsid, allowSensor,
                        allowOaid, allowLocation, allowPhoneState, allowWifiState,
                        allowWriteExternal, allowAppList, allowAndroidId,
                        restrictStartupPrivacy))
                .build();
    }

    /**
     * Answers the SDK's permission queries with values fixed at construction, since every field is
     * final. Nine queries return their flag unchanged; the app-list and phone-state queries are
     * also gated by restrictStartupPrivacy.
     */
    private static final class PrivacyController extends DirichletAdCustomController {
        private final boolean macAddress;
        private final boolean bssid;
        private final boolean ssid;
        private final boolean sensor;
        private final boolean oaid;
        private final boolean location;
        private final boolean phoneState;
        private final boolean wifiState;
        private final boolean writeExternal;
        private final boolean appList;
        private final boolean androidId;
        private final boolean restrictStartupPrivacy;

        PrivacyController(boolean macAddress, boolean bssid, boolean ssid,
                          boolean sensor, boolean oaid, boolean location,
                          boolean phoneState, boolean wifiState, boolean writeExternal,
                          boolean appList, boolean androidId, boolean restrictStartupPrivacy) {
            this.macAddress = macAddress;
            this.bssid = bssid;
            this.ssid = ssid;
            this.sensor = sensor;
            this.oaid = oaid;
            this.location = location;
            this.phoneState = phoneState;
            this.wifiState = wifiState;
            this.writeExternal = writeExternal;
            this.appList = appList;
            this.androidId = androidId;
            this.restrictStartupPrivacy = restrictStartupPrivacy;
        }

        @Override public boolean isCanUsePhoneMacAddress() { return macAddress; }
        @Override public boolean isCanUseBssid() { return bssid; }
        @Override public boolean isCanUseSsid() { return ssid; }
        @Override public boolean isCanUseSensor() { return sensor; }
        @Override public boolean isCanUseOaid() { return oaid; }
        @Override public boolean isCanUseLocation() { return location; }
        @Override public boolean isCanUseWifiState() { return wifiState; }
        @Override public boolean isCanUseWriteExternal() { return writeExternal; }
        @Override public boolean isCanUseAndroidId() { return androidId; }
        /**
         * When restrictStartupPrivacy is true this returns false whatever appList is; when it is
         * false the result is appList.
         */
        @Override public boolean alist() { return !restrictStartupPrivacy && appList; }
        /**
         * Same gate as alist: restrictStartupPrivacy true forces false, otherwise phoneState is
         * returned.
         */
        @Override public boolean isCanUsePhoneState() { return !restrictStartupPrivacy && phoneState; }
    }

    /**
     * Receives the outcome of initialize. Codes are either the bridge's own strings
     * (activity_null, privacy_bridge_exception) or the SDK's numeric failure code as text.
     */
    public interface Listener {
        void onSuccess();

        void onError(String code, String message);
    }
}
