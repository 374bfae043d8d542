/*
 * Hosts the Unity player and relays callbacks from the imported os.sdk.ad.med interfaces to the
 * Unity object "CrossAndroidObject" through UnitySendMessage. It passes lifecycle events and ad
 * requests on to the imported os.sdk.ad.med classes, and it shows a splash through SplashMgr.
 * Public methods expose ad, vibration and attribution queries. The static activity field lets
 * UnityApplication's attribution listener reach the current activity.
 */
package unity;

import android.content.Context;
import android.os.Bundle;
import android.os.Vibrator;

import androidx.annotation.Nullable;

import com.unity3d.player.UnityPlayer;

import os.sdk.ad.med.c.a_2;
import os.sdk.ad.med.c.b_2;
import os.sdk.ad.med.c.c_2;
import os.sdk.ad.med.d.e;

import view.SplashCircleView;
import view.SplashMgr;

public class SdkActivity extends UnityPlayerActivity implements b_2, a_2, c_2 {

    private static final String TAG = "SdkActivity";

    /**
     * Set in onCreate; UnityApplication's listener checks it for null, so a channel result that
     * arrives earlier is only logged and never sent to Unity.
     */
    public static SdkActivity activity;

    private String unityObjectName = "CrossAndroidObject";

    /**
     * True between showLoadingRewardVideoWindow and hideLoadingRewardVideoWindow; isShowing
     * returns it, and a reward hides the window only while it is set.
     */
    private boolean isWaitingShow = false;

    /**
     * Set when a reward is granted and cleared by the next close, so a close after a reward sends
     * no failure message.
     */
    private boolean isReward = false;

    private Vibrator vibrator;

    /**
     * Guards the one-time Vibrator lookup; it starts false, so unboxing it is never null.
     */
    private Boolean initedVibrator = false;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        os.sdk.ad.med.d.b_2.a(this);
        SplashMgr.show();
        os.sdk.ad.med.a.a_2.a(this).a(true);
    }

    @Override
    protected void onResume() {
        super.onResume();
        os.sdk.ad.med.a.a_2.a(this).b();
        // Every resume requests an interstitial with the same id that showInterstitial uses.
        showInterstitialAd(2);
    }

    @Override
    protected void onPause() {
        super.onPause();
        os.sdk.ad.med.a.a_2.a(this).b(this);
    }

    private void showSplash() {
        SplashMgr.show();
    }

    public String getVersionInfo() {
        SplashCircleView.onUnityInited();
        return os.sdk.ad.med.d.b_2.c() ;
    }

    public void splashFinished() {
        // Refreshes the interstitial settings from attribution before requesting id 0.
        UnityApplication.unityApplication.SetShowInterstitial();
        showInterstitialAd(0);
    }

    public void showInterstitial() {
        showInterstitialAd(2);
    }

    public void showInterstitialAd(int id) {
        os.sdk.ad.med.a.a_2.a(this).a(id);
    }

    @Override
    public void onInterstitialAdStarted() {

    }

    @Override
    public void onInterstitialAdClosed() {

    }

    public void showRewardedVideo(int adid) {
        e.a(TAG, "showRewardedVideo----->");
        os.sdk.ad.med.a.a_2.a(this).b(adid);
    }

    @Override
    public void rewardVideoReward() {
        e.a(TAG, "rewardVideoReward----->");
        UnityPlayer.UnitySendMessage(unityObjectName, "WatchRewardVideoComplete", "");
        isReward = true;
        if (isWaitingShow) {
            hideLoadingRewardVideoWindow();
        }
    }

    @Override
    public void rewardVideoClose() {
        // Close without a reward sends WatchRewardVideoFail; close after a reward only resets the
        // flag.
        if (!isReward) {
            e.a(TAG, "rewardVideoClose----->");
            UnityPlayer.UnitySendMessage(unityObjectName, "WatchRewardVideoFail", "");
        } else {
            isReward = false;
        }
    }

    @Override
    public void showLoadingRewardVideoWindow() {
        e.a(TAG, "showLoadingRewardVideoWindow----->");
        isWaitingShow = true;
        UnityPlayer.UnitySendMessage(unityObjectName, "ShowLoadingRewardVideoWindow", "");
    }

    @Override
    public void hideLoadingRewardVideoWindow() {
        e.a(TAG, "hideLoadingRewardVideoWindow----->");
        isWaitingShow = false;
        UnityPlayer.UnitySendMessage(unityObjectName, "HideLoadingRewardVideoWindow", "");
    }

    @Override
    public boolean isShowing() {
        e.a(TAG, "isShowing----->");
        return isWaitingShow;
    }

    public void LogEvent(String channel, String tag) {
        os.sdk.ad.med.b.a_2.a().a(channel, tag);
    }

    private void checkVibrator() {
        if (!initedVibrator) {
            vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
            initedVibrator = true;
        }
    }

    /**
     * Passes straight to Vibrator.vibrate(long[], int), where a repeat of -1 plays the pattern
     * once and any other value is the index to loop from.
     */
    public void startVibrator(long[] pattern, int repeat) {
        checkVibrator();
        vibrator.vibrate(pattern, repeat);
    }

    public void stopVibrator() {
        checkVibrator();
        vibrator.cancel();
    }

    public void onAppsFlyerReturnStatus(int status) {
        os.sdk.keepactive.c.c_2.a(TAG, "SetAF Function Start And Value == " + ((status == 1) ? "NoOrganic" : "Organic"));
        // The status reaches Unity as a decimal string, e.g. 1 becomes "1".
        UnityPlayer.UnitySendMessage(unityObjectName, "OnAppsFlyerReturnStatus", status + "");
    }

    public String getAF() {
        // Returns "1" or "0"; isSafeChannel yields false until a conversion success has been
        // recorded.
        int safeChannel = UnityApplication.unityApplication.isSafeChannel() ? 1 : 0;
        os.sdk.keepactive.c.c_2.a(TAG, "getAF === " + safeChannel);
        return safeChannel + "";
    }
}
