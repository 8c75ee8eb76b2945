// Stand-in for the CSJ ad SDK's entry point. No network: init keeps the config, start answers from
// it (an empty app id, or no init, fails), updateAdConfig keeps the data pushed later.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public final class TTAdSdk {
    public static final int ERROR_NOT_STARTABLE = 4000;

    private static volatile TTAdConfig adConfig;
    public static volatile TTAdConfig updatedConfig;
    private static final AdManager AD_MANAGER = new AdManager();

    private TTAdSdk() {
    }

    public static void init(Context context, TTAdConfig config) {
        adConfig = config;
    }

    /** The config of the last init, null before any. */
    public static TTAdConfig getAdConfig() {
        return adConfig;
    }

    public static void start(Callback callback) {
        TTAdConfig config = adConfig;
        if (config == null || config.appId == null || config.appId.isEmpty()) {
            callback.fail(ERROR_NOT_STARTABLE, "app id is empty");
        } else {
            callback.success();
        }
    }

    public static AdManager getAdManager() {
        return AD_MANAGER;
    }

    public static void updateAdConfig(TTAdConfig config) {
        updatedConfig = config;
    }

    public interface Callback {
        void success();

        void fail(int code, String msg);
    }

    public static final class AdManager {
        public String getSDKVersion() {
            return "7.8.1.5";
        }
    }
}
