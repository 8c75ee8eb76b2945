/*
 * Runs each network adapter's AdapterInitializer with one shared AdapterInitConfig and prints what
 * each SDK class was left holding. It then exercises the TapTap ADN per-activity native and a
 * Baidu interstitial session. The order matters: Baidu, then an optional earlier CSJ init, then
 * CSJ, GDT, IQY and TapTap ADN, and the printed CSJ config shows whether the adapter replaced that
 * earlier init. The interstitial callback takes the session through show, win and destroy in that
 * order.
 */
package com.cs.soudachemnq;

import android.app.Activity;
import android.content.Context;

import com.baidu.mobads.sdk.api.ExpressInterstitialAd;
import com.baidu.mobads.sdk.api.MobadsPermissionSettings;
import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.mediation.init.IMediationPrivacyConfig;
import com.norvabex.sspsdk.QySdk;
import com.qq.e.comm.managers.setting.GlobalSetting;
import com.tapsdk.tapad.TapAdCustomController;
import com.tapsdk.tapad.TapAdNative;
import com.tapsdk.tapad.group.adapter.AdapterAdEventSink;
import com.tapsdk.tapad.group.adapter.AdapterHostedInterstitialSession;
import com.tapsdk.tapad.group.adapter.AdapterInitCallback;
import com.tapsdk.tapad.group.adapter.AdapterInitConfig;
import com.tapsdk.tapad.group.adapter.AdapterInitializer;
import com.tapsdk.tapad.group.adapter.AdapterInterstitialLoadRequest;
import com.tapsdk.tapad.group.adapter.AdapterInterstitialSession;
import com.tapsdk.tapad.group.adapter.AdapterLoadCallback;
import com.tapsdk.tapad.internal.runtime.AndroidPrivacyPolicy;
import com.tapsdk.tapad.lib_bdadapter.TapBDInterstitialAdLoader;
import com.tapsdk.tapad.lib_bdadapter.TapBDManagerHolder;
import com.tapsdk.tapad.lib_csjadapter.TapCSJManagerHolder;
import com.tapsdk.tapad.lib_gdtadapter.TapGDTManagerHolder;
import com.tapsdk.tapad.lib_iqyadapter.TapIQYManagerHolder;
import com.tapsdk.tapad.lib_tapadadapter.TapTapADNManagerHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * The ad mediation's part: initializes the network adapters with one AdapterInitConfig (-DmediaId),
 * -DearlierCsjAppId starts CSJ
 * outside the mediation first; loads a Baidu interstitial for -Dplacement (filled at -Decpm), shows it, sends a win and destroys
 * it, and gets a TapTap ADN ad native for an Activity that is then destroyed. Prints what the
 * callbacks, the event sink and each SDK stand-in received.
 */
@RunWith(RobolectricTestRunner.class)
public class MediationStart {

