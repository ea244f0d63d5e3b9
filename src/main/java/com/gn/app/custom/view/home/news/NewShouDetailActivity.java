/*
 * Shows one news article in a WebView whose URL ends with the article's code. NewShouDetailBiz
 * reads that code from the launch bundle and passes it in through setCode. This has to happen
 * before initData builds the URL, and a null code is appended as the text null. Links are kept
 * inside the WebView only for http and https, and page scripts get an AndroidJs object. notiJs
 * lets the app call the page's search function, and onDestroy wipes all cookies.
 */
package com.gn.app.custom.view.home.news;

import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gn.app.custom.R;

import sky.core.SKYActivity;
import sky.core.SKYBuilder;
import sky.core.SKYHelper;
import sky.core.SKYIDisplay;

public class NewShouDetailActivity extends SKYActivity<NewShouDetailBiz> {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.wv_common_my)
    WebView wvCommon;

    private AndroidToJs androidToJs;
    private String str_code;

    /**
     * Puts the code under "data", the key NewShouDetailBiz reads, and then starts this activity.
     */
    public static final void intent(String code) {
        Bundle bundle = new Bundle();
        bundle.putString("data", code);
        SKYHelper.display(SKYIDisplay.class).intent(NewShouDetailActivity.class, bundle);
    }


    @Override
    protected SKYBuilder build(SKYBuilder builder) {
        builder.layoutId(R.layout.activity_news_detail);
        builder.swipBackIsOpen(true);
        builder.toolbarLayoutId(R.layout.layout_title_common_back);
        return builder;
    }

    public void setCode(String code){
        this.str_code = code;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        tvTitle.setText("新闻详情");

        wvCommon.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
        wvCommon.setWebChromeClient(new WebChromeClient());
        WebSettings settings = wvCommon.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        // File access is off. On API 16 and up, scripts loaded from file URLs are also barred from
        // reading other files or other origins.
        settings.setAllowFileAccess(false);
        if (Build.VERSION.SDK_INT >= 16) {
            settings.setAllowFileAccessFromFileURLs(false);
            settings.setAllowUniversalAccessFromFileURLs(false);
        }
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setDomStorageEnabled(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        // Fixed at 100 percent so the system font size setting does not rescale the page text.
        settings.setTextZoom(100);
        settings.setGeolocationEnabled(true);
        settings.setGeolocationDatabasePath(wvCommon.getContext().getFilesDir().getPath());
        if (Build.VERSION.SDK_INT >= 21) {
            // On API 21 and up, compatibility mode lets an HTTPS page load some HTTP content
            // instead of blocking all of it.
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        wvCommon.getSettings().getUserAgentString();
        if (Build.VERSION.SDK_INT >= 19) {
            settings.setLoadsImagesAutomatically(true);
        } else {
            settings.setLoadsImagesAutomatically(false);
        }

        CookieManager cookieManager = CookieManager.getInstance();
        if (Build.VERSION.SDK_INT >= 21) {
            // From API 21, third-party cookies are off by default and must be allowed for each
            // WebView. Older versions only have the global accept switch.
            cookieManager.setAcceptThirdPartyCookies(wvCommon, true);
        } else {
            cookieManager.setAcceptCookie(true);
        }

        androidToJs = new AndroidToJs();
        // Page scripts reach androidToJs as the global AndroidJs, and only its
        // @JavascriptInterface methods can be called.
        wvCommon.addJavascriptInterface(androidToJs, "AndroidJs");
        wvCommon.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Only http and https links load in this WebView. Any other scheme, or a null url
                // with its null scheme, is dropped, and returning true keeps the WebView from
                // handling it either.
                String scheme = url == null ? null : Uri.parse(url).getScheme();
                if ("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme)) {
                    view.loadUrl(url);
                }
                return true;
            }
        });

        wvCommon.loadUrl("http://www.newsportal.example//wechat/toPageNotAuth?page=newsInfo&code="+str_code);
        Log.d("9999", "http://www.newsportal.example//wechat/toPageNotAuth?page=newsInfo&code="+str_code);
    }


    public class AndroidToJs {
        @JavascriptInterface
        public void appShare() {

        }

        @JavascriptInterface
        public void toNext(String barCode, String version) {

        }
    }
    public void notiJs(String str) {
        // escape so the value stays inside the JS string literal
        String safe = str == null ? null : str.replace("\\", "\\\\").replace("'", "\\'");
        // For example, it's becomes it\'s and a\b becomes a\\b, giving javascript:search('it\'s').
        // A null str is concatenated as null, so the call becomes search('null').
        wvCommon.loadUrl("javascript:search('"+safe+"');");
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        close();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // CookieSyncManager.getInstance throws unless createInstance has been called first, so
        // this line must come before the pre-21 sync below.
        CookieSyncManager.createInstance(this);
        CookieManager cookieManager = CookieManager.getInstance();
        if (Build.VERSION.SDK_INT >= 21) {
            cookieManager.removeSessionCookies(null);
            cookieManager.removeAllCookie();
            // On API 21 and up, flush writes the cleared cookie store to persistent storage right
            // away.
            cookieManager.flush();
        } else {
            cookieManager.removeAllCookie();
            CookieSyncManager.getInstance().sync();
        }
    }
}
