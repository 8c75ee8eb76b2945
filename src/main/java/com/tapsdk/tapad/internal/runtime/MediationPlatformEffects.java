/*
 * Receives mediation platform-effect messages from a native core through a callback registered on
 * DirichletRuntime, checks their envelope, and applies each effect to SDK components: the
 * mediation privacy policy, the stored ADN device id, runtime delivery refresh, telemetry
 * configuration and telemetry events. bind must run before handle can receive anything. apply can
 * also be called directly, and it recurses into a nested "platform_actions" object under the same
 * rules.
 */
package com.tapsdk.tapad.internal.runtime;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tapsdk.tapad.internal.AppContextHolder;
import com.tapsdk.tapad.internal.observability.MediationTelemetryHost;
import com.tapsdk.tapad.internal.utils.AdnDeviceManager;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public final class MediationPlatformEffects {

    private static final String CALLBACK = "onCoreMediationPlatformEffects";
    /**
     * Held in a static field so bind registers the same callback instance each time.
     */
    private static final DirichletRuntime.NativeCallback CORE_CALLBACK =
            MediationPlatformEffects::handle;

    private MediationPlatformEffects() {
    }

    /**
     * Applies the SDK-side platform effects delivered by the shared core.
     */
    public static void apply(@Nullable Context context, @Nullable JSONObject result) {
        if (result == null) {
            return;
        }
        // Uses has so that an absent key leaves the policy untouched. A present but non-object
        // value passes null, which yields an all-enabled mediation policy.
        if (result.has("privacy_collection")) {
            AndroidPrivacyPolicy.applyMediationCollectionPolicy(
                    result.optJSONObject("privacy_collection")
            );
        }
        String adnDid = result.optString("adn_did", "");
        // A missing key defaults to the empty string and is skipped, so no empty id is saved.
        if (!adnDid.isEmpty()) {
            AdnDeviceManager.getInstance(context).saveAdnDid(adnDid);
        }
        JSONObject runtimeDelivery = result.optJSONObject("runtime_delivery");
        if (runtimeDelivery != null) {
            // Refresh failures are caught so the telemetry steps below still run.
            try {
                WasmRuntimeController.getInstance().refreshFromMediationPlatformEffects(
                        context,
                        runtimeDelivery,
                        result.optBoolean("runtime_delivery_fresh", false)
                );
            } catch (RuntimeException | LinkageError throwable) {
                // Runtime delivery failures are ignored.
            }
        }
        JSONObject telemetryConfig = result.optJSONObject("telemetry_config");
        if (telemetryConfig != null) {
            MediationTelemetryHost.applyRemoteConfiguration(
                    telemetryConfig.optString("analytics_server", ""),
                    stringList(telemetryConfig.optJSONArray("optional_event_whitelist")),
                    stringList(telemetryConfig.optJSONArray("optional_event_blacklist")),
                    telemetryConfig.optBoolean("sdk_status_event_enabled", false),
                    Math.max(1, telemetryConfig.optInt("event_batch_count", 20))
            );
        }
        deliverTelemetry(result);
        // Recursion ends when no nested object exists, because null returns at the top. Each
        // nested level applies all the effects above again.
        apply(context, result.optJSONObject("platform_actions"));
    }

    public static void bind() {
        DirichletRuntime.getInstance().registerControlCallback(
                CALLBACK,
                CORE_CALLBACK
        );
    }

    private static void deliverTelemetry(@NonNull JSONObject result) {
        try {
            MediationTelemetryHost.deliverCoreEvents(result.optJSONArray("telemetry_events"));
        } catch (RuntimeException | LinkageError throwable) {
        }
    }

    private static void handle(@Nullable String callback, @Nullable String payloadJson) {
        // Ignores callbacks meant for other handlers sharing the registry.
        if (!CALLBACK.equals(callback)) {
            return;
        }
        JSONObject payload;
        try {
            // A null payload becomes "", which fails to parse and is caught below, so nothing is
            // applied.
            payload = new JSONObject(payloadJson == null ? "" : payloadJson);
            // Only schema_version 1 with owner "shared_rust" and kind "mediation_platform_effects"
            // is applied; the whole payload then serves as the result.
            if (payload.optInt("schema_version", 0) != 1
                    || !"shared_rust".equals(payload.optString("owner"))
                    || !"mediation_platform_effects".equals(payload.optString("kind"))) {
                return;
            }
        } catch (Throwable ignored) {
            return;
        }
        apply(AppContextHolder.appContext, payload);
    }

    @NonNull
    private static List<String> stringList(@Nullable JSONArray values) {
        List<String> result = new ArrayList<>();
        if (values == null) {
            return result;
        }
        for (int index = 0; index < values.length(); index++) {
            // Each entry is trimmed, and blank entries are dropped, so ["a", " ", ""] yields
            // ["a"].
            String value = values.optString(index, "").trim();
            if (!value.isEmpty()) {
                result.add(value);
            }
        }
        return result;
    }
}
