package os.sdk.ad.med.a;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import os.sdk.ad.med.c.b_2;
import os.sdk.ad.med.c.c_2;

/**
 * Stand-in for the ad mediation layer. No ad network can be reached here, so each ad is a blank
 * one played at once on the Activity that os.sdk.ad.med.d.b_2 keeps. Every call is logged under
 * the tag "AdMediation".
 */
public class a_2 {
    private static final String TAG = "AdMediation";
    private static a_2 instance;
    private boolean notShowInterstitial;

    public static a_2 a(Context context) {
        if (instance == null) {
            instance = new a_2();
        }
        return instance;
    }

    public void a(boolean debug) {
        Log.i(TAG, "init " + debug);
    }

    public void a(boolean show, boolean notShowInterstitial) {
        this.notShowInterstitial = notShowInterstitial;
        Log.i(TAG, "interstitial switch " + show + " suppressed " + notShowInterstitial);
    }

    public void b() {
        Log.i(TAG, "resume");
    }

    public void b(Activity activity) {
        Log.i(TAG, "pause");
    }

    /** Shows an interstitial: started, then closed, unless interstitials are suppressed. */
    public void a(int placement) {
        Log.i(TAG, "interstitial " + placement + (notShowInterstitial ? " suppressed" : ""));
        if (!notShowInterstitial) {
            os.sdk.ad.med.c.a_2 listener = (os.sdk.ad.med.c.a_2) os.sdk.ad.med.d.b_2.b();
            listener.onInterstitialAdStarted();
            listener.onInterstitialAdClosed();
        }
    }

    /** Shows a rewarded video: the loading window, then the reward, then the close. */
    public void b(int placement) {
        Log.i(TAG, "rewarded video " + placement);
        Activity activity = os.sdk.ad.med.d.b_2.b();
        ((c_2) activity).showLoadingRewardVideoWindow();
        ((b_2) activity).rewardVideoReward();
        ((b_2) activity).rewardVideoClose();
    }
}
