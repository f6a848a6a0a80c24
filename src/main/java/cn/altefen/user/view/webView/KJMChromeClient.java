/*
 * Passes the page title and load progress to optional listeners, after WebChromeClient has run its
 * own handling. The name and class of the scope injected into pages are fixed when the client is
 * built.
 */
package cn.altefen.user.view.webView;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * Reports the page's title and loading progress to the listeners set on it. It keeps the name and
 * class of the scope that is injected into pages.
 */
public class KJMChromeClient extends WebChromeClient {

    public interface TitleLisnter {
        void setTtitle(String mTtitle);
    }

    public interface ProgressLisnter {
        void progressChanged(int newProgress);
    }

    private final String mInjectedName;
    private final Class mInjectedCls;
    private TitleLisnter mTitleLisnter;
    private ProgressLisnter mProgressLisnter;

    public KJMChromeClient(String injectedName, Class injectedCls) {
        mInjectedName = injectedName;
        mInjectedCls = injectedCls;
    }

    public void setTitleLisnter(TitleLisnter titleLisnter) {
        mTitleLisnter = titleLisnter;
    }

    public void setProgressLisnter(ProgressLisnter progressLisnter) {
        mProgressLisnter = progressLisnter;
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
        // Both listeners are optional: when one is null its callback is skipped. Calling a setter
        // again replaces the earlier listener.
        if (mTitleLisnter != null) {
            mTitleLisnter.setTtitle(title);
        }
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        // The progress value is passed through unchanged. WebView reports it on a 0 to 100 scale,
        // so the listener sees values such as 30 and 100.
        if (mProgressLisnter != null) {
            mProgressLisnter.progressChanged(newProgress);
        }
    }
}
