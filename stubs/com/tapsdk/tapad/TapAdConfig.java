// Stand-in for the TapTap ad SDK's config: keeps what the builder was given.
package com.tapsdk.tapad;

public final class TapAdConfig {
    public final long mediaId;
    public final String mediaName;
    public final String mediaKey;
    public final boolean debug;
    public final String mediaVersion;
    public final String gameChannel;
    public final String tapClientId;
    public final TapAdCustomController customController;
    public final String aggregationChannel;
    public final String data;
    public final boolean shakeEnabled;

    private TapAdConfig(Builder builder) {
        mediaId = builder.mediaId;
        mediaName = builder.mediaName;
        mediaKey = builder.mediaKey;
        debug = builder.debug;
        mediaVersion = builder.mediaVersion;
        gameChannel = builder.gameChannel;
        tapClientId = builder.tapClientId;
        customController = builder.customController;
        aggregationChannel = builder.aggregationChannel;
        data = builder.data;
        shakeEnabled = builder.shakeEnabled;
    }

    public static final class Builder {
        private long mediaId;
        private String mediaName;
        private String mediaKey;
        private boolean debug;
        private String mediaVersion;
        private String gameChannel;
        private String tapClientId;
        private TapAdCustomController customController;
        private String aggregationChannel;
        private String data;
        private boolean shakeEnabled;

        public Builder withMediaId(long mediaId) { this.mediaId = mediaId; return this; }
        public Builder withMediaName(String mediaName) { this.mediaName = mediaName; return this; }
        public Builder withMediaKey(String mediaKey) { this.mediaKey = mediaKey; return this; }
        public Builder enableDebug(boolean debug) { this.debug = debug; return this; }
        public Builder withMediaVersion(String version) { this.mediaVersion = version; return this; }
        public Builder withGameChannel(String channel) { this.gameChannel = channel; return this; }
        public Builder withTapClientId(String clientId) { this.tapClientId = clientId; return this; }
        public Builder withCustomController(TapAdCustomController controller) { this.customController = controller; return this; }
        public Builder withAggregationChannel(String channel) { this.aggregationChannel = channel; return this; }
        public Builder withData(String data) { this.data = data; return this; }
        public Builder shakeEnabled(boolean enabled) { this.shakeEnabled = enabled; return this; }

        public TapAdConfig build() {
            return new TapAdConfig(this);
        }
    }
}
