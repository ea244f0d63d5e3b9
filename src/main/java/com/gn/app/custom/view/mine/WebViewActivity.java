/*
 * Shows a web page inside the app. The title and start address come from the intent extras "title"
 * and "url", and a WebView with JavaScript and DOM storage on loads the page. Link taps go through
 * a WebViewClient that reloads http and https targets in the same view and drops any other scheme.
 * The back key walks the page history first, while the toolbar back icon closes the screen at
 * once.
 */
package com.gn.app.custom.view.mine;

import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gn.app.custom.R;

import sky.core.SKYActivity;
import sky.core.SKYBuilder;

/**
 * 通用网页：打开 extras 里的 "url"，标题为 "title"
 */
public class WebViewActivity extends SKYActivity<WebViewBiz> {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.wv_common_my)
    WebView wvCommon;

    @Override
    protected SKYBuilder build(SKYBuilder builder) {
        builder.layoutId(R.layout.activity_news_detail);
        builder.swipBackIsOpen(true);
        builder.toolbarLayoutId(R.layout.layout_title_common_back);
        return builder;
    }

    @Override
    protected void initData(Bundle bundle) {
        tvTitle.setText(getIntent().getStringExtra("title"));

        wvCommon.setWebChromeClient(new WebChromeClient());
        WebSettings settings = wvCommon.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // Wide viewport together with overview mode fits pages laid out for a wider screen to the
        // view's width.
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setAllowFileAccess(false);
        if (Build.VERSION.SDK_INT >= 21) {
            // The mixed-content setter exists only from API 21, hence the version check.
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        wvCommon.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // 只在本页打开 http/https 链接，其它协议忽略
                String scheme = url == null ? null : Uri.parse(url).getScheme();
                if ("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme)) {
                    view.loadUrl(url);
                }
                // Returning true in every case means the WebView never navigates on its own. http
                // and https go through loadUrl above, and any other scheme, or a null url, does
                // nothing.
                return true;
            }
        });
        String url = getIntent().getStringExtra("url");
        // With no "url" extra the page stays blank, but the title is still set.
        if (url != null) {
            wvCommon.loadUrl(url);
        }
    }

    /**
     * 返回键先回退网页，没有可回退的再关闭
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The null check covers a key press that arrives before the view is bound.
        if (keyCode == KeyEvent.KEYCODE_BACK && wvCommon != null && wvCommon.canGoBack()) {
            wvCommon.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        // Closes even when the page has history, unlike the back key.
        close();
    }
}
