/*
 * Wraps the AppsFlyer SDK in a single shared instance that starts attribution tracking, reports
 * results to one AppsFlyerReturnListener and keeps some attribution state in SharedPreferences.
 * preInit must run first: it stores the context and listener, sets the event-name prefix and
 * starts tracking. It then replays any stored attribution to the listener before a fresh callback
 * can arrive. Fresh conversion data is sorted by af_status and media_source. When a cached result
 * was replayed, the isGetCache flag stops most listener calls while events are still tracked.
 * appsFlayerIsOrganicIsSafeChannel reads the persisted flags back, so it reflects a result only
 * after one has been stored.
 */
package os.sdk.usersource.usersourcesdk.AppsFlyer;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.appsflyer.AppsFlyerConversionListener;
import com.appsflyer.AppsFlyerLib;

import java.util.HashMap;
import java.util.Map;

import os.sdk.usersource.usersourcesdk.lintener.AppsFlyerReturnListener;
import os.sdk.usersource.usersourcesdk.params.AppsFlayerQueryParam;
import os.sdk.usersource.usersourcesdk.params.EventName;
import os.sdk.usersource.usersourcesdk.params.SharePreferencesParams;
import os.sdk.usersource.usersourcesdk.utils.JsonUtil;
import os.sdk.usersource.usersourcesdk.utils.LogUtil;
import os.sdk.usersource.usersourcesdk.utils.SharePreferencesProxy;

/**
 * AppsFlyer模块门面,负责向外提供归因相关接口
 */
public class AppsFlyerProxy {
    private static final String TAG = "AppsFlyerProxy";//日志tag
    private static AppsFlyerProxy sInstance = null;
    private Context mContext;
    private AppsFlyerReturnListener returnListener;
    /**
     * Set by getCacheData during preInit; once true, fresh success and fail callbacks track events
     * but skip the listener calls they guard.
     */
    private boolean isGetCache = false;
    private String gameName = "";
    /**
     * Set to true only in returnAdMediaSource and never set back to false by this class.
     */
    private boolean isBuyFb = false;        //是否是在fb购买
    /**
     * Last media-source verdict; it is persisted under SP_IS_SAFECHANNEL only in the safe branch,
     * so the stored flag is only ever written as true here.
     */
    private boolean mIsSafeChannel = false;

    private AppsFlyerProxy() {
        //打印AF SDK版本
        LogUtil.d(TAG, "SDK Version---AF--->" + AppsFlyerLib.getInstance().getSdkVersion());
        //打印本次编译编译时间和git hash
        Log.d(TAG, "BUILD: usersource-v1.0.10-gitc26bff7-s2020-03-30 12:00");
    }

    /**
     * Lazily creates the instance on the first call and returns the same one afterwards.
     */
    public static AppsFlyerProxy getsInstance() {
        if(sInstance==null){
            synchronized (AppsFlyerProxy.class){
                sInstance = new AppsFlyerProxy();
            }
        }
        return sInstance;
    }

    public void preInit(Application application, String dev_key, String gameName, boolean debug, AppsFlyerReturnListener listener) {
        // mContext and returnListener must be set before getCacheData, which uses both while
        // replaying stored data.
        mContext = application.getApplicationContext();
        returnListener = listener;
        LogUtil.setDebugLog(debug);
        EventName.setGameName(gameName);
        AppsFlyerLib.getInstance().init(dev_key, conversionDataListener, application);
        AppsFlyerLib.getInstance().startTracking(application);
        // A stored result reaches the listener synchronously here, before AppsFlyer delivers fresh
        // conversion data through the listener.
        getCacheData();

        AppsFlyerLib.getInstance().registerConversionListener(mContext, conversionDataListener);
    }

