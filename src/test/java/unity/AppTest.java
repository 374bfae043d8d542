/*
 * Shared base for the Robolectric tests. Before each test the AppsFlyer SDK logs verbosely.
 * Helpers build a server answer, fetch the conversion listener AppsFlyerProxy holds, read
 * ShadowLog entries by tag and poll the main looper until work from other threads lands.
 */
package unity;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.appsflyer.AFLogger;
import com.appsflyer.AppsFlyerConversionListener;
import com.appsflyer.AppsFlyerLib;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import os.sdk.usersource.usersourcesdk.AppsFlyer.AppsFlyerProxy;
import os.sdk.usersource.usersourcesdk.utils.SharePreferencesProxy;
import view.SplashCircleView;
import view.SplashProgressBarView;

/**
 * Robolectric starts UnityApplication from the manifest before each test. The code keeps
 * process-wide singletons, so after each test they are cleared, as a new process would have them.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    @Before
    public void logTrackedEvents() {
        // The SDK names each event it tracks in its own log only at verbose level
        AppsFlyerLib.getInstance().setLogLevel(AFLogger.LogLevel.VERBOSE);
    }

    /**
     * Each name must match a declared static field, or teardown fails; AttributionTest also calls
     * this mid-test to act out a restart.
     */
    @After
    public void newProcess() throws Exception {
        SdkActivity.activity = null;
        setStatic(AppsFlyerProxy.class, "sInstance", null);
        setStatic(SharePreferencesProxy.class, "sharedPreferences", null);
        // Dropping the ad mediation singleton also drops its interstitial-suppressed flag, which
        // lives on the instance.
        setStatic(os.sdk.ad.med.a.a_2.class, "instance", null);
        for (String flag : new String[]{"unityInited", "requestHide", "hidesplashed"}) {
            setStatic(SplashCircleView.class, flag, false);
        }
        setStatic(SplashProgressBarView.class, "hidesplashed", false);
        setStatic(SplashProgressBarView.class, "progress", 0);
        SplashProgressBarView.splashAdInited = false;
    }

    /**
     * Static fields take a null receiver; Boolean and Integer values are unboxed into the
     * primitive flags and counter.
     */
    static void setStatic(Class<?> owner, String name, Object value) throws Exception {
        Field field = owner.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }

    /** Conversion data as the attribution server answers it. */
    protected static Map<String, Object> conversion(String status, String mediaSource) {
        Map<String, Object> data = new HashMap<>();
        data.put("af_status", status);
        // A null media source leaves the key out rather than mapping it to null, as the organic
        // answers in these tests use it.
        if (mediaSource != null) {
            data.put("media_source", mediaSource);
        }
        return data;
    }

    /** The listener that AppsFlyerProxy registered with the SDK, which the SDK calls with its server's answer. */
    protected static AppsFlyerConversionListener attributionServer() throws Exception {
        Field field = AppsFlyerProxy.class.getDeclaredField("conversionDataListener");
        field.setAccessible(true);
        // Reads whichever instance getsInstance returns now, so after a reset it sees the new
        // instance's listener.
        return (AppsFlyerConversionListener) field.get(AppsFlyerProxy.getsInstance());
    }

    protected static List<String> logs(String tag) {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            messages.add(item.msg);
        }
        return messages;
    }

    /** What Unity was told, as "method(arg)". */
    protected static List<String> unityMessages() {
        List<String> messages = new ArrayList<>();
        for (String message : logs("Unity")) {
            // Each Unity log line starts with the CrossAndroidObject. game object, so cutting it
            // turns "CrossAndroidObject.OnAppsFlyerReturnStatus(1)" into
            // "OnAppsFlyerReturnStatus(1)".
            messages.add(message.substring("CrossAndroidObject.".length()));
        }
        return messages;
    }

    /** Waits for the SDK's worker threads to log that they track this event. */
    protected static void assertTracked(String eventName) throws InterruptedException {
        // Matching on the message end ignores any prefix the SDK writes; the tag must equal the
        // SDK's own exactly.
        waitFor(eventName + " tracked", () -> logs("AppsFlyer_5.4.3").stream()
                .anyMatch(message -> message.endsWith("sendTrackingWithEvent: " + eventName)));
    }

    /** Runs what other threads post to the main looper until the condition holds. */
    protected static void waitFor(String what, BooleanSupplier condition) throws InterruptedException {
        // Polls every 20 ms for up to 10 seconds; a condition already true returns at once without
        // idling the looper.
        long deadline = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            assertTrue(what, System.currentTimeMillis() < deadline);
            Thread.sleep(20);
            // Runs what worker threads posted to the main looper, so their UI changes land before
            // the next check.
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
