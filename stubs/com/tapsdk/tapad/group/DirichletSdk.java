// Stand-in for the ad mediation SDK's start-up. No network: a config that can't start an SDK (a
// media id that is not positive, or an empty media key) fails with -1; otherwise the application
// context is kept, the config's privacy controller goes to AndroidPrivacyPolicy, and init succeeds.
package com.tapsdk.tapad.group;

import android.app.Application;

import com.tapsdk.tapad.internal.AppContextHolder;
import com.tapsdk.tapad.internal.runtime.AndroidPrivacyPolicy;

public final class DirichletSdk {
    public static final int ERROR_INVALID_CONFIG = -1;

    private DirichletSdk() {
    }

    public static void init(Application application, DirichletAdConfig config, InitListener listener) {
        if (config.mediaId <= 0) {
            listener.onInitFail(ERROR_INVALID_CONFIG, "media id must be positive: " + config.mediaId);
            return;
        }
        if (config.mediaKey == null || config.mediaKey.isEmpty()) {
            listener.onInitFail(ERROR_INVALID_CONFIG, "media key is empty");
            return;
        }
        AppContextHolder.appContext = application;
        AndroidPrivacyPolicy.configure(config.customController);
        listener.onInitSuccess();
    }

    public interface InitListener {
        void onInitSuccess();

        void onInitFail(int code, String message);
    }
}
