// Stand-in for the ZLibrary base library's JSON helper, which no registry serves: Gson over the
// fields marked @Expose.
package com.ZLibrary.base.util;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

public class JsonUtils {
    private static final Gson GSON = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create();

    public static String toJson(Object obj) {
        return GSON.toJson(obj);
    }
}
