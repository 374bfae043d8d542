/*
 * Holds the SharedPreferences key names for the cached payload JSON, the safe-channel flag and
 * whether conversion data ever arrived.
 */
package os.sdk.usersource.usersourcesdk.params;

/**
 * 本地SharePreference存储名称管理类
 */
public class SharePreferencesParams extends BaseParams {
    public static final String BuyChannelMap = "BuyChannelMap";
    public static final String SP_IS_SAFECHANNEL = "sp_is_safechannel";
    public static final String SP_IS_APPSFLYERRETURN = "sp_Is_AppsFlyerReturn";
}
