// Stand-in for the TapTap ad SDK's privacy controller: the app overrides the answers it restricts;
// every answer not overridden allows.
package com.tapsdk.tapad;

public abstract class TapAdCustomController {
    public boolean isCanUsePhoneMacAddress() { return true; }
    public boolean isCanUseBssid() { return true; }
    public boolean isCanUseSsid() { return true; }
    public boolean isCanUseSensor() { return true; }
    public boolean isCanUseOaid() { return true; }
    public boolean isCanUseLocation() { return true; }
    public boolean isCanUsePhoneState() { return true; }
    public boolean isCanUseWifiState() { return true; }
    public boolean isCanUseWriteExternal() { return true; }
    public boolean isCanUseAndroidId() { return true; }
    public boolean alist() { return true; }
}
