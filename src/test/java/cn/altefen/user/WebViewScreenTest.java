/*
 * Starts the app through its launcher intent and checks the web screen it opens: the home page
 * load, link handling inside the view, back navigation, title and progress display, rich-text
 * loading, the page's share bridge and closing open screens on exit. Each test begins from
 * openLauncher, which fails early if the manifest's launcher is not KjmWebViewActivity, then
 * brings the activity through setup so the view has already requested the home page. The web
 * view's shadow records the last URL and HTML loaded and hands back the clients and JavaScript
 * interface the screen installed, so the tests drive those directly instead of a browser engine.
 */
package cn.altefen.user;

import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import cn.altefen.user.common.cons.Constants;
import cn.altefen.user.view.webView.KJMWebView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

import java.io.File;
import java.lang.reflect.Method;
import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The launcher screen as the manifest starts it. */
@RunWith(RobolectricTestRunner.class)
public class WebViewScreenTest {
    /**
     * The address the screen is expected to load first and to return to on back.
     */
    private static final String HOME = "https://user.webapp.example/";
    private KjmWebViewActivity screen;
    private KJMWebView webView;
    private ShadowWebView shadowWebView;

    @Before
    public void openLauncher() {
        // Resolving the launch intent from the package manager reads the manifest, so the test
        // opens the same screen a device launcher would.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("cn.altefen.user");
        assertEquals(KjmWebViewActivity.class.getName(), launch.getComponent().getClassName());
        // setup runs create, start and resume, so the home page has been requested before any test
        // body runs.
        screen = Robolectric.buildActivity(KjmWebViewActivity.class, launch).setup().get();
        webView = (KJMWebView) screen.findViewById(R.id.kjm_webview);
        shadowWebView = shadowOf(webView);
    }

    private String titleText() {
        // Index 1 of the title bar holds the title text; index 0 is the back button clicked in the
        // navigation test.
        return ((TextView) ((ViewGroup) screen.findViewById(R.id.title_bar)).getChildAt(1)).getText().toString();
    }

