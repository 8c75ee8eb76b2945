// Stand-in for the ad mediation's adapter API: a load result.
package com.tapsdk.tapad.group.adapter;

import java.util.List;

public interface AdapterLoadCallback<T> {
    void onSuccess(List<T> sessions);

    void onFailure(int code, String message);
}
