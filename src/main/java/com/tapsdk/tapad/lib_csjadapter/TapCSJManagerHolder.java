/*
 * Initializes TTAdSdk for the adapter layer. It refuses to start when a previously recorded app id
 * differs from the configured media id. It then turns the config's direct-download bitmask into
 * the SDK's network status array and builds a TTAdConfig whose custom controller answers every
 * privacy and device-data question from the same AdapterInitConfig. Finally it starts the SDK and
 * reports the outcome through the callback. The static dirichlet* methods expose fixed version
 * rules, a capability mask, the pinned SDK version and the running SDK version, plus a platform
 * check on memory page size.
 */
package com.tapsdk.tapad.lib_csjadapter;

import android.content.Context;
import android.system.Os;
import android.system.OsConstants;
import android.text.TextUtils;
import android.util.Log;

import com.bytedance.sdk.openadsdk.LocationProvider;
import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTCustomController;
import com.bytedance.sdk.openadsdk.mediation.init.IMediationPrivacyConfig;
import com.bytedance.sdk.openadsdk.mediation.init.MediationPrivacyConfig;
import com.tapsdk.tapad.group.adapter.AdapterInitCallback;
import com.tapsdk.tapad.group.adapter.AdapterInitConfig;
import com.tapsdk.tapad.group.adapter.AdapterInitializer;
import com.tapsdk.tapad.group.adapter.AdapterLocation;
import com.tapsdk.tapad.lib_csjadapter.utils.Utils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

public class TapCSJManagerHolder implements AdapterInitializer {
    private static final int MIN_SUPPORTED_SDK_INT = 24;
    /**
     * Pinned version returned by dirichletPinnedPartnerVersion, which can be compared with the
     * version the running SDK reports through dirichletActualPartnerVersion.
     */
    private static final String SUPPORTED_CSJ_VERSION = "7.8.1.5";

    /**
     * Static and package-visible, so it holds the outcome of the most recent TTAdSdk.start
     * callback across all instances. It stays false until success() runs and is set back to false
     * by fail().
     */
    static AtomicBoolean initSuccess = new AtomicBoolean(false);


    /**
     * Returns a constant; none of these rule methods look at the installed SDK.
     */
    public static int dirichletAdapterVersionRule() {
        return 1;
    }


    public static int dirichletPartnerVersionRule() {
        return 1;
    }

    /**
     * Constant mask; its bits are fixed here, not computed at runtime.
     */
    public static int dirichletCapabilityMask() {
        return 63;
    }

    public static String dirichletPinnedPartnerVersion() {
        return SUPPORTED_CSJ_VERSION;
    }

    public static String dirichletActualPartnerVersion() {
        // Asks the SDK's ad manager, so the value is whatever the linked TTAdSdk reports, which
        // need not match the pinned version.
        return TTAdSdk.getAdManager().getSDKVersion();
    }

    public static boolean dirichletPlatformSupported() {
        // 16KB page size devices are not supported
        return Os.sysconf(OsConstants._SC_PAGE_SIZE) != 16384;
    }

