// Stand-in for the Baidu ad SDK's download dialog parameters: keeps what it was given.
package com.baidu.mobads.sdk.api;

public final class BDDialogParams {
    public final int dlDialogType;
    public final int dlDialogAnimStyle;

    private BDDialogParams(Builder builder) {
        dlDialogType = builder.dlDialogType;
        dlDialogAnimStyle = builder.dlDialogAnimStyle;
    }

    public static final class Builder {
        private int dlDialogType;
        private int dlDialogAnimStyle;

        public Builder setDlDialogType(int type) { dlDialogType = type; return this; }
        public Builder setDlDialogAnimStyle(int style) { dlDialogAnimStyle = style; return this; }

        public BDDialogParams build() {
            return new BDDialogParams(this);
        }
    }
}
