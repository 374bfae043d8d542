package os.sdk.ad.med.c;

/**
 * Stand-in for the ad mediation layer's interstitial callbacks.
 */
public interface a_2 {
    void onInterstitialAdStarted();

    void onInterstitialAdClosed();
}
