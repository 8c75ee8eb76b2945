package com.tapsdk.tapad.lib_csjadapter.utils;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdSdk;

public class Utils {

    /**
     * The app id that the CSJ SDK already holds from an earlier init, empty when none.
     */
    public static String getAppId() {
        TTAdConfig config = TTAdSdk.getAdConfig();
        return config == null || config.appId == null ? "" : config.appId;
    }
}
