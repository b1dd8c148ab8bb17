// Stand-in for the Umeng common SDK's UMConfigure: the log switch, which MobclickAgent reads, and the SDK start-up calls.
package com.umeng.commonsdk;

import android.content.Context;

public final class UMConfigure {
    public static final int DEVICE_TYPE_PHONE = 1;
    private static volatile boolean logEnabled;

    private UMConfigure() {
    }

    public static void setLogEnabled(boolean enabled) {
        logEnabled = enabled;
    }

    public static boolean isDebugLog() {
        return logEnabled;
    }

    /** Umeng's start-up before the privacy consent; nothing to prepare here. */
    public static void preInit(Context context, String appKey, String channel) {
    }

    /** Umeng's start-up after the privacy consent; the statistics it would start go nowhere here. */
    public static void init(Context context, String appKey, String channel, int deviceType, String pushSecret) {
    }
}
