/*
 * Covers both splashes. The circle hides once, after its animation has ended and Unity has called
 * in, in either order. The progress bar fills while waiting and hides after the splash ad is
 * ready.
 */
package view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ProgressBar;

import com.fishteam.fishingfantasy.gift.gp.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import unity.AppTest;
import unity.SdkActivity;

public class SplashTest extends AppTest {

    /**
     * Counts placement 0 interstitials, suppressed or not, as each splash hide asks for one.
     */
    private static long interstitialsAtZero() {
        return logs("AdMediation").stream().filter(message -> message.startsWith("interstitial 0")).count();
    }

    @Test
    public void circleHidesOnceWhenUnityBecomesReadyAfterTheAnimationEnded() throws InterruptedException {
        SdkActivity activity = Robolectric.setupActivity(SdkActivity.class);
        View splash = (View) activity.findViewById(R.id.splash_view).getParent();
        assertEquals(View.VISIBLE, splash.getVisibility());

        // The animation ended during setup; Unity asks from its own thread afterwards
        Thread unity = new Thread(activity::getVersionInfo);
        unity.start();
        unity.join();
        // Unity's call marks it ready; the hide then runs on the main looper, which waitFor idles
        // until the splash is gone.
        waitFor("splash hidden", () -> splash.getVisibility() == View.GONE);

        // A second hide once the splash is gone must not ask for another interstitial.
        SplashMgr.hide();
        assertEquals(1, interstitialsAtZero());
    }

    @Test
    public void circleHidesWhenTheAnimationEndsIfUnityIsAlreadyReady() {
        ActivityController<SdkActivity> controller = Robolectric.buildActivity(SdkActivity.class).create();
        View splash = (View) controller.get().findViewById(R.id.splash_view).getParent();
        // Unity is ready before the animation plays, so hiding waits until it ends during start,
        // resume and visible.
        controller.get().getVersionInfo();
        assertEquals(View.VISIBLE, splash.getVisibility());

        controller.start().resume().visible();

        assertEquals(View.GONE, splash.getVisibility());
        assertEquals(1, interstitialsAtZero());
    }

    @Test
    public void progressBarFillsThenHides() throws InterruptedException {
        SdkActivity activity = Robolectric.setupActivity(SdkActivity.class);

        SplashProgressBarView.show();
        View splash = (View) activity.findViewById(R.id.img_splash_bg).getParent();
        ProgressBar bar = activity.findViewById(R.id.splash_bar);
        waitFor("bar filling", () -> bar.getProgress() >= 3);
        assertEquals(View.VISIBLE, splash.getVisibility());
        // Setting the flag lets the bar finish; by hiding time it has reached at least 90.
        SplashProgressBarView.splashAdInited = true;
        waitFor("splash hidden", () -> splash.getVisibility() == View.GONE);
        assertTrue(bar.getProgress() >= 90);
    }
}
