// Stand-in for VolleyPlus's log, which no registry serves.
package com.android.volley;

import android.util.Log;

public class VolleyLog {

    public static void wtf(String format, Object... args) {
        Log.wtf("Volley", String.format(format, args));
    }
}
