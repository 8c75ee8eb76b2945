// Stand-in for the ad mediation's adapter API: the values the mediation hands every adapter at
// init, a plain holder set field by field.
package com.tapsdk.tapad.group.adapter;

import com.tapsdk.tapad.TapAdCustomController;

public class AdapterInitConfig {
    public String mediaId = "";
    public String mediaName = "";
    public String mediaKey = "";
    public String tapClientId = "";
    public String data = "";
    public String imei = "";
    public String oaid = "";
    public boolean debug;
    public int theme;
    public int directDownloadNetworkType;
    public long channel;
    public boolean allowShowNotify;
    public boolean supportMultiProcess;
    public boolean enableShake;
    public boolean soate;
    public boolean canUseCoarseWifiLocation;
    public boolean canUseWriteExternal;
    public boolean canGetInstallList;
    public boolean canUsePhoneState;
    public boolean canUseAndroidId;
    public boolean canUseRecordAudio;
    public boolean canUseSensor;
    public boolean canUseWifiState;
    public boolean canUsePhoneMacAddress;
    public boolean canUseSsid;
    public boolean canListeningInstall;
    public boolean personalizedAdEnabled;
    public boolean personalServerAd;
    public boolean adxServerAd;
    public AdapterLocation location;
    public TapAdCustomController rawPrivacyController;

    public String getMediaId() { return mediaId; }
    public String getMediaName() { return mediaName; }
    public String getMediaKey() { return mediaKey; }
    public String getTapClientId() { return tapClientId; }
    public String getData() { return data; }
    public String getImei() { return imei; }
    public String getOaid() { return oaid; }
    public boolean isDebug() { return debug; }
    public int getTheme() { return theme; }
    public int getDirectDownloadNetworkType() { return directDownloadNetworkType; }
    public long getChannel() { return channel; }
    public boolean isAllowShowNotify() { return allowShowNotify; }
    public boolean isSupportMultiProcess() { return supportMultiProcess; }
    public boolean isEnableShake() { return enableShake; }
    public boolean isSoate() { return soate; }
    public boolean isCanUseCoarseWifiLocation() { return canUseCoarseWifiLocation; }
    public boolean isCanUseWriteExternal() { return canUseWriteExternal; }
    public boolean isCanGetInstallList() { return canGetInstallList; }
    public boolean isCanUsePhoneState() { return canUsePhoneState; }
    public boolean isCanUseAndroidId() { return canUseAndroidId; }
    public boolean isCanUseRecordAudio() { return canUseRecordAudio; }
    public boolean isCanUseSensor() { return canUseSensor; }
    public boolean isCanUseWifiState() { return canUseWifiState; }
    public boolean isCanUsePhoneMacAddress() { return canUsePhoneMacAddress; }
    public boolean isCanUseSsid() { return canUseSsid; }
    public boolean isCanListeningInstall() { return canListeningInstall; }
    public boolean isPersonalizedAdEnabled() { return personalizedAdEnabled; }
    public boolean isPersonalServerAd() { return personalServerAd; }
    public boolean isAdxServerAd() { return adxServerAd; }
    public AdapterLocation getLocation() { return location; }
    public TapAdCustomController getRawPrivacyController() { return rawPrivacyController; }
}
