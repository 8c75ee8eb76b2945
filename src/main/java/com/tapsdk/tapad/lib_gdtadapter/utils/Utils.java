package com.tapsdk.tapad.lib_gdtadapter.utils;

import com.qq.e.comm.managers.GDTAdSdk;

public class Utils {

    /**
     * The app id that the GDT SDK already holds from an earlier init, empty when none.
     */
    public static String getOldAppId() {
        String appId = GDTAdSdk.getAppId();
        return appId == null ? "" : appId;
    }
}
