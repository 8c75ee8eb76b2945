// Stand-in for the TapTap ad SDK's manager: creates ad natives and records permission requests.
package com.tapsdk.tapad;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public final class TapAdManager {
    private static final TapAdManager INSTANCE = new TapAdManager();

    public final List<Context> permissionRequests = new ArrayList<>();

    public static TapAdManager get() {
        return INSTANCE;
    }

    public TapAdNative createAdNative(Context context) {
        return new TapAdNative(context);
    }

    public synchronized void requestPermissionIfNecessary(Context context, boolean request) {
        if (request) {
            permissionRequests.add(context);
        }
    }
}
