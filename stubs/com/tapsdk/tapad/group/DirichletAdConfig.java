// Stand-in for the ad mediation's start-up config: keeps what the builder was given.
package com.tapsdk.tapad.group;

public final class DirichletAdConfig {
    public final long mediaId;
    public final String mediaName;
    public final String mediaKey;
    public final String gameChannel;
    public final boolean debug;
    public final boolean shakeEnabled;
    public final int initTimeoutMs;
    public final int configTimeoutMs;
    public final int biddingTimeoutMs;
    public final int waterfallTimeoutMs;
    public final int adNetworkTimeoutMs;
    public final DirichletAdCustomController customController;

    private DirichletAdConfig(Builder builder) {
        mediaId = builder.mediaId;
        mediaName = builder.mediaName;
        mediaKey = builder.mediaKey;
        gameChannel = builder.gameChannel;
        debug = builder.debug;
        shakeEnabled = builder.shakeEnabled;
        initTimeoutMs = builder.initTimeoutMs;
        configTimeoutMs = builder.configTimeoutMs;
        biddingTimeoutMs = builder.biddingTimeoutMs;
        waterfallTimeoutMs = builder.waterfallTimeoutMs;
        adNetworkTimeoutMs = builder.adNetworkTimeoutMs;
        customController = builder.customController;
    }

    public static final class Builder {
        private long mediaId;
        private String mediaName;
        private String mediaKey;
        private String gameChannel;
        private boolean debug;
        private boolean shakeEnabled;
        private int initTimeoutMs;
        private int configTimeoutMs;
        private int biddingTimeoutMs;
        private int waterfallTimeoutMs;
        private int adNetworkTimeoutMs;
        private DirichletAdCustomController customController;

        public Builder withMediaId(long mediaId) { this.mediaId = mediaId; return this; }
        public Builder withMediaName(String mediaName) { this.mediaName = mediaName; return this; }
        public Builder withMediaKey(String mediaKey) { this.mediaKey = mediaKey; return this; }
        public Builder withGameChannel(String gameChannel) { this.gameChannel = gameChannel; return this; }
        public Builder enableDebug(boolean debug) { this.debug = debug; return this; }
        public Builder shakeEnabled(boolean shakeEnabled) { this.shakeEnabled = shakeEnabled; return this; }
        public Builder withInitTimeoutMs(int value) { this.initTimeoutMs = value; return this; }
        public Builder withConfigTimeoutMs(int value) { this.configTimeoutMs = value; return this; }
        public Builder withBiddingTimeoutMs(int value) { this.biddingTimeoutMs = value; return this; }
        public Builder withWaterfallTimeoutMs(int value) { this.waterfallTimeoutMs = value; return this; }
        public Builder withAdNetworkTimeoutMs(int value) { this.adNetworkTimeoutMs = value; return this; }
        public Builder withCustomController(DirichletAdCustomController controller) { this.customController = controller; return this; }

        public DirichletAdConfig build() {
            return new DirichletAdConfig(this);
        }
    }
}
