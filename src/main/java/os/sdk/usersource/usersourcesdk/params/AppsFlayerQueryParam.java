/*
 * Carries three attribution flags as a plain bean, each false until its setter runs; BaseParams
 * adds no state.
 */
package os.sdk.usersource.usersourcesdk.params;

/**
 * 归因查询结果:是否已返回归因、是否自然量、是否探针渠道
 */
public class AppsFlayerQueryParam extends BaseParams {
    private boolean isAppsFlyerReturn;
    private boolean isOrganic;
    private boolean isSafeChannel;

    public void setAppsFlyerReturn(boolean appsFlyerReturn) {
        isAppsFlyerReturn = appsFlyerReturn;
    }

    public boolean isOrganic() {
        return isOrganic;
    }

    public void setOrganic(boolean organic) {
        isOrganic = organic;
    }

    public boolean isSafeChannel() {
        return isSafeChannel;
    }

    public void setSafeChannel(boolean safeChannel) {
        isSafeChannel = safeChannel;
    }
}
