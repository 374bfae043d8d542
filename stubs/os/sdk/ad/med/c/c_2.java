package os.sdk.ad.med.c;

/**
 * Stand-in for the ad mediation layer's loading-window callbacks.
 */
public interface c_2 {
    void showLoadingRewardVideoWindow();

    void hideLoadingRewardVideoWindow();

    boolean isShowing();
}
