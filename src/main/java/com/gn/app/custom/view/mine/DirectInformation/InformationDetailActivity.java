/*
 * Shows one information item in a WebView and lets the page's script open a share board. The
 * launch Bundle carries the item code under "data", and InformationDetailBiz hands it to this
 * screen through setCode. initData builds the page URL from str_code and the logged-in user's
 * code; if str_code is still unset then, concatenation puts the text null in the URL. The page
 * calls back through the AndroidJs bridge, whose appShare runs show() on the UI thread, and each
 * share choice also triggers the biz save() call. onDestroy clears the WebView cookies when the
 * screen is destroyed.
 */
package com.gn.app.custom.view.mine.DirectInformation;

import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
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
import com.gn.app.custom.helper.CommonHelper;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;

import sky.core.SKYActivity;
import sky.core.SKYBuilder;
import sky.core.SKYHelper;
import sky.core.SKYIDisplay;

/**
 * 资讯详情
 */
public class InformationDetailActivity extends SKYActivity<InformationDetailBiz> {
    @BindView(R.id.iv_back)
    ImageView    ivBack;
    @BindView(R.id.tv_title)
    TextView     tvTitle;
    @BindView(R.id.toolbar)
    Toolbar      toolbar;
    @BindView(R.id.wv_common_my)
    WebView      wvCommon;


    private AndroidToJs androidToJs;
    private UMShareListener umShareListener;
    /**
     * Item code used both in the loaded page URL and in the shared link; it is written only by
     * setCode.
     */
    private String          str_code;

    /**
     * Launches the detail screen with the item code under the key "data", the key
     * InformationDetailBiz reads back in initBiz.
     */
    public static final void intent(String str) {
        Bundle bundle = new Bundle();
        bundle.putString("data", str);
        SKYHelper.display(SKYIDisplay.class).intent(InformationDetailActivity.class, bundle);
    }

    public void setCode(String str) {
        str_code = str;
    }

    @Override
    protected SKYBuilder build(SKYBuilder builder) {
        builder.layoutId(R.layout.activity_informationdetail);
        builder.toolbarLayoutId(R.layout.layout_title_common_back);
        return builder;
    }

    @Override
    protected void initData(Bundle bundle) {
        tvTitle.setText("资讯详情");

        wvCommon.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        wvCommon.setWebChromeClient(new WebChromeClient());
        WebSettings webSettings = wvCommon.getSettings();
        // JavaScript must be enabled both for the page itself and for the AndroidJs bridge to be
        // callable.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setAllowFileAccess(true); // 设置可以访问文件
        // On API 16 and up, scripts loaded from file URLs are blocked from reading other files or
        // other origins, while plain file access stays allowed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            webSettings.setAllowFileAccessFromFileURLs(false); // 文件URL中的脚本不可访问其他文件
            webSettings.setAllowUniversalAccessFromFileURLs(false);
        }
        webSettings.setUseWideViewPort(true); // 设置此属性，可任意比例缩放。
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setDomStorageEnabled(true);

