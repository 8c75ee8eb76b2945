/*
 * Tests CsDirichletPrivacyBridge. initialize, called from any thread with a long list of ad
 * settings, must report to its Listener on the main looper and set the values that
 * AndroidPrivacyPolicy exposes. An empty media key, a throwing onSuccess and a missing Unity
 * activity must each reach onError with their own code, and buildConfig shows which controller
 * switches the restrict flag turns off.
 */
package com.albedor.dirichlet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.tapsdk.tapad.TapAdCustomController;
import com.tapsdk.tapad.internal.runtime.AndroidPrivacyPolicy;
import com.tapsdk.tapad.internal.runtime.PolicyReset;
import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CsDirichletPrivacyBridgeTest {

    /**
     * Each listener call is recorded as one string, so assertions compare the exact order and
     * count of callbacks.
     */
    private final List<String> results = new ArrayList<>();

    private final CsDirichletPrivacyBridge.Listener recorder = new CsDirichletPrivacyBridge.Listener() {
        @Override
        public void onSuccess() {
            // Records whether onSuccess ran on the main thread, which the first test asserts.
            results.add("success main=" + (Looper.myLooper() == Looper.getMainLooper()));
        }

        @Override
        public void onError(String code, String message) {
            results.add(code + ": " + message);
        }
    };

    @Before
    public void setUp() throws Exception {
        // PolicyReset clears privacy state left by earlier tests. Building a UnityPlayerActivity
        // gives initialize the Unity activity it checks for, which the last test removes by
        // nulling UnityPlayer.currentActivity.
        PolicyReset.reset();
        Robolectric.buildActivity(UnityPlayerActivity.class).setup();
    }

    /**
     * Fixes ids, timeouts and switches so each test varies only the media key, the final restrict
     * flag and the listener.
     */
    private static void initialize(String mediaKey, boolean restrict, CsDirichletPrivacyBridge.Listener listener) {
        CsDirichletPrivacyBridge.initialize(1001, "demo", mediaKey, "taptap", false, true,
                3000, 3000, 1000, 5000, 2000,
                true, true, true, true, true, false, true, true, true, true, true, restrict, listener);
    }

    @Test
    public void initializeFromTheEngineThreadReportsSuccessOnTheUiThread() throws Exception {
        Thread engine = new Thread(() -> initialize("key", true, recorder));
        engine.start();
        engine.join();
        // Nothing may arrive while the engine thread runs; success is reported through the main
        // looper and shows up only after it is idled.
        assertTrue(results.isEmpty());
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(List.of("success main=true"), results);
        assertFalse(AndroidPrivacyPolicy.allowsInstalledApps());
        assertTrue(AndroidPrivacyPolicy.allowsOaid());
        assertFalse(AndroidPrivacyPolicy.allowsLocation());
    }

    @Test
    public void restrictStartupPrivacyTurnsOffAppListAndPhoneStateOnly() {
        // buildConfig with every switch true and restrict true must still clear alist and phone
        // state while Android ID stays on, so restrict turns off just those two.
        TapAdCustomController restricted = CsDirichletPrivacyBridge.buildConfig(1001, "demo", "key", "taptap",
                false, false, 0, 0, 0, 0, 0, true, true, true, true, true, true, true, true, true, true, true,
                true).customController;
        assertFalse(restricted.alist());
        assertFalse(restricted.isCanUsePhoneState());
        assertTrue(restricted.isCanUseAndroidId());

        initialize("key", false, recorder);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(AndroidPrivacyPolicy.allowsInstalledApps());
        assertFalse(AndroidPrivacyPolicy.allowsLocation());
    }

    @Test
    public void errorsReachTheListener() {
        initialize("", false, recorder);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("-1: media key is empty"), results);

        results.clear();
        initialize("key", false, new CsDirichletPrivacyBridge.Listener() {
            @Override
            public void onSuccess() {
                throw new IllegalStateException();
            }

            @Override
            public void onError(String code, String message) {
                recorder.onError(code, message);
            }
        });
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("privacy_bridge_exception: IllegalStateException"), results);

        results.clear();
        UnityPlayer.currentActivity = null;
        initialize("key", false, recorder);
        // No looper idle precedes this assertion, so the missing activity must be reported at once
        // on the calling thread.
        assertEquals(List.of("activity_null: Unity activity is null"), results);
    }

    @Test(expected = IllegalArgumentException.class)
    public void nullListenerThrows() {
        initialize("key", false, null);
    }
}