    private AppsFlyerConversionListener conversionDataListener = new AppsFlyerConversionListener() {
        @Override
        public void onConversionDataSuccess(Map<String, Object> conversionData) {
            // Marks SP_IS_APPSFLYERRETURN true, which appsFlayerIsOrganicIsSafeChannel later
            // reports; getNewData runs before the listener calls so isBuyFb already reflects this
            // payload.
            if (conversionData != null) {
                SharePreferencesProxy.getInstance(mContext).saveBoolean(SharePreferencesParams.SP_IS_APPSFLYERRETURN,true);
                getNewData(conversionData);
                // The whole payload goes as JSON into the af_success parameter of an event named
                // gameName plus "_af_succ", e.g. "fishingfantasy_af_succ".
                String data = JsonUtil.toJson(conversionData);
                Map<String, Object> params = new HashMap<>();
                params.put("af_success", data);
                LogUtil.d(TAG, "AF_SUCC------>" + EventName.getAfSucc());
                AppsFlyerLib.getInstance().trackEvent(mContext, EventName.getAfSucc(), params);
                if (!isGetCache) {
                    returnListener.onAppsFlyerReturnSuccess(conversionData);
                    returnListener.onAppsFlyerReturnIsBuyFb(isBuyFb);
                }
            }
        }

        @Override
        public void onConversionDataFail(String errorMessage) {
            // A failure is still tracked as a gameName "_af_fail" event, but SP_IS_APPSFLYERRETURN
            // is not set, so later queries report no return.
            LogUtil.d(TAG, "onConversionDataFail errorMessage " + errorMessage);
            Map<String, Object> params = new HashMap<>();
            params.put("af_fail", errorMessage);
            LogUtil.d(TAG, "gameName--fail------>" + EventName.getAfFail());
            AppsFlyerLib.getInstance().trackEvent(mContext, EventName.getAfFail(), params);
            if (!isGetCache) {
                returnListener.onAppsFlyerReturnFailure(errorMessage);
            }
        }

        @Override
        public void onAppOpenAttribution(Map<String, String> attributionData) {

        }

        @Override
        public void onAttributionFailure(String errorMessage) {

        }
    };

    //获取缓存数据
    private void getCacheData() {
        // The stored af_status marker of 1 means putHashMapData saved a payload earlier; that
        // payload is replayed as a success and classified again by returnAdMediaSource.
        if (SharePreferencesProxy.getInstance(mContext).isGetCache()) {
            Map<String, Object> cacheData = SharePreferencesProxy.getInstance(mContext).getCacheHashMapData();
            isGetCache = true;
            returnListener.onAppsFlyerReturnSuccess(cacheData);
            returnAdMediaSource(cacheData);
        } else {
            isGetCache = false;
        }
    }

    //获取服务器数据
    private void getNewData(Map<String, Object> conversionData) {
        if (conversionData != null) {
            // "Organic" reports channel (true, false) directly; "Non-organic" goes through
            // media-source classification; any other status makes no channel callback.
            if (conversionData.get("af_status").equals("Organic")) {
                if (!isGetCache) {
                    returnListener.onAppsFlyerReturnChannel(true,false);
                }
            } else if (conversionData.get("af_status").equals("Non-organic")) {
                if (!isGetCache) {
                    returnAdMediaSource(conversionData);
                }
            }
        }
    }

