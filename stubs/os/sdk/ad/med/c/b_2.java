package os.sdk.ad.med.c;

/**
 * Stand-in for the ad mediation layer's rewarded video callbacks.
 */
public interface b_2 {
    void rewardVideoReward();

    void rewardVideoClose();
}
