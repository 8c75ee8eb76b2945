/*
 * Tests for AndroidPrivacyPolicy. This static policy merges the answers of a configured
 * TapAdCustomController with collection rules from three sources: a bootstrap policy, an ADN
 * policy and a mediation policy. A mediation policy overrides the other two. Registered listeners
 * are notified only when the effective policy changes. An OAID generation counter moves when the
 * controller instance changes or when OAID permission flips. setUp resets the static state through
 * PolicyReset, so each test starts from no rules and a default controller.
 */
package com.tapsdk.tapad.internal.runtime;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.tapsdk.tapad.TapAdCustomController;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicInteger;

@RunWith(RobolectricTestRunner.class)
public class AndroidPrivacyPolicyTest {

    /**
     * Counts listener calls, so each test can assert how many policy changes were announced.
     */
    private final AtomicInteger notified = new AtomicInteger();
    /**
     * The same Runnable instance is added twice in setUp. The single counts asserted later show
     * that a duplicate registration does not double the notifications.
     */
    private final Runnable listener = notified::incrementAndGet;

    @Before
    public void setUp() throws Exception {
        PolicyReset.reset();
        AndroidPrivacyPolicy.configure(new TapAdCustomController() {
        });
        AndroidPrivacyPolicy.addListener(listener);
        AndroidPrivacyPolicy.addListener(listener);
        // Zeroed after setUp so that notifications fired by the setUp steps are not counted.
        notified.set(0);
    }

    @After
    public void tearDown() {
        // Removed once, although it was added twice.
        AndroidPrivacyPolicy.removeListener(listener);
    }

    @Test
    public void configuredControllerAnswersUnderTheDefaultPolicy() {
        // Under the default rules with a controller that overrides nothing, installed apps and
        // OAID are allowed, and the collection interval is 60000 ms.
        assertTrue(AndroidPrivacyPolicy.allowsInstalledApps());
        assertTrue(AndroidPrivacyPolicy.allowsOaid());
        assertEquals(60_000L, AndroidPrivacyPolicy.collectionIntervalMs());
        // This controller denies Wi-Fi state and throws from isCanUseLocation. The location
        // assertion below shows that a throwing answer counts as a denial.
        AndroidPrivacyPolicy.configure(new TapAdCustomController() {
            @Override public boolean isCanUseWifiState() { return false; }
            @Override public boolean isCanUseLocation() { throw new IllegalStateException(); }
        });
        // Replacing the controller is one change, announced once.
        assertEquals(1, notified.get());
        // Denying Wi-Fi state turns off both BSSID and SSID, while the sensor answer stays
        // allowed.
        assertFalse(AndroidPrivacyPolicy.allowsBssid());
        assertFalse(AndroidPrivacyPolicy.allowsSsid());
        assertFalse(AndroidPrivacyPolicy.allowsLocation());
        assertTrue(AndroidPrivacyPolicy.allowsSensor());
        // With no controller at all, Android ID and sensor access are denied.
        AndroidPrivacyPolicy.configure(null);
        assertFalse(AndroidPrivacyPolicy.allowsAndroidId());
        assertFalse(AndroidPrivacyPolicy.allowsSensor());
    }

    @Test
    public void mediationPolicyWinsOverAdnAndBootstrap() throws Exception {
        // An ADN policy alone can switch OAID off.
        AndroidPrivacyPolicy.applyAdnCollectionPolicy(new JSONObject("{\"collect_oaid\":false}"));
        assertFalse(AndroidPrivacyPolicy.allowsOaid());
        // A mediation policy replaces the ADN one entirely. OAID is allowed again although the
        // mediation policy never mentions it, because only its own key, location, is denied.
        AndroidPrivacyPolicy.applyMediationCollectionPolicy(new JSONObject("{\"collect_location\":false}"));
        assertTrue(AndroidPrivacyPolicy.allowsOaid());
        assertFalse(AndroidPrivacyPolicy.allowsLocation());
        // While a mediation policy is in place, later ADN and bootstrap policies change nothing.
        // OAID and sensor stay allowed, and no further notification fires.
        AndroidPrivacyPolicy.applyAdnCollectionPolicy(new JSONObject("{\"collect_oaid\":false}"));
        AndroidPrivacyPolicy.applyCollectionPolicy(new JSONObject("{\"collect_sensor\":false}"));
        assertTrue(AndroidPrivacyPolicy.allowsOaid());
        assertTrue(AndroidPrivacyPolicy.allowsSensor());
        // Two changes in total: the ADN policy at the start and the switch to mediation.
        assertEquals(2, notified.get());
    }

