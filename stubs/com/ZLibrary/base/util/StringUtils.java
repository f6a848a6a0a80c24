// Stand-in for the ZLibrary base library's string helpers, which no registry serves.
package com.ZLibrary.base.util;

public class StringUtils {

    public static boolean isEmpty(CharSequence str) {
        return str == null || str.length() == 0;
    }

    public static boolean isBlank(String str) {
        return str == null || str.trim().length() == 0;
    }
}
