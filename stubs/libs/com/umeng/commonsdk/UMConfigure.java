// Stand-in for the Umeng common SDK's UMConfigure: only the log switch, which MobclickAgent reads.
package com.umeng.commonsdk;

public final class UMConfigure {
    private static volatile boolean logEnabled;

    private UMConfigure() {
    }

    public static void setLogEnabled(boolean enabled) {
        logEnabled = enabled;
    }

    public static boolean isDebugLog() {
        return logEnabled;
    }
}