    @Test
    public void equalPolicyFromTheSameSourceDoesNotNotify() throws Exception {
        // Applying an identical ADN policy a second time is not a change, so the count stays at 1.
        AndroidPrivacyPolicy.applyAdnCollectionPolicy(new JSONObject("{\"collect_ssid\":false}"));
        AndroidPrivacyPolicy.applyAdnCollectionPolicy(new JSONObject("{\"collect_ssid\":false}"));
        assertEquals(1, notified.get());
        // The same rule arriving from the mediation source still notifies, since the governing
        // source changes. Repeating that mediation policy then stays silent.
        AndroidPrivacyPolicy.applyMediationCollectionPolicy(new JSONObject("{\"collect_ssid\":false}"));
        assertEquals(2, notified.get());
        AndroidPrivacyPolicy.applyMediationCollectionPolicy(new JSONObject("{\"collect_ssid\":false}"));
        assertEquals(2, notified.get());
    }

    @Test
    public void intervalFallsBackUnlessAPositiveWholeNumber() throws Exception {
        // Only a positive JSON integer is taken. 30000 is kept, while the string "45000" and the
        // value -5 fall back to 60000.
        AndroidPrivacyPolicy.applyAdnCollectionPolicy(new JSONObject("{\"collection_interval_ms\":30000}"));
        assertEquals(30_000L, AndroidPrivacyPolicy.collectionIntervalMs());
        AndroidPrivacyPolicy.applyAdnCollectionPolicy(new JSONObject("{\"collection_interval_ms\":\"45000\"}"));
        assertEquals(60_000L, AndroidPrivacyPolicy.collectionIntervalMs());
        AndroidPrivacyPolicy.applyAdnCollectionPolicy(new JSONObject("{\"collection_interval_ms\":-5}"));
        assertEquals(60_000L, AndroidPrivacyPolicy.collectionIntervalMs());
    }

    @Test
    public void presentNonBooleanKeyDisables() throws Exception {
        // A present key whose value is not a JSON boolean disables that item. Here "true" as a
        // string and 1 as a number both deny, while a real true allows.
        AndroidPrivacyPolicy.applyAdnCollectionPolicy(
                new JSONObject("{\"collect_installed_apps\":\"true\",\"collect_android_id\":1,\"collect_sensor\":true}"));
        assertFalse(AndroidPrivacyPolicy.allowsInstalledApps());
        assertFalse(AndroidPrivacyPolicy.allowsAndroidId());
        assertTrue(AndroidPrivacyPolicy.allowsSensor());
    }

    @Test
    public void oaidGenerationBumpsOnNewControllerAndOaidFlip() throws Exception {
        // allowsOaidResult(start) is true while start is the current generation and OAID is
        // allowed.
        long start = AndroidPrivacyPolicy.oaidGeneration();
        assertTrue(AndroidPrivacyPolicy.allowsOaidResult(start));
        AndroidPrivacyPolicy.applyAdnCollectionPolicy(new JSONObject("{\"collect_ssid\":false}"));
        // A change that does not touch OAID leaves the generation alone.
        assertEquals(start, AndroidPrivacyPolicy.oaidGeneration());
        AndroidPrivacyPolicy.applyAdnCollectionPolicy(new JSONObject("{\"collect_oaid\":false}"));
        assertEquals(start + 1, AndroidPrivacyPolicy.oaidGeneration());
        // A null ADN policy restores the defaults, which flips OAID back on. That flip bumps the
        // generation again, to start + 2.
        AndroidPrivacyPolicy.applyAdnCollectionPolicy(null);
        assertEquals(start + 2, AndroidPrivacyPolicy.oaidGeneration());
        // The old generation is rejected even though OAID is allowed again, because it is no
        // longer current.
        assertFalse(AndroidPrivacyPolicy.allowsOaidResult(start));

        TapAdCustomController controller = new TapAdCustomController() {
        };
        // Configuring a new controller instance bumps the generation once. Configuring the same
        // instance again does not, giving start + 3 after two calls.
        AndroidPrivacyPolicy.configure(controller);
        AndroidPrivacyPolicy.configure(controller);
        assertEquals(start + 3, AndroidPrivacyPolicy.oaidGeneration());
        assertTrue(AndroidPrivacyPolicy.allowsOaidResult(start + 3));
    }
}