    @Override
    public void initialize(final Context context, final AdapterInitConfig config, final AdapterInitCallback callback) {
        // Utils.getAppId supplies an app id recorded earlier. When it is non-empty and differs
        // from the configured media id, the method fails with code -1 and returns before init, so
        // the SDK is not started with a second app id.
        String oldAppId = Utils.getAppId();
        if (!TextUtils.isEmpty(oldAppId)
                && !config.getMediaId().equals(oldAppId)) {
            Log.e("DirichletAD", "有历史非Dirichlet聚合穿山甲appId，请迁移");
            callback.onFailure(-1, "有历史非Dirichlet聚合穿山甲appId，请迁移, 历史old app_id:" + oldAppId);
            return;
        }
        // 将直接下载网络类型位掩码转换为穿山甲网络状态值
        List<Integer> networkStatus = new ArrayList<>();
        // Each set bit appends one status in bit order. For example, 0x05 (bits 1 and 4) yields
        // [1, 2], and 0x3F yields [1, 4, 2, 3, 5, 6]. Bits above 0x20 are ignored.
        int directDownloadType = config.getDirectDownloadNetworkType();
        if ((directDownloadType & 1) != 0) {
            networkStatus.add(1);
        }
        if ((directDownloadType & 2) != 0) {
            networkStatus.add(4);
        }
        if ((directDownloadType & 4) != 0) {
            networkStatus.add(2);
        }
        if ((directDownloadType & 8) != 0) {
            networkStatus.add(3);
        }
        if ((directDownloadType & 0x10) != 0) {
            networkStatus.add(5);
        }
        if ((directDownloadType & 0x20) != 0) {
            networkStatus.add(6);
        }
        // With no recognised bit, the array still gets one slot, which is filled below with 4, so
        // the SDK is never handed an empty array. For example, 0 or 0x40 both give [4].
        int[] netStatus = new int[networkStatus.isEmpty() ? 1 : networkStatus.size()];
        for (int i = 0; i < networkStatus.size(); i++) {
            netStatus[i] = networkStatus.get(i);
        }
        if (networkStatus.isEmpty()) {
            netStatus[0] = 4;
        }

        // The configuration is registered with init before start is called; the caller learns the
        // outcome only through start's callback below.
        TTAdSdk.init(context, new TTAdConfig.Builder()
            .appId(config.getMediaId())
            .appName(config.getMediaName())
            .titleBarTheme(config.getTheme())
            .allowShowNotify(config.isAllowShowNotify())
            .debug(config.isDebug())
            .data(config.getData())
            .directDownloadNetworkType(netStatus)
            .supportMultiProcess(config.isSupportMultiProcess())
            .customController(new TTCustomController() {
                // The coarse wifi location flag gates location use, wifi state, the MAC address
                // and getTTLocation together, so turning it off disables all four.
                @Override
                public boolean isCanUseLocation() {
                    return config.isCanUseCoarseWifiLocation();
                }

                /**
                 * 是否允许读取已安装应用列表
                 */
                @Override
                public boolean alist() {
                    return config.isCanGetInstallList();
                }

                /**
                 * 是否允许使用手机状态
                 */
                @Override
                public boolean isCanUsePhoneState() {
                    return config.isCanUsePhoneState();
                }

                /**
                 * 开发者自主获取的IMEI信息
                 */
                @Override
                public String getDevImei() {
                    return config.getImei();
                }

                @Override
                public boolean isCanUseWifiState() {
                    return config.isCanUseCoarseWifiLocation();
                }

                /**
                 * 未允许使用 WiFi 位置信息时返回空字符串
                 */
                @Override
                public String getMacAddress() {
                    // When allowed, the SDK's own default from super is returned unchanged.
                    return config.isCanUseCoarseWifiLocation() ? super.getMacAddress() : "";
                }

                /**
                 * 是否允许写外部存储
                 */
                @Override
                public boolean isCanUseWriteExternal() {
                    return config.isCanUseWriteExternal();
                }

                /**
                 * 开发者自主获取的oaid信息
                 */
                @Override
                public String getDevOaid() {
                    return config.getOaid();
                }

                @Override
                public boolean isCanUseAndroidId() {
                    return config.isCanUseAndroidId();
                }

                @Override
                public LocationProvider getTTLocation() {
                    // Returns null both when location use is disallowed and when the config has no
                    // location. Otherwise the provider reads the captured AdapterLocation on each
                    // call.
                    if (!config.isCanUseCoarseWifiLocation()) {
                        return null;
                    }
                    AdapterLocation location = config.getLocation();
                    if (location == null) {
                        return null;
                    }

                    return new LocationProvider() {
                        @Override
                        public double getLatitude() {
                            return location.getLatitude();
                        }

                        @Override
                        public double getLongitude() {
                            return location.getLongitude();
                        }
                    };
                }

                /**
                 * 不提供自定义的AndroidId
                 */
                @Override
                public String getAndroidId() {
                    return "";
                }

                /**
                 * 是否允许使用录制音频
                 */
                @Override
                public boolean isCanUsePermissionRecordAudio() {
                    return config.isCanUseRecordAudio();
                }

                @Override
                public IMediationPrivacyConfig getMediationPrivacyConfig() {
                    // An empty IMEI yields an empty list rather than a list holding an empty
                    // string, and the two personalization answers are always opposite values of
                    // the same flag.
                    return new MediationPrivacyConfig() {
                        @Override
                        public List<String> getCustomDevImeis() {
                            String imei = config.getImei();
                            return TextUtils.isEmpty(imei) ?
                                    Collections.emptyList() :
                                    Collections.singletonList(imei);
                        }

                        @Override
                        public List<String> getCustomAppList() {
                            return Collections.emptyList();
                        }

                        @Override
                        public boolean isLimitPersonalAds() {
                            return !config.isPersonalizedAdEnabled();
                        }

                        @Override
                        public boolean isProgrammaticRecommend() {
                            return config.isPersonalizedAdEnabled();
                        }
                    };
                }

                /**
                 * CSJ自有的接口, 设置用户定义隐私规则
                 */
                @Override
                public Map<String, Object> userPrivacyConfig() {

                    // Values are strings: motion_info is "1" or "0" from the sensor flag, while
                    // mcod is always "0".
                    HashMap<String, Object> configs = new HashMap<>();
                    configs.put("mcod", "0");
                    configs.put("motion_info", config.isCanUseSensor()? "1" : "0");
                    return configs;
                }
            })
            .build());

        // The flag is updated before the callback is notified, so code reacting to onSuccess or
        // onFailure already sees the new initSuccess value.
        TTAdSdk.start(new TTAdSdk.Callback() {
            @Override
            public void success() {
                initSuccess.set(true);
                callback.onSuccess();
            }

            @Override
            public void fail(int code, String msg) {
                initSuccess.set(false);
                callback.onFailure(code, msg);
            }
        });
    }

    @Override
    public void updateGlobalSettings(AdapterInitConfig config, String key, String value) {
        // Only the data payload from config is rebuilt and pushed to the running SDK; the other
        // settings given to initialize are not sent again here.
        TTAdConfig ttAdConfig = new TTAdConfig.Builder().data(config.getData())
                .build();
        TTAdSdk.updateAdConfig(ttAdConfig);
    }
}
