/*
 * Tests TapCSJManagerHolder, which turns an AdapterInitConfig into a TTAdConfig and starts
 * TTAdSdk. The result is read back through TTAdSdk.getAdConfig. The tests cover how the
 * download-network bit mask is mapped, and how the custom controller answers from the config. They
 * also cover refusal when the SDK already holds a different app id. setUp re-initialises TTAdSdk
 * with an empty config so that no app id is left over from an earlier test.
 */
package com.tapsdk.tapad.lib_csjadapter;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.bytedance.sdk.openadsdk.LocationProvider;
import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTCustomController;
import com.bytedance.sdk.openadsdk.mediation.init.IMediationPrivacyConfig;
import com.tapsdk.tapad.group.adapter.AdapterInitCallback;
import com.tapsdk.tapad.group.adapter.AdapterInitConfig;
import com.tapsdk.tapad.group.adapter.AdapterLocation;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class TapCSJManagerHolderTest {

    private final List<String> results = new ArrayList<>();
    private AdapterInitConfig config;

    @Before
    public void setUp() {
        TTAdSdk.init(null, new TTAdConfig.Builder().build());
        config = new AdapterInitConfig();
        config.mediaId = "1001";
        config.mediaName = "demo";
        // The data JSON is passed through unchanged into the SDK config.
        config.data = "[{\"name\":\"personal_ads_type\",\"value\":\"1\"}]";
    }

    /**
     * Returns whatever config the SDK holds after the call. This is the new one on success, and
     * the earlier one when initialize refuses.
     */
    private TTAdConfig initialize() {
        new TapCSJManagerHolder().initialize(RuntimeEnvironment.getApplication(), config, new AdapterInitCallback() {
            @Override public void onSuccess() { results.add("success"); }
            @Override public void onFailure(int code, String message) { results.add(code + " " + message); }
        });
        return TTAdSdk.getAdConfig();
    }

    @Test
    public void initializeStartsTheSdkFromTheConfig() {
        TTAdConfig started = initialize();
        assertEquals(List.of("success"), results);
        // initSuccess is a static flag that the holder sets on success.
        assertTrue(TapCSJManagerHolder.initSuccess.get());
        assertEquals("1001", started.appId);
        assertEquals("demo", started.appName);
        assertEquals(config.data, started.data);

        config.data = "[]";
        // updateGlobalSettings pushes the new data string into the SDK's updated config.
        new TapCSJManagerHolder().updateGlobalSettings(config, "ignored", "ignored");
        assertEquals("[]", TTAdSdk.updatedConfig.data);
    }

    @Test
    public void networkMaskMapsInBitOrder() {
        // Bits map in order to network types: bit 0 to 1, bit 1 to 4, bit 2 to 2, bit 3 to 3, bit
        // 4 to 5, bit 5 to 6. So 0x3F gives {1,4,2,3,5,6} and 0b1100 gives {2,3}.
        config.directDownloadNetworkType = 0x3F;
        assertArrayEquals(new int[] {1, 4, 2, 3, 5, 6}, initialize().directDownloadNetworkType);
        config.directDownloadNetworkType = 0b1100;
        assertArrayEquals(new int[] {2, 3}, initialize().directDownloadNetworkType);
        // Bit 6 maps to nothing. Both 0x40 and 0 therefore give an empty result, which falls back
        // to {4}.
        config.directDownloadNetworkType = 0x40;
        assertArrayEquals(new int[] {4}, initialize().directDownloadNetworkType);
        config.directDownloadNetworkType = 0;
        assertArrayEquals(new int[] {4}, initialize().directDownloadNetworkType);
    }

    @Test
    public void controllerAnswersFollowTheConfig() {
        // A location is set, but with coarse Wi-Fi location not allowed, getTTLocation returns
        // null.
        config.location = new AdapterLocation(31.2, 121.5);
        TTCustomController controller = initialize().customController;
        assertFalse(controller.isCanUseLocation());
        assertFalse(controller.isCanUseWifiState());
        assertEquals("", controller.getMacAddress());
        assertNull(controller.getTTLocation());
        assertEquals("0", controller.userPrivacyConfig().get("motion_info"));
        IMediationPrivacyConfig privacy = controller.getMediationPrivacyConfig();
        assertTrue(privacy.isLimitPersonalAds());
        assertFalse(privacy.isProgrammaticRecommend());
        assertTrue(privacy.getCustomDevImeis().isEmpty());

        // The config is changed after initialize, and the same controller and privacy objects now
        // answer differently. They read the config at call time rather than taking a copy.
        config.canUseCoarseWifiLocation = true;
        config.canUseSensor = true;
        config.personalizedAdEnabled = true;
        config.imei = "860000000000001";
        assertTrue(controller.isCanUseLocation());
        assertTrue(controller.isCanUseWifiState());
        LocationProvider location = controller.getTTLocation();
        assertEquals(31.2, location.getLatitude(), 0);
        assertEquals(121.5, location.getLongitude(), 0);
        Map<String, Object> userPrivacy = controller.userPrivacyConfig();
        assertEquals("1", userPrivacy.get("motion_info"));
        // mcod stays "0" even with these flags on.
        assertEquals("0", userPrivacy.get("mcod"));
        assertFalse(privacy.isLimitPersonalAds());
        assertTrue(privacy.isProgrammaticRecommend());
        assertEquals(List.of("860000000000001"), privacy.getCustomDevImeis());
    }

    @Test
    public void differentEarlierAppIdIsRefusedBeforeTheSdkIsTouched() {
        // The SDK already holds app id "5555". initialize returns that same config object
        // unchanged and fails with -1, naming the old id.
        TTAdConfig earlier = new TTAdConfig.Builder().appId("5555").build();
        TTAdSdk.init(null, earlier);
        assertSame(earlier, initialize());
        assertEquals(List.of("-1 有历史非Dirichlet聚合穿山甲appId，请迁移, 历史old app_id:5555"), results);

        // An empty earlier app id is not treated as a conflict, so initialize succeeds.
        TTAdSdk.init(null, new TTAdConfig.Builder().appId("").build());
        initialize();
        assertEquals("success", results.get(1));
    }
}
