// Stand-in for the closed JPush push SDK (cn.jpush.android.api.JPushInterface). Calls are accepted;
// the alias and tags are recorded; alias and tag operations succeed at once and their results (with the caller's
// sequence number) are broadcast to the app's JPushMessageReceiver, as the SDK does. init reports
// "connected" the same way. No server is contacted and no notification arrives.
package cn.jpush.android.api;

import android.content.Context;
import android.content.Intent;

import cn.jpush.android.data.JPushCollectControl;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

public class JPushInterface {
    /** Action the SDK uses to reach the app's JPushMessageReceiver (declared in the manifest). */
    public static final String ACTION_RECEIVE_MESSAGE = "cn.jpush.android.intent.RECEIVE_MESSAGE";

    static final String EXTRA_OP = "jpush_op";
    static final String EXTRA_SEQUENCE = "jpush_sequence";
    static final String EXTRA_ALIAS = "jpush_alias";
    static final String EXTRA_TAGS = "jpush_tags";
    static final String EXTRA_CONNECTED = "jpush_connected";
    static final String OP_CONNECTED = "connected";
    static final String OP_ALIAS = "alias";
    static final String OP_TAGS = "tags";

    private static boolean initialized;
    private static String alias = "";
    private static final Set<String> tags = new LinkedHashSet<>();

    public static void setDebugMode(boolean debug) {
    }

    public static void init(Context context) {
        initialized = true;
        Intent intent = newResult(context, OP_CONNECTED, 0);
        intent.putExtra(EXTRA_CONNECTED, true);
        context.sendBroadcast(intent);
    }

    public static void setLatestNotificationNumber(Context context, int maxNum) {
    }

    public static void setCollectControl(Context context, JPushCollectControl control) {
    }

    public static void setAlias(Context context, int sequence, String value) {
        alias = value == null ? "" : value;
        Intent intent = newResult(context, OP_ALIAS, sequence);
        intent.putExtra(EXTRA_ALIAS, alias);
        context.sendBroadcast(intent);
    }

    public static void deleteAlias(Context context, int sequence) {
        alias = "";
        context.sendBroadcast(newResult(context, OP_ALIAS, sequence));
    }

    public static void setTags(Context context, int sequence, Set<String> values) {
        tags.clear();
        if (values != null) {
            tags.addAll(values);
        }
        Intent intent = newResult(context, OP_TAGS, sequence);
        intent.putStringArrayListExtra(EXTRA_TAGS, new ArrayList<>(tags));
        context.sendBroadcast(intent);
    }

    public static void cleanTags(Context context, int sequence) {
        tags.clear();
        context.sendBroadcast(newResult(context, OP_TAGS, sequence));
    }

    public static void reportNotificationOpened(Context context, String msgId, byte whichPushSDK) {
    }

    /** The alias last set (empty after deleteAlias). */
    public static String getAlias() {
        return alias;
    }

    /** The tags last set (empty after cleanTags). */
    public static Set<String> getTags() {
        return Collections.unmodifiableSet(tags);
    }

    public static boolean isInitialized() {
        return initialized;
    }

    private static Intent newResult(Context context, String op, int sequence) {
        Intent intent = new Intent(ACTION_RECEIVE_MESSAGE);
        intent.setPackage(context.getPackageName());
        intent.putExtra(EXTRA_OP, op);
        intent.putExtra(EXTRA_SEQUENCE, sequence);
        return intent;
    }
}
