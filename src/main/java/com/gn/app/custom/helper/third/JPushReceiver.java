/*
 * Receives JPush broadcast intents and acts only when a notification is opened. It parses the
 * notification's extra JSON, and the integer key field chooses which screen to start.
 * Registration, message and notification-received actions are matched but do nothing beyond
 * reading the registration id. Any exception while handling the intent is caught and dropped.
 */
package com.gn.app.custom.helper.third;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.gn.app.custom.view.home.lease.LeasePayActivity;
import com.gn.app.custom.view.home.message.NoticeListActivity;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

public class JPushReceiver extends BroadcastReceiver {
    public JPushReceiver() {
    }

    @Override
    public void onReceive(Context context, Intent intent) {

        try {
            Bundle bundle = intent.getExtras();
            if ("cn.jpush.android.intent.REGISTRATION".equals(intent.getAction())) {
                String regId = bundle.getString("cn.jpush.android.REGISTRATION_ID");
            } else if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent.getAction())) {

            } else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent.getAction())) {

            } else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {
                String json = bundle.getString("cn.jpush.android.EXTRA");
                if (!TextUtils.isEmpty(json)) {
                    // The extra must be a JSON object with an integer key; for example
                    // {"key":1009} starts LeasePayActivity and {"key":1008} starts
                    // NoticeListActivity, while any other value starts nothing.
                    JsonObject extra = new JsonParser().parse(bundle.getString("cn.jpush.android.EXTRA")).getAsJsonObject();
                    int key = extra.get("key").getAsInt();
                    switch (key) {
                        case 1008://公告
                            NoticeListActivity.intent();
                            break;
                        case 1009://租赁费
                            LeasePayActivity.intent();
                            break;
                        default:
                            break;
                    }
                }
            }
        } catch (Exception e) {

        }
    }

}
