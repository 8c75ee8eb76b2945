// Stand-in for the ad mediation's adapter API: an adapter's init result.
package com.tapsdk.tapad.group.adapter;

public interface AdapterInitCallback {
    void onSuccess();

    void onFailure(int code, String message);
}
