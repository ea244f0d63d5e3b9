/*
 * Keeps the push alias and tag of this device in line with the signed-in user. When JPush reports
 * the result of an alias or tag operation, the alias is compared with the user code and the tags
 * with the user's stored push tag. A new set call is issued when they differ.
 */
package com.gn.app.custom.helper.third;

import android.content.Context;
import android.support.v4.util.ArraySet;
import android.text.TextUtils;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.service.JPushMessageReceiver;

import com.gn.app.custom.helper.CommonHelper;
import com.gn.app.custom.view.app.CommonApplication;

import java.util.Set;

public class JPushMessage extends JPushMessageReceiver {

    /**
     * Sequence numbers that identify push operations; MSG_SET_ALIAS and MSG_SET_TAG are the ones
     * sent from here.
     */
    public static final int MSG_SET_ALIAS = 1001;
    public static int MSG_QUERY_ALIAS = 1002;
    public static int MSG_QUERY_TAG = 1003;
    public static int MSG_SET_TAG = 1004;

    @Override
    public void onAliasOperatorResult(Context context, cn.jpush.android.api.JPushMessage jPushMessage) {
        super.onAliasOperatorResult(context, jPushMessage);
        //序列号，是action的唯一表示
        Log.d("devlog", jPushMessage.getSequence() + "***" + jPushMessage.getAlias());

        // 别名与当前用户code不一致时重新设置
        if (TextUtils.isEmpty(jPushMessage.getAlias()) || !jPushMessage.getAlias().equals(CommonHelper.user().getUserCode())) {
            // When no user is logged in, getUserCode returns null and that value is passed as the
            // alias.
            JPushInterface.setAlias(CommonApplication.appContext, MSG_SET_ALIAS, CommonHelper.user().getUserCode());
        }
    }

    private void setTags() {
        // The stored tag becomes the only element of the set sent to JPush.
        String groupTags = CommonHelper.user().getUserDBModel().getJpushTag();
        Set<String> sets = new ArraySet<>();
        sets.add(groupTags);
        //调用JPush API设置Tag
        JPushInterface.setTags(CommonApplication.appContext, MSG_SET_TAG, sets);
    }

    @Override
    public void onTagOperatorResult(Context context, cn.jpush.android.api.JPushMessage jPushMessage) {
        super.onTagOperatorResult(context, jPushMessage);
        if (jPushMessage.getTags() != null) {
            Log.d("devlog", jPushMessage.getSequence() + "***" + jPushMessage.getTags().toString());
        }
        Set<String> tags = jPushMessage.getTags();
        // A missing or empty tag list, or one without the user's tag, leads to setTags; a matching
        // tag ends the method with no call.
        if (tags == null || tags.size() == 0) {
            setTags();
        } else {
            for (String tag : tags) {
                if (tag.equals(CommonHelper.user().getUserDBModel().getJpushTag())) {
                    return;
                }
            }
            setTags();
        }

    }
}
