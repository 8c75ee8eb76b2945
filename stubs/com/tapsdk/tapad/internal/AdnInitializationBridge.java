// Stand-in for the TapTap ad SDK's start-up. No network: a config that can start the SDK (a
// positive media id and a media key) is accepted, the application context kept, and its privacy
// controller handed to AndroidPrivacyPolicy; any other is refused.
package com.tapsdk.tapad.internal;

import android.content.Context;

import com.tapsdk.tapad.TapAdConfig;
import com.tapsdk.tapad.internal.runtime.AndroidPrivacyPolicy;

public final class AdnInitializationBridge {
    private AdnInitializationBridge() {
    }

    public static boolean initialize(Context context, TapAdConfig config) {
        if (context == null || config.mediaId <= 0 || config.mediaKey == null || config.mediaKey.isEmpty()) {
            return false;
        }
        AppContextHolder.appContext = context.getApplicationContext();
        AndroidPrivacyPolicy.configure(config.customController);
        return true;
    }
}
