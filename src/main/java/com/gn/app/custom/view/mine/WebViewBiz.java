package com.gn.app.custom.view.mine;

import sky.core.SKYBiz;

/**
 * 网页页面没有业务逻辑
 */
public class WebViewBiz extends SKYBiz<WebViewActivity> {
}
