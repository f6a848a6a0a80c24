// Plain stand-in for Umeng analytics, a service that can't be had here: it keeps the screen last
// resumed and sends nothing.
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent {
    private static Context sResumed;

    public static void onResume(Context context) {
        sResumed = context;
    }

    public static void onPause(Context context) {
        if (sResumed == context) {
            sResumed = null;
        }
    }
}
