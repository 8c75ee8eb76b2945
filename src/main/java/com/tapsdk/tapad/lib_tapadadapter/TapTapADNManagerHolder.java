/*
 * Initializes the TapAd SDK and keeps one TapAdNative per Context in a static weak-keyed map, so
 * repeated requests for the same Context reuse one instance. A single ActivityLifecycleCallbacks
 * registration on the Application disposes an activity's entry when that activity is destroyed.
 * Each lookup also sweeps out entries whose Activity is already destroyed. initialize builds a
 * TapAdConfig from AdapterInitConfig and hands it to a pluggable InitializationAttempt, by default
 * AdnInitializationBridge. Its boolean result becomes the success or failure callback.
 */
package com.tapsdk.tapad.lib_tapadadapter;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.tapsdk.tapad.TapAdConfig;
import com.tapsdk.tapad.TapAdManager;
import com.tapsdk.tapad.TapAdNative;
import com.tapsdk.tapad.TapAdSdk;
import com.tapsdk.tapad.group.adapter.AdapterInitCallback;
import com.tapsdk.tapad.group.adapter.AdapterInitConfig;
import com.tapsdk.tapad.group.adapter.AdapterInitializer;
import com.tapsdk.tapad.internal.AdnInitializationBridge;

import java.util.Iterator;
import java.util.Map;
import java.util.WeakHashMap;

public class TapTapADNManagerHolder implements AdapterInitializer {

    /**
     * Keys are held weakly, so an entry also disappears once its Context is garbage collected.
     * Access in this class synchronizes on the map itself.
     */
    public static WeakHashMap<Context, TapAdNative> tapAdNativeMap = new WeakHashMap<>();
    /**
     * Volatile so the unlocked fast-path check sees a registration made on another thread.
     */
    private static volatile boolean activityCleanupRegistered = false;

    /**
     * Returns whether the SDK accepted the config, and lets callers of the four-argument
     * initialize swap in their own step.
     */
    public interface InitializationAttempt {
        boolean initialize(Context context, TapAdConfig config);
    }

    public static int dirichletAdapterVersionRule() {
        return 1;
    }

    public static int dirichletPartnerVersionRule() {
        return 1;
    }

    public static int dirichletCapabilityMask() {
        return 63;
    }

    public static String dirichletPinnedPartnerVersion() {
        return "5.3.0.4";
    }

    public static String dirichletActualPartnerVersion() {
        return "5.3.0.4";
    }

    public static boolean dirichletPlatformSupported() {
        return true;
    }

    private static void disposeAdNative(TapAdNative tapAdNative) {
        if (tapAdNative == null) {
            return;
        }
        // Failures are swallowed so a release or a sweep keeps going.
        try {
            tapAdNative.dispose();
        } catch (Throwable ignored) {
        }
    }

