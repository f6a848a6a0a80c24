// Stand-in for the ZLibrary base library's storage helper, which no registry serves.
package com.ZLibrary.base.util;

import android.content.Context;
import android.os.Environment;

import java.io.File;

public class SDCardUtils {

    /** The external storage path, ending in a separator. */
    public static String getSdPath(Context context) {
        return Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator;
    }
}
