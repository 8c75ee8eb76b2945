// Stand-in for the CSJ ad SDK's config: keeps what the builder was given.
package com.bytedance.sdk.openadsdk;

/**
 * The CSJ SDK's own TTAdConfig gives its values out through getters such as getAppId(); this stub
 * keeps them in public final fields instead, and those fields are what the CSJ adapter's getAppId
 * reads.
 */
public final class TTAdConfig {
    public final String appId;
    public final String appName;
    public final int titleBarTheme;
    public final boolean allowShowNotify;
    public final boolean debug;
    public final String data;
    public final int[] directDownloadNetworkType;
    public final boolean supportMultiProcess;
    public final TTCustomController customController;

    private TTAdConfig(Builder builder) {
        appId = builder.appId;
        appName = builder.appName;
        titleBarTheme = builder.titleBarTheme;
        allowShowNotify = builder.allowShowNotify;
        debug = builder.debug;
        data = builder.data;
        directDownloadNetworkType = builder.directDownloadNetworkType;
        supportMultiProcess = builder.supportMultiProcess;
        customController = builder.customController;
    }

    public static final class Builder {
        private String appId;
        private String appName;
        private int titleBarTheme;
        private boolean allowShowNotify;
        private boolean debug;
        private String data;
        private int[] directDownloadNetworkType;
        private boolean supportMultiProcess;
        private TTCustomController customController;

        public Builder appId(String appId) { this.appId = appId; return this; }
        public Builder appName(String appName) { this.appName = appName; return this; }
        public Builder titleBarTheme(int theme) { this.titleBarTheme = theme; return this; }
        public Builder allowShowNotify(boolean allow) { this.allowShowNotify = allow; return this; }
        public Builder debug(boolean debug) { this.debug = debug; return this; }
        public Builder data(String data) { this.data = data; return this; }
        public Builder directDownloadNetworkType(int... types) { this.directDownloadNetworkType = types; return this; }
        public Builder supportMultiProcess(boolean support) { this.supportMultiProcess = support; return this; }
        public Builder customController(TTCustomController controller) { this.customController = controller; return this; }

        public TTAdConfig build() {
            return new TTAdConfig(this);
        }
    }
}
