// Stand-in for the ZLibrary base library's application class, which no registry serves: the app
// instance, its name, the log tag and the list of open screens that exitApp() closes.
package com.ZLibrary.base.application;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.ZLibrary.base.util.ZL;

import java.util.ArrayList;
import java.util.List;

public class ZApplication extends Application {
    private static ZApplication instance;
    private String appName;
    private boolean destroyActivitys;
    private final List<Activity> activities = new ArrayList<>();

    public static ZApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                activities.add(activity);
            }

            public void onActivityDestroyed(Activity activity) {
                activities.remove(activity);
            }

            public void onActivityStarted(Activity activity) {
            }

            public void onActivityResumed(Activity activity) {
            }

            public void onActivityPaused(Activity activity) {
            }

            public void onActivityStopped(Activity activity) {
            }

            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }
        });
    }

    public void setLApplication(ZApplication application) {
        instance = application;
    }

    public void setAppName(String name) {
        appName = name;
    }

    public void initLogger(String tag) {
        ZL.tag = tag;
    }

    /** Whether exitApp() finishes the open screens. */
    public void setDestroyActivitys(boolean destroy) {
        destroyActivitys = destroy;
    }

    public void exitApp() {
        if (destroyActivitys) {
            for (Activity activity : new ArrayList<>(activities)) {
                activity.finish();
            }
        }
    }
}
