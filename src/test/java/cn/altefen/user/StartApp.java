/*
 * Starts the app as the manifest declares it, then finds the launcher activity through the
 * package's launch intent. The activity is run through setup, and the test prints the application
 * class, the screen class, each title bar child's text, the URL the web view last loaded and its
 * user agent. It asserts nothing.
 */
package cn.altefen.user;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.altefen.user.view.webView.KJMWebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start: Robolectric creates the manifest's Application, then this opens the launcher screen
 * and prints what it shows. Run it with the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        String pkg = RuntimeEnvironment.getApplication().getPackageName();
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage(pkg);
        // A null launch intent throws NullPointerException here, a class that is not found makes
        // forName throw, and a class that is not an Activity makes asSubclass throw
        // ClassCastException.
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        // setup() takes the activity through create, start and resume, so its layout and web view
        // exist before they are read.
        Activity screen = Robolectric.buildActivity(launcher, launch).setup().get();
        System.out.println("application: " + RuntimeEnvironment.getApplication().getClass().getName());
        System.out.println("screen: " + screen.getClass().getName());
        ViewGroup titleBar = (ViewGroup) screen.findViewById(R.id.title_bar);
        StringBuilder words = new StringBuilder();
        for (int i = 0; i < titleBar.getChildCount(); i++) {
            // Button extends TextView, so button children cast cleanly. A child that is not a
            // TextView would throw ClassCastException.
            words.append('[').append(((TextView) titleBar.getChildAt(i)).getText()).append(']');
        }
        System.out.println("title bar: " + words);
        KJMWebView webView = (KJMWebView) screen.findViewById(R.id.kjm_webview);
        // The shadow records the last URL passed to the view, and it is null if nothing was
        // loaded.
        System.out.println("web view loaded: " + shadowOf(webView).getLastLoadedUrl());
        System.out.println("user agent: " + webView.getSettings().getUserAgentString());
    }
}
