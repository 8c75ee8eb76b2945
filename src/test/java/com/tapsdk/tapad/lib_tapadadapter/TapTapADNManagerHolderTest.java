/*
 * Tests TapTapADNManagerHolder under Robolectric: initialization from an AdapterInitConfig, the
 * privacy policy answers that follow it, global setting updates, the permission request, and the
 * cache of one TapAdNative per context. Before each test the policy is reset and the
 * once-per-process cleanup flag is cleared by reflection. Each test then gets a config with a
 * numeric media id, a non-empty key and a privacy controller that refuses the installed-app list.
 * Callback outcomes are collected as strings, so a whole list can be compared at once.
 */
package com.tapsdk.tapad.lib_tapadadapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Activity;

import com.tapsdk.tapad.TapAdCustomController;
import com.tapsdk.tapad.TapAdManager;
import com.tapsdk.tapad.TapAdNative;
import com.tapsdk.tapad.TapAdSdk;
import com.tapsdk.tapad.group.adapter.AdapterInitCallback;
import com.tapsdk.tapad.group.adapter.AdapterInitConfig;
import com.tapsdk.tapad.internal.runtime.AndroidPrivacyPolicy;
import com.tapsdk.tapad.internal.runtime.PolicyReset;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TapTapADNManagerHolderTest {

    private final List<String> results = new ArrayList<>();
    /**
     * Failures become "code message", for example "3001 ADN initialization was not accepted",
     * which lets a test assert the exact list of outcomes.
     */
    private final AdapterInitCallback callback = new AdapterInitCallback() {
        @Override public void onSuccess() { results.add("success"); }
        @Override public void onFailure(int code, String message) { results.add(code + " " + message); }
    };
    private AdapterInitConfig config;

    @Before
    public void setUp() throws Exception {
        PolicyReset.reset();
        // Each test has a new Application; the holder registers its cleanup once per process.
        Field registered = TapTapADNManagerHolder.class.getDeclaredField("activityCleanupRegistered");
        registered.setAccessible(true);
        // A null target works only because the field is static. Renaming the field breaks this
        // line with NoSuchFieldException at run time, not at compile time.
        registered.setBoolean(null, false);
        config = new AdapterInitConfig();
        config.mediaId = "1001";
        config.mediaKey = "key";
        // Only alist is overridden to false. The first test expects installed apps to be refused
        // while OAID stays allowed.
        config.rawPrivacyController = new TapAdCustomController() {
            @Override public boolean alist() { return false; }
        };
    }

    @Test
    public void initializeLeavesThePolicyAnsweringFromTheConfigController() {
        new TapTapADNManagerHolder().initialize(RuntimeEnvironment.getApplication(), config, callback);
        assertEquals(List.of("success"), results);
        // Installed apps are refused here because the controller's alist returns false.
        assertFalse(AndroidPrivacyPolicy.allowsInstalledApps());
        assertTrue(AndroidPrivacyPolicy.allowsOaid());

        // The value is stored as the string given, and is read back under the same key from
        // TapAdSdk.mediaGlobalSettings.
        new TapTapADNManagerHolder().updateGlobalSettings(config, "personalized", "0");
        assertEquals("0", TapAdSdk.mediaGlobalSettings.get("personalized"));
        // The application context passed here is the one expected in TapAdManager's recorded
        // permission requests.
        TapTapADNManagerHolder.requestPermissionIfNecessary(RuntimeEnvironment.getApplication());
        assertTrue(TapAdManager.get().permissionRequests.contains(RuntimeEnvironment.getApplication()));
    }

    @Test
    public void refusedAttemptGives3001() {
        // An empty media key makes the attempt refused. Results holds exactly this one entry, so
        // no success is reported before it.
        config.mediaKey = "";
        new TapTapADNManagerHolder().initialize(RuntimeEnvironment.getApplication(), config, callback);
        assertEquals(List.of("3001 ADN initialization was not accepted"), results);
    }

    @Test
    public void nonNumericMediaIdThrowsBeforeAnyCallback() {
        config.mediaId = "demo";
        // "demo" cannot be parsed as a number. If nothing is thrown, fail() raises an
        // AssertionError, which this catch does not swallow.
        try {
            new TapTapADNManagerHolder().initialize(RuntimeEnvironment.getApplication(), config, callback);
            fail();
        } catch (NumberFormatException expected) {
            // An empty list shows the exception escapes initialize before any callback is called.
            assertTrue(results.isEmpty());
        }
    }

    @Test
    public void oneNativePerContextDisposedWhenItsActivityIsDestroyed() {
        // The first activity is kept as a controller so its lifecycle can be driven later. The
        // second only needs its instance.
        ActivityController<Activity> first = Robolectric.buildActivity(Activity.class).setup();
        Activity second = Robolectric.buildActivity(Activity.class).setup().get();
        TapAdNative nativeAd = TapTapADNManagerHolder.getOrCreateAdNative(first.get());
        // The same context returns the cached instance, and a different context gets its own.
        assertSame(nativeAd, TapTapADNManagerHolder.getOrCreateAdNative(first.get()));
        TapAdNative other = TapTapADNManagerHolder.getOrCreateAdNative(second);
        assertNotSame(nativeAd, other);

        // Going through pause and stop to destroy fires the registered cleanup. Only the destroyed
        // activity's entry is disposed and removed, while the other stays live.
        first.pause().stop().destroy();
        assertTrue(nativeAd.disposed);
        assertFalse(other.disposed);
        // first.get() still returns the destroyed activity, which is used here as the lookup key.
        assertFalse(TapTapADNManagerHolder.tapAdNativeMap.containsKey(first.get()));
    }
}
