package cn.altefen.user.view.webView;

/**
 * The scope named to KJMChromeClient for the pages' "HostApp" object.
 */
public class HostJsScope {
}