        //SINGLE_COLUMN:把所有内容放到webview等宽的一列中
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);

        //设置字体大小
        webSettings.setTextZoom(100);
        webSettings.setGeolocationEnabled(true);
        // Geolocation data is kept under the app's private files directory.
        webSettings.setGeolocationDatabasePath(wvCommon.getContext().getFilesDir().getPath());

        // 允许https和http混用
        if (Build.VERSION.SDK_INT >= 21) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        // 缩放适应屏幕
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        wvCommon.getSettings().getUserAgentString();
        if (Build.VERSION.SDK_INT >= 19) {
            webSettings.setLoadsImagesAutomatically(true);
        } else {
            webSettings.setLoadsImagesAutomatically(false);
        }
        //Cookie
        CookieManager cookieManager = CookieManager.getInstance();
        // From API 21, third-party cookies must be enabled per WebView; older versions only get
        // the global accept flag.
        if (Build.VERSION.SDK_INT >= 21) {
            cookieManager.setAcceptThirdPartyCookies(wvCommon, true);
        } else {
            cookieManager.setAcceptCookie(true);
        }
        // 创建JavascriptInterface实例对象
        androidToJs = new AndroidToJs();
        wvCommon.addJavascriptInterface(androidToJs, "AndroidJs");
        wvCommon.setWebViewClient(new WebViewClient() {
            // Every navigation is taken over, because this always returns true. http and https
            // links are reloaded in this same WebView, while any other scheme, or a null URL, is
            // dropped, so such links do nothing.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                String scheme = url == null ? null : Uri.parse(url).getScheme();
                if ("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme)) {
                    view.loadUrl(url);
                }
                return true;
            }
        });

        // The page depends on both codes. For example, item code ABC and user code U1 give the
        // query ?code=ABC&toType=app&userCode=U1.
        wvCommon.loadUrl("http://www.info-portal.example//inner?code=" + str_code + "&toType=app&userCode=" + CommonHelper.user().getUserCode());
        Log.d("9999", "http://www.info-portal.example//inner?code=" + str_code + "&toType=app&userCode=" + CommonHelper.user().getUserCode());

    }


    /**
     * Passes code to the page's search function as a single-quoted JS string. Backslashes are
     * doubled first so the later quote and newline escapes are not undone; for example, it's
     * becomes it\'s. A null code becomes the literal text null, so the page receives the string
     * 'null'.
     */
    public void notiJs(String code) {
        // 转义后作为JS字符串字面量传入
        String safeCode = code == null ? null : code.replace("\\", "\\\\").replace("'", "\\'")
                .replace("\n", "\\n").replace("\r", "\\r");
        wvCommon.loadUrl("javascript:search('" + safeCode + "');");
    }

    @OnClick({R.id.iv_back})
    public void onViewClicked() {
        close();
    }

    //js调用java act
    public class AndroidToJs {
        @JavascriptInterface
        public void toNext(String name, String id) {
        }
        /**
         * On API 17 and up, only methods with this annotation can be reached from page script.
         */
        @JavascriptInterface
        public void appShare() {
            // 桥方法在 WebView 的后台线程上被调，分享面板要到主线程打开
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    show();
                }
            });
        }

    }


    /**
     * 清除Cookies
     */
    @Override
    public void onDestroy() {
        // Clears cookies after the base teardown. On API 21 and up it removes session cookies and
        // then all cookies, and flush persists the removal. Older versions remove all cookies and
        // sync through CookieSyncManager, which is why its instance is created first.
        super.onDestroy();
        //活得到CookieSyncManager的实例
        CookieSyncManager.createInstance(this);
        CookieManager cookieManager = CookieManager.getInstance();
        if (android.os.Build.VERSION.SDK_INT >= 21) {
            cookieManager.removeSessionCookies(null);
            cookieManager.removeAllCookie();
            cookieManager.flush();
        } else {
            cookieManager.removeAllCookie();
            CookieSyncManager.getInstance().sync();
        }
    }

    /**
     * Builds one web share card (link, fixed title, logo thumbnail and description) and opens a
     * board offering four platforms. A tap on the board starts a second ShareAction fixed to the
     * chosen platform with the same card.
     */
    public void show() {
        // The shared link carries only the item code, without the userCode that the page URL in
        // initData includes.
        final UMWeb web = new UMWeb("http://www.info-portal.example//inner?code=" + str_code + "&toType=app");
        web.setTitle("筐转转");//标题
        web.setThumb(new UMImage(this, R.mipmap.ic_logo));  //缩略图
        web.setDescription("直销资讯");//描述

        new ShareAction(this).setDisplayList(SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE, SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE)
                .setShareboardclickCallback(new ShareBoardlistener() {
                    @Override
                    public void onclick(SnsPlatform snsPlatform, SHARE_MEDIA share_media) {
                        if (share_media == SHARE_MEDIA.WEIXIN) {
                            new ShareAction(InformationDetailActivity.this).setPlatform(SHARE_MEDIA.WEIXIN).withMedia(web)
                                    .setCallback(umShareListener)
                                    .share();
                        } else if (share_media == SHARE_MEDIA.QQ) {
                            CommonHelper.toast().show("暂不支持qq分享");
                            new ShareAction(InformationDetailActivity.this).setPlatform(SHARE_MEDIA.QQ).withMedia(web)
                                    .setCallback(umShareListener)
                                    .share();
                        } else if (share_media == SHARE_MEDIA.QZONE) {
                            CommonHelper.toast().show("暂不支持qq分享");
                            new ShareAction(InformationDetailActivity.this).setPlatform(SHARE_MEDIA.QZONE).withMedia(web)
                                    .setCallback(umShareListener)
                                    .share();
                        } else if (share_media == SHARE_MEDIA.WEIXIN_CIRCLE) {
                            new ShareAction(InformationDetailActivity.this).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE).withMedia(web)
                                    .setCallback(umShareListener)
                                    .share();
                        }

                        // Runs on every board click, whatever the platform and whether or not the
                        // share completes. The @Background annotation on save() puts the request
                        // on the HTTP background thread.
                        biz(InformationDetailBiz.class).save();
                    }
                }).open();

    }
}
