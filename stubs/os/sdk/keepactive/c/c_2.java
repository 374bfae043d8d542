package os.sdk.keepactive.c;

import android.util.Log;

/**
 * Stand-in for the keep-alive module's logger.
 */
public class c_2 {
    public static void a(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void b(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }
}
