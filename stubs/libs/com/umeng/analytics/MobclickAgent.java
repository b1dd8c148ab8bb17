// Stand-in for Umeng analytics' MobclickAgent: no analytics service here, so events go to logcat when UMConfigure logging is on.
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

import com.umeng.commonsdk.UMConfigure;

public final class MobclickAgent {
    public enum PageMode { AUTO }

    private MobclickAgent() {
    }

    public static void setPageCollectionMode(PageMode mode) {
        log("page collection " + mode);
    }

    public static void onEvent(Context context, String eventId) {
        log("event " + eventId);
    }

    public static void onPageStart(String page) {
        log("page start " + page);
    }

    public static void onResume(Context context) {
        log("resume " + context.getClass().getName());
    }

    public static void onPause(Context context) {
        log("pause " + context.getClass().getName());
    }

    private static void log(String message) {
        if (UMConfigure.isDebugLog()) {
            Log.d("MobclickAgent", message);
        }
    }
}
