/*
 * Initializes the Baidu ads SDK from the adapter init config. It applies permission settings,
 * builds a BDAdConfig and stores the outcome in a static flag that TapBDInterstitialAdLoader
 * checks before each load. The outcome reaches the caller only through the init listener, not
 * through a return value. Static methods also expose fixed rule and capability values and the SDK
 * version read at runtime.
 */
package com.tapsdk.tapad.lib_bdadapter;

import android.content.Context;
import android.util.Log;

import com.baidu.mobads.sdk.api.AdSettings;
import com.baidu.mobads.sdk.api.BDAdConfig;
import com.baidu.mobads.sdk.api.BDDialogParams;
import com.baidu.mobads.sdk.api.MobadsPermissionSettings;
import com.tapsdk.tapad.group.adapter.AdapterInitCallback;
import com.tapsdk.tapad.group.adapter.AdapterInitConfig;
import com.tapsdk.tapad.group.adapter.AdapterInitializer;

import java.util.concurrent.atomic.AtomicBoolean;

public class TapBDManagerHolder implements AdapterInitializer {

    private static final String TAG = "DirichletAD";
    /**
     * Shared with the loader: set true only by the success listener and reset to false by the
     * failure listener.
     */
    static AtomicBoolean initSuccess = new AtomicBoolean(false);

    @Override
    public void initialize(Context context,
            AdapterInitConfig config,
            final AdapterInitCallback callback) {
        // 设置合规的信息：是否可使用粗略定位
        MobadsPermissionSettings.setPermissionLocation(config.isCanUseCoarseWifiLocation());

        // 设置合规的信息：是否可使用存储
        MobadsPermissionSettings.setPermissionStorage(config.isCanUseWriteExternal());

        // Device info, app update and running-app permissions are turned off for every config,
        // unlike location and storage.
        MobadsPermissionSettings.setPermissionDeviceInfo(false);

        MobadsPermissionSettings.setPermissionAppUpdate(false);

        MobadsPermissionSettings.setPermissionRunningApp(false);

        // The media name and id come from the config, the download dialog type and animation style
        // are both 0, and the Mtj switch is off.
        BDAdConfig bdAdConfig = new BDAdConfig.Builder()
                .setAppName(config.getMediaName())
                .setAppsid(config.getMediaId())
                .setDialogParams(new BDDialogParams.Builder()
                        .setDlDialogType(0)
                        .setDlDialogAnimStyle(0)
                        .build())
                .setDebug(config.isDebug())
                .setMtjSwitch(false)
                .setBDAdInitListener(new BDAdConfig.BDAdInitListener() {
                    @Override
                    public void success() {
                        initSuccess.set(true);
                        Log.d(TAG, "百度SDK初始化成功");
                        callback.onSuccess();
                    }

                    @Override
                    public void fail() {
                        initSuccess.set(false);
                        Log.e(TAG, "百度SDK初始化失败");
                        callback.onFailure(-1, "百度SDK初始化失败");
                    }
                })
                .build(context);

        // The success or failure of this call is known only once one of the listener methods above
        // runs.
        bdAdConfig.init();
    }
    /**
     * These return constant values; only the actual partner version is read from the Baidu SDK.
     */
    public static int dirichletAdapterVersionRule() { return 0; }
    public static int dirichletPartnerVersionRule() { return 0; }
    public static int dirichletCapabilityMask() { return 63; }
    public static String dirichletPinnedPartnerVersion() { return ""; }
    public static String dirichletActualPartnerVersion() { return AdSettings.getSDKVersion(); }
    public static boolean dirichletPlatformSupported() { return true; }
}
