// Stand-in for the closed Easemob customer-service (helpdesk) SDK (com.hyphenate.chat.ChatClient).
// There is no chat server: init accepts the options, login accepts any non-empty user name and
// password and keeps the session (isLoggedInBefore, accessToken) until logout. Callbacks come on
// the main thread.
package com.hyphenate.chat;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.hyphenate.helpdesk.callback.Callback;

import java.util.UUID;

public class ChatClient {
    /** Error code the SDK gives for a login it cannot accept. */
    public static final int ERROR_INVALID_USER_NAME = 101;

    private static final ChatClient INSTANCE = new ChatClient();
    private final Handler main = new Handler(Looper.getMainLooper());
    private final ChatManager chatManager = new ChatManager();
    private String currentUser;
    private String accessToken;

    public static ChatClient getInstance() {
        return INSTANCE;
    }

    public boolean init(Context context, Options options) {
        return true;
    }

    public boolean isLoggedInBefore() {
        return currentUser != null;
    }

    public String accessToken() {
        return accessToken == null ? "" : accessToken;
    }

    public ChatManager chatManager() {
        return chatManager;
    }

    public void login(String userName, String password, Callback callback) {
        main.post(() -> {
            if (userName == null || userName.isEmpty() || password == null || password.isEmpty()) {
                if (callback != null) {
                    callback.onError(ERROR_INVALID_USER_NAME, "invalid user name or password");
                }
                return;
            }
            currentUser = userName;
            accessToken = UUID.randomUUID().toString();
            if (callback != null) {
                callback.onSuccess();
            }
        });
    }

    public void logout(boolean unbindToken, Callback callback) {
        main.post(() -> {
            currentUser = null;
            accessToken = null;
            if (callback != null) {
                callback.onSuccess();
            }
        });
    }

    public static class Options {
        public Options setAppkey(String appkey) {
            return this;
        }

        public Options setTenantId(String tenantId) {
            return this;
        }

        public Options setConsoleLog(boolean consoleLog) {
            return this;
        }
    }
}
