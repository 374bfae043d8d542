/*
 * AppsFlyerProxy calls these with each attribution answer; AttributionTest shows one successful
 * answer arriving as adset, then channel, then success, then the is_fb result.
 */
package os.sdk.usersource.usersourcesdk.lintener;

import java.util.Map;

/**
 * 归因结果回调,由AppsFlyerProxy通知接入方
 */
public interface AppsFlyerReturnListener {

    void onAppsFlyerReturnSuccess(Map<String, Object> conversionData);

    void onAppsFlyerReturnFailure(String errorMessage);

    void onAppsFlyerReturnChannel(boolean isOrganic, boolean isSafeChannel);

    void onAppsFlyerReturnIsBuyFb(boolean isBuyFb);

    void onAppsFlyerReturnAdSet(String adset);

    void onAppsFlayerIsOrganicIsSafeChannel(boolean isAppsFlyerReturn, boolean isOrganic, boolean isSafeChannel);
}