    @Test
    public void startsTheAppAndLoadsTheHomePage() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof SalonApplication);
        String sd = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator;
        // Both cache directories under external storage are expected to exist once the app has
        // started.
        assertTrue(new File(sd + Constants.Config.TEMP_CACHE).isDirectory());
        assertTrue(new File(sd + Constants.Config.IMG_CACHE).isDirectory());
        assertEquals(HOME, shadowWebView.getLastLoadedUrl());
        assertTrue(webView.getSettings().getUserAgentString().endsWith(" KJMSoftMessenger-Android/1.0"));
    }

    @Test
    public void linksLoadInTheViewOtherSchemesLeaveAndBackReloadsThenCloses() {
        WebViewClient client = shadowWebView.getWebViewClient();
        // An ordinary web link is handled inside the view: the call returns true and the shadow
        // records it as the newest load, which puts it after HOME in the view's history.
        assertTrue(client.shouldOverrideUrlLoading(webView, "https://user.webapp.example/page"));
        assertEquals("https://user.webapp.example/page", shadowWebView.getLastLoadedUrl());
        // A tel link leaves the view as an ACTION_VIEW intent carrying the same URI.
        client.shouldOverrideUrlLoading(webView, "tel:10086");
        Intent dial = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, dial.getAction());
        assertEquals("tel:10086", dial.getDataString());
        // A scheme that no app handles leaves the screen open.
        shadowOf(screen.getApplication()).checkActivities(true);
        // With checkActivities on, starting an intent that nothing resolves throws, so this passes
        // only if the screen catches that failure and still reports the URL as handled.
        assertTrue(client.shouldOverrideUrlLoading(webView, "nosuchapp:open"));

        // Back first steps the view's history from the page to HOME instead of closing.
        screen.onBackPressed();
        assertEquals(HOME, shadowWebView.getLastLoadedUrl());
        assertFalse(screen.isFinishing());
        // The title bar's back button goes the same way.
        ((ViewGroup) screen.findViewById(R.id.title_bar)).getChildAt(0).performClick();
        // With no history left, the title bar's back button finishes the screen and the web view
        // is destroyed with it.
        assertTrue(screen.isFinishing());
        assertTrue(shadowWebView.wasDestroyCalled());
    }

    @Test
    public void pageTitleAndProgressShowInTheScreen() {
        shadowWebView.getWebChromeClient().onReceivedTitle(webView, "活动详情");
        assertEquals("活动详情", titleText());

        // The progress bar is the first child of the web view's first child.
        View progress = ((ViewGroup) webView.getChildAt(0)).getChildAt(0);
        shadowWebView.getWebChromeClient().onProgressChanged(webView, 30);
        assertEquals(View.VISIBLE, progress.getVisibility());
        shadowWebView.getWebChromeClient().onProgressChanged(webView, 100);
        // After progress reaches 100 the bar stays visible at 199 ms and is gone at 200 ms, so
        // hiding is posted on the main looper with that delay.
        shadowOf(screen.getMainLooper()).idleFor(Duration.ofMillis(199));
        assertEquals(View.VISIBLE, progress.getVisibility());
        shadowOf(screen.getMainLooper()).idleFor(Duration.ofMillis(1));
        assertEquals(View.GONE, progress.getVisibility());
    }

    @Test
    public void richTextWidensImagesAndEmptyContentShowsTheBundledPage() throws Exception {
        // The single-argument loadData passes the markup on through loadDataWithBaseURL after
        // adding a full-width style to each img tag, two here.
        webView.loadData("<p>新品</p><img src=\"a.png\"><img src=\"b.png\">");
        String html = shadowWebView.getLastLoadDataWithBaseURL().data;
        // Splitting with limit -1 keeps trailing empty pieces, so pieces minus one counts every
        // occurrence of the style, including one at the very end.
        assertEquals(2, html.split("style=\"width:100%\"", -1).length - 1);
        assertTrue(html.contains("新品"));

        webView.loadData("");
        // Empty content makes the view load the bundled wrong.html asset instead; reading its
        // first byte checks that the asset exists and is not empty.
        assertEquals("file:///android_asset/wrong.html", shadowWebView.getLastLoadedUrl());
        assertTrue(RuntimeEnvironment.getApplication().getAssets().open("wrong.html").read() > 0);
    }

    @Test
    public void pageSharesThroughTheChooserAndBadJsonIsOnlyPrinted() throws Exception {
        // The bridge is looked up under the name SNM it was registered with; share is called by
        // reflection because the bridge's type is not known here, and setAccessible lets the call
        // through even if that type is not public.
        Object snm = shadowWebView.getJavascriptInterface("SNM");
        Method share = snm.getClass().getMethod("share", String.class, String.class);
        share.setAccessible(true);

        // Malformed JSON must start no activity.
        share.invoke(snm, "{not json", "");
        assertNull(shadowOf(screen).getNextStartedActivity());

        // JSON with url, text and content yields a chooser wrapping an ACTION_SEND intent: text
        // becomes the subject, and the body carries both the content and the URL.
        share.invoke(snm, "{\"url\":\"https://user.webapp.example/a\",\"text\":\"标题\",\"content\":\"内容\"}", "");
        Intent chooser = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("标题", send.getStringExtra(Intent.EXTRA_SUBJECT));
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("内容"));
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("https://user.webapp.example/a"));
    }

    @Test
    public void exitClosesEveryOpenScreen() {
        // A second screen is opened without the launcher intent; exit on the application is
        // expected to finish both it and the launcher screen, not only the latest.
        KjmWebViewActivity second = Robolectric.buildActivity(KjmWebViewActivity.class).setup().get();
        ((SalonApplication) RuntimeEnvironment.getApplication()).exit();
        assertTrue(screen.isFinishing());
        assertTrue(second.isFinishing());
    }
}
