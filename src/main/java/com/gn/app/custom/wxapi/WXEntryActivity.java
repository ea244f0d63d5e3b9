/*
 * Adds nothing; all callback handling is inherited from the social library's WeChat callback
 * activity.
 */
package com.gn.app.custom.wxapi;

import com.umeng.socialize.weixin.view.WXCallbackActivity;

public class WXEntryActivity extends WXCallbackActivity {

}
