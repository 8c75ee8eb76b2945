/*
 * Initializes QySdk for the adapter layer. It builds a QyCustomMade that answers the SDK's privacy
 * and device questions from AdapterInitConfig, and wraps the caller's AdapterInitCallback in an
 * SDK init callback. Init then starts with a config built from the media id, name and debug flag.
 * The outcome is stored in the static initSuccess flag before the caller is notified.
 */
package com.tapsdk.tapad.lib_iqyadapter;

import android.content.Context;

import com.norvabex.sspsdk.QyCustomMade;
import com.norvabex.sspsdk.QyLocation;
import com.norvabex.sspsdk.QySdk;
import com.norvabex.sspsdk.QySdkConfig;
import com.tapsdk.tapad.group.adapter.AdapterInitCallback;
import com.tapsdk.tapad.group.adapter.AdapterInitConfig;
import com.tapsdk.tapad.group.adapter.AdapterInitializer;

import java.util.concurrent.atomic.AtomicBoolean;

public class TapIQYManagerHolder implements AdapterInitializer {
    /**
     * Shared by all instances and false until a callback arrives. Success sets it true and failure
     * sets it false, so it holds the latest result.
     */
    static AtomicBoolean initSuccess = new AtomicBoolean(false);

    public static int dirichletAdapterVersionRule() {
        return 0;
    }

    public static int dirichletPartnerVersionRule() {
        return 0;
    }

    public static int dirichletCapabilityMask() {
        return 63;
    }

    public static String dirichletPinnedPartnerVersion() {
        return "";
    }

    /**
     * A literal string, not a version queried from the SDK at runtime.
     */
    public static String dirichletActualPartnerVersion() {
        return "2.3.102";
    }

    public static boolean dirichletPlatformSupported() {
        return true;
    }

    @Override
    public void initialize(final Context context, final AdapterInitConfig config, final AdapterInitCallback callback) {
        // Each answer reads config when the SDK calls the method, so values come from config's
        // state at that moment rather than at init.
        QyCustomMade simpleCustom = new QyCustomMade() {
            @Override
            public boolean alist() {
                return config.isCanGetInstallList();
            }

            @Override
            public String getOaid() {
                return config.getOaid();
            }

            @Override
            public boolean isCanUsePhoneIMEI() {
                // IMEI use follows the config's general phone-state permission.
                return config.isCanUsePhoneState();
            }

            @Override
            public boolean isCanUsePhoneAndroidId() {
                return config.isCanUseAndroidId();
            }

            @Override
            public boolean isCanUsePhoneMacAddress() {
                return config.isCanUsePhoneMacAddress();
            }

            @Override
            public boolean isCanUsePhoneWifiSSID() {
                return config.isCanUseSsid();
            }

            @Override
            public String getDevImei() {
                return config.getImei();
            }

            // MAC, Android ID and Wi-Fi SSID values return empty strings and no location is given;
            // only the permission flags come from config.
            @Override
            public String getDevMac() {
                return "";
            }

            @Override
            public String getDevAndroidId() {
                return "";
            }

            @Override
            public String getWifiSSID() {
                return "";
            }

            @Override
            public QyLocation getQyLocation() {
                return null;
            }

            @Override
            public String getPersonalAdSwitch() {
                // 关闭个性化推荐广告 (0:开启 1:关闭)
                return config.isPersonalServerAd() ? "0" : "1";
            }

            @Override
            public String getAdxAdSwitch() {
                // Mapping is the reverse of the personalization switch: enabled gives "1" and
                // disabled gives "0".
                return config.isAdxServerAd() ? "1" : "0";
            }

            @Override
            public boolean canUseNotification() {
                return config.isAllowShowNotify();
            }

            @Override
            public boolean canListeningBackground() {
                return config.isCanListeningInstall();
            }
        };

        QySdk.InitCallBack sdkCallback = new QySdk.InitCallBack() {
            @Override
            public void success() {
                // The flag is updated before the caller's callback, so code run from onSuccess or
                // onFailure already sees the result.
                initSuccess.set(true);
                callback.onSuccess();
            }

            @Override
            public void fail(int errCode, String errMsg) {
                initSuccess.set(false);
                callback.onFailure(errCode, errMsg);
            }
        };

        // The media id goes to appId as the same string, without parsing.
        QySdkConfig sdkConfig = QySdkConfig.newAdConfig()
                .appId(config.getMediaId())
                .appName(config.getMediaName())
                .debug(config.isDebug())
                .qyCustomMade(simpleCustom)
                .build();
        // Set on the built object rather than through the builder. It must therefore follow build
        // and come before the config is passed to QySdk.init.
        sdkConfig.setForceRequestHttps(true);

        // The outcome reaches the caller only through sdkCallback, not through a return value.
        QySdk.init(context, sdkConfig, sdkCallback);
    }
}
