// Stand-in for the ad mediation's adapter API: ad metadata from a provider's values, nulls dropped.
package com.tapsdk.tapad.group.adapter;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public final class AdapterAdMetadata {
    private AdapterAdMetadata() {
    }

    public static Map<String, Object> fromProvider(Map<String, Object> extra) {
        Map<String, Object> metadata = new LinkedHashMap<>();
        for (Map.Entry<String, Object> entry : extra.entrySet()) {
            if (entry.getValue() != null) {
                metadata.put(entry.getKey(), entry.getValue());
            }
        }
        return Collections.unmodifiableMap(metadata);
    }
}
