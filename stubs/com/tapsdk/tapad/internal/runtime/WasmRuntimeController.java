// Stand-in for the ad SDK's runtime controller: keeps the last runtime delivery it was given.
package com.tapsdk.tapad.internal.runtime;

import android.content.Context;

import org.json.JSONObject;

public final class WasmRuntimeController {
    private static final WasmRuntimeController INSTANCE = new WasmRuntimeController();

    public volatile JSONObject lastDelivery;
    public volatile boolean lastDeliveryFresh;

    public static WasmRuntimeController getInstance() {
        return INSTANCE;
    }

    public void refreshFromMediationPlatformEffects(Context context, JSONObject delivery, boolean fresh) {
        lastDelivery = delivery;
        lastDeliveryFresh = fresh;
    }
}
