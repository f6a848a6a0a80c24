/*
 * Shows web pages in a KJMWebView: init binds the view and registers for page titles, then
 * initData loads the home URL and installs a WebViewClient that keeps http(s) links in the view
 * and sends other schemes to outside apps. Each intercepted link is stored under the back key,
 * which lets goBack return once to the home URL before the next back press closes the activity.
 */
package cn.altefen.user;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.altefen.user.common.base.BasePicSelectActivity;
import cn.altefen.user.view.webView.KJMWebView;

import com.ZLibrary.base.util.StringUtils;
import com.ZLibrary.base.util.ZL;
import com.android.volley.error.VolleyError;

import java.util.HashMap;
import java.util.Map;

/*
*
 * webview
* */

public class KjmWebViewActivity extends BasePicSelectActivity implements KJMWebView.WebViewLisnter {
    //    后退callback
    public static final String BACK_CALLBACK_KEY ="back";
    @Bind(R.id.kjm_webview)
    KJMWebView kjmWebview;
    //    屏幕url
    String url = "https://user.webapp.example/";
    String title = "";
    /**
     * Holds at most one entry, under BACK_CALLBACK_KEY.
     */
    private Map<String, String> callbacks = new HashMap<>();

    @Override
    protected void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_kjm_webview);
        // Needs the layout set first, since binding looks up kjm_webview in it.
        ButterKnife.bind(this);
        kjmWebview.setWebViewLisnter(this);
    }

    @Override
    protected void initData() {
        //        加载首页面
        kjmWebview.loadUrl(url);
        kjmWebview.setVerticalScrollBarEnabled(true); //垂直显示滚动条
        kjmWebview.setHorizontalScrollBarEnabled(false); //水平不显示小滚动条
        kjmWebview.requestFocus();
        kjmWebview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Here url is the link, shadowing the home URL field; it is stored before the
                // scheme check, so links sent to other apps also arm goBack's return.
                callbacks.put(BACK_CALLBACK_KEY, url);
                //http(s)在当前页面加载,其他协议新开界面跳转
                if (url.startsWith("http:") || url.startsWith("https:")) {
                    view.loadUrl(url);
                } else {
                    // Non-http(s) schemes go to whatever app handles ACTION_VIEW for that URI.
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    try {
                        startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        ZL.e("无应用可打开 " + url);
                    }
                }
                // True means the app handled the link; http(s) pages load only through the loadUrl
                // call above.
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
            }
        });
    }

    @Override
    protected void respSuccess(Object resp, int requestID) {

    }

    @Override
    protected void respError(VolleyError error) {

    }

    @Override
    public String getCls() {
        return "KjmWebViewActivity";
    }

    @Override
    public void setTtitle(final String mTtitle) {
        // Tests the title field, not the argument, so a preset title blocks page titles.
        if (StringUtils.isEmpty(title)) {
            getTitleBar().setTitle(mTtitle);
        }
    }

    @Override
    public void onLeftClickListener() {
        // The left button uses the same back logic as the system back key instead of the base
        // class finish.
        goBack();
    }

    @Override
    public void onBackPressed() {
        goBack();
    }

    public void goBack() {
        //内部页后退时
        String fun = callbacks.get(BACK_CALLBACK_KEY);
        if (!StringUtils.isEmpty(fun)) {
            kjmWebview.loadUrl(url);
            //            清除该次回调
            callbacks.remove(BACK_CALLBACK_KEY);
        } else {
            finish();
            if (kjmWebview != null) {
                try {
                    kjmWebview.destroy();
                } catch (Exception e) {
                    ZL.e("webview 后台进程未停止");
                }
            }
        }
    }
}
