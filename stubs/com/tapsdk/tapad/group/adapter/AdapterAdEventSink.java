// Stand-in for the ad mediation's adapter API: where an ad's events go; NONE drops them.
package com.tapsdk.tapad.group.adapter;

import java.util.Map;

public interface AdapterAdEventSink {
    AdapterAdEventSink NONE = new AdapterAdEventSink() {
    };

    default void onShow(Map<String, Object> metadata) {
    }

    default void onClick(Map<String, Object> metadata) {
    }

    default void onClose() {
    }

    default void onRenderFailure(Map<String, Object> metadata, int code, String message) {
    }
}
