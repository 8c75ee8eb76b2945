// Stand-in for the TapTap ad SDK's entry point: keeps the media's global settings.
package com.tapsdk.tapad;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class TapAdSdk {
    public static final Map<String, String> mediaGlobalSettings = new ConcurrentHashMap<>();

    private TapAdSdk() {
    }

    public static void putMediaGlobalSettings(String key, String value) {
        mediaGlobalSettings.put(key, value);
    }
}
