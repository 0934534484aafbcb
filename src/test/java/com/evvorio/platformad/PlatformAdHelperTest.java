/*
 * Drives the singleton PlatformAdHelper against the Mimo classes and collects each result its
 * callback receives. A show before initAdSdk reports the failure code "2", because RewardVideoAd
 * refuses to load while MimoSdk is uninitialised. After init each show reports "1" for a reward,
 * and since one play consumes a loaded ad, two shows need two loads. The second test checks the
 * key tables: placement and scenario keys are looked up separately and unknown keys give null.
 */
package com.evvorio.platformad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The ad plug-in as the SDK, its host, calls it; each test class runs in a JVM of its own. */
@RunWith(RobolectricTestRunner.class)
public class PlatformAdHelperTest {

    @Test
    public void rewardedAdFailsBeforeInitThenLoadsAnewForEachAd() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        PlatformAdHelper ads = PlatformAdHelper.getInstance();
        final List<String> results = new ArrayList<>();
        PlatformAdHelper.PlatfomAdHelperCallBack callBack = new PlatformAdHelper.PlatfomAdHelperCallBack() {
            @Override
            public void callBack(String result) {
                results.add(result);
            }
        };
        Map<String, String> map = new HashMap<>();
        map.put("placementId", "100184_20230912_001");

        // Depends on MimoSdk's static flag still being false, which holds because nothing in this
        // class's JVM has called initAdSdk yet.
        ads.showAd(host, map, callBack);
        assertEquals(Arrays.asList("2"), results);

        ads.initAdSdk(host, "", "", "", "");
        ads.showAd(host, map, callBack);
        ads.showAd(host, map, callBack);
        assertEquals(Arrays.asList("2", "1", "1"), results);
        long loads = ShadowLog.getLogsForTag("ad_info").stream().filter(l -> l.msg.equals("onAdLoadSuccess")).count();
        assertEquals(2, loads);
    }

    @Test
    public void placementAndScenarioIdsOnlyForRegisteredKeys() {
        PlatformAdHelper ads = PlatformAdHelper.getInstance();
        assertEquals("b351c9a3b23db0125c37af120956445d", ads.getPlacementId("100184_20230912_021"));
        assertEquals("b351c9a3b23db0125c37af120956445d", ads.getScenarioId("100184_09122023_006"));
        assertNull(ads.getPlacementId("100184_20230912_022"));
        assertNull(ads.getScenarioId("100184_20230912_001"));
    }
}
