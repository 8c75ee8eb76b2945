// Stand-in for the ad mediation's shared core runtime: keeps the control callbacks registered by
// name, and deliver() hands a call from the core to each of them (each checks the name itself).
package com.tapsdk.tapad.internal.runtime;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class DirichletRuntime {
    private static final DirichletRuntime INSTANCE = new DirichletRuntime();

    private final Map<String, NativeCallback> controlCallbacks = new LinkedHashMap<>();

    private DirichletRuntime() {
    }

    public static DirichletRuntime getInstance() {
        return INSTANCE;
    }

    public synchronized void registerControlCallback(String name, NativeCallback callback) {
        controlCallbacks.put(name, callback);
    }

    public void deliver(String callback, String payloadJson) {
        List<NativeCallback> callbacks;
        synchronized (this) {
            callbacks = new ArrayList<>(controlCallbacks.values());
        }
        for (NativeCallback nativeCallback : callbacks) {
            nativeCallback.onCallback(callback, payloadJson);
        }
    }

    public interface NativeCallback {
        void onCallback(String callback, String payloadJson);
    }
}
