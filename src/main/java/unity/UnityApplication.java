/*
 * Starts AppsFlyerProxy when the process starts and keeps the attribution flags that the activity
 * asks for. Its listener logs results and forwards the safe-channel verdict to SdkActivity when
 * one exists. It also copies the flags reported by appsFlayerIsOrganicIsSafeChannel into fields.
 * isSafeChannel and SetShowInterstitial query the proxy again on every call, so their values come
 * from persisted preferences.
 */
package unity;

import _u6e1u6e8u6e5u6e6u6e4u6e1u6e8u6e5u6e6u6e5u6e1u6e8u6e5u6e6u6e6u6e1u6e8u6e5u6e6u6e7u6e1u6e8u6e5u6e6u6e8._u6dfu6dfu6dfu6dfu6dfu6dfu6dfu6dfu6dfu6e0u6dfu6dfu6dfu6dfu6e1u6dfu6dfu6dfu6dfu6e2u6dfu6dfu6dfu6dfu6e3;

import android.app.Application;
import android.util.Log;

import java.util.Map;

import os.sdk.ad.med.b.a_2;
import os.sdk.keepactive.c.c_2;
import os.sdk.usersource.usersourcesdk.AppsFlyer.AppsFlyerProxy;
import os.sdk.usersource.usersourcesdk.lintener.AppsFlyerReturnListener;
import os.sdk.usersource.usersourcesdk.params.AppsFlayerQueryParam;

public class UnityApplication extends Application {

    // 游戏名称
    public static final String GameName = "fishingfantasy";

    // 单例
    public static UnityApplication unityApplication;
    private AppsFlyerReturnListener appsFlyerReturnListener;
    /**
     * 为false时尚未获取到归因结果
     * 为true时归因信息获取成功
     */
    public boolean isDelayAF = false;

    /**
     * true为自然量
     * false为非自然量
     */
    private boolean organic = true;

    /**
     * true为探针渠道
     * false为非探针渠道
     */
    private boolean safeChannel = false;
    String AF_DEV_KEY = "YOUR_APPSFLYER_DEV_KEY"; //AppsFlyer   Dev_Key

    static {
        // Runs once when the class loads, before onCreate.
        _u6dfu6dfu6dfu6dfu6dfu6dfu6dfu6dfu6dfu6e0u6dfu6dfu6dfu6dfu6e1u6dfu6dfu6dfu6dfu6e2u6dfu6dfu6dfu6dfu6e3.a();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        unityApplication = this;
        appsFlyerReturnListener = new AppsFlyerReturnListener() {
            @Override
            public void onAppsFlyerReturnSuccess(Map<String, Object> conversionData) {
                for (String attrName : conversionData.keySet()) {
                    c_2.a(TAG, "onAppsFlyerReturnSuccess " + attrName + " = " + conversionData.get(attrName));
                }
            }

            @Override
            public void onAppsFlyerReturnFailure(String errorMessage) {
                c_2.a(TAG, " onAppsFlyerReturnFailure error getting conversion data: " + errorMessage);
            }

            @Override
            public void onAppsFlyerReturnChannel(boolean isOrganic, boolean isSafeChannel) {
                if (SdkActivity.activity != null) {
                    c_2.a(TAG, "onAppsFlyerReturnChannel" + isOrganic + isSafeChannel);
                    // Only the safe-channel verdict reaches Unity, as 1 or 0; isOrganic is only
                    // logged.
                    SdkActivity.activity.onAppsFlyerReturnStatus(isSafeChannel ? 1 : 0);
                }
            }

            @Override
            public void onAppsFlyerReturnIsBuyFb(boolean isBuyFb) {
                c_2.d(TAG, " isBuyFb ");
            }

            @Override
            public void onAppsFlyerReturnAdSet(String adset) {

            }

            @Override
            public void onAppsFlayerIsOrganicIsSafeChannel(boolean isDelayAF, boolean isOrganic, boolean isSafeChannel) {
                // isDelayAF receives the persisted "conversion data arrived" flag.
                UnityApplication.this.isDelayAF = isDelayAF;
                UnityApplication.this.organic = isOrganic;
                UnityApplication.this.safeChannel = isSafeChannel;
            }
        };
        // The listener must exist before this call, since preInit can invoke it synchronously when
        // stored data exists; true turns on LogUtil debug output.
        AppsFlyerProxy.getsInstance().preInit((Application) getApplicationContext(), AF_DEV_KEY, GameName, true, appsFlyerReturnListener);

        a_2.a().a(this);
    }

    /**
     * 返回是否是探针渠道
     */
    public boolean isSafeChannel() {
        // Called for its side effect: the proxy's listener callback refreshes isDelayAF and
        // safeChannel before they are read.
        AppsFlyerProxy.getsInstance().appsFlayerIsOrganicIsSafeChannel();
        if (isDelayAF) {
            c_2.a(TAG, "AF is OK, isSafeChannel is == " + safeChannel);
            return safeChannel;
        } else {
            c_2.a(TAG, "AF is Not OK");
            return false;
        }
    }

    /**
     * 设置展示插屏
     */
    public void SetShowInterstitial() {
        AppsFlayerQueryParam appsFlayerQueryParam = AppsFlyerProxy.getsInstance().appsFlayerIsOrganicIsSafeChannel();
        // True only for organic and not safe: with nothing stored isOrganic is true and the flag
        // false, giving true; a stored unity source gives organic false, so false.
        boolean notShowInterstitial = appsFlayerQueryParam.isOrganic() && !appsFlayerQueryParam.isSafeChannel();
        os.sdk.ad.med.a.a_2.a(this).a(true, notShowInterstitial);
        Log.w(TAG, "notShowInterstitial ==== " + notShowInterstitial);
    }

    private static final String TAG = "AFApplication";
}
