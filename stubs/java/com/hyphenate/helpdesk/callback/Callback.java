// Stand-in for the closed Easemob customer-service (helpdesk) SDK (com.hyphenate.helpdesk.callback.Callback).
package com.hyphenate.helpdesk.callback;

public interface Callback {
    void onSuccess();

    void onError(int code, String error);

    void onProgress(int progress, String status);
}
