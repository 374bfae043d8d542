/*
 * Drives the conversion listener AppsFlyerProxy registered with the SDK directly. Organic is
 * status 0, and a network's non-organic answer is a cached safe channel reported as 1. Facebook,
 * by media source or is_fb, is never safe or cached, and a cached answer is replayed next launch.
 */
package unity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import os.sdk.usersource.usersourcesdk.AppsFlyer.AppsFlyerProxy;
import os.sdk.usersource.usersourcesdk.lintener.AppsFlyerReturnListener;

public class AttributionTest extends AppTest {

    /**
     * Same file name and mode as the code under test uses, so this reads the very preferences it
     * writes.
     */
    private static SharedPreferences cache() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("af_sp", Context.MODE_PRIVATE);
    }

    @Test
    public void organicIsStoredTrackedAndToldToUnityAsZero() throws Exception {
        SdkActivity activity = Robolectric.setupActivity(SdkActivity.class);
        assertEquals("0", activity.getAF());

        attributionServer().onConversionDataSuccess(conversion("Organic", null));

        assertTrue(cache().getBoolean("sp_Is_AppsFlyerReturn", false));
        assertTrue(unityMessages().contains("OnAppsFlyerReturnStatus(0)"));
        assertTracked("fishingfantasy_af_succ");
        assertEquals("0", activity.getAF());
    }

    @Test
    public void nonOrganicFromAnAdNetworkIsCachedAsSafeChannelAndToldToUnityAsOne() throws Exception {
        SdkActivity activity = Robolectric.setupActivity(SdkActivity.class);

        attributionServer().onConversionDataSuccess(conversion("Non-organic", "ironSource_int"));

        // A safe-channel answer stores af_status as int 1; the read's default of 0 means an unset
        // key counts as not safe.
        assertEquals(1, cache().getInt("af_status", 0));
        // The whole conversion map is stored as JSON text, so only the presence of this pair is
        // checked.
        assertTrue(cache().getString("BuyChannelMap", "").contains("\"media_source\":\"ironSource_int\""));
        assertTrue(cache().getBoolean("sp_is_safechannel", false));
        assertTracked("fishingfantasy_af_safe_channel");
        assertTrue(unityMessages().contains("OnAppsFlyerReturnStatus(1)"));
        assertEquals("1", activity.getAF());
    }

    @Test
    public void facebookIsNeverASafeChannelNorCached() throws Exception {
        SdkActivity activity = Robolectric.setupActivity(SdkActivity.class);

        attributionServer().onConversionDataSuccess(conversion("Non-organic", "Facebook Ads"));

        assertTrue(unityMessages().contains("OnAppsFlyerReturnStatus(0)"));
        assertEquals(0, cache().getInt("af_status", 0));
        assertEquals("0", activity.getAF());
    }

    @Test
    public void failureIsTrackedAndToldToTheListenerWithItsMessage() throws Exception {
        // No activity is set up, so failure reaches the tracker and listener without SdkActivity.
        attributionServer().onConversionDataFail("timeout");

        assertTracked("fishingfantasy_af_fail");
        // The whole log line is compared, leading space included, so rewording it breaks the test.
        assertTrue(logs("AFApplication").contains(" onAppsFlyerReturnFailure error getting conversion data: timeout"));
    }

    @Test
    public void nextLaunchReportsTheCacheDuringPreInitAndLaterResultsNoMore() throws Exception {
        attributionServer().onConversionDataSuccess(conversion("Non-organic", "unityads"));
        // Running the teardown mid-test drops every singleton as a restart would, while the
        // preferences written above remain.
        newProcess();
        // Leaves only the second launch's logs for the checks below.
        ShadowLog.clear();

        // Re-running onCreate builds a new proxy, whose preInit reports the cached answer to the
        // application's listener.
        RuntimeEnvironment.getApplication().onCreate();

        assertTrue(logs("AFApplication").contains("onAppsFlyerReturnSuccess media_source = unityads"));
        Robolectric.setupActivity(SdkActivity.class);
        attributionServer().onConversionDataSuccess(conversion("Organic", null));
        assertTracked("fishingfantasy_af_succ");
        // In this launch no status reaches Unity, from the cache or from the later answer, though
        // that answer is still tracked.
        assertFalse(unityMessages().toString().contains("OnAppsFlyerReturnStatus"));
    }

    /** The module's rules, seen by a listener of its own. */
    @Test
    public void facebookWinsOverANetworkNameAndAnAdsetIsReported() throws Exception {
        final List<String> told = new ArrayList<>();
        AppsFlyerReturnListener listener = new AppsFlyerReturnListener() {
            public void onAppsFlyerReturnSuccess(Map<String, Object> conversionData) {
                told.add("success");
            }

            public void onAppsFlyerReturnFailure(String errorMessage) {
                told.add("failure " + errorMessage);
            }

            public void onAppsFlyerReturnChannel(boolean isOrganic, boolean isSafeChannel) {
                told.add("channel " + isOrganic + " " + isSafeChannel);
            }

            public void onAppsFlyerReturnIsBuyFb(boolean isBuyFb) {
                told.add("fb " + isBuyFb);
            }

            public void onAppsFlyerReturnAdSet(String adset) {
                told.add("adset " + adset);
            }

            public void onAppsFlayerIsOrganicIsSafeChannel(boolean isAppsFlyerReturn, boolean isOrganic, boolean isSafeChannel) {
            }
        };
        // A listener of the test's own, passed through preInit, records each callback in order.
        AppsFlyerProxy.getsInstance().preInit(RuntimeEnvironment.getApplication(), "key", "game", false, listener);
        Map<String, Object> data = conversion("Non-organic", "unityads");
        // is_fb arrives as the string "true" and has to outweigh the network name in media_source.
        data.put("is_fb", "true");
        data.put("adset", "spring");

        attributionServer().onConversionDataSuccess(data);

        // Order is fixed: adset, then channel (non-organic, not safe), then success, then the
        // is_fb result.
        assertEquals("[adset spring, channel false false, success, fb true]", told.toString());
        assertEquals(0, cache().getInt("af_status", 0));
        assertFalse(cache().getBoolean("sp_is_safechannel", false));
    }
}
