/*
 * Decides, per kind of device data (Android ID, BSSID, SSID, installed apps, location, sensors,
 * OAID), whether it may be collected, by combining a server-supplied collection policy with the
 * permissions reported by the current TapAdCustomController. The policy and a flag saying whether
 * it came from mediation live together in one PolicyState that is swapped atomically, while the
 * controller sits in a volatile field. Until configure supplies a controller, every no-argument
 * check returns false. Replacing the controller, or a policy update that flips the OAID flag,
 * bumps an OAID generation counter so OAID results fetched under older settings can be discarded.
 * Each accepted change runs the registered listeners.
 */
package com.tapsdk.tapad.internal.runtime;

import androidx.annotation.Nullable;

import com.tapsdk.tapad.TapAdCustomController;

import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONObject;

public final class AndroidPrivacyPolicy {

    /**
     * Each check reads this into a local once, so a concurrent configure cannot swap the
     * controller between the null test and the permission calls.
     */
    private static volatile TapAdCustomController controller;
    /**
     * Starts from DEFAULT, which is built from null JSON: every flag is enabled and the interval
     * is 60000 ms. It is marked non-mediation, so either kind of update can replace it.
     */
    private static final AtomicReference<PolicyState> state = new AtomicReference<>(
            new PolicyState(false, CollectionPolicy.DEFAULT)
    );
    /**
     * Copy-on-write lets notifyListeners iterate while other threads add or remove listeners;
     * addIfAbsent keeps at most one copy of each listener.
     */
    private static final CopyOnWriteArrayList<Runnable> listeners = new CopyOnWriteArrayList<>();
    private static final AtomicLong oaidGeneration = new AtomicLong();

    private AndroidPrivacyPolicy() {
    }

    public static void addListener(@Nullable Runnable listener) {
        if (listener != null) {
            listeners.addIfAbsent(listener);
        }
    }

    public static boolean allowsAndroidId() {
        TapAdCustomController currentController = controller;
        // Any Throwable from the controller yields false, so a failing controller denies
        // collection rather than propagating.
        try {
            return allowsAndroidId(currentController != null && currentController.isCanUseAndroidId());
        } catch (Throwable ignored) {
            return false;
        }
    }

    /**
     * Lets a caller pass the platform permission itself; the server policy flag must still be
     * enabled.
     */
    public static boolean allowsAndroidId(boolean platformAllowsAndroidId) {
        return platformAllowsAndroidId && state.get().collection.androidId;
    }

    public static boolean allowsBssid() {
        TapAdCustomController currentController = controller;
        try {
            // BSSID needs the policy flag plus both the Wi-Fi state and BSSID permissions from the
            // controller.
            return state.get().collection.bssid
                    && currentController != null
                    && currentController.isCanUseWifiState()
                    && currentController.isCanUseBssid();
        } catch (Throwable ignored) {
            return false;
        }
    }

    public static boolean allowsInstalledApps() {
        TapAdCustomController currentController = controller;
        try {
            return state.get().collection.installedApps
                    && currentController != null
                    && currentController.alist();
        } catch (Throwable ignored) {
            return false;
        }
    }

    public static boolean allowsLocation() {
        TapAdCustomController currentController = controller;
        try {
            return state.get().collection.location
                    && currentController != null
                    && currentController.isCanUseLocation();
        } catch (Throwable ignored) {
            return false;
        }
    }

    public static boolean allowsOaid() {
        TapAdCustomController currentController = controller;
        try {
            return state.get().collection.oaid
                    && currentController != null
                    && currentController.isCanUseOaid();
        } catch (Throwable ignored) {
            return false;
        }
    }

    /**
     * A caller records oaidGeneration() before an asynchronous OAID fetch and passes it here. The
     * result is accepted only if the generation is unchanged and OAID is still allowed now.
     * Example: fetch starts at 3, configure swaps the controller and the counter becomes 4, so the
     * result tagged 3 is rejected.
     */
    public static boolean allowsOaidResult(long generation) {
        return generation == oaidGeneration.get() && allowsOaid();
    }

    public static boolean allowsSensor() {
        TapAdCustomController currentController = controller;
        try {
            return state.get().collection.sensor
                    && currentController != null
                    && currentController.isCanUseSensor();
        } catch (Throwable ignored) {
            return false;
        }
    }

    public static boolean allowsSsid() {
        TapAdCustomController currentController = controller;
        try {
            return state.get().collection.ssid
                    && currentController != null
                    && currentController.isCanUseWifiState()
                    && currentController.isCanUseSsid();
        } catch (Throwable ignored) {
            return false;
        }
    }

    public static void applyAdnCollectionPolicy(@Nullable JSONObject adnResponse) {
        updatePolicy(adnResponse, false);
    }

    /**
     * Bootstrap responses count as ADN-sourced, so they never override a mediation policy.
     */
    public static void applyCollectionPolicy(@Nullable JSONObject bootstrapResponse) {
        applyAdnCollectionPolicy(bootstrapResponse);
    }

