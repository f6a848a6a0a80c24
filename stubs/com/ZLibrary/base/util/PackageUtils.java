// Stand-in for the ZLibrary base library's package helper, which no registry serves.
package com.ZLibrary.base.util;

import android.content.Context;
import android.content.pm.PackageManager;

public class PackageUtils {

    /** The manifest's versionName, or "" where the package can't be read. */
    public static String getAppVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
