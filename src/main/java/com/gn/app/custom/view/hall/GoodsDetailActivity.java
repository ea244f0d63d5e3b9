/*
 * Shows a product page in a WebView for a code passed through intent. GoodsDetailBiz hands the
 * "data" extra back through setcode. initData configures the WebView, keeps navigation inside it
 * for http and https links only, and loads the page with whatever code setcode stored, URL-encoded
 * as a query parameter. notiJs calls the page's search function with an escaped argument, and
 * onDestroy wipes the whole cookie store.
 */
package com.gn.app.custom.view.hall;

import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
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

public class GoodsDetailActivity extends SKYActivity<GoodsDetailBiz> {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.wv_common_my)
    WebView wvCommon;

    private AndroidToJs androidToJs;
    /**
     * If setcode has not run, this is null, and String.valueOf turns it into the text "null" in
     * the URL.
     */
    private String str_code_pass;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.iv_back)
    ImageView ivBack;

    public static final void intent(String str_code) {
        Bundle bundle = new Bundle();
        bundle.putString("data", str_code);
        SKYHelper.display(SKYIDisplay.class).intent(GoodsDetailActivity.class, bundle);
    }

    @Override
    protected SKYBuilder build(SKYBuilder builder) {

        builder.layoutId(R.layout.activity_goodsdetail);
        builder.toolbarLayoutId(R.layout.layout_title_common_back);
        return builder;
    }

    public void setcode(String str_code) {
        this.str_code_pass = str_code;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

        tvTitle.setText("详情");
        wvCommon.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        wvCommon.setWebChromeClient(new WebChromeClient());
        WebSettings webSettings = wvCommon.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        // File access is off, and on API 16 and above file URLs may read neither other files nor
        // other origins.
        webSettings.setAllowFileAccess(false);
        if (Build.VERSION.SDK_INT >= 16) {
            webSettings.setAllowFileAccessFromFileURLs(false);
            webSettings.setAllowUniversalAccessFromFileURLs(false);
        }
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setDomStorageEnabled(true);

        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setTextZoom(100);
        webSettings.setGeolocationEnabled(true);
        webSettings.setGeolocationDatabasePath(wvCommon.getContext().getFilesDir().getPath());

        // From API 21 mixed content is blocked by default; compatibility mode lets an https page
        // load some http resources.
        if (Build.VERSION.SDK_INT >= 21) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        wvCommon.getSettings().getUserAgentString();
        // Images load automatically only on API 19 and above; below that they are left unloaded.
        if (Build.VERSION.SDK_INT >= 19) {
            webSettings.setLoadsImagesAutomatically(true);
        } else {
            webSettings.setLoadsImagesAutomatically(false);
        }

        CookieManager cookieManager = CookieManager.getInstance();
        // Accepting third-party cookies is a per-WebView setting that exists only from API 21;
        // older versions fall back to the global accept flag.
        if (Build.VERSION.SDK_INT >= 21) {
            cookieManager.setAcceptThirdPartyCookies(wvCommon, true);
        } else {
            cookieManager.setAcceptCookie(true);
        }

        androidToJs = new AndroidToJs();
        wvCommon.addJavascriptInterface(androidToJs, "AndroidJs");


        wvCommon.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                // Every URL is claimed by returning true. http and https in any letter case are
                // loaded into this same WebView; any other scheme, or a null URL, goes nowhere.
                String scheme = url == null ? null : Uri.parse(url).getScheme();
                if ("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme)) {
                    view.loadUrl(url);  //当有点击的时候默认是在点击的界面加载页面
                }
                return true;
            }
        });
        // Uri.encode escapes the code so that characters such as & or spaces stay inside the code
        // parameter.
        wvCommon.loadUrl("https://www.shop.example//product?code=" + Uri.encode(String.valueOf(str_code_pass)));

    }

    public void push(final String str_code) {

    }

    public void notiJs(String str_code) {

        // escape the value so it stays inside the JS string literal
        String safeCode = String.valueOf(str_code).replace("\\", "\\\\").replace("'", "\\'");
        // Example: the code a'b is sent as search('a\'b'). Backslashes are doubled first so that
        // the escapes added for quotes are not escaped again.
        wvCommon.loadUrl("javascript:search('" + safeCode + "');");
    }

    public class AndroidToJs {

    }

    @Override
    public void onDestroy() {

        super.onDestroy();

        // CookieSyncManager.createInstance must be called before getInstance().sync() on older
        // versions. From API 21, flush persists the cleared store instead. Every cookie is
        // removed, not only this page's.
        CookieSyncManager.createInstance(this);
        CookieManager cookieManager = CookieManager.getInstance();

        if (Build.VERSION.SDK_INT >= 21) {
            cookieManager.removeSessionCookies(null);
            cookieManager.removeAllCookie();
            cookieManager.flush();
        } else {
            cookieManager.removeAllCookie();
            CookieSyncManager.getInstance().sync();
        }
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {

        close();
    }
}
