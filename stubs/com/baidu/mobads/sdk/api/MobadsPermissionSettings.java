// Stand-in for the Baidu ad SDK's permission switches: keeps what it was told.
package com.baidu.mobads.sdk.api;

public final class MobadsPermissionSettings {
    public static volatile boolean permissionLocation;
    public static volatile boolean permissionStorage;
    public static volatile boolean permissionDeviceInfo;
    public static volatile boolean permissionAppUpdate;
    public static volatile boolean permissionRunningApp;

    private MobadsPermissionSettings() {
    }

    public static void setPermissionLocation(boolean allowed) { permissionLocation = allowed; }
    public static void setPermissionStorage(boolean allowed) { permissionStorage = allowed; }
    public static void setPermissionDeviceInfo(boolean allowed) { permissionDeviceInfo = allowed; }
    public static void setPermissionAppUpdate(boolean allowed) { permissionAppUpdate = allowed; }
    public static void setPermissionRunningApp(boolean allowed) { permissionRunningApp = allowed; }
}
