/*
 * A WebView that applies its settings, adds a JavaScript bridge and a small centered progress
 * spinner, and attaches its own web and chrome clients when it is constructed. Every constructor
 * calls init. The chrome client reports page titles and load progress back to this view, which
 * passes titles to an optional listener and shows or hides the spinner. loadData rewrites HTML
 * with Jsoup so images fill the width before loading it. Page scripts can call share to open the
 * system share chooser.
 */
package cn.altefen.user.view.webView;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.ZLibrary.base.util.StringUtils;
import com.ZLibrary.base.util.ZL;

import org.json.JSONException;
import org.json.JSONObject;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class KJMWebView extends WebView implements KJMChromeClient.TitleLisnter,KJMChromeClient.ProgressLisnter {
    private KJMWebClient mWebClient;
    private KJMChromeClient mChromeClient;
    private Context mContext;
    private ProgressBar progressBar;
    private Handler handler;

    public KJMWebView(Context context) {
        super(context);
        init(context);
    }

    public KJMWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public KJMWebView(Context context, AttributeSet attrs,
                      int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Settings and the spinner are set up before the clients are attached, so progressChanged
     * finds progressBar and handler already assigned.
     */
    private void init(Context context) {
        this.mContext = context;
        initSetting();
        initProgressBar();
        setWebViewClient(this.getWebClient());
        setWebChromeClient(this.getChromeClient());
    }

    private void initSetting() {
        WebSettings setting = this.getSettings();
        setting.setSupportZoom(false);
        setting.setBuiltInZoomControls(false);
        setting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        setting.setJavaScriptEnabled(true);
        setting.setDomStorageEnabled(true);
        //支持內容重新布局
        setting.setUseWideViewPort(true);
        setting.setLoadWithOverviewMode(true);
        // With LOAD_NO_CACHE, each load fetches from the network and ignores cached copies.
        setting.setCacheMode(WebSettings.LOAD_NO_CACHE);
        // 设置自定义UA
        String ua = setting.getUserAgentString();
        // The default user agent is kept and the suffix is appended, so the standard browser
        // tokens are still sent.
        setting.setUserAgentString(ua + " KJMSoftMessenger" + "-Android" + "/1.0");
        //为webview设置JavaScript接口
        addJavascriptInterface(new JavaScriptInterface(), "SNM");
    }

    private void initProgressBar() {
        LinearLayout layout = new LinearLayout(mContext);
        layout.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));

        progressBar = new ProgressBar(mContext, null,
                android.R.attr.progressBarStyleSmall);
        progressBar.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        progressBar.setVisibility(View.GONE);
        layout.addView(progressBar);
        layout.setGravity(Gravity.CENTER);
        // The full-size layout with centered gravity is added as a child of the WebView itself,
        // which keeps the spinner in the middle of the view.
        this.addView(layout);
        // The handler is tied to the thread that builds the view, and it runs the delayed task
        // that hides the spinner.
        handler = new Handler();
    }

    /**
     * The client is created once on first use. This view registers itself for both titles and
     * progress, so those callbacks arrive in setTtitle and progressChanged.
     */
    private KJMChromeClient getChromeClient() {
        if (mChromeClient == null) {
            mChromeClient = new KJMChromeClient("HostApp", HostJsScope.class);
            mChromeClient.setTitleLisnter(this);
            mChromeClient.setProgressLisnter(this);
        }
        return mChromeClient;
    }

    private KJMWebClient getWebClient() {
        if (mWebClient == null) {
            mWebClient = new KJMWebClient();
        }

        return mWebClient;
    }

    /**
     * A title is passed on only when setWebViewLisnter has been called; titles that arrive before
     * that are dropped.
     */
    @Override
    public void setTtitle(String mTtitle) {
        if (mWebViewLisnter != null){
            mWebViewLisnter.setTtitle(mTtitle);
        }
    }

    public interface WebViewLisnter {
        public void setTtitle(String mTtitle);
    }

    private WebViewLisnter mWebViewLisnter;

    public void setWebViewLisnter(WebViewLisnter mWebViewLisnter) {
        this.mWebViewLisnter = mWebViewLisnter;
    }

    /**
     * Null or empty content loads the bundled asset page instead. A null base URL means relative
     * links in the HTML have no base.
     */
    public void loadData(String htmlContent){
        if (!StringUtils.isEmpty(htmlContent)) {
            loadDataWithBaseURL(null, changeImgWidth(htmlContent),"text/html", "utf-8", null);
        }else{
            loadUrl("file:///android_asset/wrong.html");
        }
    }

    /**
     * 改变富文本中img标签图片的宽度
     * @param htmlContent 内容
     * @return 处理后的内容
     */
    private String changeImgWidth(String htmlContent){
        // Jsoup wraps fragments in html, head and body, so the result is a full document. Each img
        // gets style="width:100%", which replaces any style it had. For example,
        // style="height:5px" becomes "width:100%".
        Document doc_Dis = Jsoup.parse(htmlContent);
        Elements ele_Img = doc_Dis.getElementsByTag("img");
        if(ele_Img.size()!=0){
            for(Element element : ele_Img){
                element.attr("style", "width:100%");
            }
        }
        return doc_Dis.toString();
    }

    final class JavaScriptInterface {

        public JavaScriptInterface() {
        }

        @JavascriptInterface
        public void share(String share1, String share2) {
            ZL.d("share1==" + share1);
            ZL.d("share2==" + share2);
            // share1 should be a JSON object. optString returns "" for missing keys. For example,
            // {"url":"u","text":"t","content":"c"} gives subject "t", body "c u" and chooser title
            // "t". If the JSON is invalid, the error is printed and no chooser opens.
            if (!StringUtils.isEmpty(share1)) {
                try {
                    JSONObject jsonObj = new JSONObject(share1);
                    String url = jsonObj.optString("url");
                    String text = jsonObj.optString("text");
                    String content = jsonObj.optString("content");
                    String imgUrl = jsonObj.optString("image");
                    Intent intent = new Intent(Intent.ACTION_SEND);
                    intent.setType("text/plain");
                    intent.putExtra(Intent.EXTRA_SUBJECT, text);
                    intent.putExtra(Intent.EXTRA_TEXT, content + " " + url);
                    mContext.startActivity(Intent.createChooser(intent, text));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void progressChanged(int newProgress) {
        // At 100 the spinner is hidden 200 ms later, not at once. Any other value makes the
        // spinner visible again if it was hidden.
        if (newProgress == 100) {
            progressBar.setProgress(100);
            handler.postDelayed(runnable, 200);
        } else {
            if (progressBar.getVisibility() == GONE)
                progressBar.setVisibility(View.VISIBLE);
        }
        progressBar.setProgress(newProgress);
    }

    /**
     * One shared task hides the spinner. Each time a load completes, it is posted again.
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            progressBar.setVisibility(View.GONE);
        }
    };
}
