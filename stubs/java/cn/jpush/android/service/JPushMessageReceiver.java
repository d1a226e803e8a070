// Stand-in for the closed JPush push SDK (cn.jpush.android.service.JPushMessageReceiver): the base
// receiver the app extends. onReceive turns the stand-in JPushInterface's result broadcasts into
// the callbacks below; every callback is empty here.
package cn.jpush.android.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.jpush.android.api.CmdMessage;
import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.JPushMessage;
import cn.jpush.android.api.NotificationMessage;

import java.util.ArrayList;
import java.util.LinkedHashSet;

public abstract class JPushMessageReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // Only connection, alias and tag results reach a callback here; unlike JPush, onRegister,
        // onMessage and the notification callbacks are never called.
        if (intent == null || !JPushInterface.ACTION_RECEIVE_MESSAGE.equals(intent.getAction())) {
            return;
        }
        String op = intent.getStringExtra("jpush_op");
        int sequence = intent.getIntExtra("jpush_sequence", 0);
        if ("connected".equals(op)) {
            onConnected(context, intent.getBooleanExtra("jpush_connected", false));
        } else if ("alias".equals(op)) {
            // The error code is always 0 here, while JPush gives a nonzero code when an operation
            // fails.
            onAliasOperatorResult(context, new JPushMessage(sequence, 0, intent.getStringExtra("jpush_alias"), null));
        } else if ("tags".equals(op)) {
            ArrayList<String> list = intent.getStringArrayListExtra("jpush_tags");
            onTagOperatorResult(context, new JPushMessage(sequence, 0, null, list == null ? null : new LinkedHashSet<>(list)));
        }
    }

    public void onConnected(Context context, boolean isConnected) {
    }

    public void onRegister(Context context, String registrationId) {
    }

    public void onMessage(Context context, CustomMessage message) {
    }

    public void onNotifyMessageOpened(Context context, NotificationMessage message) {
    }

    public void onNotifyMessageArrived(Context context, NotificationMessage message) {
    }

    public void onTagOperatorResult(Context context, JPushMessage jPushMessage) {
    }

    public void onCheckTagOperatorResult(Context context, JPushMessage jPushMessage) {
    }

    public void onAliasOperatorResult(Context context, JPushMessage jPushMessage) {
    }

    public void onMobileNumberOperatorResult(Context context, JPushMessage jPushMessage) {
    }

    public void onCommandResult(Context context, CmdMessage message) {
    }
}