    //返回media_source值，判断媒体源
    private void returnAdMediaSource(Map<String, Object> conversionData) {
        //如果AF推的数据有adset则将该值返出去
        if (conversionData.get("adset") != null && !TextUtils.isEmpty((CharSequence) conversionData.get("adset"))) {
            // adset is reported only when present and non-empty.
            returnListener.onAppsFlyerReturnAdSet((String) conversionData.get("adset"));
        }
        // Facebook, checked case-sensitively, or is_fb equal to "true" marks a Facebook buy that
        // is not safe. A lower-cased source containing unity, ironsource or applovin is safe, so
        // "UnityAds_int" becomes "unityads_int" and matches. Anything else is not safe.
        String keyAfMediaSource = (String) conversionData.get("media_source");
        if (keyAfMediaSource != null) {
            LogUtil.d(TAG, "AF_SafeChannel---Af_media_source:" + keyAfMediaSource);
            if (keyAfMediaSource.indexOf("Facebook") != -1 || (conversionData.get("is_fb") != null && conversionData.get("is_fb").equals("true"))) {
                LogUtil.d(TAG, "isBuyFb--key-->" + keyAfMediaSource);
                isBuyFb = true;
                mIsSafeChannel = false;
            } else if (keyAfMediaSource.toLowerCase().indexOf("unity") != -1 || keyAfMediaSource.toLowerCase().indexOf("ironsource") != -1 ||
                    keyAfMediaSource.toLowerCase().indexOf("applovin") != -1) {
                if (!isGetCache) {
                    // Only fresh safe-channel payloads are saved. putHashMapData also writes the
                    // af_status marker, so the next preInit treats this install as cached.
                    LogUtil.d(TAG, "Cache onInstallConversionDataLoaded: isPutHashMapData--->" + SharePreferencesProxy.getInstance(mContext).putHashMapData(conversionData));
                }
                mIsSafeChannel = true;
                SharePreferencesProxy.getInstance(mContext).saveBoolean(SharePreferencesParams.SP_IS_SAFECHANNEL,mIsSafeChannel);
                Map<String, Object> params = new HashMap<>();
                params.put("media_source", keyAfMediaSource);
                LogUtil.d(TAG, "EventName AF_SafeChannel------>" + EventName.getAfSafeChannel() + "--Af_media_source:" + keyAfMediaSource);
                AppsFlyerLib.getInstance().trackEvent(mContext, EventName.getAfSafeChannel(), params);
            }else{
                mIsSafeChannel = false;
            }
        }
        // With no media_source the previous verdict, false at start, is still reported as a
        // non-organic channel.
        LogUtil.d(TAG, "mIsSafeChannel:" + mIsSafeChannel);
        returnListener.onAppsFlyerReturnChannel(false, mIsSafeChannel);
    }

    //销毁
    private void onDestory() {
        AppsFlyerLib.getInstance().unregisterConversionListener();
        returnListener = null;
    }

    //调用此方法获正确的值请在获取归因结果之后
    public  AppsFlayerQueryParam appsFlayerIsOrganicIsSafeChannel(){
        // isOrganic is true whenever no payload was stored, and only safe-channel sources are
        // stored, so a Facebook-sourced install also reports true here.
        boolean isAppsFlyerReturn = SharePreferencesProxy.getInstance(mContext).getBoolean(SharePreferencesParams.SP_IS_APPSFLYERRETURN,false);
        boolean isOrganic = !SharePreferencesProxy.getInstance(mContext).isGetCache();
        boolean isSafeChannel = SharePreferencesProxy.getInstance(mContext).getBoolean(SharePreferencesParams.SP_IS_SAFECHANNEL,false);
        LogUtil.d(TAG,"AppsFlayerQueryParam mIsAppsFlyerReturn:"+isAppsFlyerReturn);
        LogUtil.d(TAG,"AppsFlayerQueryParam mIsOrganic:"+isOrganic);
        LogUtil.d(TAG,"AppsFlayerQueryParam mIsSafeChannel:"+isSafeChannel);
        AppsFlayerQueryParam appsFlayerQueryParam = new AppsFlayerQueryParam();
        appsFlayerQueryParam.setAppsFlyerReturn(isAppsFlyerReturn);
        appsFlayerQueryParam.setOrganic(isOrganic);
        appsFlayerQueryParam.setSafeChannel(isSafeChannel);
        // Notifying the listener on every call is how UnityApplication refreshes its flag fields.
        if(returnListener != null){
            returnListener.onAppsFlayerIsOrganicIsSafeChannel(isAppsFlyerReturn,isOrganic,isSafeChannel);
        }
        return appsFlayerQueryParam;
    }
}
