// Stand-in for the IQY ad SDK's entry point. No network: init keeps the config and answers from it
// (an empty app id fails).
package com.norvabex.sspsdk;

import android.content.Context;

public final class QySdk {
    public static final int ERROR_INVALID_APP_ID = 1001;
    public static volatile QySdkConfig config;

    private QySdk() {
    }

    public static void init(Context context, QySdkConfig sdkConfig, InitCallBack callBack) {
        config = sdkConfig;
        if (sdkConfig.appId == null || sdkConfig.appId.isEmpty()) {
            callBack.fail(ERROR_INVALID_APP_ID, "app id is empty");
        } else {
            callBack.success();
        }
    }

    public interface InitCallBack {
        void success();

        void fail(int errCode, String errMsg);
    }
}
