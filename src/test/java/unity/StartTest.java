/*
 * Checks what application start sets up before any activity exists. It then checks that
 * SdkActivity nests the splash inside the Unity view and starts ad mediation with debug on.
 */
package unity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;

import com.appsflyer.AppsFlyerProperties;
import com.fishteam.fishingfantasy.gift.gp.R;
import com.unity3d.player.UnityPlayer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class StartTest extends AppTest {

    @Test
    public void applicationStartsAttributionAndEventsThenActivityShowsUnityUnderSplash() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof UnityApplication);
        // Reading the key back from the SDK's global properties shows init ran with it.
        assertEquals("YOUR_APPSFLYER_DEV_KEY", AppsFlyerProperties.getInstance().getString(AppsFlyerProperties.AF_KEY));
        assertTrue(logs("EventService").contains("start com.fishteam.fishingfantasy.gift.gp"));

        SdkActivity activity = Robolectric.setupActivity(SdkActivity.class);
        ViewGroup unityView = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        assertTrue(unityView instanceof UnityPlayer);
        View splash = (View) activity.findViewById(R.id.splash_view).getParent();
        // The splash container sits inside the UnityPlayer itself, not beside it in the content
        // frame.
        assertSame(unityView, splash.getParent());
        assertEquals(View.VISIBLE, splash.getVisibility());
        assertTrue(logs("AdMediation").contains("init true"));
    }
}