    public static void applyMediationCollectionPolicy(@Nullable JSONObject mediationResponse) {
        updatePolicy(mediationResponse, true);
    }

    /**
     * Always positive, because CollectionPolicy falls back to 60000 for missing or non-positive
     * values.
     */
    public static long collectionIntervalMs() {
        return state.get().collection.intervalMs;
    }

    /**
     * The generation moves only when the controller reference differs. Listeners run even when the
     * same controller is passed again.
     */
    public static void configure(@Nullable TapAdCustomController nextController) {
        if (controller != nextController) {
            oaidGeneration.incrementAndGet();
        }
        controller = nextController;
        notifyListeners();
    }

    /**
     * Exceptions are swallowed so one listener cannot stop the rest or escape into configure or
     * updatePolicy.
     */
    private static void notifyListeners() {
        for (Runnable listener : listeners) {
            try {
                listener.run();
            } catch (Throwable ignored) {
            }
        }
    }

    public static long oaidGeneration() {
        return oaidGeneration.get();
    }

    public static void removeListener(@Nullable Runnable listener) {
        // Null is never stored, so removing null finds nothing.
        listeners.remove(listener);
    }

    private static void updatePolicy(@Nullable JSONObject sourceResponse, boolean mediationSource) {
        CollectionPolicy nextPolicy = new CollectionPolicy(sourceResponse);
        // Compare-and-set loop: if another thread replaced the state between get and
        // compareAndSet, the checks are redone against the newer state, so no update is lost.
        while (true) {
            PolicyState currentState = state.get();
            // A mediation-supplied policy is never replaced by an ADN one.
            if (currentState.mediation && !mediationSource
                    || (currentState.mediation == mediationSource
                    && currentState.collection.sameAs(nextPolicy))) {
                // Skips ADN updates over a mediation state, and same-source updates with an
                // identical policy, avoiding spurious notifications. An identical mediation policy
                // arriving over an ADN state still proceeds, because it marks the state as
                // mediation.
                return;
            }
            PolicyState nextState = new PolicyState(mediationSource, nextPolicy);
            if (state.compareAndSet(currentState, nextState)) {
                // Only an OAID flag change invalidates in-flight OAID results; changes to other
                // flags just notify.
                if (currentState.collection.oaid != nextPolicy.oaid) {
                    oaidGeneration.incrementAndGet();
                }
                notifyListeners();
                return;
            }
        }
    }

    /**
     * Pairs a policy with its source. Being immutable, it can be compared and swapped as one
     * reference.
     */
    public static final class PolicyState {
        final CollectionPolicy collection;
        final boolean mediation;

        public PolicyState(boolean mediation, CollectionPolicy collection) {
            this.mediation = mediation;
            this.collection = collection;
        }
    }

    /**
     * Immutable snapshot of the server's collection switches and interval.
     */
    public static final class CollectionPolicy {
        static final CollectionPolicy DEFAULT = new CollectionPolicy(null);

        final boolean androidId;
        final boolean bssid;
        final boolean installedApps;
        final boolean location;
        final long intervalMs;
        final boolean oaid;
        final boolean sensor;
        final boolean ssid;

        /**
         * Example: {"collect_ssid": false} disables only SSID, and every other key stays enabled.
         */
        public CollectionPolicy(@Nullable JSONObject source) {
            bssid = enabled(source, "collect_bssid");
            ssid = enabled(source, "collect_ssid");
            installedApps = enabled(source, "collect_installed_apps");
            sensor = enabled(source, "collect_sensor");
            location = enabled(source, "collect_location");
            androidId = enabled(source, "collect_android_id");
            oaid = enabled(source, "collect_oaid");
            // Only Integer or Long values count. Doubles, strings and values of zero or below fall
            // back to 60000: 30000 stays 30000, while 0 or "30000" give 60000.
            Object rawInterval = source == null ? null : source.opt("collection_interval_ms");
            long rawIntervalValue = rawInterval instanceof Integer || rawInterval instanceof Long
                    ? ((Number) rawInterval).longValue() : 0L;
            intervalMs = rawIntervalValue > 0L ? rawIntervalValue : 60_000L;
        }

        private static boolean enabled(@Nullable JSONObject source, String key) {
            // A flag is disabled only when its key is present with a value other than
            // Boolean.TRUE, so false, the string "true" or JSON null all disable it.
            return source == null || !source.has(key) || Boolean.TRUE.equals(source.opt(key));
        }

        /**
         * Compares all eight fields, which lets updatePolicy detect no-op updates.
         */
        public boolean sameAs(CollectionPolicy other) {
            return bssid == other.bssid
                    && ssid == other.ssid
                    && installedApps == other.installedApps
                    && sensor == other.sensor
                    && location == other.location
                    && androidId == other.androidId
                    && oaid == other.oaid
                    && intervalMs == other.intervalMs;
        }
    }
}
