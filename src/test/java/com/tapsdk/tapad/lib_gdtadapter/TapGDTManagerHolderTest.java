/*
 * Tests TapGDTManagerHolder, which copies an AdapterInitConfig into the ad SDK's GlobalSetting and
 * starts GDTAdSdk. The tests check the privacy map, personalisation, sensor and shake flags, and
 * the channel. They also check refusal when a different app id was set earlier, and that
 * initSuccess is cleared when starting fails. setUp calls initWithoutStart(null, null) so each
 * test begins with no app id.
 */
package com.tapsdk.tapad.lib_gdtadapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.qq.e.comm.managers.GDTAdSdk;
import com.qq.e.comm.managers.setting.GlobalSetting;
import com.tapsdk.tapad.group.adapter.AdapterInitCallback;
import com.tapsdk.tapad.group.adapter.AdapterInitConfig;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class TapGDTManagerHolderTest {

    private final List<String> results = new ArrayList<>();
    private AdapterInitConfig config;

    @Before
    public void setUp() {
        GDTAdSdk.initWithoutStart(null, null);
        config = new AdapterInitConfig();
        config.mediaId = "1001";
        config.channel = 7;
    }

    private void initialize() {
        new TapGDTManagerHolder().initialize(RuntimeEnvironment.getApplication(), config, new AdapterInitCallback() {
            @Override public void onSuccess() { results.add("success"); }
            @Override public void onFailure(int code, String message) { results.add(code + " " + message); }
        });
    }

    @Test
    public void initializeAppliesSettingsAndStarts() {
        config.canUsePhoneState = true;
        config.canUseWifiState = true;
        initialize();
        assertEquals(List.of("success"), results);
        assertTrue(TapGDTManagerHolder.initSuccess.get());
        assertEquals("1001", GDTAdSdk.getAppId());
        assertEquals(7, GlobalSetting.channel);
        // With only phone state and Wi-Fi allowed, device_id, mipaddr and wipaddr are true, while
        // cell_id and android_id stay false.
        assertEquals(Map.of("cell_id", false, "device_id", true, "android_id", false,
                "mipaddr", true, "wipaddr", true), GlobalSetting.agreeReadPrivacyInfo);
    }

    @Test
    public void personalizedStateIsInverted() {
        config.personalizedAdEnabled = true;
        initialize();
        // The personalised flag is inverted: enabled gives state 0, and disabled, applied later
        // through updateGlobalSettings, gives 1.
        assertEquals(0, GlobalSetting.personalizedState);
        config.personalizedAdEnabled = false;
        new TapGDTManagerHolder().updateGlobalSettings(config, "ignored", "ignored");
        assertEquals(1, GlobalSetting.personalizedState);
    }

    @Test
    public void sensorFlagsNeedSensorAndShake() {
        config.canUseSensor = true;
        initialize();
        // Sensor permission alone leaves both sensor_ts and shakable at "0". Both flags switch to
        // "1" only once shake is also enabled.
        assertEquals(Map.of("sensor_ts", "0", "shakable", "0"), GlobalSetting.extraUserData);
        config.enableShake = true;
        // Puts the SDK back to the same unstarted state as setUp before initialising again.
        GDTAdSdk.initWithoutStart(null, null);
        initialize();
        assertEquals(Map.of("sensor_ts", "1", "shakable", "1"), GlobalSetting.extraUserData);
    }

    @Test
    public void differentEarlierAppIdIsRefusedBeforeAnySetting() {
        // An earlier app id "5555" is refused before anything is applied. The channel keeps its
        // value of -1, and the error names the old id.
        GDTAdSdk.initWithoutStart(null, "5555");
        GlobalSetting.setChannel(-1);
        initialize();
        assertEquals(List.of("-1 有历史非Dirichlet聚合优量汇appId，请迁移, 历史old app_id:5555"), results);
        assertEquals(-1, GlobalSetting.channel);

        // An empty earlier app id counts as none, so initialize succeeds.
        GDTAdSdk.initWithoutStart(null, "");
        initialize();
        assertEquals("success", results.get(1));
    }

    @Test
    public void startFailureClearsInitSuccess() {
        initialize();
        // An empty media id makes the start throw. The exception is reported as 9999 with its
        // text, and initSuccess, set by the first run, is cleared.
        config.mediaId = "";
        GDTAdSdk.initWithoutStart(null, null);
        initialize();
        assertTrue(results.get(1).startsWith("9999 java.lang.IllegalStateException: app id is empty"));
        assertFalse(TapGDTManagerHolder.initSuccess.get());
    }
}
