/*
 * Checks, under Robolectric, that TapIQYManagerHolder.initialize builds the QySdk config from an
 * AdapterInitConfig and passes the SDK's answer on to the adapter callback. Each outcome is stored
 * as a string in results, so assertions can compare both order and content. The first test reuses
 * one config and empties its media id for a second call to reach the failure path. The second test
 * checks that the privacy switches read the adapter config live.
 */
package com.tapsdk.tapad.lib_iqyadapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.norvabex.sspsdk.QyCustomMade;
import com.norvabex.sspsdk.QySdk;
import com.tapsdk.tapad.group.adapter.AdapterInitCallback;
import com.tapsdk.tapad.group.adapter.AdapterInitConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TapIQYManagerHolderTest {

    /**
     * Results accumulate across calls within one test, which is why the second call's outcome is
     * read at index 1.
     */
    private final List<String> results = new ArrayList<>();

    /**
     * Each call uses a new holder, but initSuccess is read through the class, so that flag is
     * shared by every holder.
     */
    private void initialize(AdapterInitConfig config) {
        new TapIQYManagerHolder().initialize(RuntimeEnvironment.getApplication(), config, new AdapterInitCallback() {
            @Override public void onSuccess() { results.add("success"); }
            // Failures are flattened to "code message". With the QySdk stub, an empty app id gives
            // "1001 app id is empty".
            @Override public void onFailure(int code, String message) { results.add(code + " " + message); }
        });
    }

    @Test
    public void initializeHandsTheSdkTheConfigAndReportsItsResult() {
        AdapterInitConfig config = new AdapterInitConfig();
        config.mediaId = "1001";
        config.oaid = "oaid-1";
        initialize(config);
        assertEquals(List.of("success"), results);
        assertTrue(TapIQYManagerHolder.initSuccess.get());
        // QySdk.config is whatever the holder last passed to QySdk.init. These lines show the
        // media id is used as the app id, HTTPS is forced on, and the OAID comes from the adapter
        // config.
        assertEquals("1001", QySdk.config.appId);
        assertTrue(QySdk.config.forceRequestHttps);
        assertEquals("oaid-1", QySdk.config.qyCustomMade.getOaid());

        // The same config object is reused with an empty media id. The stub QySdk fails on an
        // empty app id, so this call adds the second entry.
        config.mediaId = "";
        initialize(config);
        assertEquals(QySdk.ERROR_INVALID_APP_ID + " app id is empty", results.get(1));
        // The flag goes back to false after the failed call, so the earlier success does not
        // stick.
        assertFalse(TapIQYManagerHolder.initSuccess.get());
    }

    @Test
    public void switchesUseOppositeEncodings() {
        AdapterInitConfig config = new AdapterInitConfig();
        config.mediaId = "1001";
        initialize(config);
        QyCustomMade custom = QySdk.config.qyCustomMade;
        assertEquals("1", custom.getPersonalAdSwitch());
        assertEquals("0", custom.getAdxAdSwitch());
        // The config is changed after initialize, and the custom object's answers change with it,
        // so it reads the config when asked. The two switches are encoded in opposite ways:
        // personal gives "1" for false and "0" for true, while adx gives "0" for false and "1" for
        // true.
        config.personalServerAd = true;
        config.adxServerAd = true;
        assertEquals("0", custom.getPersonalAdSwitch());
        assertEquals("1", custom.getAdxAdSwitch());
    }
}
