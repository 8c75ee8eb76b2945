// Stand-in for the GDT ad SDK's entry point. No network: initWithoutStart keeps the app id, and
// start answers from it (an empty app id fails).
package com.qq.e.comm.managers;

import android.content.Context;

public final class GDTAdSdk {
    private static volatile String appId;

    private GDTAdSdk() {
    }

    public static void initWithoutStart(Context context, String id) {
        appId = id;
    }

    /** The app id of the last init, null before any. */
    public static String getAppId() {
        return appId;
    }

    public static void start(OnStartListener listener) {
        String id = appId;
        if (id == null || id.isEmpty()) {
            listener.onStartFailed(new IllegalStateException("app id is empty"));
        } else {
            listener.onStartSuccess();
        }
    }

    public interface OnStartListener {
        void onStartSuccess();

        void onStartFailed(Exception e);
    }
}
