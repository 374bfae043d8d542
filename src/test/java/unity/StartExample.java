/*
 * Asks the package manager for the launch intent and builds its activity step by step, so Unity's
 * calls can be made before and after the activity is started.
 */
package unity;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * Starts the app as Android would, with Robolectric as the host, plays Unity's part and prints
 * what Unity was told. Run by name (see README); it is not part of the default test run.
 */
@RunWith(RobolectricTestRunner.class)
public class StartExample {

    @Test
    public void start() throws Exception {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        // The launcher class must be an Activity, and the cast below assumes it is SdkActivity.
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        // Only create has run, so getVersionInfo is answered before start and resume.
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(launcher, launch).create();
        SdkActivity activity = (SdkActivity) controller.get();

        System.out.println("Unity asks getVersionInfo(): " + activity.getVersionInfo());
        controller.start().resume().visible();
        activity.showRewardedVideo(0);
        activity.LogEvent("example", "start");
        System.out.println("Unity asks getAF(): " + activity.getAF());

        System.out.println("Unity was told:");
        // Prints raw log lines, game object prefix included, unlike unityMessages.
        for (String message : AppTest.logs("Unity")) {
            System.out.println("  " + message);
        }
    }
}
