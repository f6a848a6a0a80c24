// Stand-in for the ZLibrary base library's toast helper, which no registry serves.
package com.ZLibrary.base.widget;

import android.widget.Toast;

import com.ZLibrary.base.application.ZApplication;

public class ZT {

    /** A short toast. */
    public static void ss(String msg) {
        Toast.makeText(ZApplication.getInstance(), msg, Toast.LENGTH_SHORT).show();
    }
}
