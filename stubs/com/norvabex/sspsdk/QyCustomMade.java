// Stand-in for the IQY ad SDK's privacy customisation: answers not overridden allow, values not
// overridden are left to the SDK (null).
package com.norvabex.sspsdk;

public abstract class QyCustomMade {
    public boolean alist() { return true; }
    public String getOaid() { return null; }
    public boolean isCanUsePhoneIMEI() { return true; }
    public boolean isCanUsePhoneAndroidId() { return true; }
    public boolean isCanUsePhoneMacAddress() { return true; }
    public boolean isCanUsePhoneWifiSSID() { return true; }
    public String getDevImei() { return null; }
    public String getDevMac() { return null; }
    public String getDevAndroidId() { return null; }
    public String getWifiSSID() { return null; }
    public QyLocation getQyLocation() { return null; }
    public String getPersonalAdSwitch() { return "0"; }
    public String getAdxAdSwitch() { return "1"; }
    public boolean canUseNotification() { return true; }
    public boolean canListeningBackground() { return true; }
}
