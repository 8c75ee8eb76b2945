// Stand-in for the ad mediation's adapter API: what every network adapter's holder implements.
package com.tapsdk.tapad.group.adapter;

import android.content.Context;

public interface AdapterInitializer {
    void initialize(Context context, AdapterInitConfig config, AdapterInitCallback callback);

    default void updateGlobalSettings(AdapterInitConfig config, String key, String value) {
    }
}
