/*
 * Builds event names by appending a fixed suffix to the game name given to setGameName, reusing
 * one shared StringBuffer. setGameName must run before any getter, because the buffer starts null.
 */
package os.sdk.usersource.usersourcesdk.params;

/**
 * 事件拼接类,负责拼接输出事件的name
 */
public class EventName {

    private static final String AF_FAIL = "_af_fail";
    private static final String AF_SAFE_CHANNEL = "_af_safe_channel";
    private static final String AF_SUCC = "_af_succ";

    private static String gameName = "gameName";
    private static StringBuffer stringBuffer;


    public static void setGameName(String name) {
        gameName = name;
        stringBuffer = new StringBuffer(gameName);
    }

    public static String getAfFail() {
        String name = stringBuffer.append(AF_FAIL).toString();
        // Truncates back to the bare game name, so "fishingfantasy" plus "_af_fail" returns
        // "fishingfantasy_af_fail" and the buffer is again "fishingfantasy".
        stringBuffer.delete(gameName.length(), stringBuffer.length());
        return name;
    }

    public static String getAfSafeChannel() {
        String name = stringBuffer.append(AF_SAFE_CHANNEL).toString();
        stringBuffer.delete(gameName.length(), stringBuffer.length());
        return name;
    }

    public static String getAfSucc() {
        String name = stringBuffer.append(AF_SUCC).toString();
        stringBuffer.delete(gameName.length(), stringBuffer.length());
        return name;
    }

}
