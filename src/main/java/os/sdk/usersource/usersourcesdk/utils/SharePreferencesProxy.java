/*
 * Wraps the private "af_sp" SharedPreferences file, with the preferences and a shared editor held
 * in static fields created on the first getInstance call. putHashMapData stores a conversion map
 * as JSON plus an integer af_status marker of 1. isGetCache tests that marker, and
 * getCacheHashMapData rebuilds a map from the JSON through BuyChannelParams. Boolean flags go
 * through saveBoolean and getBoolean.
 */
package os.sdk.usersource.usersourcesdk.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonParser;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

import os.sdk.usersource.usersourcesdk.params.BuyChannelParams;
import os.sdk.usersource.usersourcesdk.params.SharePreferencesParams;

/**
 * 本地存储使用类
 */
public class SharePreferencesProxy {
    private static SharePreferencesProxy instance;
    private static SharedPreferences.Editor editor;
    private static SharedPreferences sharedPreferences;
    private SharePreferencesProxy(Context context) {
        sharedPreferences =  context.getSharedPreferences("af_sp", Context.MODE_PRIVATE);
        editor = sharedPreferences.edit();
    }

    /**
     * Only the first call's context opens the file; once sharedPreferences is set, later calls
     * return the existing instance.
     */
    public static SharePreferencesProxy getInstance(Context context) {
        if (sharedPreferences == null) {
            synchronized (SharePreferencesProxy.class) {
                instance = new SharePreferencesProxy(context);
            }
        }
        return instance;
    }

    // 获取缓存内的归因数据
    public Map<String, Object> getCacheHashMapData() {
        // Returns null when nothing was saved; AppsFlyerProxy checks isGetCache() first. Only
        // BuyChannelParams' declared fields are copied, so the result can hold fewer keys than
        // were saved.
        String json = sharedPreferences.getString(SharePreferencesParams.BuyChannelMap, "");
        if (!TextUtils.isEmpty(json)) {
            LogUtil.d("SharePreferencesProxy", "Cache getCacheHashMapData--------json---->" + json);
            Gson gson = new Gson();
            BuyChannelParams buyChannelParams = gson.fromJson(JsonParser.parseString(json).getAsJsonObject(), BuyChannelParams.class);
            Map<String, Object> map = new HashMap<>();
            // Each declared field name becomes a map key; fields with no matching JSON key keep
            // their Java default, so their values can be null.
            for (Field field : buyChannelParams.getClass().getDeclaredFields()) {
                field.setAccessible(true);
                try {
                    map.put(field.getName(), field.get(buyChannelParams));
                    LogUtil.d("SharePreferencesProxy", "Cache getCacheHashMapData----->field.getName()------->" + field.getName() + "--------field.get(buyChannelParams)----->" + field.get(buyChannelParams));
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
            }
            return map;
        }
        return null;
    }

    //保存boolean到本地
    public void saveBoolean(String saveKey,boolean value) {
        // commit writes synchronously and returns a success flag, which is ignored here.
        editor.putBoolean(saveKey, value);
        editor.commit();
    }
    // 保存归因返回数据
    public boolean putHashMapData(Map<String, Object> conversionData) {
        // A fresh local editor shadows the static one for this write.
        SharedPreferences.Editor editor = sharedPreferences.edit();
        boolean isPutSuccess = true;

        try {
            Gson gson = new Gson();
            String json = gson.toJson(conversionData);
            LogUtil.d("SharePreferencesProxy", "Cache putHashMapData--------json---->" + json);
            editor.putString(SharePreferencesParams.BuyChannelMap, json);
            // Inside the try, so if JSON conversion throws, neither the payload nor the marker is
            // put and false is returned.
            editor.putInt("af_status", 1);
        } catch (Exception e) {
            isPutSuccess = false;
            e.printStackTrace();
        }

        editor.apply();
        editor.commit();
        return isPutSuccess;
    }

    // 查看缓存里有没有归因数据
    public boolean isGetCache(){
        // Defaults to 0 when nothing was ever stored, so a first launch is not cached.
        int status = sharedPreferences.getInt("af_status",0);
        LogUtil.d("SharePreferencesProxy", "Cache isGetCache--------STR_AF_STATUS------->" + status);
        if(status == 1)
            return true;
        return false;
    }

    public boolean getBoolean(String key,boolean defValue) {
        return sharedPreferences.getBoolean(key, defValue);
    }
}
