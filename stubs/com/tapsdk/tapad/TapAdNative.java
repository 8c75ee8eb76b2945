// Stand-in for the TapTap ad SDK's per-Context ad loader: records whether it was disposed.
package com.tapsdk.tapad;

import android.content.Context;

public class TapAdNative {
    public final Context context;
    public volatile boolean disposed;

    TapAdNative(Context context) {
        this.context = context;
    }

    public void dispose() {
        disposed = true;
    }
}