    @Test
    public void mediation() {
        Context app = RuntimeEnvironment.getApplication();
        AdapterInitConfig config = new AdapterInitConfig();
        // mediaId is a string in the config, so -DmediaId passes through unparsed.
        config.mediaId = System.getProperty("mediaId", "1001");
        config.mediaName = "demo";
        config.mediaKey = "key";
        // 0b110 is 6, with bits 1 and 2 set; CSJ's directDownloadNetworkType array is printed
        // later to show what it became.
        config.directDownloadNetworkType = 0b110;
        config.canUseCoarseWifiLocation = true;
        config.canUseSensor = true;
        config.enableShake = true;
        config.personalizedAdEnabled = false;
        // Overrides only alist to return false and keeps the controller's other switches, to show
        // whether one raw switch reaches the adapters.
        config.rawPrivacyController = new TapAdCustomController() {
            @Override public boolean alist() { return false; }
        };

        initialize("Baidu", new TapBDManagerHolder(), app, config);
        System.out.println("  Baidu permissions: location=" + MobadsPermissionSettings.permissionLocation
                + " storage=" + MobadsPermissionSettings.permissionStorage
                + " deviceInfo=" + MobadsPermissionSettings.permissionDeviceInfo);
        String earlierCsjAppId = System.getProperty("earlierCsjAppId");
        // Given the property, CSJ is started first with that app id, so the CSJ adapter meets an
        // SDK that already holds a config.
        if (earlierCsjAppId != null) {
            TTAdSdk.init(app, new TTAdConfig.Builder().appId(earlierCsjAppId).build());
            System.out.println("CSJ started earlier outside the mediation with app id " + earlierCsjAppId);
        }
        initialize("CSJ", new TapCSJManagerHolder(), app, config);
        TTAdConfig csj = TTAdSdk.getAdConfig();
        // A null customController means the CSJ config is still the one the earlier init built;
        // otherwise the adapter's privacy controller and its mediation privacy config are read.
        if (csj.customController == null) {
            System.out.println("  CSJ: still holds the earlier config, appId=" + csj.appId);
        } else {
            IMediationPrivacyConfig csjPrivacy = csj.customController.getMediationPrivacyConfig();
            System.out.println("  CSJ: appId=" + csj.appId + " network status=" + Arrays.toString(csj.directDownloadNetworkType)
                    + " wifiState=" + csj.customController.isCanUseWifiState()
                    + " limitPersonalAds=" + csjPrivacy.isLimitPersonalAds()
                    + " userPrivacyConfig=" + csj.customController.userPrivacyConfig());
        }
        // The version rules are printed whatever the CSJ init reported.
        System.out.println("  CSJ version rules: pinned=" + TapCSJManagerHolder.dirichletPinnedPartnerVersion()
                + " actual=" + TapCSJManagerHolder.dirichletActualPartnerVersion()
                + " platformSupported=" + TapCSJManagerHolder.dirichletPlatformSupported());
        initialize("GDT", new TapGDTManagerHolder(), app, config);
        System.out.println("  GDT: personalizedState=" + GlobalSetting.personalizedState
                + " privacyInfo=" + GlobalSetting.agreeReadPrivacyInfo + " extraUserData=" + GlobalSetting.extraUserData);
        initialize("IQY", new TapIQYManagerHolder(), app, config);
        System.out.println("  IQY: appId=" + QySdk.config.appId + " personalAdSwitch="
                + QySdk.config.qyCustomMade.getPersonalAdSwitch() + " https=" + QySdk.config.forceRequestHttps);
        initialize("TapTap ADN", new TapTapADNManagerHolder(), app, config);
        System.out.println("  AndroidPrivacyPolicy: allowsInstalledApps=" + AndroidPrivacyPolicy.allowsInstalledApps()
                + " allowsOaid=" + AndroidPrivacyPolicy.allowsOaid());

        ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class).setup();
        Activity activity = controller.get();
        // Asking twice for the same activity must return the same native, which the identity check
        // shows; destroying the activity is expected to dispose it.
        TapAdNative adNative = TapTapADNManagerHolder.getOrCreateAdNative(activity);
        System.out.println("TapTap ADN native for the activity: same on second call="
                + (adNative == TapTapADNManagerHolder.getOrCreateAdNative(activity)));
        // pause, stop and destroy in that order walk the activity through its lifecycle so the
        // holder can see the destroy.
        controller.pause().stop().destroy();
        System.out.println("activity destroyed: native disposed=" + adNative.disposed);

        // The fill eCPM is set as a string before the load, with 350 as the default.
        ExpressInterstitialAd.fillECPMLevel = System.getProperty("ecpm", "350");
        String placement = System.getProperty("placement", "bd-placement-1");
        System.out.println("Baidu interstitial load for \"" + placement + "\":");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        new TapBDInterstitialAdLoader().load(host, new AdapterInterstitialLoadRequest(placement),
                new AdapterLoadCallback<AdapterInterstitialSession>() {
                    @Override
                    public void onSuccess(List<AdapterInterstitialSession> sessions) {
                        System.out.println("  onSuccess: " + sessions.size() + " session");
                        // The cast holds only if the Baidu loader returns hosted sessions; only
                        // the first session is used.
                        AdapterHostedInterstitialSession session = (AdapterHostedInterstitialSession) sessions.get(0);
                        // The sink is set before show so that onShow gets printed.
                        session.setEventSink(new AdapterAdEventSink() {
                            @Override
                            public void onShow(Map<String, Object> metadata) {
                                System.out.println("  sink onShow");
                            }
                        });
                        System.out.println("  metadata=" + session.getMetadata() + " price=" + session.getPrice());
                        session.show(host);
                        // The win is sent with 300 first and the session's own price second, and
                        // the printed biddingSuccessInfo shows what reached the last created Baidu
                        // ad.
                        session.sendWin(300, session.getPrice(), "");
                        System.out.println("  win sent: " + ExpressInterstitialAd.lastCreated.biddingSuccessInfo);
                        // After destroy, isValid and getPrice are printed to show the session's
                        // state once it is freed.
                        session.destroy();
                        System.out.println("  destroyed: valid=" + session.isValid() + " price=" + session.getPrice());
                    }

                    @Override
                    public void onFailure(int code, String message) {
                        System.out.println("  onFailure(" + code + ", " + message + ")");
                    }
                });
    }

    /**
     * Runs one adapter's initialize and prints success or failure under the given name; the
     * callback only prints, so a reported failure does not stop the later adapters.
     */
    private static void initialize(String name, AdapterInitializer holder, Context context, AdapterInitConfig config) {
        holder.initialize(context, config, new AdapterInitCallback() {
            @Override
            public void onSuccess() {
                System.out.println(name + " init: onSuccess");
            }

            @Override
            public void onFailure(int code, String message) {
                System.out.println(name + " init: onFailure(" + code + ", " + message + ")");
            }
        });
    }
}
