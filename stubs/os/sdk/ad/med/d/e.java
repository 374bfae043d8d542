package os.sdk.ad.med.d;

import android.util.Log;

/**
 * Stand-in for the ad mediation layer's logger.
 */
public class e {
    public static void a(String tag, String msg) {
        Log.d(tag, msg);
    }
}