    private static void ensureActivityCleanupRegistered(Context context) {
        if (activityCleanupRegistered || context == null) {
            return;
        }
        // Registration needs the Application. If the application context is not one, the flag
        // stays false and later calls try again.
        Context appContext = context.getApplicationContext();
        if (!(appContext instanceof Application)) {
            return;
        }
        // The flag is re-read under the class lock so two racing callers register the callbacks
        // only once.
        synchronized (TapTapADNManagerHolder.class) {
            if (activityCleanupRegistered) {
                return;
            }
            ((Application) appContext).registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
                @Override public void onActivityCreated(Activity activity, Bundle savedInstanceState) { }
                @Override public void onActivityStarted(Activity activity) { }
                @Override public void onActivityResumed(Activity activity) { }
                @Override public void onActivityPaused(Activity activity) { }
                @Override public void onActivityStopped(Activity activity) { }
                @Override public void onActivitySaveInstanceState(Activity activity, Bundle outState) { }
                // Removes and disposes the destroyed activity's TapAdNative. The other lifecycle
                // events are ignored.
                @Override public void onActivityDestroyed(Activity activity) {
                    releaseAdNative(activity);
                }
            });
            activityCleanupRegistered = true;
        }
    }

    public static TapAdNative getOrCreateAdNative(Context context) {
        if (context == null) {
            return null;
        }
        ensureActivityCleanupRegistered(context);
        // Sweep, lookup and insert share one lock, so two callers with the same Context get the
        // same TapAdNative and never create two.
        synchronized (tapAdNativeMap) {
            // Catches destroyed activities that the callback missed, for example when no
            // Application was available to register it.
            releaseDestroyedActivitiesLocked();
            TapAdNative tapAdNative = tapAdNativeMap.get(context);
            if (tapAdNative == null) {
                tapAdNative = TapAdManager.get().createAdNative(context);
                tapAdNativeMap.put(context, tapAdNative);
            }
            return tapAdNative;
        }
    }

    private static void releaseAdNative(Context context) {
        if (context == null) {
            return;
        }
        TapAdNative tapAdNative;
        synchronized (tapAdNativeMap) {
            // Only the removal holds the lock and dispose runs outside it. A context with no entry
            // yields null, which disposeAdNative ignores.
            tapAdNative = tapAdNativeMap.remove(context);
        }
        disposeAdNative(tapAdNative);
    }

    /**
     * The caller must hold the tapAdNativeMap lock. Entries are removed through the iterator so
     * the map is not changed mid-iteration. Only Activity keys are ever swept.
     */
    private static void releaseDestroyedActivitiesLocked() {
        Iterator<Map.Entry<Context, TapAdNative>> entries = tapAdNativeMap.entrySet().iterator();
        while (entries.hasNext()) {
            Map.Entry<Context, TapAdNative> entry = entries.next();
            Context mapped = entry.getKey();
            if ((mapped instanceof Activity) && ((Activity) mapped).isDestroyed()) {
                TapAdNative tapAdNative = entry.getValue();
                entries.remove();
                disposeAdNative(tapAdNative);
            }
        }
    }

    public static void requestPermissionIfNecessary(Context context) {
        TapAdManager.get().requestPermissionIfNecessary(context, true);
    }

    @Override
    public void initialize(final Context context, final AdapterInitConfig config, final AdapterInitCallback callback) {
        // The default attempt is AdnInitializationBridge.initialize.
        initialize(context, config, callback, AdnInitializationBridge::initialize);
    }

    @Override
    public void updateGlobalSettings(AdapterInitConfig config, String key, String value) {
        // Forwards the key and value pair to TapAdSdk's media global settings.
        TapAdSdk.putMediaGlobalSettings(key, value);
    }

    public void initialize(
            final Context context,
            final AdapterInitConfig config,
            final AdapterInitCallback callback,
            InitializationAttempt attempt
    ) {
        // Registered early, so natives created later for activities are released when those
        // activities are destroyed.
        ensureActivityCleanupRegistered(context);

        // The media id must be a decimal long string. "1234" becomes 1234L, while null or "abc"
        // throws NumberFormatException out of initialize before any callback runs.
        TapAdConfig.Builder tapAdConfig = new TapAdConfig.Builder()
                .withMediaId(Long.parseLong(config.getMediaId())) // 媒体 ID
                .withMediaName(config.getMediaName()) // 媒体名称
                .withMediaKey(config.getMediaKey()) // 媒体秘钥
                .enableDebug(config.isDebug()) // 设置 sdk 开关打印日志，true 会打印日志
                .withMediaVersion("1") // 媒体版本号
                .withGameChannel("") // 游戏渠道 ID
                .withTapClientId(config.getTapClientId()) // 设置 tapclientId
                .withCustomController(config.getRawPrivacyController()) // 隐私信息配置
                .withAggregationChannel("dirichlet")
                .withData(config.getData())
                .shakeEnabled(config.isEnableShake()); // 是否开启摇一摇

        // The result is used at once: true reports success, and false reports failure with code
        // 3001.
        boolean initializationAccepted = attempt.initialize(context, tapAdConfig.build());
        if (initializationAccepted) {
            callback.onSuccess();
        } else {
            callback.onFailure(3001, "ADN initialization was not accepted");
        }
    }
}
