/*
 * Serializes a conversion map to JSON with a fresh Gson per call.
 */
package os.sdk.usersource.usersourcesdk.utils;

import com.google.gson.Gson;

import java.util.Map;

/**
 * 把归因数据转成一段JSON文本
 */
public class JsonUtil {
    public static String toJson(Map<String, Object> conversionData) {
        return new Gson().toJson(conversionData);
    }
}
