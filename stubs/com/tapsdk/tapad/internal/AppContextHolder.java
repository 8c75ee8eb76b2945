// Stand-in for the TapTap ad SDK's holder of the application context, set at SDK start-up.
package com.tapsdk.tapad.internal;

import android.content.Context;

public final class AppContextHolder {
    public static volatile Context appContext;

    private AppContextHolder() {
    }
}
