package os.sdk.ad.med.b;

import android.app.Application;
import android.util.Log;

/**
 * Stand-in for the event (analytics) service: each event is logged under the tag "EventService".
 */
public class a_2 {
    private static final String TAG = "EventService";
    private static final a_2 instance = new a_2();

    public static a_2 a() {
        return instance;
    }

    public void a(Application application) {
        Log.i(TAG, "start " + application.getPackageName());
    }

    public void a(String channel, String tag) {
        Log.i(TAG, "event " + channel + " " + tag);
    }
}
