/*
 * Replays the engine side after consent under Robolectric, printing results instead of asserting.
 * It agrees on the consent screen, brings up the next activity with window focus, runs
 * CsDirichletPrivacyBridge.initialize on a thread named engine, then idles the main looper so the
 * listener's calls arrive. It drives the failure dialog as its unit test does. Only if
 * AppContextHolder.appContext was set does it bind MediationPlatformEffects and deliver a payload
 * to DirichletRuntime, then print the privacy, device id and telemetry values that follow.
 */
package com.cs.soudachemnq;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Looper;

import com.albedor.dirichlet.CsDirichletFailureDialog;
import com.albedor.dirichlet.CsDirichletPrivacyBridge;
import com.tapsdk.tapad.internal.AppContextHolder;
import com.tapsdk.tapad.internal.observability.MediationTelemetryHost;
import com.tapsdk.tapad.internal.runtime.AndroidPrivacyPolicy;
import com.tapsdk.tapad.internal.runtime.DirichletRuntime;
import com.tapsdk.tapad.internal.runtime.MediationPlatformEffects;
import com.tapsdk.tapad.internal.utils.AdnDeviceManager;
import com.unity3d.player.UnityPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * The engine's part, after the app is started and agreed: from the engine's own thread it starts
 * the ads with privacy settings (-DmediaId, -DmediaKey, -DrestrictStartupPrivacy), shows and
 * replaces the failure dialog (-Dmessage, then -Dmessage2) and dismisses it, then, as the mediation core, binds the platform
 * effects and delivers one payload (-Dpayload) through the runtime.
 */
@RunWith(RobolectricTestRunner.class)
public class EngineStart {

    /**
     * The default payload turns collect_oaid off, gives an adn_did, and sets a telemetry whitelist
     * with a padded and an empty entry and a batch count of zero, so the printout shows how these
     * edge values come through.
     */
    private static final String PAYLOAD = "{\"schema_version\":1,\"owner\":\"shared_rust\","
            + "\"kind\":\"mediation_platform_effects\",\"privacy_collection\":{\"collect_oaid\":false},"
            + "\"adn_did\":\"adn-did-42\",\"telemetry_config\":{\"analytics_server\":\"http://localhost:8080\","
            + "\"optional_event_whitelist\":[\" show \",\"\"],\"event_batch_count\":0},"
            + "\"telemetry_events\":[\"init\"]}";

    @Test
    public void engine() throws Exception {
        Activity consent = AppStart.start(RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(BuildConfig.APPLICATION_ID));
        consent.getWindow().getDecorView().findViewWithTag("agreement_dialog_agree").performClick();
        // The activity that the consent screen started is built with window focus, which the
        // failure dialog needs in order to show.
        ActivityController<? extends Activity> player = Robolectric.buildActivity(Class.forName(shadowOf(consent)
                .getNextStartedActivity().getComponent().getClassName()).asSubclass(Activity.class)).setup().windowFocusChanged(true);
        System.out.println("engine activity: " + UnityPlayer.currentActivity.getClass().getName());

        long mediaId = Long.getLong("mediaId", 1001);
        String mediaKey = System.getProperty("mediaKey", "key");
        // parseBoolean of a missing property would be false, so the string true is given as the
        // default.
        boolean restrict = Boolean.parseBoolean(System.getProperty("restrictStartupPrivacy", "true"));
        Thread engine = new Thread(() -> CsDirichletPrivacyBridge.initialize(mediaId, "demo", mediaKey,
                "taptap", false, true, 3000, 3000, 1000, 5000, 2000,
                true, true, true, true, true, true, true, true, true, true, true, restrict,
                new CsDirichletPrivacyBridge.Listener() {
                    @Override
                    public void onSuccess() {
                        System.out.println("onSuccess (main thread: " + (Looper.myLooper() == Looper.getMainLooper()) + ")");
                    }

                    @Override
                    public void onError(String code, String message) {
                        System.out.println("onError(" + code + ", " + message + ")");
                    }
                }), "engine");
        engine.start();
        // Join first, then idle: the listener is expected on the main looper, so its output
        // appears only after idling.
        engine.join();
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("allowsInstalledApps=" + AndroidPrivacyPolicy.allowsInstalledApps()
                + " allowsOaid=" + AndroidPrivacyPolicy.allowsOaid());

        CsDirichletFailureDialog.show(System.getProperty("message", "广告初始化超时"));
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        System.out.println("dialog: " + (dialog == null ? "none" : shadowOf(dialog).getTitle() + " / "
                + shadowOf(dialog).getMessage() + ", showing=" + dialog.isShowing()));
        // As on a device, the shown dialog takes the window focus from the player activity.
        player.windowFocusChanged(false);
        // This show runs after the activity has lost focus to the first dialog; it is expected to
        // replace that dialog, and second == dialog means no new one was made.
        CsDirichletFailureDialog.show(System.getProperty("message2", "广告初始化失败"));
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog second = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        System.out.println("second dialog: " + (second == dialog ? "none" : shadowOf(second).getMessage()
                + ", showing=" + second.isShowing()) + "; first showing=" + (dialog != null && dialog.isShowing()));
        // The later dialog is the one that dismiss should close.
        dialog = second;
        CsDirichletFailureDialog.dismiss();
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("after dismiss showing=" + (dialog != null && dialog.isShowing()));

        // Without an app context the ad SDK did not start, so there are no platform effects to
        // apply and the run ends here.
        if (AppContextHolder.appContext == null) {
            System.out.println("ad SDK not started: the mediation core sends no platform effects");
            return;
        }
        // Binding comes first so that the payload delivered next under
        // onCoreMediationPlatformEffects can reach the platform effects.
        MediationPlatformEffects.bind();
        DirichletRuntime.getInstance().deliver("onCoreMediationPlatformEffects", System.getProperty("payload", PAYLOAD));
        System.out.println("after platform effects: allowsOaid=" + AndroidPrivacyPolicy.allowsOaid()
                + " allowsInstalledApps=" + AndroidPrivacyPolicy.allowsInstalledApps()
                + " intervalMs=" + AndroidPrivacyPolicy.collectionIntervalMs()
                + " adnDid=" + AdnDeviceManager.getInstance(RuntimeEnvironment.getApplication()).getAdnDid());
        System.out.println("telemetry: server=" + MediationTelemetryHost.analyticsServer
                + " whitelist=" + MediationTelemetryHost.eventWhitelist
                + " batch=" + MediationTelemetryHost.eventBatchCount
                + " events=" + MediationTelemetryHost.deliveredEvents);
    }
}
