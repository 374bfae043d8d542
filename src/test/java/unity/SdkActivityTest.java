/*
 * Exercises what Unity calls on SdkActivity; os.sdk.ad.med.a.a_2 here plays each ad at once and
 * logs under AdMediation, and ShadowVibrator records vibration.
 */
package unity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Vibrator;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowVibrator;

import java.util.Arrays;

public class SdkActivityTest extends AppTest {

    @Test
    public void splashFinishedSuppressesInterstitialsOnlyForOrganicWithoutSafeChannel() throws Exception {
        SdkActivity activity = Robolectric.setupActivity(SdkActivity.class);

        // Before any answer the player counts as organic without a safe channel, so interstitials
        // are switched on but suppressed.
        activity.splashFinished();
        attributionServer().onConversionDataSuccess(conversion("Non-organic", "applovin_int"));
        activity.splashFinished();

        // Setup logs init, resume and the resume's placement 2 interstitial. Each splashFinished
        // then logs the switch and a placement 0 interstitial, suppressed only before the network
        // answer.
        assertEquals(Arrays.asList("init true", "resume", "interstitial 2",
                "interstitial switch true suppressed true", "interstitial 0 suppressed",
                "interstitial switch true suppressed false", "interstitial 0"), logs("AdMediation"));
    }

    @Test
    public void interstitialPlacementTwoOnEveryResumeAndOnUnitysCall() {
        ActivityController<SdkActivity> controller = Robolectric.buildActivity(SdkActivity.class).setup();

        controller.get().showInterstitial();
        // With setup's resume and Unity's call this makes three placement 2 interstitials.
        controller.pause().resume();

        assertEquals(3, logs("AdMediation").stream().filter("interstitial 2"::equals).count());
    }

    @Test
    public void rewardedVideoCompletesAndACloseWithoutRewardFails() {
        SdkActivity activity = Robolectric.setupActivity(SdkActivity.class);

        activity.showRewardedVideo(3);
        assertEquals(Arrays.asList("ShowLoadingRewardVideoWindow()", "WatchRewardVideoComplete()",
                "HideLoadingRewardVideoWindow()"), unityMessages());
        // The video runs synchronously, so the loading window is already hidden when
        // showRewardedVideo returns.
        assertFalse(activity.isShowing());

        // A close with no reward since the last completion reports failure, the fourth Unity
        // message.
        activity.rewardVideoClose();
        assertEquals("WatchRewardVideoFail()", unityMessages().get(3));
    }

    @Test
    public void logEventReachesTheEventService() {
        Robolectric.setupActivity(SdkActivity.class).LogEvent("shop", "buy_rod");

        assertTrue(logs("EventService").contains("event shop buy_rod"));
    }

    @Test
    public void vibratorPlaysThePatternAndStops() {
        SdkActivity activity = Robolectric.setupActivity(SdkActivity.class);
        ShadowVibrator vibrator = shadowOf((Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE));

        activity.startVibrator(new long[]{0, 200, 100}, 1);
        assertArrayEquals(new long[]{0, 200, 100}, vibrator.getPattern());
        // Repeat index 1 loops from the pattern's second entry until stopVibrator cancels it.
        assertEquals(1, vibrator.getRepeat());
        assertTrue(vibrator.isVibrating());

        activity.stopVibrator();
        assertFalse(vibrator.isVibrating());
    }

    @Test
    public void versionInfoIsTheManifestsVersion() {
        assertEquals("1.0.0", Robolectric.setupActivity(SdkActivity.class).getVersionInfo());
    }
}
