// Stand-in for the ad SDK's telemetry host: keeps the remote configuration and the core events
// it was given, sending nothing.
package com.tapsdk.tapad.internal.observability;

import org.json.JSONArray;

import java.util.ArrayList;
import java.util.List;

public final class MediationTelemetryHost {
    public static volatile String analyticsServer = "";
    public static volatile List<String> eventWhitelist = new ArrayList<>();
    public static volatile List<String> eventBlacklist = new ArrayList<>();
    public static volatile boolean sdkStatusEventEnabled;
    public static volatile int eventBatchCount;
    public static final List<String> deliveredEvents = new ArrayList<>();

    private MediationTelemetryHost() {
    }

    public static void applyRemoteConfiguration(String server, List<String> whitelist,
            List<String> blacklist, boolean statusEventEnabled, int batchCount) {
        analyticsServer = server;
        eventWhitelist = whitelist;
        eventBlacklist = blacklist;
        sdkStatusEventEnabled = statusEventEnabled;
        eventBatchCount = batchCount;
    }

    public static void deliverCoreEvents(JSONArray events) {
        if (events == null) {
            return;
        }
        synchronized (deliveredEvents) {
            for (int index = 0; index < events.length(); index++) {
                deliveredEvents.add(events.optString(index));
            }
        }
    }
}
