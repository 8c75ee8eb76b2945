// Stand-in for the IQY ad SDK's config: keeps what the builder was given.
package com.norvabex.sspsdk;

public final class QySdkConfig {
    public final String appId;
    public final String appName;
    public final boolean debug;
    public final QyCustomMade qyCustomMade;
    public boolean forceRequestHttps;

    private QySdkConfig(Builder builder) {
        appId = builder.appId;
        appName = builder.appName;
        debug = builder.debug;
        qyCustomMade = builder.qyCustomMade;
    }

    public static Builder newAdConfig() {
        return new Builder();
    }

    public void setForceRequestHttps(boolean force) {
        forceRequestHttps = force;
    }

    public static final class Builder {
        private String appId;
        private String appName;
        private boolean debug;
        private QyCustomMade qyCustomMade;

        public Builder appId(String appId) { this.appId = appId; return this; }
        public Builder appName(String appName) { this.appName = appName; return this; }
        public Builder debug(boolean debug) { this.debug = debug; return this; }
        public Builder qyCustomMade(QyCustomMade customMade) { this.qyCustomMade = customMade; return this; }

        public QySdkConfig build() {
            return new QySdkConfig(this);
        }
    }
}
