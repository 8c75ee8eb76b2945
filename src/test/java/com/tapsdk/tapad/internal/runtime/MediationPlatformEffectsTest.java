/*
 * Tests the path from DirichletRuntime.deliver to MediationPlatformEffects. Once bind() has run, a
 * JSON payload delivered under the "onCoreMediationPlatformEffects" callback is checked against a
 * fixed header: schema_version 1, owner "shared_rust" and kind "mediation_platform_effects".
 * Accepted payloads update the privacy policy, the stored ADN device id, the WASM runtime delivery
 * and the telemetry host. setUp resets the policy, initialises DirichletSdk with media id 1001 and
 * a controller that overrides nothing, and binds the handler before each test.
 */
package com.tapsdk.tapad.internal.runtime;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.tapsdk.tapad.group.DirichletAdConfig;
import com.tapsdk.tapad.group.DirichletAdCustomController;
import com.tapsdk.tapad.group.DirichletSdk;
import com.tapsdk.tapad.internal.observability.MediationTelemetryHost;
import com.tapsdk.tapad.internal.utils.AdnDeviceManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MediationPlatformEffectsTest {

    private static final String CALLBACK = "onCoreMediationPlatformEffects";
    /**
     * The header fields that a payload must match exactly to be accepted.
     */
    private static final String HEADER = "\"schema_version\":1,\"owner\":\"shared_rust\",\"kind\":\"mediation_platform_effects\"";

    private Application app;

    @Before
    public void setUp() throws Exception {
        PolicyReset.reset();
        app = RuntimeEnvironment.getApplication();
        DirichletSdk.init(app, new DirichletAdConfig.Builder().withMediaId(1001).withMediaKey("key")
                .withCustomController(new DirichletAdCustomController() {
                }).build(), new DirichletSdk.InitListener() {
                    @Override public void onInitSuccess() { }
                    @Override public void onInitFail(int code, String message) { }
                });
        MediationPlatformEffects.bind();
    }

    /**
     * Reads the ADN device id stored on the device. It is an empty string when no payload has set
     * one.
     */
    private String savedDid() {
        return AdnDeviceManager.getInstance(app).getAdnDid();
    }

    @Test
    public void validPayloadAppliesEveryEffect() {
        DirichletRuntime.getInstance().deliver(CALLBACK, "{" + HEADER
                + ",\"privacy_collection\":{\"collect_oaid\":false},\"adn_did\":\"did-1\","
                + "\"runtime_delivery\":{\"module\":\"core\"},\"runtime_delivery_fresh\":true,"
                + "\"telemetry_config\":{\"analytics_server\":\"http://localhost\","
                + "\"optional_event_whitelist\":[\" show \",\" \"],\"optional_event_blacklist\":[\"click\"],"
                + "\"sdk_status_event_enabled\":true,\"event_batch_count\":-3},"
                + "\"telemetry_events\":[\"init_done\"]}");

        // privacy_collection is applied as a mediation policy: OAID is denied, while sensor
        // access, which the payload does not name, stays allowed.
        assertFalse(AndroidPrivacyPolicy.allowsOaid());
        assertTrue(AndroidPrivacyPolicy.allowsSensor());
        assertEquals("did-1", savedDid());
        assertEquals("core", WasmRuntimeController.getInstance().lastDelivery.optString("module"));
        assertTrue(WasmRuntimeController.getInstance().lastDeliveryFresh);
        assertEquals("http://localhost", MediationTelemetryHost.analyticsServer);
        // Whitelist entries are trimmed, so " show " becomes "show", and the blank entry " " is
        // dropped.
        assertEquals(List.of("show"), MediationTelemetryHost.eventWhitelist);
        assertEquals(List.of("click"), MediationTelemetryHost.eventBlacklist);
        assertTrue(MediationTelemetryHost.sdkStatusEventEnabled);
        // An event_batch_count of -3 ends up as 1.
        assertEquals(1, MediationTelemetryHost.eventBatchCount);
        assertTrue(MediationTelemetryHost.deliveredEvents.contains("init_done"));
    }

    @Test
    public void invalidPayloadsAreDropped() {
        // Each payload below would set the device id to "dropped" if it were accepted.
        String effect = ",\"adn_did\":\"dropped\"}";
        DirichletRuntime runtime = DirichletRuntime.getInstance();
        // These are rejected in turn: a different callback name, schema_version 2, a different
        // owner, a different kind, truncated JSON, and a null payload.
        runtime.deliver("onSomethingElse", "{" + HEADER + effect);
        runtime.deliver(CALLBACK, "{" + HEADER.replace("\"schema_version\":1", "\"schema_version\":2") + effect);
        runtime.deliver(CALLBACK, "{" + HEADER.replace("shared_rust", "other") + effect);
        runtime.deliver(CALLBACK, "{" + HEADER.replace("mediation_platform_effects", "other") + effect);
        runtime.deliver(CALLBACK, "{" + HEADER + ",\"adn_did\":");
        runtime.deliver(CALLBACK, null);
        // The id is still empty, so no rejected payload had any partial effect.
        assertEquals("", savedDid());
    }

    @Test
    public void nestedPlatformActionsAreApplied() {
        // At the top level, adn_did is empty and privacy_collection is a string rather than an
        // object. The id comes from the inner object under the doubled "platform_actions" key.
        DirichletRuntime.getInstance().deliver(CALLBACK, "{" + HEADER
                + ",\"adn_did\":\"\",\"privacy_collection\":\"off\","
                + "\"platform_actions\":{\"platform_actions\":{\"adn_did\":\"nested\"}}}");
        assertEquals("nested", savedDid());
        // After the ADN policy is cleared, OAID is allowed, so the string privacy_collection did
        // not install a policy that denies it.
        AndroidPrivacyPolicy.applyAdnCollectionPolicy(null);
        assertTrue(AndroidPrivacyPolicy.allowsOaid());
    }
}
