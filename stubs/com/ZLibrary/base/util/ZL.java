// Stand-in for the ZLibrary base library's logger, which no registry serves: writes to the Android log.
package com.ZLibrary.base.util;

import android.util.Log;

public class ZL {
    public static String tag = "ZL";

    public static void d(String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void e(String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void json(String json) {
        Log.d(tag, String.valueOf(json));
    }
}
