package os.sdk.usersource.usersourcesdk.params;

/**
 * 参数类的基类
 */
public class BaseParams {
}
