// Stand-in for the JPush SDK: remembers the alias and tags on the device and answers through the app's JPushMessageReceiver
package cn.jpush.android.api;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

public class JPushInterface {
    /** 回答以此广播送给清单中登记了该 action 的 JPushMessageReceiver */
    public static final String ACTION_RECEIVE_MESSAGE = "cn.jpush.android.intent.RECEIVE_MESSAGE";

    // 推送服务的启动与调试日志：此处没有推送服务，无事可做
    public static void setDebugMode(boolean debug) {
    }

    public static void init(Context context) {
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("jpush_stand_in", Context.MODE_PRIVATE);
    }

    public static void setAlias(Context context, int sequence, String alias) {
        if (TextUtils.isEmpty(alias)) { // 服务会拒绝空别名
            Log.w("JPushInterface", "empty alias refused");
            return;
        }
        prefs(context).edit().putString("alias", alias).apply();
        answer(context, "alias", sequence, alias, null);
    }

    public static void getAlias(Context context, int sequence) {
        answer(context, "alias", sequence, prefs(context).getString("alias", null), null);
    }

    public static void setTags(Context context, int sequence, Set<String> tags) {
        for (String tag : tags) {
            if (TextUtils.isEmpty(tag)) { // 服务会拒绝空标签
                Log.w("JPushInterface", "empty tag refused");
                return;
            }
        }
        prefs(context).edit().putStringSet("tags", new HashSet<>(tags)).apply();
        answer(context, "tags", sequence, null, tags);
    }

    public static void getAllTags(Context context, int sequence) {
        answer(context, "tags", sequence, null, prefs(context).getStringSet("tags", new HashSet<String>()));
    }

    /**
     * Answers at once by a broadcast to the app's own package, where the JPush SDK answers only
     * after its push service replies.
     */
    private static void answer(Context context, String operation, int sequence, String alias, Set<String> tags) {
        Intent intent = new Intent(ACTION_RECEIVE_MESSAGE).setPackage(context.getPackageName())
                .putExtra("operation", operation).putExtra("sequence", sequence).putExtra("alias", alias);
        if (tags != null) intent.putStringArrayListExtra("tags", new ArrayList<>(tags));
        context.sendBroadcast(intent);
    }
}
