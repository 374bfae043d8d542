package os.sdk.ad.med.d;

import android.app.Activity;
import android.content.pm.PackageManager;

/**
 * Stand-in for the ad mediation layer's helper: keeps the current Activity, looks up the app's
 * resources by name and gives the app's version.
 */
public class b_2 {
    private static Activity activity;

    public static void a(Activity current) {
        activity = current;
    }

    public static Activity b() {
        return activity;
    }

    /** The id of the layout of that name. */
    public static int a(String name) {
        return id(name, "layout");
    }

    /** The id of the animator of that name. */
    public static int b(String name) {
        return id(name, "animator");
    }

    /** The id of the view id of that name. */
    public static int c(String name) {
        return id(name, "id");
    }

    /** The app's version name. */
    public static String c() {
        try {
            return activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException ex) {
            return "";
        }
    }

    private static int id(String name, String type) {
        return activity.getResources().getIdentifier(name, type, activity.getPackageName());
    }
}
