/*
 * Initializes the partner ad SDK for the aggregation layer. initialize first rejects a config
 * whose media id differs from a stored older app id. It then writes privacy, personalization,
 * conversion, channel and sensor settings into GlobalSetting before calling initWithoutStart and
 * start. The asynchronous start result goes to the callback and is recorded in the static
 * initSuccess flag. The static dirichlet methods expose fixed rules, a mask, and the pinned and
 * runtime partner versions.
 */
package com.tapsdk.tapad.lib_gdtadapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.qq.e.ads.cfg.MultiProcessFlag;
import com.qq.e.comm.managers.GDTAdSdk;
import com.qq.e.comm.managers.setting.GlobalSetting;
import com.qq.e.comm.managers.status.SDKStatus;
import com.tapsdk.tapad.group.adapter.AdapterInitCallback;
import com.tapsdk.tapad.group.adapter.AdapterInitConfig;
import com.tapsdk.tapad.group.adapter.AdapterInitializer;
import com.tapsdk.tapad.lib_gdtadapter.utils.Utils;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

public class TapGDTManagerHolder implements AdapterInitializer {
    /**
     * The pinned version; dirichletActualPartnerVersion instead reads the integrated SDK version
     * at runtime.
     */
    private static final String SUPPORTED_GDT_VERSION = "4.701.1571";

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
        return SUPPORTED_GDT_VERSION;
    }

    public static String dirichletActualPartnerVersion() {
        return SDKStatus.getIntegrationSDKVersion();
    }

    public static boolean dirichletPlatformSupported() {
        return true;
    }

    /**
     * Static, so it is shared by every instance. It is set true only by a successful start
     * callback and false by a failed one.
     */
    static AtomicBoolean initSuccess = new AtomicBoolean(false);

    @Override
    public void initialize(Context appContext, AdapterInitConfig config, final AdapterInitCallback callback) {
        String oldAppId = Utils.getOldAppId();
        // A null or empty old id skips this check. For example, old id "A" with media id "B" fails
        // with -1 before any setting is written or the SDK is started.
        if (!TextUtils.isEmpty(oldAppId) && !config.getMediaId().equals(oldAppId)) {
            Log.e("DirichletAD", "有历史非Dirichlet聚合优量汇appId，请迁移");
            callback.onFailure(-1, "有历史非Dirichlet聚合优量汇appId，请迁移, 历史old app_id:" + oldAppId);
            return;
        }

        if (config.isSupportMultiProcess()) {
            // Multi-process mode is only ever switched on here, never off.
            MultiProcessFlag.setMultiProcess(true);
        }

        GlobalSetting.setAgreeReadDeviceId(config.isCanUsePhoneState());
        GlobalSetting.setAgreeReadAndroidId(config.isCanUseAndroidId());
        GlobalSetting.setEnableCollectAppInstallStatus(config.isCanGetInstallList());
        GlobalSetting.setAgreeReadPrivacyInfo(getPrivacyInfo(config));
        // The mapping is inverted: personalized ads enabled gives 0, disabled gives 1.
        // updateGlobalSettings uses the same mapping.
        GlobalSetting.setPersonalizedState(config.isPersonalizedAdEnabled() ? 0 : 1);

        Map<String, Boolean> optimizedInfo = new HashMap<>();
        optimizedInfo.put("soate", config.isSoate());
        optimizedInfo.put("hieib", false);
        GlobalSetting.setConvOptimizeInfo(optimizedInfo);

        // The channel is narrowed to int by the cast.
        GlobalSetting.setChannel((int) config.getChannel());

        Map<String, String> extraUserData = new HashMap<>();
        // Both keys are "1" only when sensor use and shake are both enabled; otherwise both are
        // "0".
        extraUserData.put("sensor_ts", config.isCanUseSensor() && config.isEnableShake() ? "1" : "0");
        extraUserData.put("shakable", config.isCanUseSensor() && config.isEnableShake() ? "1" : "0");

        GlobalSetting.setExtraUserData(extraUserData);

        // Every GlobalSetting call above runs before the SDK is initialized and started.
        GDTAdSdk.initWithoutStart(appContext, config.getMediaId());
        GDTAdSdk.start(new GDTAdSdk.OnStartListener() {
            @Override
            public void onStartSuccess() {
                initSuccess.set(true);
                callback.onSuccess();
            }

            @Override
            public void onStartFailed(Exception e) {
                initSuccess.set(false);
                Log.e("DirichletAD", "GDT SDK start failed", e);
                // A null exception gets a fixed message; otherwise the full stack trace text
                // becomes the failure message.
                callback.onFailure(9999, e == null ? "GDT SDK start failed without exception" : Log.getStackTraceString(e));
            }
        });
    }

    @Override
    public void updateGlobalSettings(AdapterInitConfig config, String action, String value) {
        // Only the personalization state is refreshed.
        GlobalSetting.setPersonalizedState(config.isPersonalizedAdEnabled() ? 0 : 1);
    }

    private static Map<String, Boolean> getPrivacyInfo(AdapterInitConfig config) {
        Map<String, Boolean> privacyInfo = new HashMap<>();
        // cell_id is always false, while mipaddr and wipaddr both follow the wifi-state
        // permission.
        privacyInfo.put("cell_id", false);
        privacyInfo.put("device_id", config.isCanUsePhoneState());
        privacyInfo.put("android_id", config.isCanUseAndroidId());
        privacyInfo.put("mipaddr", config.isCanUseWifiState());
        privacyInfo.put("wipaddr", config.isCanUseWifiState());
        return privacyInfo;
    }
}
