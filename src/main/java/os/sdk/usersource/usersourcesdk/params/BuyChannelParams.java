/*
 * Fields use the conversion data's own key names: media_source, adset and is_fb.
 */
package os.sdk.usersource.usersourcesdk.params;

/**
 * 缓存的归因数据:SharePreferencesProxy把每个字段按名称还原为一项
 */
public class BuyChannelParams extends BaseParams {
    private String media_source;
    private String adset;
    private String is_fb;
}
