// Stand-in for the Baidu ad SDK's start-up config. No network: init() answers the listener from
// the config, failing for an empty app sid.
package com.baidu.mobads.sdk.api;

import android.content.Context;

public final class BDAdConfig {
    public final Context context;
    public final String appName;
    public final String appsid;
    public final BDDialogParams dialogParams;
    public final boolean debug;
    public final boolean mtjSwitch;
    private final BDAdInitListener listener;

    private BDAdConfig(Builder builder, Context context) {
        this.context = context;
        appName = builder.appName;
        appsid = builder.appsid;
        dialogParams = builder.dialogParams;
        debug = builder.debug;
        mtjSwitch = builder.mtjSwitch;
        listener = builder.listener;
    }

    public void init() {
        if (listener == null) {
            return;
        }
        if (appsid == null || appsid.isEmpty()) {
            listener.fail();
        } else {
            listener.success();
        }
    }

    public interface BDAdInitListener {
        void success();

        void fail();
    }

    public static final class Builder {
        private String appName;
        private String appsid;
        private BDDialogParams dialogParams;
        private boolean debug;
        private boolean mtjSwitch;
        private BDAdInitListener listener;

        public Builder setAppName(String appName) { this.appName = appName; return this; }
        public Builder setAppsid(String appsid) { this.appsid = appsid; return this; }
        public Builder setDialogParams(BDDialogParams params) { this.dialogParams = params; return this; }
        public Builder setDebug(boolean debug) { this.debug = debug; return this; }
        public Builder setMtjSwitch(boolean mtjSwitch) { this.mtjSwitch = mtjSwitch; return this; }
        public Builder setBDAdInitListener(BDAdInitListener listener) { this.listener = listener; return this; }

        public BDAdConfig build(Context context) {
            return new BDAdConfig(this, context);
        }
    }
}
