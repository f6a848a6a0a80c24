// Plain stand-in for Fresco, an image pipeline whose Android dependencies no registry here serves:
// it keeps the context it is given and loads no images.
package com.facebook.drawee.backends.pipeline;

import android.content.Context;

public class Fresco {
    private static Context sContext;

    public static void initialize(Context context) {
        sContext = context;
    }
}
