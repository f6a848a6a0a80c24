package cn.altefen.user.view.webView;

import android.webkit.WebViewClient;

/**
 * The web view's default client; pages load inside the view.
 */
public class KJMWebClient extends WebViewClient {
}
