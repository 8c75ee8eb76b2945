// Stand-in for the GDT ad SDK's multi-process switch: keeps what it was told.
package com.qq.e.ads.cfg;

public final class MultiProcessFlag {
    public static volatile boolean multiProcess;

    private MultiProcessFlag() {
    }

    public static void setMultiProcess(boolean enabled) {
        multiProcess = enabled;
    }
}
