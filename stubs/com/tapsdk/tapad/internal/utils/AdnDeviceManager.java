// Stand-in for the ad SDK's device id store: keeps the ADN device id in SharedPreferences.
package com.tapsdk.tapad.internal.utils;

import android.content.Context;
import android.content.SharedPreferences;

public final class AdnDeviceManager {
    private static final String KEY_ADN_DID = "adn_did";

    private final SharedPreferences preferences;

    private AdnDeviceManager(Context context) {
        preferences = context.getApplicationContext().getSharedPreferences("tapad_device", Context.MODE_PRIVATE);
    }

    public static AdnDeviceManager getInstance(Context context) {
        return new AdnDeviceManager(context);
    }

    public void saveAdnDid(String adnDid) {
        preferences.edit().putString(KEY_ADN_DID, adnDid).apply();
    }

    public String getAdnDid() {
        return preferences.getString(KEY_ADN_DID, "");
    }
}
